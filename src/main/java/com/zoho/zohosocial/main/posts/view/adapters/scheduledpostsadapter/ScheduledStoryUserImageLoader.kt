/*
 * Loads a user avatar from a GlideUrl into the user image of a VHScheduledStory holder when
 * invoked as a no-argument function. Unlike the detail loaders, it bypasses both of Glide's caches
 * and sets no cross fade.
 */
package com.zoho.zohosocial.main.posts.view.adapters.scheduledpostsadapter

import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.request.RequestOptions
import com.zoho.zohosocial.R
import com.zoho.zohosocial.main.home.view.main.MainActivity
import com.zoho.zohosocial.main.posts.view.scheduledposts.viewmodel.VHScheduledStory

/** Loads the circular user avatar of a scheduled story without caching. */
internal class ScheduledStoryUserImageLoader(
    private val adapter: ScheduledPostsAdapter,
    private val glideUrl: GlideUrl,
    private val holder: RecyclerView.ViewHolder
) : () -> Unit {

    /**
     * With memory and disk caching off, every call fetches the image from the url again.
     */
    override fun invoke() {
        // adapter.ctx must be a MainActivity and the holder a VHScheduledStory, or a cast throws.
        Glide.with(adapter.ctx as MainActivity).load(glideUrl)
            .apply(
                RequestOptions().skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE).circleCrop()
                    .error(R.drawable.ic_default_user)
                    .placeholder(R.drawable.ic_blank_circle_placeholder)
            )
            .into((holder as VHScheduledStory).userImage)
    }
}
