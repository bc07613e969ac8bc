/*
 * Wraps one Glide request in a no-argument function that, when invoked, loads the post's link
 * media source, center-cropped, into a list row's link image, with the link placeholder shown
 * until it arrives.
 */
package com.zoho.zohosocial.main.posts.view.adapters.scheduledpostsadapter

import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.zoho.zohosocial.R
import com.zoho.zohosocial.main.home.view.main.MainActivity
import com.zoho.zohosocial.main.posts.model.SocialPostModel
import com.zoho.zohosocial.main.posts.view.scheduledposts.viewmodel.VHScheduledPost

/** Loads the link preview image of a scheduled post into its list row. */
internal class ScheduledPostLinkImageLoader(
    private val adapter: ScheduledPostsAdapter,
    private val scheduledPosts: SocialPostModel,
    private val holder: RecyclerView.ViewHolder
) : () -> Unit {

    override fun invoke() {
        Glide.with(adapter.ctx as MainActivity)
            .load(scheduledPosts.linkMedia.src.replace("http://", "https://"))
            .apply(RequestOptions().centerCrop().placeholder(R.drawable.ic_link_cont_default_img))
            .into((holder as VHScheduledPost).linkImage)
    }
}
