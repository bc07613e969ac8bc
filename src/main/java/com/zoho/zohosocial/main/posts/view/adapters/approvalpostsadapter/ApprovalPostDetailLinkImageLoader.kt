/*
 * Runs as a deferred action that starts one Glide request for a detail holder's link preview
 * image. The image is center-cropped, with a default link image shown until it loads.
 */
package com.zoho.zohosocial.main.posts.view.adapters.approvalpostsadapter

import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.zoho.zohosocial.R
import com.zoho.zohosocial.main.posts.model.SocialPostModel
import com.zoho.zohosocial.main.posts.view.SocialPostDetailActivity
import com.zoho.zohosocial.main.posts.view.approvalposts.viewmodel.VHApprovalPostDetail
import kotlin.jvm.internal.Lambda

/**
 * Same link image load as the list row, but adapter.ctx must be a SocialPostDetailActivity and
 * holder a VHApprovalPostDetail.
 */
internal class ApprovalPostDetailLinkImageLoader(
    private val adapter: ApprovalPostsAdapter,
    private val approvalPosts: SocialPostModel,
    private val holder: RecyclerView.ViewHolder,
) :
    Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        Glide.with(adapter.ctx as SocialPostDetailActivity).load(
            approvalPosts.linkMedia.src.replace(
                "http://",
                "https://"
            )
        ).apply(
            RequestOptions().centerCrop()
                .placeholder(R.drawable.ic_link_cont_default_img)
        ).into((holder as VHApprovalPostDetail).linkImage)
    }
}
