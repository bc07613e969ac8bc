/*
 * Suspend extension that saves the image at path to device storage, choosing the Q or legacy
 * routine by SDK level. It then marks the compose media entry at imagePosition as edited, with the
 * file's path and the decoded bitmap's size.
 */
package com.zoho.zohosocial.compose.main.view

import android.graphics.BitmapFactory
import android.os.Build
import com.zoho.zohosocial.common.utils.views.videoeditor.utils.ZSFileUtils
import com.zoho.zohosocial.compose.main.view.viewmodel.ComposeMediaViewModel
import java.io.File

internal suspend fun ComposeActivity.storeImageInBackground(
    path: String,
    fileExtension: String,
    imagePosition: Int
) {
    try {
        val file = File(path)
        val myBitmap = BitmapFactory.decodeFile(file.absolutePath)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ZSFileUtils.saveImageInQ(this, myBitmap, fileExtension)
        } else {
            ZSFileUtils.saveImageInLegacy(this, myBitmap, fileExtension)
        }

        // photoId is reset to 0. Any exception here or above is only printed, and fields already
        // assigned stay as set.
        composeMediaList[imagePosition].media.photoId = 0
        composeMediaList[imagePosition].media.src = file.absolutePath!!
        composeMediaList[imagePosition].media.isEdited = true
        composeMediaList[imagePosition].media.width = myBitmap.width
        composeMediaList[imagePosition].media.height = myBitmap.height
    }catch (e : Exception) {
        e.printStackTrace()
    }
}
