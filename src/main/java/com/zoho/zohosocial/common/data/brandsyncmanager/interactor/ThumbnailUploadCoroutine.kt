/*
 * Runs the fallback lookup for a thumbnail upload. It fetches the file data stored under the
 * thumbnail id and feeds each emitted string to ThumbnailUploadKeyCollector, which processes it
 * only if the WMS receiver has not already claimed it.
 */
package com.zoho.zohosocial.common.data.brandsyncmanager.interactor

import com.zoho.zohosocial.compose.data.FileAttachment
import com.zoho.zohosocial.compose.main.view.viewmodel.VideoThumbnailModel

internal class ThumbnailUploadCoroutine(
    private val impl: OfflineDraftsSyncInteractorImpl,
    private val thumbnail: VideoThumbnailModel,
    private val thumbReceiver: ThumbnailReceiver,
    private val thumbAttachment: ArrayList<FileAttachment>,
    private val thumbPosition: Int,
    private val position: Int
) {

    suspend operator fun invoke() {

        try {

            impl.getFileDataFromUploadKey(thumbnail.thumbnailId!!).collect(
                ThumbnailUploadKeyCollector(
                    thumbReceiver,
                    thumbnail,
                    impl,
                    thumbAttachment,
                    thumbPosition,
                    position
                )
            )

        } catch (e: Throwable) {
            // Errors are printed, not rethrown, so the caller carries on.
            e.printStackTrace()
        }

    }
}
