package com.zoho.zohosocial.publishapi

import com.google.gson.Gson
import com.zoho.zohosocial.common.utils.data.MLog
import com.zoho.zohosocial.common.wms.WMSManager
import com.zoho.zohosocial.compose.data.FileAttachment
import com.zoho.zohosocial.compose.main.view.viewmodel.ComposeMediaViewModel
import com.zoho.zohosocial.compose.main.view.viewmodel.VideoThumbnailModel
import com.zoho.zohosocial.publishapi.PostPublishInteractorImpl.STATUS
import kotlin.jvm.internal.Ref
import org.json.JSONObject

/**
 * WMS callback for the thumbnail processing status.
 *
 * When a WMS message for this thumbnail arrives and nothing has handled it yet, the
 * status is marked WMS, the fallback API call is disabled, this callback is removed
 * and the thumbnail is processed.
 */
class ThumbStatusReceiver(
    private val thumbnail: VideoThumbnailModel,
    private val interactor: PostPublishInteractorImpl,
    private val uploadThumbnailFallBackApi: Ref.BooleanRef,
    private val thumbAttachment: ArrayList<FileAttachment>,
    private val thumbPosition: Int,
    private val videos: List<ComposeMediaViewModel>,
    private val position: Int
): WMSManager.CallBack {
    override fun onConnect() {
        MLog.e("PostPublishInteractorImpl", "WMS onConnect callback")
    }

    override fun onMessage(message: Any?) {
        // The message object is serialized with Gson so it can be read as a JSONObject.
        val statusJsonObject = Gson().toJson(message)
        MLog.e("MESSAGE uploadVideo Thumb", statusJsonObject)
        val root = JSONObject(statusJsonObject)
        // Messages for other upload ids are ignored and leave this callback registered.
        if (root?.optString("uploadid") == thumbnail.thumbnailId) {
            // Only the first handler to find NONE proceeds, and ThumbnailFallbackAction checks the
            // same entry.
            if (interactor.fileUploadStatus[thumbnail.thumbnailId!!] == STATUS.NONE) {
                // mark as handled by WMS so the fallback does not process it again
                interactor.fileUploadStatus[thumbnail.thumbnailId!!] = STATUS.WMS
                // Clears the shared flag so the fallback API call is not made.
                uploadThumbnailFallBackApi.element = false
                // The callback is removed before processing, so later messages for the same id do
                // not reach it.
                WMSManager.removeCallBack(this)
                interactor.videoThumbnailProcessor(root, thumbnail, thumbAttachment, thumbPosition, videos, position)
            }

        }
    }



    override fun onFailure() {
        MLog.e("PostPublishInteractorImpl", "WMS onFailure callback")
    }
}
