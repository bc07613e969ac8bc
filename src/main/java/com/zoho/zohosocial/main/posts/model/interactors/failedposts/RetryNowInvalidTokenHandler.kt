/*
 * Handles a retry that failed on an invalid token: it passes the fixed "Invalid Token" message to
 * the failure callback, then asks the hosting screen to open its post-failed bottom behavior.
 */
package com.zoho.zohosocial.main.posts.model.interactors.failedposts

import com.zoho.zohosocial.main.home.view.main.MainActivity
import com.zoho.zohosocial.main.home.view.main.MainContract
import com.zoho.zohosocial.main.posts.view.SocialPostDetailActivity

internal class RetryNowInvalidTokenHandler(
    private val onFailure: (String) -> Unit,
    private val impl: FailedPostsInteractorImpl
) : Function0<Unit> {
    override fun invoke() {
        onFailure("Invalid Token")
        // Picks which screen's method to call by the runtime type of the interactor's context.
        if(impl.ctx is MainActivity)
            (impl.ctx as MainContract).openSimplePostFailedBottomBehavior()
        else
            (impl.ctx as SocialPostDetailActivity).openSimplePostFailedBottomBehavior()
    }
}
