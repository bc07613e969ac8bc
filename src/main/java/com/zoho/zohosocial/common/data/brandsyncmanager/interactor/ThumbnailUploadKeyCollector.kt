package com.zoho.zohosocial.common.data.brandsyncmanager.interactor

import com.zoho.zohosocial.common.utils.data.MLog
import com.zoho.zohosocial.common.wms.WMSManager
import com.zoho.zohosocial.compose.data.FileAttachment
import com.zoho.zohosocial.compose.main.view.viewmodel.VideoThumbnailModel
import kotlinx.coroutines.flow.FlowCollector
import org.json.JSONObject

/**
 * Handles upload-key lookup results for one thumbnail.
 */
internal class ThumbnailUploadKeyCollector(
    val thumbReceiver: ThumbnailReceiver,
    val thumbnail: VideoThumbnailModel,
    val impl: OfflineDraftsSyncInteractorImpl,
    private val thumbAttachment: ArrayList<FileAttachment>,
    private val thumbPosition: Int,
    private val position: Int
) : FlowCollector<String> {

    @Throws(Exception::class)
    override suspend fun emit(value: String) {
        MLog.e("OFFLINEDRAFTSYNC", ">>>>> $value")
        try {
            val results = JSONObject(value)
            // A missing "data" object becomes empty, so optString below never reads from null.
            val _data = results.optJSONObject("data") ?: JSONObject()
            // Proceeds only if the id matches and the live connection has not processed the
            // thumbnail yet. Setting FALLBACK makes ThumbnailReceiver skip a late message. A failed
            // lookup keeps the WMS receiver, so a later WMS message still delivers the result.
            if (_data.optString("uploadid") == thumbnail.thumbnailId
                && impl.fileUploadStatus[thumbnail.thumbnailId!!] == OfflineDraftsSyncInteractorImpl.STATUS.NONE
            ) {
                // Unregisters the WMS receiver before processing, so it stops handling messages
                // for this upload.
                WMSManager.removeCallBack(thumbReceiver)
                impl.fileUploadStatus[thumbnail.thumbnailId!!] = OfflineDraftsSyncInteractorImpl.STATUS.FALLBACK
                impl.thumbnailFileUploadProcessing(
                    _data,
                    thumbnail,
                    thumbAttachment,
                    thumbPosition,
                    position
                )
            }
        } catch (e: Exception) {
            // Malformed JSON is printed and dropped.
            e.printStackTrace()
        }
    }
}
