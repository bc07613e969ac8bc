/*
 * A Glide target that shows the loaded bitmap in the zoomable postImage view and hides the
 * adapter's progress indicator.
 */
package com.zoho.zohosocial.common.imagepreview

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.zoho.zohosocial.databinding.MediaZoomableImageBinding

internal class ZoomableImageTarget(
    private val binding: MediaZoomableImageBinding,
    private val adapter: FullImageAdapter
) : CustomTarget<Bitmap>() {

    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        binding.postImage.setImageBitmap(resource)
        adapter.setProgressVisibility(false)
    }

    override fun onLoadCleared(placeholder: Drawable?) {
        // The indicator is hidden here too, so a cleared or cancelled load also takes it down, not
        // just a successful one.
        adapter.setProgressVisibility(false)
    }
}
