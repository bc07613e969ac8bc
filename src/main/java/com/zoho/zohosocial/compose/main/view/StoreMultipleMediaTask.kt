/*
 * Copies the first countToBeAdded shared items into local files, then hands their paths, an empty
 * list and the total item count to handleMediaFiles.
 */
package com.zoho.zohosocial.compose.main.view

import android.net.Uri
import android.os.Parcelable

import com.zoho.zohosocial.common.utils.views.videoeditor.utils.ZSFileUtils

internal class StoreMultipleMediaTask(
    private val countToBeAdded: Int,
    private val items: ArrayList<Parcelable>,
    private val activity: ComposeStoryActivity,
    private val fileList: ArrayList<String>
) {
    operator fun invoke() {
        val list: ArrayList<com.zoho.zohosocial.compose.main.view.viewmodel.ComposeMediaViewModel> = arrayListOf()
        try {
            for (i in 0 until countToBeAdded) {
                val file = ZSFileUtils.storeFileFromUri(
                    activity.ctx,
                    items.get(i) as Uri
                )
                fileList.add(file.absolutePath)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            return
        }
        activity.handleMediaFiles(fileList, list, items.size)
    }
}
