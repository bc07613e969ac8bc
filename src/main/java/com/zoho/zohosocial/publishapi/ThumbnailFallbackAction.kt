package com.zoho.zohosocial.publishapi

import com.zoho.zohosocial.common.utils.data.MLog
import com.zoho.zohosocial.common.wms.WMSManager
import com.zoho.zohosocial.compose.data.FileAttachment
import com.zoho.zohosocial.compose.main.view.viewmodel.ComposeMediaViewModel
import com.zoho.zohosocial.compose.main.view.viewmodel.VideoThumbnailModel
import com.zoho.zohosocial.publishapi.PostPublishInteractorImpl.STATUS
import kotlinx.coroutines.flow.FlowCollector
import org.json.JSONObject

/**
 * Thumbnail upload fallback: collects the processing status of the thumbnail from
 * interactor.getFileDataFromUploadKey(thumbnailId) instead of waiting for WMS.
 *
 * On each emitted result the WMS callback is removed. If the result matches the thumbnail
 * and WMS has not handled it yet, the status is marked FALLBACK and the thumbnail is
 * processed; otherwise, and on any failure, the upload is retried or drafted.
 */
internal class ThumbnailFallbackAction(
    private val interactor: PostPublishInteractorImpl,
    private val thumbnail: VideoThumbnailModel,
    private val position: Int,
    private val videos: List<ComposeMediaViewModel>,
    private val thumbStatusReceiver: ThumbStatusReceiver,
    private val thumbAttachment: ArrayList<FileAttachment>,
    private val thumbPosition: Int
) {
    suspend fun collectFallback() {
        try {
            interactor.getFileDataFromUploadKey(thumbnail.thumbnailId!!).collect(object : FlowCollector<String> {
                override suspend fun emit(returnedData: String) {
                    // Every emission first removes the WMS callback, so WMS cannot process this
                    // thumbnail once a fallback result arrives.
                    WMSManager.removeCallBack(thumbStatusReceiver)

                    // Any result containing "Failed" is treated as a failure without being parsed.
                    if (!returnedData.contains("Failed")) {
                        val root = JSONObject(returnedData)
                        val dataObject = root?.optJSONObject("data") ?: JSONObject()
                        val uploadId = dataObject.optString("uploadid")
                        MLog.e("PostPublishInteractorImpl", "Thumbnail video ==> Upload ID from fallback=" + uploadId + " and " + thumbnail.thumbnailId + " && file upload status " + interactor.fileUploadStatus)
                        // A result for another upload id is not ignored here; it retries or
                        // drafts.
                        if (uploadId == thumbnail.thumbnailId!!) {
                            // fileUploadStatus is the guard shared with ThumbStatusReceiver. Only
                            // the path that finds NONE processes the thumbnail.
                            if (interactor.fileUploadStatus[thumbnail.thumbnailId!!] == STATUS.NONE) {
                                interactor.fileUploadStatus[thumbnail.thumbnailId!!] = STATUS.FALLBACK
                                interactor.videoThumbnailProcessor(dataObject, thumbnail, thumbAttachment, thumbPosition, videos, position)
                            } else {
                                interactor.retryOrDraftIt(position, videos)
                            }
                        } else {
                            interactor.retryOrDraftIt(position, videos)
                        }
                    } else {
                        MLog.e("PostPublishInteractorImpl", "thumbnail fallback failure")
                        interactor.retryOrDraftIt(position, videos)
                    }
                }
            })
        } catch (e: Throwable) {
            e.printStackTrace()
            interactor.retryOrDraftIt(position, videos)
        }
    }
}
