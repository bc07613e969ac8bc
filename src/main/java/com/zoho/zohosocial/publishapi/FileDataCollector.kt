/*
 * Resolves a video upload through the fallback lookup. Each string emitted by the upload-key flow
 * first detaches the WMS receiver, then either claims the upload and passes its data to
 * videoFileProcessing, or falls back to retryOrDraftIt. The claim goes through
 * owner.fileUploadStatus, which VideoStatusReceiver also checks, so only a path that still finds
 * the entry at NONE continues.
 */
package com.zoho.zohosocial.publishapi

import com.zoho.zohosocial.common.utils.data.MLog
import com.zoho.zohosocial.common.wms.WMSManager
import com.zoho.zohosocial.compose.data.FileAttachment
import com.zoho.zohosocial.compose.main.view.viewmodel.ComposeMediaViewModel
import kotlinx.coroutines.flow.FlowCollector
import org.json.JSONObject

internal class FileDataCollector(
    private val videoStatusReceiver: VideoStatusReceiver,
    private val videoUploadId: String,
    private val owner: PostPublishInteractorImpl,
    private val videoDuration: Int,
    private val videoWidth: Int,
    private val videoHeight: Int,
    private val thumbAttachment: ArrayList<FileAttachment>,
    private val videos: List<ComposeMediaViewModel>,
    private val position: Int
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        MLog.e(
            "PostPublishInteractorImpl", "getFileDataFromUploadKey ==> $value"
        )
        // The WMS listener is removed before the value is inspected, so once a fallback response
        // arrives, no later socket message for this upload reaches VideoStatusReceiver.
        WMSManager.removeCallBack(videoStatusReceiver)
        // A response containing the text Failed is treated as having no data and is never parsed
        // as JSON.
        if (!value.contains("Failed")) {
            val jsonObj = JSONObject(value)
            val data = jsonObj.optJSONObject("data") ?: JSONObject()
            val uploadId = data.optString("uploadid")
            MLog.e(
                "PostPublishInteractorImpl",
                "Video ==> Upload ID from fallback=$uploadId and $videoUploadId && file upload status ${owner.fileUploadStatus}"
            )
            // Processing runs only when the returned uploadid equals the expected one and the
            // status is still NONE. A mismatched id or an already-claimed status goes to
            // retryOrDraftIt instead.
            if (uploadId == videoUploadId && owner.fileUploadStatus.get(
                    videoUploadId
                ) == PostPublishInteractorImpl.STATUS.NONE
            ) {
                owner.fileUploadStatus[videoUploadId] =
                    PostPublishInteractorImpl.STATUS.FALLBACK
                owner.videoFileProcessing(
                    data,
                    videoUploadId,
                    videoDuration,
                    videoWidth,
                    videoHeight,
                    thumbAttachment,
                    videos,
                    position
                )
            } else owner.retryOrDraftIt(position, videos)
        } else { // No data exist in fallback
            owner.retryOrDraftIt(position, videos)
        }
    }
}
