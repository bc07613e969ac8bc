/*
 * Listens on the WMS live connection for the reply to the video upload named by videoUploadId and
 * passes it to videoFileProcessing. It competes with VideoUploadKeyCollector. Only the first path
 * that finds the upload's fileUploadStatus entry at NONE does the processing.
 */
package com.zoho.zohosocial.common.data.brandsyncmanager.interactor

import com.google.gson.Gson
import com.zoho.zohosocial.common.utils.data.MLog
import com.zoho.zohosocial.common.wms.WMSManager
import com.zoho.zohosocial.compose.data.FileAttachment
import kotlin.jvm.internal.Ref
import org.json.JSONObject

class VideoStatusReceiver(
    private val videoUploadId: String,
    private val impl: OfflineDraftsSyncInteractorImpl,
    private val uploadVideoFallbackApi: Ref.BooleanRef,
    private val position: Int,
    private val thumbAttachment: ArrayList<FileAttachment>
) : WMSManager.CallBack {


    override fun onConnect() {
        MLog.e("OFFLINEDRAFTSYNC", "WMS onConnect")
    }

    override fun onMessage(msg: Any?) {
        MLog.e(
            "OFFLINEDRAFTSYNC",
            "WMS onMessage $msg  in uploadVideoToWMS"
        )
        val json: String = Gson().toJson(msg)
        val response = JSONObject(json)

        if (response.optString("uploadid") == videoUploadId) {
            // This is an identity check on the enum constant. Setting WMS marks the upload as
            // claimed, so a later fallback result is skipped.
            if (impl.fileUploadStatus[videoUploadId] === OfflineDraftsSyncInteractorImpl.STATUS.NONE) {
                impl.fileUploadStatus[videoUploadId] = OfflineDraftsSyncInteractorImpl.STATUS.WMS
                uploadVideoFallbackApi.element = false
                // Unregistering after the claim stops further messages from reaching this
                // instance.
                WMSManager.removeCallBack(this)
                impl.videoFileProcessing(
                    response,
                    videoUploadId,
                    position,
                    thumbAttachment
                )
            }
        }

    }

    override fun onFailure() {
        MLog.e("OFFLINEDRAFTSYNC", "WMS Failed to connect")
    }

}
