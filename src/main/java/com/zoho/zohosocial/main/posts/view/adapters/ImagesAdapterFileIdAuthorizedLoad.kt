/*
 * Loads an image into the item's postImage view from a GlideUrl the caller has already built,
 * which may carry request headers, and cross-fades it in.
 */
package com.zoho.zohosocial.main.posts.view.adapters

import com.bumptech.glide.Glide
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.zoho.zohosocial.databinding.MediaImageBinding

class ImagesAdapterFileIdAuthorizedLoad(
    private val adapter: ImagesAdapter,
    private val glideUrl: GlideUrl,
    private val binding: MediaImageBinding,
) : Function0<Unit> {
    override fun invoke() {
        // override(1024) asks for a 1024 by 1024 target, and centerCrop fills it, so the edges of
        // a non-square image are cut off.
        Glide
            .with(adapter.ctx)
            .load(glideUrl)
            .apply(RequestOptions().override(1024).centerCrop())
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(binding.postImage)
    }

}
