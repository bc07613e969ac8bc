/*
 * Opens the in-progress status sheet for a retry on whichever screen owns the interactor.
 * SocialPostDetailActivity gets a message naming a story or a post from its isStory flag. Any
 * other ctx is cast to MainActivity and opened with no message.
 */
package com.zoho.zohosocial.main.posts.model.interactors.failedposts

import com.zoho.zohosocial.R
import com.zoho.zohosocial.main.home.view.main.MainActivity
import com.zoho.zohosocial.main.posts.view.SocialPostDetailActivity

class RetryNowStatusAction(
        private val interactor: FailedPostsInteractorImpl
) : () -> Unit {
    override fun invoke() {
        if(interactor.ctx is SocialPostDetailActivity){
            (interactor.ctx.openPostStatusBottomBehavior(
                    interactor.ctx.resources.getString(
                            R.string.post_inprogress_status,
                            if (interactor.ctx.isStory) "story" else "post"
                    )
            ))
        }else{
            (interactor.ctx as MainActivity).openPostStatusBottomBehavior()
        }

    }
}
