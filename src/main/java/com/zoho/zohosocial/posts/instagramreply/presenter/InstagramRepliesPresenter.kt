/*
 * Declares the presenter calls for the Instagram replies screen: post a comment, or delete one
 * with success and failure callbacks.
 */
package com.zoho.zohosocial.posts.instagramreply.presenter

import com.zoho.zohosocial.common.data.socialnetworksdata.model.instagramdetail.INComments

interface InstagramRepliesPresenter {
    fun postComment(message: String = "", post_id: String = "")
    fun deleteComment(comment: INComments, onSuccess: (INComments) -> Unit, onFailure: (String) -> Unit)
}
