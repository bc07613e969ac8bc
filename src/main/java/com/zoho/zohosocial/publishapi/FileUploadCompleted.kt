/*
 * Fetches the stored data for a finished video upload by its key and feeds each emission to
 * FileDataCollector, turning any thrown error into a retry-or-draft.
 */
package com.zoho.zohosocial.publishapi

import com.zoho.zohosocial.compose.data.FileAttachment
import com.zoho.zohosocial.compose.main.view.viewmodel.ComposeMediaViewModel

internal suspend fun PostPublishInteractorImpl.fileUploadCompleted(
    videoUploadId: String,
    position: Int,
    videos: List<ComposeMediaViewModel>,
    videoStatusReceiver: VideoStatusReceiver,
    videoDuration: Int,
    videoWidth: Int,
    videoHeight: Int,
    thumbAttachment: ArrayList<FileAttachment>
) {
    try {
        val fileDataFlow = getFileDataFromUploadKey(videoUploadId)
        fileDataFlow.collect(
            FileDataCollector(
                videoStatusReceiver,
                videoUploadId,
                this,
                videoDuration,
                videoWidth,
                videoHeight,
                thumbAttachment, videos, position
            )
        )
    } catch (e: Throwable) {
        // This also catches a JSONException from the collector when a response is not valid JSON,
        // so a malformed reply still ends in retryOrDraftIt.
        e.printStackTrace()
        retryOrDraftIt(position, videos)
    }
}
