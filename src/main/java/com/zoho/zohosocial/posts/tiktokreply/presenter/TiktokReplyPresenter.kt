/*
 * Declares what a TikTok reply presenter must offer: loading the replies under a comment, loading
 * more from a cursor, posting a reply with optional files, and liking, disliking or deleting a
 * reply.
 */
package com.zoho.zohosocial.posts.tiktokreply.presenter

import com.zoho.zohosocial.common.data.socialnetworksdata.model.tiktok.TiktokCommentObj

import java.util.ArrayList

interface TiktokReplyPresenter {
    fun handleTiktokReplies(post_id: String = "",
                            comment_id: String)
    /**
     * The cursor is nullable and defaults to null, so the first page can be requested without one.
     */
    fun rehandleTiktokRepliesOnLoadMore(post_id: String = "",
                                        comment_id: String,
                                        cursor: String?=null)

    fun postReply(message: String= "",
                  filePaths: ArrayList<String> = arrayListOf(),
                  comment: TiktokCommentObj)

    /**
     * The outcome comes back through the callbacks, each handed a TiktokCommentObj, and not
     * through a return value.
     */
    fun likeReply(
            comment: TiktokCommentObj = TiktokCommentObj(),
            onSuccess: ((TiktokCommentObj) -> Unit),
            onFailure: ((TiktokCommentObj) -> Unit)
    )

    fun dislikeReply(
            comment: TiktokCommentObj = TiktokCommentObj(),
            onSuccess: ((TiktokCommentObj) -> Unit),
            onFailure: ((TiktokCommentObj) -> Unit)
    )

    /**
     * Unlike like and dislike, failure here gets a String and not the comment, and the comment has
     * no default.
     */
    fun deleteReply(comment: TiktokCommentObj,
                    onSuccess: (TiktokCommentObj) -> Unit,
                    onFailure: (String) -> Unit
    )
}
