package com.zoho.zohosocial.posts.facebookreply.interactor

import com.zoho.zohosocial.common.data.socialnetworksdata.model.facebookdetail.FBComments

/**
 * A rejected token hands the comment back to the failure callback.
 */
internal class CommentLikeErrorHandler(
    private val onFailure: (FBComments) -> Unit,
    private val comment: FBComments
) : () -> Unit {
    override fun invoke() {
        onFailure(comment)
    }
}
