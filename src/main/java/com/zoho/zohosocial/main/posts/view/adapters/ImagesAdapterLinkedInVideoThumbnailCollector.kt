/*
 * Collects thumbnail results for a LinkedIn video. For each successful bitmap, it sets the
 * thumbnail on the UI thread through ImagesAdapterLinkedInVideoThumbnailSet.
 */
package com.zoho.zohosocial.main.posts.view.adapters

import android.graphics.Bitmap
import com.zoho.zohosocial.common.utils.data.RunOnUiThread
import com.zoho.zohosocial.databinding.MediaVideoBinding
import kotlinx.coroutines.flow.FlowCollector

class ImagesAdapterLinkedInVideoThumbnailCollector(
    private val adapter: ImagesAdapter,
    private val binding: MediaVideoBinding
) :
    FlowCollector<Result<Bitmap>> {
    override suspend fun emit(value: Result<Bitmap>) {
        // Failed results are dropped silently, so getOrThrow below cannot throw.
        if (value.isSuccess) {
            val bitmap = value.getOrThrow()
            RunOnUiThread(adapter.ctx)
                .safely(
                    ImagesAdapterLinkedInVideoThumbnailSet(
                        binding,
                        adapter,
                        bitmap
                    )
                )
        }

    }

}
