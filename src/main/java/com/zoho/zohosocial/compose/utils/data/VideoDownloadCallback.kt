/*
 * Callback for one remote video download in a batch. On success it reads the downloaded file's
 * width, height and duration, stores a view model under the item's index in the shared map, and
 * then either advances the shared position counter or, for the last item, sorts and delivers the
 * results through SortAndDeliverVideos. The Ref holders let every callback in the batch share one
 * map, list, counter and flag. A failed download only reports the generic error and leaves the
 * counter unchanged.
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
import java.io.IOException
import kotlin.jvm.internal.Ref

class VideoDownloadCallback(private val tempFile: File,
                            private val media: SocialMedia,
                            private val mediaMap: Ref.ObjectRef<HashMap<Int, ComposeMediaViewModel>>,
                            private val index: Int,
                            private val hasFileId: Ref.BooleanRef,
                            private val mediaName: String,
                            private val position: Ref.IntRef,
                            private val mediaList: ArrayList<SocialMedia>,
                            private val downloader: ComposeMediaDownloader,
                            private val downloadedList: Ref.ObjectRef<java.util.ArrayList<ComposeMediaViewModel>>,
                            private val onSuccess: (ArrayList<ComposeMediaViewModel>) -> Unit,
                            private val onFailure: (String) -> Unit): SocialDownloader.CallBack {

    /**
     * Metadata is read from tempFile, while filePath is what gets stored. An IOException from
     * opening the file propagates to the caller.
     */
    @Throws(IOException::class)
    override fun onSuccess(filePath: String) {
        val retriever = MediaMetadataRetriever()
        val inputStream = FileInputStream(tempFile.absolutePath)
        retriever.setDataSource(inputStream.fd)
        // Missing metadata falls back to 0, so a file without a video track yields a width and
        // height of 0.
        val width = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)?.toInt() ?: 0
        val height = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)?.toInt() ?: 0
        val duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toInt() ?: 0
        // The duration in milliseconds is written back into media as a string and parsed again
        // below for ComposeMedia.
        media.duration = duration.toString()
        retriever.release()
        // Unlike local videos, no thumbnail path is stored, and hasFileId follows the shared
        // hasFileId flag.
        mediaMap.element.put(index, ComposeMediaViewModel(MediaTypes.VIDEO_FILE_URI,
                ComposeMedia(filePath, "",false,
                media.ispriority,
                -1, hasFileId = hasFileId.element,
                width = width,
                height = height,
                dimension = media.dimension,
                size = media.size,
                name = mediaName,
                duration = media.duration.toInt(), caption = media.caption)))

        //If this is last item in the queue, send callback to show in Adapter... Else move to next queue
        if (position.element == mediaList.size - 1) {
            // Example with three items: the first two successes move position from 0 to 1 and then
            // to 2, and the third sees 2 == 2 and delivers.
            RunOnUiThread(downloader.ctx).safely(SortAndDeliverVideos(mediaMap, downloadedList, onSuccess))
        } else {
            position.element += 1
        }
    }

    override fun onFailure() {
        RunOnUiThread(downloader.ctx).safely(ReportMediaError(onFailure, downloader))
    }
}
