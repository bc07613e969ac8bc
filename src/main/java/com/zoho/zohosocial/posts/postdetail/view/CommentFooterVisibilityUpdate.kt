/*
 * Decides whether the post detail screen shows its comment footer, and sets it to VISIBLE or GONE.
 * It reads the brand's comment permission and the network-specific fields of the presenter's
 * current post each time it is invoked.
 */
package com.zoho.zohosocial.posts.postdetail.view

import android.view.View
import com.zoho.zohosocial.main.posts.view.publishedposts.viewmodel.ViewModel

class CommentFooterVisibilityUpdate(private val forceShow: Boolean?, private val activity: PostDetailActivity) : () -> Unit {
    override fun invoke() {
        val showCommentFooter = when {
            // forceShow only matters when the brand allows comments; a null or false value falls
            // through to the per-network checks.
            forceShow == true && activity.brand.is_comment_allowed -> true
            activity.brand.is_comment_allowed && activity.presenter.post != null -> {
                // Each network has its own test. For example, a LinkedIn post with an empty
                // updateKey hides the footer, and any unlisted type hides it.
                when (activity.presenter.post?.type) {
                    ViewModel.FACEBOOK -> activity.presenter.post?.data?.facebookPost?.comments?.can_comment == true
                    ViewModel.LINKEDIN -> !activity.presenter.post?.data?.linkedinPost?.updateKey.isNullOrEmpty()
                    ViewModel.INSTAGRAM -> activity.brand.instagram_business && activity.presenter.post?.data?.instagramPost?.canComment == true
                    ViewModel.TIKTOK -> activity.presenter.post?.data?.tikTokPost?.isCOMMENTAllowed == true
                    ViewModel.MASTODON -> activity.presenter.post?.data?.mastodonPost != null
                    ViewModel.BLUESKY -> activity.presenter.post?.data?.blueskyPost != null
                    else -> false
                }
            }
            else -> false
        }
        activity.mBindingDetail.commentfooter.visibility = if (showCommentFooter) View.VISIBLE else View.GONE
    }
}
