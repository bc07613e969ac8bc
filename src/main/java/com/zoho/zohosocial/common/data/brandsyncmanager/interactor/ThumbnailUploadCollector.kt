/*
 * Collects the fallback lookup result for a video thumbnail upload. When the result matches, it
 * takes over from the WMS callback that would otherwise report the same upload. The
 * fileUploadStatus entry for the thumbnail id acts as a claim: only while it is NONE does this
 * path mark it FALLBACK and pass the data to thumbnailFileUploadProcessing.
 */
package com.zoho.zohosocial.common.data.brandsyncmanager.interactor

import com.zoho.zohosocial.common.utils.data.MLog
import com.zoho.zohosocial.common.wms.WMSManager
import com.zoho.zohosocial.compose.data.FileAttachment
import com.zoho.zohosocial.compose.main.view.viewmodel.VideoThumbnailModel

import kotlinx.coroutines.flow.FlowCollector

import org.json.JSONObject

internal class ThumbnailUploadCollector(
    private val thumbReceiver: WMSManager.CallBack,
    private val thumbnail: VideoThumbnailModel,
    private val interactor: OfflineDraftsSyncInteractorImpl,
    private val thumbAttachment: ArrayList<FileAttachment>,
    private val thumbPosition: Int,
    private val position: Int,
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        MLog.e("OFFLINEDRAFTSYNC", "getFileDataFromUploadKey ==> $value")
        if (!value.contains("Failed")) {
            // A response without a data object is read as an empty one, so no uploadid is found in
            // it.
            val data = JSONObject(
                value
            ).optJSONObject("data") ?: JSONObject()
            val uploadId = data.optString("uploadid")
            // Only handle the fallback if the upload has not been processed yet. A failed lookup
            // keeps the WMS callback, so a later WMS message still delivers the result.
            if (uploadId == thumbnail.thumbnailId!! && interactor.fileUploadStatus[thumbnail.thumbnailId!!] == OfflineDraftsSyncInteractorImpl.STATUS.NONE) {
                // The receiver is unregistered before processing, so WMS stops delivering to it
                // for this thumbnail.
                WMSManager.removeCallBack(thumbReceiver)
                interactor.fileUploadStatus[thumbnail.thumbnailId!!] = OfflineDraftsSyncInteractorImpl.STATUS.FALLBACK
                interactor.thumbnailFileUploadProcessing(data, thumbnail, thumbAttachment, thumbPosition, position)
            }
        } else {
            MLog.e("OFFLINEDRAFTSYNC", "Failed to find file details")
        }
    }
}
