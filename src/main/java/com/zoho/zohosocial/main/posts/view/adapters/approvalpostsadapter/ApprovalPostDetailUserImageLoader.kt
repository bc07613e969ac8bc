/*
 * Loads a user avatar from glideUrl into a VHApprovalPostDetail holder's userImage when invoked,
 * with the adapter's ctx as Glide's context.
 */
package com.zoho.zohosocial.main.posts.view.adapters.approvalpostsadapter

import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.zoho.zohosocial.R
import com.zoho.zohosocial.main.posts.view.approvalposts.viewmodel.VHApprovalPostDetail
import kotlin.jvm.internal.Lambda

internal class ApprovalPostDetailUserImageLoader(
    private val adapter: ApprovalPostsAdapter,
    private val glideUrl: GlideUrl,
    private val holder: RecyclerView.ViewHolder,
) :
    Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        // Crops the image to a circle, shows a blank circle while loading and the default user
        // icon on failure, and cross-fades it in. A holder of another type fails the cast.
        Glide.with(adapter.ctx).load(glideUrl)
            .apply(
            RequestOptions().circleCrop().placeholder(R.drawable.ic_blank_circle_placeholder).error(
                R.drawable.ic_default_user)
        )
            .transition(DrawableTransitionOptions.withCrossFade())
            .into((holder as VHApprovalPostDetail).userImage)
    }
}
