/*
 * Loads the user avatar for an approval-post row through Glide, cropped to a circle, with a blank
 * placeholder while loading and a default-user image on error.
 */
package com.zoho.zohosocial.main.posts.view.adapters.approvalpostsadapter

import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.request.RequestOptions
import com.zoho.zohosocial.R
import com.zoho.zohosocial.main.home.view.main.MainActivity
import com.zoho.zohosocial.main.posts.view.approvalposts.viewmodel.VHApprovalPost

internal class ApprovalPostUserImageLoader(
    private val adapter: ApprovalPostsAdapter,
    private val glideUrl: GlideUrl,
    private val holder: RecyclerView.ViewHolder
) : () -> Unit {

    override fun invoke() {
        // Memory and disk caching are both turned off, so each bind fetches the image again; the
        // cast throws unless the adapter's ctx is a MainActivity.
        Glide.with(adapter.ctx as MainActivity)
            .load(glideUrl)
            .apply(RequestOptions().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).circleCrop().error(R.drawable.ic_default_user).placeholder(R.drawable.ic_blank_circle_placeholder))
            .into((holder as VHApprovalPost).userImage)
    }
}
