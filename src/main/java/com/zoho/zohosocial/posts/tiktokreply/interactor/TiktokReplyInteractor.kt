/*
 * Declares the operations for TikTok comment replies: loading a comment's replies, paging through
 * more by cursor, posting, deleting, liking and disliking a reply. Results come back through
 * onSuccess or onFailure callbacks rather than return values.
 */
package com.zoho.zohosocial.posts.tiktokreply.interactor

import com.zoho.zohosocial.common.data.socialnetworksdata.model.tiktok.TiktokComment
import com.zoho.zohosocial.common.data.socialnetworksdata.model.tiktok.TiktokCommentObj

import java.util.ArrayList

interface TiktokReplyInteractor {
    fun handleTiktokReplies(post_id: String = "", comment_id: String = "", onSuccess:(tiktokComment: TiktokComment)->Unit, onFailure: (errorMessage: String) -> Unit)

    /**
     * Unlike handleTiktokReplies, comment_id has no default here; cursor defaults to null.
     */
    fun rehandleTiktokRepliesOnLoadMore(post_id: String = "", comment_id: String, cursor: String? = null, onSuccess:(tiktokComment: TiktokComment)->Unit, onFailure: (errorMessage: String) -> Unit)

    /**
     * onFailure takes no argument, so a failed post carries no error message.
     */
    fun postReply(message: String = "", filePaths: ArrayList<String> = arrayListOf(), comment: TiktokCommentObj, onSuccess: (tiktokComment: TiktokComment) -> Unit, onFailure: () -> Unit)

    fun deleteReply(comment: TiktokCommentObj, onSuccess: (tiktokComment: TiktokCommentObj) -> Unit, onFailure: (errorMessage: String) -> Unit)

    /**
     * On failure the callback gets the TiktokCommentObj instead of a message.
     */
    fun likeReply(comment: TiktokCommentObj = TiktokCommentObj(), onSuccess: (tiktokComment: TiktokCommentObj) -> Unit, onFailure: (tiktokComment: TiktokCommentObj) -> Unit)

    fun dislikeReply(comment: TiktokCommentObj = TiktokCommentObj(), onSuccess: (tiktokComment: TiktokCommentObj) -> Unit, onFailure: (tiktokComment: TiktokCommentObj) -> Unit)
}
