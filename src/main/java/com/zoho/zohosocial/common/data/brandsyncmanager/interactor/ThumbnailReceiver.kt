/*
 * Listens on the WMS live connection for the server's reply to a video thumbnail upload and hands
 * it to OfflineDraftsSyncInteractorImpl. It races ThumbnailUploadKeyCollector, which asks for the
 * same result by upload key. Whichever path first finds the shared fileUploadStatus entry at NONE
 * claims it, so the thumbnail is processed once.
 */
package com.zoho.zohosocial.common.data.brandsyncmanager.interactor

import com.google.gson.Gson
import com.zoho.zohosocial.common.utils.data.MLog
import com.zoho.zohosocial.common.wms.WMSManager
import com.zoho.zohosocial.compose.data.FileAttachment
import com.zoho.zohosocial.compose.main.view.viewmodel.VideoThumbnailModel
import kotlin.jvm.internal.Ref
import org.json.JSONObject

class ThumbnailReceiver(
    private val thumbnail: VideoThumbnailModel,
    private val impl: OfflineDraftsSyncInteractorImpl,
    private val uploadThumbnailFallbackApi: Ref.BooleanRef,
    private val thumbAttachment: ArrayList<FileAttachment>,
    private val thumbPosition: Int,
    private val position: Int
) : WMSManager.CallBack {

    override fun onConnect() {
        MLog.e("OFFLINEDRAFTSYNC", "WMS  onConnect")
    }

    override fun onMessage(msg: Any?) {
        MLog.e("OFFLINEDRAFTSYNC", "WMS onMessage onConnect")
        val json: String = Gson().toJson(msg)
        MLog.e("OFFLINEDRAFTSYNC", "Upload Video Thumbnail Response $json")
        // Gson turns the untyped message into JSON text so it can be read as a JSONObject. Replies
        // for other upload ids are ignored, and the receiver stays registered.
        val response = JSONObject(json)
        if (response.optString("uploadid") == thumbnail.thumbnailId) {
            if (impl.fileUploadStatus[thumbnail.thumbnailId!!] == OfflineDraftsSyncInteractorImpl.STATUS.NONE) {
                impl.fileUploadStatus[thumbnail.thumbnailId!!] = OfflineDraftsSyncInteractorImpl.STATUS.WMS
                // Clears the shared flag so that holders of the same reference can see that WMS
                // delivered.
                uploadThumbnailFallbackApi.element = false
                WMSManager.removeCallBack(this)
                impl.thumbnailFileUploadProcessing(
                    response,
                    thumbnail,
                    thumbAttachment,
                    thumbPosition,
                    position
                )
            }
        }
    }

    override fun onFailure() {
        MLog.e("OFFLINEDRAFTSYNC", "WMS Failed to connect")

    }

}
