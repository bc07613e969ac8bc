/*
 * Binds a failure callback to one post as a no-argument function, so calling it passes that post
 * to failure.
 */
package com.zoho.zohosocial.posts.twitterconversation.interactor

import com.zoho.zohosocial.posts.twitterreply.view.viewmodel.TwitterReplyViewModel

internal class UndoRetweetPostFailureHandler(
    private val failure: (TwitterReplyViewModel) -> Unit,
    private val post: TwitterReplyViewModel
) : () -> Unit {

    override fun invoke() {
        failure(post)
    }

}
