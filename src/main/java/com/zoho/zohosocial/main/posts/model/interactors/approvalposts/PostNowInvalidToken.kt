/*
 * Callback for an invalid token when posting now. It reports "Invalid Token" through onFailure,
 * then opens the post-failed sheet on the current screen. The context is used as MainContract when
 * it is a MainActivity; otherwise it is taken to be a SocialPostDetailActivity.
 */
package com.zoho.zohosocial.main.posts.model.interactors.approvalposts

import com.zoho.zohosocial.main.home.view.main.MainActivity
import com.zoho.zohosocial.main.home.view.main.MainContract
import com.zoho.zohosocial.main.posts.view.SocialPostDetailActivity

internal class PostNowInvalidToken(
    private val onFailure: (message: String) -> Unit,
    private val interactor: ApprovalPostsInteractorImpl
) : () -> Unit {
    override fun invoke() {
        onFailure("Invalid Token")
        if (interactor.ctx is MainActivity) {
            (interactor.ctx as MainContract).openSimplePostFailedBottomBehavior()
        } else {
            (interactor.ctx as SocialPostDetailActivity).openSimplePostFailedBottomBehavior()
        }
    }
}
