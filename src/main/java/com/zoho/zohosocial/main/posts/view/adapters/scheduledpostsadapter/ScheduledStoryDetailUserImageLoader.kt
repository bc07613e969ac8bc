/*
 * Loads a user avatar from a GlideUrl into the user image of a VHScheduledStoryDetail holder when
 * invoked as a no-argument function. The url, holder and adapter are fixed at construction, and
 * adapter.ctx is read on each call.
 */
package com.zoho.zohosocial.main.posts.view.adapters.scheduledpostsadapter

import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.zoho.zohosocial.R
import com.zoho.zohosocial.main.posts.view.scheduledposts.viewmodel.VHScheduledStoryDetail

/** Loads the circular user avatar of a scheduled story detail with a cross fade. */
internal class ScheduledStoryDetailUserImageLoader(
    private val adapter: ScheduledPostsAdapter,
    private val glideUrl: GlideUrl,
    private val holder: RecyclerView.ViewHolder
) : () -> Unit {

    /**
     * Each call starts a new request, and Glide replaces any earlier request still pending on the
     * same image view.
     */
    override fun invoke() {
        // The holder must be a VHScheduledStoryDetail or the cast throws; the blank circle shows
        // while loading and the default user icon if the load fails.
        Glide.with(adapter.ctx).load(glideUrl)
            .apply(
                RequestOptions().circleCrop()
                    .placeholder(R.drawable.ic_blank_circle_placeholder)
                    .error(R.drawable.ic_default_user)
            )
            .transition(DrawableTransitionOptions.withCrossFade())
            .into((holder as VHScheduledStoryDetail).userImage)
    }
}
