/*
 * Adds one file path, taken from an incoming intent, to the story being composed. The file's
 * extension decides whether it is added as an image, added as a video, or rejected with a toast. A
 * limit of ten media items is checked first. Work on the activity's media list runs on the calling
 * coroutine, and every view update is posted to the UI thread afterwards.
 */
package com.zoho.zohosocial.compose.main.view

import android.content.Intent
import android.net.Uri
import android.widget.Toast
import com.zoho.zohosocial.common.utils.data.RunOnUiThread
import com.zoho.zohosocial.common.utils.views.videoeditor.utils.ZSFileUtils
import com.zoho.zohosocial.compose.data.ImageConfig
import com.zoho.zohosocial.compose.data.VideoConfig
import com.zoho.zohosocial.compose.main.view.viewmodel.ComposeMediaViewModel
import java.io.File

/**
 * Results are posted back to the UI thread via [RunOnUiThread.safely].
 */
internal suspend fun ComposeStoryActivity.manageIntentsTask(imagePath: String, intent: Intent) {
    // Media collected here is handed to addToImageRecyclerView on the UI thread once the file is added.
    val tempMediaList = arrayListOf<ComposeMediaViewModel>()
    val file = File(imagePath)
    val uri = Uri.fromFile(file)
    // A null extension becomes an empty string, and it is lowercased so it can be compared
    // directly with the supported-format lists.
    val extension: String = ZSFileUtils.getFileExtensionFromURI(this, uri).orEmpty().lowercase()
    // The check is strict: with 9 items already in the list one more file is accepted, but with 10
    // the user only sees the limit toast.
    if (composeMediaList.size < 10) {
        // Image formats are checked before video formats, so an extension that appears in both
        // lists is handled as an image.
        if (ImageConfig.getSupportedFormats().any { extensionName -> extensionName == extension }) {
            addImageFileToCompose(file, tempMediaList, 0)
            storeImageFromEditor(intent, true)
            RunOnUiThread(ctx).safely(object : () -> Unit {
                override fun invoke() {
                    presenter.isImagesLoading = false
                    addToImageRecyclerView(tempMediaList)
                    updateProceedButton()
                }
            })
        } else if (VideoConfig.getSupportedFormats().any { extensionName -> extensionName == extension }) {
            // Unlike the image branch, no editor result is stored for videos.
            addVideoFileToCompose(file, tempMediaList)
            RunOnUiThread(ctx).safely(object : () -> Unit {
                override fun invoke() {
                    presenter.isImagesLoading = false
                    addToImageRecyclerView(tempMediaList)
                    updateProceedButton()
                }
            })
        } else {
            // Here the loading flag is cleared on the calling thread, not inside the posted UI
            // block.
            this.presenter.isImagesLoading = false
            RunOnUiThread(this).safely(object : () -> Unit {
                override fun invoke() {
                    Toast.makeText(ctx, "couldn't get the requested file.", Toast.LENGTH_SHORT).show()
                }
            })
        }
    } else {
        RunOnUiThread(this).safely(object : () -> Unit {
            override fun invoke() {
                Toast.makeText(ctx, "selected only 10 files.", Toast.LENGTH_SHORT).show()
            }
        })
    }
}
