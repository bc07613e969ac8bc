package com.zoho.zohosocial.compose.main.view

import android.content.Intent
import android.net.Uri
import com.zoho.zohosocial.common.utils.data.RunOnUiThread
import com.zoho.zohosocial.common.utils.views.videoeditor.utils.ZSFileUtils
import com.zoho.zohosocial.compose.data.ImageConfig
import com.zoho.zohosocial.compose.data.VideoConfig
import java.io.File

/**
 * Results are posted back to the UI thread via [RunOnUiThread.safely].
 */
internal suspend fun ComposeStoryActivity.manageIntentsTask(imagePath: String, comingNote: Intent) {
    // Media collected here is handed to initMediaAdapter on the UI thread once the file is added.
    val tempMediaList = arrayListOf<MediaModel>()
    val file = File(imagePath)
    val uri = Uri.fromFile(file)
    // Lowercased so matching against the supported format lists ignores case.
    val extension: String = ZSFileUtils.getFileExtensionFromURI(this, uri).orEmpty().lowercase()
    // At most 10 media items; once the list holds 10, the file is not added and only a toast is
    // shown.
    if (composeMediaList.size < 10) {
        // Image formats are checked before video formats, so an extension in both lists is treated
        // as an image.
        if (ImageConfig.supportedFormats.any { extensionName -> extensionName == extension }) {
            addImageFiletoCompose(file, tempMediaList, 0)
            storeImageFromEditor(comingNote, true)
            RunOnUiThread(ctx).safely(object : () -> Unit {
                override fun invoke() {
                    presenter.setImagesLoading(false)
                    initMediaAdapter(tempMediaList, composeMediaList[0].mediaUrl)
                    initImagePicker()
                }
            })
        } else if (VideoConfig.supportedFormats.any { extensionName -> extensionName == extension }) {
            addVideoFileToCompose(file, tempMediaList)
            RunOnUiThread(ctx).safely(object : () -> Unit {
                override fun invoke() {
                    presenter.setImagesLoading(false)
                    // Videos start the adapter with no initial media URL.
                    initMediaAdapter(tempMediaList, "")
                    initImagePicker()
                }
            })
        } else {
            this.presenter.setImagesLoading(false)
            RunOnUiThread(this).safely(object : () -> Unit {
                override fun invoke() {
                    ctx.toast("couldn't get the requested file.")
                }
            })
        }
    } else {
        RunOnUiThread(this).safely(object : () -> Unit {
            override fun invoke() {
                ctx.toast("selected only 10 files.")
            }
        })
    }
}
