/*
 * Runs as a deferred action that starts one Glide request for a list row's link preview image. The
 * URL is forced to https, the image is center-cropped, and a default link image stands in while it
 * loads.
 */
package com.zoho.zohosocial.main.posts.view.adapters.approvalpostsadapter

import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.zoho.zohosocial.R
import com.zoho.zohosocial.main.home.view.main.MainActivity
import com.zoho.zohosocial.main.posts.model.SocialPostModel
import com.zoho.zohosocial.main.posts.view.approvalposts.viewmodel.VHApprovalPost
import kotlin.jvm.internal.Lambda

/**
 * Loads the link preview image into a VHApprovalPost row; adapter.ctx must be a MainActivity and
 * holder a VHApprovalPost, or the casts throw.
 */
internal class ApprovalPostLinkImageLoader(
    private val adapter: ApprovalPostsAdapter,
    private val approvalPosts: SocialPostModel,
    private val holder: RecyclerView.ViewHolder,
) :
    Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        Glide.with(adapter.ctx as MainActivity).load(
            approvalPosts.linkMedia.src.replace(
                "http://",
                "https://"
            )
        ).apply(
            RequestOptions().centerCrop()
                .placeholder(R.drawable.ic_link_cont_default_img)
        ).into((holder as VHApprovalPost).linkImage)
    }
}
