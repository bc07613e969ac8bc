/*
 * Loads a user avatar from glideUrl into a VHApprovalStory holder's userImage when invoked. The
 * adapter's ctx must be a MainActivity.
 */
package com.zoho.zohosocial.main.posts.view.adapters.approvalpostsadapter

import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.request.RequestOptions
import com.zoho.zohosocial.R
import com.zoho.zohosocial.main.home.view.main.MainActivity
import com.zoho.zohosocial.main.posts.view.approvalposts.viewmodel.VHApprovalStory
import kotlin.jvm.internal.Lambda

internal class ApprovalStoryUserImageLoader(
    private val adapter: ApprovalPostsAdapter,
    private val glideUrl: GlideUrl,
    private val holder: RecyclerView.ViewHolder,
) :
    Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        // Skips the memory and disk caches, so each call fetches the image again. It is cropped to
        // a circle, with a blank placeholder, the default user icon on error, and no cross-fade.
        Glide.with(adapter.ctx as MainActivity).load(glideUrl)
            .apply(
                RequestOptions()
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .circleCrop()
                    .error(R.drawable.ic_default_user)
                    .placeholder(R.drawable.ic_blank_circle_placeholder)
            )
            .into((holder as VHApprovalStory).userImage)
    }
}
