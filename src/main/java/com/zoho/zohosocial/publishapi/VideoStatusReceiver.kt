/*
 * Listens on WMS for the processing result of one video upload. Each message is converted to JSON.
 * If its uploadid matches and owner.fileUploadStatus still holds NONE, the receiver claims the
 * upload as WMS, detaches itself and passes the message to videoFileProcessing. onConnect and
 * onFailure only log.
 */
package com.zoho.zohosocial.publishapi

import com.google.gson.Gson
import com.zoho.zohosocial.common.utils.data.MLog
import com.zoho.zohosocial.common.wms.WMSManager
import com.zoho.zohosocial.compose.data.FileAttachment
import com.zoho.zohosocial.compose.main.view.viewmodel.ComposeMediaViewModel
import kotlin.jvm.internal.Ref
import org.json.JSONObject

internal class VideoStatusReceiver(
    private val videoUploadId: String,
    private val owner: PostPublishInteractorImpl,
    private val uploadVideoFallbackApi: Ref.BooleanRef,
    private val videoDuration: Int,
    private val videoWidth: Int,
    private val videoHeight: Int,
    private val thumbAttachment: ArrayList<FileAttachment>,
    private val videos: List<ComposeMediaViewModel>,
    private val position: Int
) : WMSManager.CallBack {
    override fun onConnect() {
        MLog.e("PostPublishInteractorImpl", "WMS onConnect callback")
    }

    override fun onMessage(msg: Any?) {
        // Gson serializes the untyped message so that org.json can read it. A message that does
        // not serialize to a JSON object makes the JSONObject constructor throw.
        val json = Gson().toJson(msg)
        MLog.e("PostPublishInteractorImpl", "WMS onMessage callback $msg")
        val jsonObj = JSONObject(json)
        if (jsonObj.optString("uploadid") == videoUploadId && owner.fileUploadStatus.get(videoUploadId) == PostPublishInteractorImpl.STATUS.NONE) {
            // Setting the ref shared with the caller to false, before the status changes, records
            // that this upload was resolved over WMS.
            uploadVideoFallbackApi.element = false
            owner.fileUploadStatus[videoUploadId] = PostPublishInteractorImpl.STATUS.WMS
            WMSManager.removeCallBack(this)
            owner.videoFileProcessing(
                jsonObj,
                videoUploadId,
                videoDuration,
                videoWidth,
                videoHeight,
                thumbAttachment,
                videos,
                position
            )
        }
    }

    override fun onFailure() {
        MLog.e("PostPublishInteractorImpl", "WMS onFailure callback")
    }
}
