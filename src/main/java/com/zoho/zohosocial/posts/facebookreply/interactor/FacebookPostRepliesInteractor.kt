/*
 * Declares the Facebook comment operations: loading, loading more, posting, deleting, liking and
 * disliking. Each reports its outcome through an onSuccess or onFailure callback rather than a
 * return value.
 */
package com.zoho.zohosocial.posts.facebookreply.interactor

import com.zoho.zohosocial.common.data.socialnetworksdata.model.facebookdetail.FBComments
import com.zoho.zohosocial.common.data.socialnetworksdata.model.facebookdetail.FacebookComment

interface FacebookPostRepliesInteractor {
    fun handleFacebookComments(
        post_id: String = "",
        onSuccess: (FacebookComment) -> Unit,
        onFailure: (String) -> Unit
    )
    fun rehandleFacebookCommentsOnLoadMore(
        post_id: String = "",
        cursor: String? = null,
        onSuccess: (FacebookComment) -> Unit,
        onFailure: (String) -> Unit
    )
    /**
     * Unlike the other methods, onFailure here receives no argument, so a failed post passes back
     * no message; filePaths defaults to an empty list.
     */
    fun postComment(
        message: String = "",
        filePaths: ArrayList<String> = arrayListOf(),
        post_id: String = "",
        onSuccess: (FacebookComment) -> Unit,
        onFailure: () -> Unit
    )

    fun deleteComment(
        comment: FBComments,
        onSuccess: (FBComments) -> Unit,
        onFailure: (String) -> Unit
    )


    /**
     * Both callbacks receive an FBComments, so a failure hands back a comment rather than an error
     * string, as in dislikeComment.
     */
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
