/*
 * Turns each picked gallery item into a ComposeMediaViewModel appended to the shared list, filling
 * in missing dimensions and duration along the way. Images are compressed first, and their bounds
 * are read from the compressed file. The edited and priority flags, plus any dimensions still
 * missing, come from an existing compose entry with the same photo id. Videos still lacking width,
 * height or duration are read with MediaMetadataRetriever, while images fall back to the decoded
 * bitmap's size.
 */
package com.zoho.zohosocial.compose.main.view

import android.graphics.BitmapFactory
import android.media.MediaMetadataRetriever
import android.provider.MediaStore
import com.zoho.zohosocial.common.data.brandsyncmanager.data.MediaTypes
import com.zoho.zohosocial.common.utils.data.MLog
import com.zoho.zohosocial.common.utils.data.imagecompression.CompressImage
import com.zoho.zohosocial.compose.data.ComposeMedia
import com.zoho.zohosocial.compose.data.GalleryData
import com.zoho.zohosocial.compose.main.view.viewmodel.ComposeMediaViewModel
import java.io.File

internal class ImagesFromPickerTask(private val imageList: ArrayList<GalleryData>, private val activity: ComposeActivity, private val list: ArrayList<ComposeMediaViewModel>, private val isCompressed: Boolean) {

    fun process() {
        imageList.forEach { imageData ->
            var mediaFile = File(imageData.photoUri)
            try {
                MLog.e("IMAGE", imageData.toString())
                MLog.e("IMAGES TYPE", imageData.mediaType.toString())
                if (imageData.mediaType == MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE) {
                    try {
                        val compressImage = CompressImage(activity.applicationContext, mediaFile, 5.0f)
                        mediaFile = compressImage.compressImage()
                        imageData.photoUri = mediaFile.absolutePath

                        val bitmapOption = BitmapFactory.Options()
                        // With inJustDecodeBounds set, decodeFile only fills outWidth and
                        // outHeight and allocates no pixels.
                        bitmapOption.inJustDecodeBounds = true
                        BitmapFactory.decodeFile(mediaFile.absolutePath, bitmapOption)

                        imageData.width = bitmapOption.outWidth
                        imageData.height = bitmapOption.outHeight


                    } catch (e: Exception) {
                        // A compression failure only skips this step: mediaFile stays the original
                        // file, and the item is still processed below.
                        e.printStackTrace()
                    }
                }

                // A full decode happens only for images, so bitmap is null for videos; it serves
                // only as a dimension fallback.
                val bitmap = if (imageData.mediaType == MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE) {
                    BitmapFactory.decodeFile(mediaFile.absolutePath)
                } else null

                var isEdited = false
                var isPriorityFile = false

                // map is used here only for its side effects, so every matching entry is visited
                // and the last match's flags win. Dimensions that are already non-zero are kept,
                // not overwritten.
                activity.composeMediaList.map {
                    if (imageData.id == it.media.photoId) {
                        isEdited = it.media.isEdited
                        isPriorityFile = it.media.isPriorityFile
                        if (imageData.width == 0) {
                            imageData.width = it.media.width
                        }
                        if (imageData.height == 0) {
                            imageData.height = it.media.height
                        }
                    }
                }


                // Videos missing dimensions or duration are read from the file's metadata
                if ((imageData.width == 0 || imageData.height == 0 || imageData.duration == 0) && (imageData.mediaType == MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO)) {

                    // Only the zero fields are filled in. For example, a video with width 1920,
                    // height 0 and duration 0 keeps its width and reads height and duration. A
                    // null metadata value becomes 0.
                    val mediaMetadataRetriever = MediaMetadataRetriever()
                    mediaMetadataRetriever.setDataSource(mediaFile.absolutePath)
                    if (imageData.width == 0) {
                        imageData.width = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)?.toInt()
                            ?: 0
                    }

                    if (imageData.height == 0) {
                        imageData.height = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)?.toInt()
                            ?: 0
                    }

                    if (imageData.duration == 0 && (imageData.mediaType == MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO)) {
                        imageData.duration = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toInt()
                            ?: 0
                    }

                    // This is reached only when every extraction succeeds. A throw from
                    // setDataSource or toInt jumps to the outer catch, and the item is dropped.
                    mediaMetadataRetriever.release()
                } else {

                    // Reached by images and by videos whose width, height and duration are all
                    // set. For those videos, both checks below are false, so the null bitmap is
                    // never dereferenced.
                    if (imageData.width == 0) {
                        imageData.width = bitmap!!.width
                    }

                    if (imageData.height == 0) {
                        imageData.height = bitmap!!.height
                    }
                }

                // The dimensions have already been copied out, so the decoded pixels are freed
                // before the next item.
                bitmap?.recycle()

                // Any item that is not an image is typed as a video URI. The thumbnail is left
                // empty, and the task-wide isCompressed flag is stored on every item.
                val composeMediaModel = ComposeMediaViewModel(
                        type = if (imageData.mediaType == MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE) MediaTypes.IMAGE_FILE_URI else MediaTypes.VIDEO_FILE_URI, media = ComposeMedia(src = mediaFile.absolutePath, thumbnail = "", photoId = imageData.id, isEdited = isEdited, isPriorityFile = isPriorityFile, width = imageData.width, height = imageData.height, duration = imageData.duration, isCompressed = isCompressed))
                list.add(composeMediaModel)

            } catch (e: Exception) {
                e.printStackTrace()
                // The failed item is not added to list. The loading flag is cleared while the
                // remaining items are still processed.
                activity.presenter.isImagesLoading = false
            }


        }

    }
}
