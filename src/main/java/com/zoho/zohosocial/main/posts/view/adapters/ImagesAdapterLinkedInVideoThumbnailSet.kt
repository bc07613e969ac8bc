/*
 * Swaps a video row to its thumbnail by hiding the video frame and loading the bitmap into the
 * thumbnail view with Glide.
 */
package com.zoho.zohosocial.main.posts.view.adapters

import android.graphics.Bitmap
import android.view.View
import com.bumptech.glide.Glide
import com.zoho.zohosocial.databinding.MediaVideoBinding

class ImagesAdapterLinkedInVideoThumbnailSet(
    private val binding: MediaVideoBinding,
    private val adapter: ImagesAdapter,
    private val bitmap: Bitmap
) : Function0<Unit> {
    override fun invoke() {
        // Changes views, so it must run on the UI thread.
        binding.videoFrame.visibility = View.GONE
        Glide
            .with(adapter.ctx)
            .load(bitmap)
            .into(binding.thumbnail)
    }

}
