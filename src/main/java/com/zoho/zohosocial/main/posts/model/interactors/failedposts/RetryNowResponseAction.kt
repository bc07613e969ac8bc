/*
 * Applies a retry result on MainActivity. A flag of 0 opens the success sheet, naming a "story" or
 * "post" from the failed-post filter's network_post_type, then passes the post ID to
 * onSuccessCallback. Any other flag shows the per-network PostResponse list instead.
 * RetryNowCallback builds this action and runs it through RunOnUiThread.
 */
package com.zoho.zohosocial.main.posts.model.interactors.failedposts

import com.zoho.zohosocial.R
import com.zoho.zohosocial.compose.data.NetworkPostType
import com.zoho.zohosocial.compose.data.PostResponse
import com.zoho.zohosocial.main.home.view.main.MainActivity
import com.zoho.zohosocial.main.home.view.main.MainContract
import com.zoho.zohosocial.main.posts.model.SocialPostModel

class RetryNowResponseAction(
        private val flag: Int,
        private val interactor: FailedPostsInteractorImpl,
        private val onSuccessCallback: (success: String) -> Unit,
        private val post: SocialPostModel,
        private val postResponseList: ArrayList<PostResponse>
) : () -> Unit {
    override fun invoke() {
        // flag is 1 when RetryNowCallback found any PostResponse with status "false".
        if (flag == 0) {
            (interactor.ctx as MainActivity).openPostSuccessBottomBehavior(
                    interactor.ctx.resources.getString(
                            R.string.main_publish_success,
                            if (interactor.ctx.failedPostFilterModel.network_post_type == NetworkPostType.STORY) "story" else "post"
                    )
            )
            onSuccessCallback(post.postid)
        } else {
            (interactor.ctx as MainContract).showPostResponse(postResponseList)
        }
    }
}
