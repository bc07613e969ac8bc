package com.zoho.zohosocial.compose.main.view

import android.graphics.BitmapFactory
import android.media.MediaMetadataRetriever
import android.os.Build
import com.zoho.zohosocial.common.utils.views.videoeditor.utils.ZSFileUtils
import com.zoho.zohosocial.compose.data.GalleryData
import java.io.File

/**
 * Keeps an image coming back from the editor: a copy goes to the gallery and, unless it is a new
 * item, the story item at imagePosition takes the edited file and its size. Failures are only
 * logged.
 */
internal fun storeImageTask(path: String, activity: ComposeStoryActivity, fileExtension: String, isNew: Boolean, imagePosition: Int) {
    try {
        val file = File(path)
        val myBitmap = BitmapFactory.decodeFile(file.absolutePath)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ZSFileUtils.saveImageInQ(activity, myBitmap, fileExtension)
        } else {
            ZSFileUtils.saveImageInLegacy(activity, myBitmap, fileExtension)
        }
        if (!isNew) {
            val media = activity.composeMediaList[imagePosition].media
            media.photoId = 0
            media.src = file.absolutePath
            media.isEdited = true
            media.width = myBitmap.width
            media.height = myBitmap.height
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

/**
 * Refreshes the story item at imagePosition and the checks that depend on the media.
 */
internal fun imagePositionUpdateTask(activity: ComposeStoryActivity, imagePosition: Int) {
    activity.mBinding.imagesRecyclerVw.adapter?.notifyItemChanged(imagePosition)
    activity.validateConstraintStrings()
    activity.updateProceedButton()
}

/**
 * Puts the edited video (the first entry of videoInfo) into the story item at position, filling
 * a missing size or duration from the file; a 90 or 270 degree rotation swaps the sides.
 */
internal fun storeVideoTask(videoInfo: ArrayList<GalleryData>, activity: ComposeStoryActivity, position: Int, isCompressed: Boolean) {
    try {
        val info = videoInfo.first()
        val vidFile = File(info.photoUri)
        val retriever = MediaMetadataRetriever()
        retriever.setDataSource(vidFile.absolutePath)
        val orientation = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION)?.toInt() ?: 0
        if (info.width == 0)
            info.width = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)?.toInt() ?: 0
        if (info.height == 0)
            info.height = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)?.toInt() ?: 0
        if (info.duration == 0)
            info.duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toInt() ?: 0
        retriever.release()

        val media = activity.composeMediaList[position].media
        media.photoId = info.id
        media.src = vidFile.absolutePath
        media.isEdited = true
        media.width = if (orientation == 90 || orientation == 270) info.height else info.width
        media.height = if (orientation == 90 || orientation == 270) info.width else info.height
        media.duration = info.duration
        media.thumbnail = info.thumbnail.ifEmpty { activity.getDefaultThumbnail(vidFile) }
        media.isCompressed = isCompressed
        media.thumbnailList = info.thumbnailList
    } catch (e: Exception) {
        e.printStackTrace()
        activity.presenter.isImagesLoading = false
    }
}

/**
 * Refreshes the story item at position and the checks that depend on the media.
 */
internal fun videoPositionUpdateTask(activity: ComposeStoryActivity, position: Int) {
    activity.mBinding.imagesRecyclerVw.adapter?.notifyItemChanged(position)
    activity.validateConstraintStrings()
    activity.updateProceedButton()
}
