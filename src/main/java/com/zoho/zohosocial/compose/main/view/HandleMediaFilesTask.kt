/*
 * Stores each shared URI's content as a file, then sends it to the activity's image or video add
 * path by its lowercased extension, and the results are appended to the shared list. Only the
 * map's keys are read; the values are ignored. A URI whose extension matches neither supported
 * list sets the shared unsupportedImage flag, which the caller reads afterwards.
 */
package com.zoho.zohosocial.compose.main.view

import android.net.Uri
import com.zoho.zohosocial.common.utils.views.videoeditor.utils.ZSFileUtils
import com.zoho.zohosocial.compose.data.ImageConfig
import com.zoho.zohosocial.compose.data.VideoConfig
import com.zoho.zohosocial.compose.main.view.viewmodel.ComposeMediaViewModel
import kotlin.jvm.internal.Ref

internal class HandleMediaFilesTask(private val filteredMap: LinkedHashMap<Uri, String?>, private val activity: ComposeActivity, private val list: ArrayList<ComposeMediaViewModel>, private val unsupportedImage: Ref.BooleanRef) {

    fun process() {
        // The label lets a match in either inner loop skip to the next URI, so an extension listed
        // as both image and video is added as an image only.
        d@ for ((imageUri) in filteredMap) {
            try {
                val file = ZSFileUtils.storeFileFromUri(activity, imageUri)
                val ext = ZSFileUtils.getFileExtensionFromURI(activity, imageUri)?:""
                val extension = ext.lowercase()
                for (fileFormat in ImageConfig.getSupportedFormats()) {
                    if (fileFormat == extension) {
                        activity.addImageFileToCompose(file, list, 0)
                        continue@d
                    }
                }
                for (fileFormat in VideoConfig.getSupportedFormats()) {
                    if (fileFormat == extension) {
                        activity.addVideoFileToCompose(file, list)
                        continue@d
                    }
                }
                unsupportedImage.element = true
            } catch (e: Exception) {
                // A failing URI is printed and skipped without setting the unsupported flag, and
                // the loop continues.
                e.printStackTrace()
            }

        }
    }
}
