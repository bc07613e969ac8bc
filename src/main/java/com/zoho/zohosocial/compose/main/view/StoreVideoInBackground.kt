/*
 * Suspend extension that copies the first gallery entry's video details into the compose media
 * entry at position. It reads the rotation, and any missing width, height or duration, from the
 * file's metadata, and swaps the dimensions for a 90 or 270 rotation. It falls back to a default
 * thumbnail and records whether the file was compressed. On any exception it prints the error and
 * clears the presenter's image-loading flag.
 */
package com.zoho.zohosocial.compose.main.view

import android.media.MediaMetadataRetriever
import android.provider.MediaStore
import com.zoho.zohosocial.compose.data.GalleryData
import com.zoho.zohosocial.compose.main.view.viewmodel.ComposeMediaViewModel
import java.io.File

internal suspend fun ComposeActivity.storeVideoInBackground(
    galleryList: ArrayList<GalleryData>,
    position: Int,
    compressed: Boolean
) {
    // Only the first entry is used. An empty list throws NoSuchElementException here, before the
    // try.
    val videoInfo = galleryList.first()
    val vidFile = File(videoInfo.photoUri)
    try {
        val media = MediaMetadataRetriever()
        media.setDataSource(vidFile.absolutePath)
        // The rotation is in degrees, and a missing value reads as 0.
        val orientation = media.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION)?.toInt() ?: 0

        // Backfill runs only for videos, and only for fields that are still zero.
        if (((videoInfo.width == 0) || (videoInfo.height == 0) ||  (videoInfo.duration == 0)) && videoInfo.mediaType == MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO){
            //Fill in missing width, height and duration from the video's metadata
            if (videoInfo.width == 0)
                videoInfo.width = media.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)?.toInt() ?: 0
            if (videoInfo.height == 0)
                videoInfo.height = media.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)?.toInt() ?: 0
            if (videoInfo.duration == 0 && videoInfo.mediaType == MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO)
                videoInfo.duration = media.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toInt() ?: 0
        }

        composeMediaList[position].media.photoId = videoInfo.id
        composeMediaList[position].media.src = vidFile.absolutePath
        composeMediaList[position].media.isEdited = true
        // Width and height are stored as displayed: a 1920x1080 video with rotation 90 is saved as
        // width 1080 and height 1920.
        if(orientation == 90 || orientation == 270){
            composeMediaList[position].media.width = videoInfo.height
            composeMediaList[position].media.height = videoInfo.width
        } else {
            composeMediaList[position].media.width = videoInfo.width
            composeMediaList[position].media.height = videoInfo.height
        }
        composeMediaList[position].media.duration = videoInfo.duration
        // An empty thumbnail on the gallery entry is replaced by the one getDefaultThumbnail
        // builds from the file.
        composeMediaList[position].media.thumbnail = videoInfo.thumbnail.ifEmpty { getDefaultThumbnail(vidFile) }
        composeMediaList[position].media.isCompressed = compressed
        composeMediaList[position].media.thumbnailList = videoInfo.thumbnailList
        media.release()

    }catch (e : Exception){
        e.printStackTrace()
        presenter.isImagesLoading = false
    }
}
