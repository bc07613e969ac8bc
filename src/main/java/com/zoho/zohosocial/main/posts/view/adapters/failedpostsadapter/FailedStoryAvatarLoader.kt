/*
 * Loads a user's avatar from a GlideUrl into a VHFailedStory holder's userImage, cropped to a
 * circle, with a blank circle while loading and the default user icon on failure. The adapter's
 * ctx must be a MainActivity and the holder a VHFailedStory, or the casts throw.
 */
package com.zoho.zohosocial.main.posts.view.adapters.failedpostsadapter

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.request.RequestOptions
import com.zoho.zohosocial.R
import com.zoho.zohosocial.main.home.view.main.MainActivity
import com.zoho.zohosocial.main.posts.view.failedposts.viewmodels.VHFailedStory

/**
 * Loads the user avatar into the ViewHolder's image view.
 */
internal class FailedStoryAvatarLoader(
    private val adapter: FailedPostsAdapter,
    private val url: GlideUrl,
    private val holder: RecyclerView.ViewHolder,
) : () -> Unit {
    override fun invoke() {
        // The memory and disk caches are both skipped, so every invocation downloads the image
        // again from the url.
        Glide.with(adapter.ctx as MainActivity).load(url)
            .apply(RequestOptions().circleCrop().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).error(R.drawable.ic_default_user).placeholder(R.drawable.ic_blank_circle_placeholder))
            .into((holder as VHFailedStory).userImage)
    }
}
