/*
 * Declares what a post-detail presenter does: load a post, like, dislike and comment on it and its
 * comments, and retry or delete failed first comments.
 */
package com.zoho.zohosocial.posts.postdetail.presenter

import com.zoho.zohosocial.common.data.socialnetworksdata.model.firstcomment.FailedFirstComment

interface PostDetailPresenter {

    fun loadPost()
    fun handleLikesComments()
    fun rehandleCommentsOnLoadMore()
    fun handleLikes()
    fun likeComment(id: Any)
    /**
     * Both parameters default to empty, so a call may pass only text or only file paths.
     */
    fun postComment(
        message: String = "",
        filePaths: ArrayList<String> = arrayListOf()
    )

    fun dislikeComment(id: Any)
    fun deleteComment(comId: Any?)

    fun loadPostFromNotification()

    fun likePost()
    fun dislikePost()

    fun retryFirstComment(comment: FailedFirstComment)
    fun deleteFirstComment(comment: FailedFirstComment)
}
