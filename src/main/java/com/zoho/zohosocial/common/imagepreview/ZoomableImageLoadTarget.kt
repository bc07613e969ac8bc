/*
 * A Glide target that draws the loaded bitmap into the zoomable postImage view; clearing the load
 * does nothing, so the view is left as it is.
 */
package com.zoho.zohosocial.common.imagepreview

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.zoho.zohosocial.databinding.MediaZoomableImageBinding

internal class ZoomableImageLoadTarget(
    private val binding: MediaZoomableImageBinding
) : CustomTarget<Bitmap>() {

    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        binding.postImage.setImageBitmap(resource)
    }

    override fun onLoadCleared(placeholder: Drawable?) {
        // No implementation needed
    }
}
