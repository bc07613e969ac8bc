/*
 * Declares the Facebook comment actions a view can request. Loading, loading more and posting take
 * only plain arguments with empty or null defaults and declare no callbacks, while delete, like
 * and dislike use the same callback signatures as the interactor.
 */
package com.zoho.zohosocial.posts.facebookreply.presenter

import com.zoho.zohosocial.common.data.socialnetworksdata.model.facebookdetail.FBComments

interface FacebookPostRepliesPresenter {

    fun handleFacebookComments(post_id : String = "")
    fun rehandleFacebookCommentsOnLoadMore( post_id: String = "",cursor: String? = null )
    fun postComment(message: String = "",filePaths: ArrayList<String> = arrayListOf(), post_id: String = "")

    fun deleteComment(
        comment: FBComments,
        onSuccess: (FBComments) -> Unit,
        onFailure: (String) -> Unit
    )



    fun likeComment(
        comment: FBComments = FBComments(),
        onSuccess: (FBComments) -> Unit,
        onFailure: (FBComments) -> Unit
    )

    fun dislikeComment(
        comment: FBComments = FBComments(),
        onSuccess: (FBComments) -> Unit,
        onFailure: (FBComments) -> Unit
    )
}
