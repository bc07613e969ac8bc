/*
 * When the token is invalid, reports the failure to the caller and opens the post-failed sheet on
 * whichever screen owns the interactor's context.
 */
package com.zoho.zohosocial.main.posts.model.interactors.scheduledposts

import com.zoho.zohosocial.main.home.view.main.MainActivity
import com.zoho.zohosocial.main.home.view.main.MainContract
import com.zoho.zohosocial.main.posts.view.SocialPostDetailActivity

class PostNowInvalidToken(private val onFailureCallback: (String) -> Unit,
						  private val interactor: ScheduledPostsInteractorImpl) : () -> Unit {

    override fun invoke() {
        onFailureCallback.invoke("Invalid Token")
        // The context has to be a MainActivity or a SocialPostDetailActivity, because any other
        // type falls into the else branch and fails the cast.
        if (interactor.ctx is MainActivity) {
            (interactor.ctx as MainContract).openSimplePostFailedBottomBehavior()
        } else {
            (interactor.ctx as SocialPostDetailActivity).openSimplePostFailedBottomBehavior()
        }
    }
}
