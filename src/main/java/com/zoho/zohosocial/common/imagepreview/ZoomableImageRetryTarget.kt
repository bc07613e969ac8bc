/*
 * A Glide target, used for a retried load, that puts the loaded bitmap into the zoomable postImage
 * view and leaves the view untouched when the load is cleared.
 */
package com.zoho.zohosocial.common.imagepreview

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.zoho.zohosocial.databinding.MediaZoomableImageBinding

internal class ZoomableImageRetryTarget(
    private val binding: MediaZoomableImageBinding
) : CustomTarget<Bitmap>() {

    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        binding.postImage.setImageBitmap(resource)
    }

    override fun onLoadCleared(placeholder: Drawable?) {
        // No implementation needed
    }
}
