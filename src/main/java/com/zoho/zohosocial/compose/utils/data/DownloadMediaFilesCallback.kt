/*
 * Finishes one video download in a batch. On success it reads the video's size, rotation and
 * duration, stores a ComposeMediaViewModel in the shared map under this item's index, and advances
 * the shared position counter. When the counter already points at the last entry of mediaList, it
 * appends the map's values in index order to downloadedList and passes that list to onSuccess. The
 * map, counter and list are Ref holders shared by every callback in the same batch. A failed
 * download hands onFailure and the downloader to DownloadMediaFilesVideoFailure on the UI thread.
 */
package com.zoho.zohosocial.compose.utils.data

import android.media.MediaMetadataRetriever
import com.zoho.zohosocial.common.data.brandsyncmanager.data.MediaTypes
import com.zoho.zohosocial.common.utils.data.RunOnUiThread
import com.zoho.zohosocial.common.utils.data.SocialDownloader
import com.zoho.zohosocial.compose.data.ComposeMedia
import com.zoho.zohosocial.compose.main.view.viewmodel.ComposeMediaViewModel
import com.zoho.zohosocial.main.posts.model.SocialMedia
import java.io.File
import java.io.FileInputStream
import kotlin.jvm.internal.Ref

class DownloadMediaFilesCallback(private val downloader: ComposeMediaDownloader,
                                 private val tempFile: File,
                                 private val media: SocialMedia,
                                 private val mediaMap: Ref.ObjectRef<java.util.HashMap<Int, ComposeMediaViewModel>>,
                                 private val index: Int,
                                 private val videoThumbnail: File,
                                 private val position: Ref.IntRef,
                                 private val mediaList: ArrayList<SocialMedia>,
                                 private val downloadedList: Ref.ObjectRef<ArrayList<ComposeMediaViewModel>>,
                                 private val onSuccess: (images: ArrayList<ComposeMediaViewModel>) -> Unit,
                                 private val onFailure: (String) -> Unit) : SocialDownloader.CallBack{
    override fun onSuccess(filePath: String) {
        RunOnUiThread(downloader.ctx).safely {
            val mmr = MediaMetadataRetriever()
            // Metadata is read from tempFile, while the view model's src is the filePath passed to
            // this method.
            mmr.setDataSource(FileInputStream(tempFile.absolutePath).fd)
            // Width and height are swapped for videos rotated by 90 or 270 degrees
            val rotation = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION)?.toInt() ?: 0
            val rotated = rotation == 90 || rotation == 270
            // For example, a 1920x1080 stream with rotation 90 gives videoWidth 1080 and
            // videoHeight 1920.
            val videoWidth = if (rotated) mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)?.toInt() ?: 0 else mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)?.toInt() ?: 0
            val videoHeight = if (rotated) mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)?.toInt() ?: 0 else mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)?.toInt() ?: 0
            // A missing duration becomes 0 milliseconds, and that 0 is stored on media as text.
            val timeInMillisec = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toInt() ?: 0
            media.duration = timeInMillisec.toString()
            mmr.release();
            // Keying by index keeps each item's place even when downloads complete out of order.
            mediaMap.element[index] = ComposeMediaViewModel(type = MediaTypes.VIDEO_FILE_URI,
                media = ComposeMedia(
                    src = filePath,
                    thumbnail = videoThumbnail.absolutePath,
                    isSelected = true,
                    isPriorityFile = media.ispriority,
                    photoId = -1,
                    hasFileId = true,
                    width = videoWidth,
                    height = videoHeight,
                    dimension = media.dimension,
                    size = media.size,
                    name = media.name,
                    duration = media.duration.toInt(),
                    thumbnailList = media.mediaThumb,
                    caption = media.caption)
            )
            // With three items, the first two completions raise position from 0 to 2, and the
            // third completion delivers the list.
            if (position.element == mediaList.size - 1) {
                RunOnUiThread(downloader.ctx).safely {
                    // toSortedMap orders the values by ascending index.
                    downloadedList.element.addAll(mediaMap.element.toSortedMap().values)
                    onSuccess(downloadedList.element)
                }
            }else {
                position.element++
            }
        }
    }

    override fun onFailure() {
        RunOnUiThread(downloader.ctx).safely(DownloadMediaFilesVideoFailure(onFailure, downloader))
    }
}
