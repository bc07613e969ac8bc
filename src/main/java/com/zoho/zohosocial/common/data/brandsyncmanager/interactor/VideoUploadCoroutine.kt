/*
 * Runs the fallback lookup for a video upload, collecting the file data stored under videoUploadId
 * with VideoUploadKeyCollector.
 */
package com.zoho.zohosocial.common.data.brandsyncmanager.interactor

import com.zoho.zohosocial.compose.data.FileAttachment

internal class VideoUploadCoroutine(
    private val impl: OfflineDraftsSyncInteractorImpl,
    private val videoUploadId: String,
    private val videoStatusReceiver: VideoStatusReceiver,
    private val position: Int,
    private val thumbAttachment: ArrayList<FileAttachment>
) {

    suspend operator fun invoke(
    ) {
        // Unlike the thumbnail path, there is no catch here, so errors from the lookup flow reach
        // the caller.
        impl.getFileDataFromUploadKey(videoUploadId).collect(
            VideoUploadKeyCollector(
                videoStatusReceiver,
                videoUploadId,
                impl,
                position,
                thumbAttachment
            )
        )
    }
}
