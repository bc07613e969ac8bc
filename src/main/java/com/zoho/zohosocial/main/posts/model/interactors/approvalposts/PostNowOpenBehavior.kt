/*
 * Opens the in-progress status sheet once a post-now request starts. On SocialPostDetailActivity,
 * the message is post_inprogress_status filled with "story" or "post" according to isStory. On any
 * other context, which is taken to be MainActivity, the sheet opens without a message.
 */
package com.zoho.zohosocial.main.posts.model.interactors.approvalposts

import com.zoho.zohosocial.R
import com.zoho.zohosocial.main.home.view.main.MainActivity
import com.zoho.zohosocial.main.posts.view.SocialPostDetailActivity

internal class PostNowOpenBehavior(
    private val interactor: ApprovalPostsInteractorImpl
) : () -> Unit {
    override fun invoke() {
        if (interactor.ctx is SocialPostDetailActivity) {
            val msg = interactor.ctx.resources.getString(
                R.string.post_inprogress_status, if(interactor.ctx.isStory)
                    "story" else
                    "post"
            )
            interactor.ctx.openPostStatusBottomBehavior(
                msg
            )
        } else {
            (interactor.ctx as MainActivity).openPostStatusBottomBehavior()
        }
    }
}
