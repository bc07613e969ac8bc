/*
 * Builds the view model for one local video in a batch. It reads the video's duration and size,
 * renders a thumbnail into the external cache directory, and stores the result under the item's
 * index in the shared map. Like the download callback, it advances the shared position counter;
 * for the last item it passes the map, list and onSuccess to DownloadSuccessCallback. Any
 * exception along the way is reported as the generic download error.
 */
package com.zoho.zohosocial.compose.utils.data

import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.media.ThumbnailUtils
import android.os.Build
import android.os.CancellationSignal
import android.provider.MediaStore
import android.util.Size
import com.zoho.zohosocial.common.data.brandsyncmanager.data.MediaTypes
import com.zoho.zohosocial.common.utils.data.MLog
import com.zoho.zohosocial.common.utils.data.RunOnUiThread
import com.zoho.zohosocial.compose.data.ComposeMedia
import com.zoho.zohosocial.compose.main.view.viewmodel.ComposeMediaViewModel
import com.zoho.zohosocial.main.posts.model.SocialMedia
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.util.Calendar
import kotlin.jvm.internal.Ref

internal class VideoThumbnailTask(private val media: SocialMedia,
                                  private val downloader: ComposeMediaDownloader,
                                  private val mediaMap: Ref.ObjectRef<HashMap<Int, ComposeMediaViewModel>>,
                                  private val index: Int,
                                  private val position: Ref.IntRef,
                                  private val mediaList: ArrayList<SocialMedia>,
                                  private val downloadedList: Ref.ObjectRef<java.util.ArrayList<ComposeMediaViewModel>>,
                                  private val onSuccess: (ArrayList<ComposeMediaViewModel>) -> Unit,
                                  private val onFailure: (String) -> Unit): () -> Unit {

    override fun invoke() {
        // The whole sequence is inside one try, so a failure anywhere, from opening media.src to
        // writing the thumbnail, skips both the map entry and the counter update.
        try {
            val videoFile = File(media.src)
            val retriever = MediaMetadataRetriever()
            val inputStream = FileInputStream(File(media.src).absolutePath)
            retriever.setDataSource(inputStream.fd)

            var thumbnail: Bitmap? = null
            // Duration is read in milliseconds, with 0 when the metadata is absent, and is stored
            // back into media as a string.
            val duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toInt() ?: 0
            media.duration = duration.toString()
            val width = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)?.toInt() ?: 0
            val height = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)?.toInt() ?: 0
            retriever.release()

            // Below Android Q the path-based MINI_KIND call is used. From Q on, the File and Size
            // overload is asked for a 512x384 thumbnail, with a cancel signal that only logs.
            thumbnail = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                ThumbnailUtils.createVideoThumbnail(videoFile.absolutePath, MediaStore.Images.Thumbnails.MINI_KIND)
            } else {
                val cancellationSignal = CancellationSignal()

                cancellationSignal.setOnCancelListener {
                    MLog.e("THUMB CANCELLED","VIDEO")
                }
                ThumbnailUtils.createVideoThumbnail(videoFile, Size(512,384), cancellationSignal)
            }

            // The current time in milliseconds makes each thumbnail name distinct across calls
            // made at different moments.
            val thumbFile = File(downloader.ctx.externalCacheDir, "thumb_SOCIAL_VIDEO_${Calendar.getInstance().timeInMillis}.jpg")
            val outStream = FileOutputStream(thumbFile)
            // Bitmap.compress ignores the quality value 80 for PNG. If no thumbnail was made, the
            // file is left empty.
            thumbnail?.compress(Bitmap.CompressFormat.PNG, 80, outStream)
            outStream.flush()
            outStream.close()

            // Width and height come from the thumbnail when there is one, or else from the video
            // metadata. The thumbnail path is stored and hasFileId is always true here.
            mediaMap.element.put(index, ComposeMediaViewModel(MediaTypes.VIDEO_FILE_URI,
                    ComposeMedia(videoFile.absolutePath, thumbFile.absolutePath, true, media.ispriority,
                    -1, hasFileId = true, width = thumbnail?.width ?: width,
                            height = thumbnail?.height ?: height, dimension = media.dimension,
                    size = media.size, name = media.name, duration = media.duration.toInt(), caption = media.caption)))

            if (position.element == mediaList.size - 1) {
                RunOnUiThread(downloader.ctx).safely(DownloadSuccessCallback(mediaMap, downloadedList, onSuccess))
            } else {
                position.element += 1
            }
        } catch (e: Exception) {
            RunOnUiThread(downloader.ctx).safely(ReportException(e, onFailure, downloader))
        }
    }
}
