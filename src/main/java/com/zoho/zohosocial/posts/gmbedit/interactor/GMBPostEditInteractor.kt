/*
 * Declares an asynchronous edit of a published post, with results reported only through the two
 * callbacks.
 */
package com.zoho.zohosocial.posts.gmbedit.interactor

import com.zoho.zohosocial.main.posts.view.publishedposts.viewmodel.ViewModel

interface GMBPostEditInteractor {
    /**
     * In the implementation, error holds a short reason and text holds a message meant for the
     * user.
     */
    fun editPost(postId: String, network : Int, message: String, onSuccess: (post: ViewModel) -> Unit, onFailure: (error: String, text: String) -> Unit)
}
