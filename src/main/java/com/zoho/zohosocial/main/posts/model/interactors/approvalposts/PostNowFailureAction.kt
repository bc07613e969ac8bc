/*
 * A no-argument action that reports the post id as a failure, then casts the interactor's context
 * to SocialPostDetailActivity to show its post-failed sheet.
 */
package com.zoho.zohosocial.main.posts.model.interactors.approvalposts

import com.zoho.zohosocial.main.posts.view.SocialPostDetailActivity

internal class PostNowFailureAction(private val onFailure : (String) -> Unit, private val postId : String, private val interactor : ApprovalPostsInteractorImpl) : () -> Unit {

    override fun invoke() {
        onFailure.invoke(postId)
        (interactor.ctx as SocialPostDetailActivity).openSimplePostFailedBottomBehavior(false)
    }
}
