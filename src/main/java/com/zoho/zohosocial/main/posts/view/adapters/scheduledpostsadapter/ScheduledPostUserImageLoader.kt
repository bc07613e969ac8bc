/*
 * Loads a user avatar from a GlideUrl into a scheduled-post row, circle-cropped. It skips both the
 * memory and disk caches, so every call fetches the image again. A blank circle shows while
 * loading and a default user icon shows on failure.
 */
package com.zoho.zohosocial.main.posts.view.adapters.scheduledpostsadapter

import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.request.RequestOptions
import com.zoho.zohosocial.R
import com.zoho.zohosocial.main.home.view.main.MainActivity
import com.zoho.zohosocial.main.posts.view.scheduledposts.viewmodel.VHScheduledPost

class ScheduledPostUserImageLoader(
    private val adapter: ScheduledPostsAdapter,
    private val glideUrl: GlideUrl,
    private val holder: RecyclerView.ViewHolder
) : () -> Unit {
    override fun invoke() {
        // Throws ClassCastException unless the adapter's ctx is a MainActivity.
        val mainActivity = adapter.ctx as MainActivity
        Glide.with(mainActivity).load(glideUrl).apply(
            RequestOptions()
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE).circleCrop()
                .error(R.drawable.ic_default_user)
                .placeholder(R.drawable.ic_blank_circle_placeholder)
        ).into((holder as VHScheduledPost).userImage)
    }
}
