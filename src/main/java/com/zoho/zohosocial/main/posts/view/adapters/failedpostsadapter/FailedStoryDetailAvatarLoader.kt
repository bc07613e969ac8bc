/*
 * Loads a user's avatar from a GlideUrl into a VHFailedStoryDetail holder's userImage, cropped to
 * a circle. A blank circle shows while the image loads, and the default user icon shows if the
 * load fails.
 */
package com.zoho.zohosocial.main.posts.view.adapters.failedpostsadapter

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.zoho.zohosocial.R
import com.zoho.zohosocial.main.posts.view.failedposts.viewmodels.VHFailedStoryDetail

/**
 * Loads the user avatar into the failed story detail ViewHolder's image view.
 */
internal class FailedStoryDetailAvatarLoader(
    private val adapter: FailedPostsAdapter,
    private val url: GlideUrl,
    private val holder: RecyclerView.ViewHolder,
) : () -> Unit {
    override fun invoke() {
        // Glide's default caching applies here, unlike in the list-row loaders, and the loaded
        // image cross-fades in over the placeholder.
        Glide.with(adapter.ctx).load(url)
            .apply(RequestOptions().circleCrop().placeholder(R.drawable.ic_blank_circle_placeholder).error(R.drawable.ic_default_user))
            .transition(DrawableTransitionOptions.withCrossFade())
            .into((holder as VHFailedStoryDetail).userImage)
    }
}
