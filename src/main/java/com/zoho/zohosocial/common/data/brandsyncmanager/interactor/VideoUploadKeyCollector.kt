package com.zoho.zohosocial.common.data.brandsyncmanager.interactor

import com.zoho.zohosocial.common.utils.data.MLog
import com.zoho.zohosocial.common.wms.WMSManager
import com.zoho.zohosocial.compose.data.FileAttachment
import kotlinx.coroutines.flow.FlowCollector
import org.json.JSONObject

/**
 * Fallback path for a video upload, competing with VideoStatusReceiver through fileUploadStatus.
 */
internal class VideoUploadKeyCollector(
    private val videoStatusReceiver: VideoStatusReceiver,
    private val videoUploadId: String,
    private val impl: OfflineDraftsSyncInteractorImpl,
    private val position: Int,
    private val thumbAttachment: ArrayList<FileAttachment>
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        try {
            MLog.e("OFFLINEDRAFTSYNC", "getFileDataFromUploadKey ==> $value")
            val results = JSONObject(value)
            val _data = results.optJSONObject("data") ?: JSONObject()
            // Proceeds only if the id matches and no path has claimed the upload yet. Setting
            // FALLBACK makes VideoStatusReceiver skip a late message. A failed lookup keeps the
            // WMS receiver, so a later WMS message still delivers the result.
            if (_data.optString("uploadid") == videoUploadId
                && impl.fileUploadStatus[videoUploadId] === OfflineDraftsSyncInteractorImpl.STATUS.NONE
            ) {
                // Detaches the WMS receiver before this result is processed.
                WMSManager.removeCallBack(videoStatusReceiver)
                impl.fileUploadStatus[videoUploadId] = OfflineDraftsSyncInteractorImpl.STATUS.FALLBACK
                impl.videoFileProcessing(_data, videoUploadId, position, thumbAttachment)
            } else {
                // Also reached when WMS already claimed the upload, not only when details are
                // missing.
                MLog.e("OFFLINEDRAFTSYNC", "Failed to find file details")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
