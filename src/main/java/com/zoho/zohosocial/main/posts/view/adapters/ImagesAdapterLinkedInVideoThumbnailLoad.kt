/*
 * Gets a thumbnail flow for a video URL from ZSFileUtils, using the adapter's context and
 * ExoPlayer and the binding's player view. It collects that flow into
 * ImagesAdapterLinkedInVideoThumbnailCollector.
 */
package com.zoho.zohosocial.main.posts.view.adapters

import com.zoho.zohosocial.common.utils.views.videoeditor.utils.ZSFileUtils
import com.zoho.zohosocial.databinding.MediaVideoBinding

class ImagesAdapterLinkedInVideoThumbnailLoad(
    private val adapter: ImagesAdapter,
    private val url: String,
    private val binding: MediaVideoBinding,
) {
    /**
     * Suspends until the flow completes.
     */
    suspend fun load() {
        ZSFileUtils.getVideoThumbnailFlow(
            adapter.ctx,
            url,
            adapter.mExoplayer,
            binding.videoPlayer
        )
            .collect(
                ImagesAdapterLinkedInVideoThumbnailCollector(
                    adapter,
                    binding
                )
            )
    }
}
