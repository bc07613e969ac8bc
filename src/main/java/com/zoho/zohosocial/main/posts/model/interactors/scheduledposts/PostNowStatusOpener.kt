/*
 * Opens the in-progress sheet for a publish-now action. On the detail screen the message says
 * story or post according to isStory, and the main screen opens its status sheet with no message.
 */
package com.zoho.zohosocial.main.posts.model.interactors.scheduledposts

import com.zoho.zohosocial.R
import com.zoho.zohosocial.main.home.view.main.MainActivity
import com.zoho.zohosocial.main.posts.view.SocialPostDetailActivity

class PostNowStatusOpener(private val interactor: ScheduledPostsInteractorImpl) : () -> Unit {
    override fun invoke() {
        if (interactor.ctx is SocialPostDetailActivity) {
            interactor.ctx.openPostStatusBottomBehavior(
                interactor.ctx.resources.getString(R.string.post_inprogress_status, if (interactor.ctx.isStory) "story" else "post")
            )
        } else {
            (interactor.ctx as MainActivity).openPostStatusBottomBehavior()
        }
    }
}
