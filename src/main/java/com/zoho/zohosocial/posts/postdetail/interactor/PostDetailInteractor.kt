/*
 * Declares the operations for a post's details: loading the post, its comments and first comment,
 * checking likes, liking, disliking, commenting and deleting. Every method returns Unit and
 * reports its outcome only through the onSuccess and onFailure lambdas it is given, so callers
 * must continue inside those callbacks. Comments are passed as Any, which leaves their concrete
 * type to each implementation.
 */
package com.zoho.zohosocial.posts.postdetail.interactor

import com.zoho.zohosocial.common.data.socialnetworksdata.model.firstcomment.FailedFirstComment
import com.zoho.zohosocial.main.posts.view.publishedposts.viewmodel.ViewModel
import com.zoho.zohosocial.posts.postdetail.presenter.PostDetailPresenterImpl

interface PostDetailInteractor {

    /**
     * On success this yields a FailedFirstComment, and on failure a single String.
     */
    fun loadFirstComment(
            post_id: String = "",
            network: Int,
            onSuccess: (FailedFirstComment) -> Unit,
            onFailure: (String) -> Unit,
    )

    /**
     * On success this delivers a list of ViewModel items, and on failure a String together with an
     * Int.
     */
    fun loadPost(
            network: Int,
            post_id: String = "",
            onSuccess: (ArrayList<ViewModel>) -> Unit,
            onFailure: (String, Int) -> Unit
    )

    /**
     * Uses the same callback shapes as loadPost, but looks the post up by notification_id instead
     * of post_id.
     */
    fun loadPostFromNotification(
            network: Int,
            notification_id: String = "",
            onSuccess: (ArrayList<ViewModel>) -> Unit,
            onFailure: (String , Int) -> Unit
    )

    /**
     * Besides success and failure, this takes updateCommentFooterVisibility, which receives a
     * nullable Boolean, so callers must handle null as a distinct third case.
     */
    fun handleComments(
            network: Int,
            post_id: String = "",
            onSuccess: (Any) -> Unit,
            onFailure: (String) -> Unit,
            updateKey: String = "",
            updateCommentFooterVisibility: (Boolean?) -> Unit
    )

    fun checkForLikesCount(
            network: Int,
            post_id: String = "",
            onSuccess: (String) -> Unit,
            onFailure: (String) -> Unit,
            updateKey: String = ""
    )

    /**
     * Unlike the other methods, network is a String here, and postId has no default.
     */
    fun deletePost(
            postId: String,
            network: String,
            onSuccess: (String) -> Unit,
            onFailure: (String, String) -> Unit
    )

    fun likePost(
            network: Int,
            post_id: String = "",
            onSuccess: () -> Unit,
            onFailure: () -> Unit
    )

    fun likeComment(
            network: Int,
            comment: Any,
            onSuccess: (Any) -> Unit,
            onFailure: (Any) -> Unit
    )

    fun dislikePost(
            network: Int,
            post_id: String = "",
            onSuccess: () -> Unit,
            onFailure: () -> Unit
    )

    fun dislikeComment(
            network: Int,
            comment: Any,
            onSuccess: (Any) -> Unit,
            onFailure: (Any) -> Unit
    )

    /**
     * Receives the PostDetailPresenterImpl itself, and filePaths defaults to an empty list.
     */
    fun postComment(
            network: Int,
            message: String = "",
            filePaths: ArrayList<String> = arrayListOf(),
            presenter: PostDetailPresenterImpl,
            onSuccess: (Any) -> Unit,
            onFailure: () -> Unit,
            updateKey: String = ""
    )

    fun deleteComment(
            network: Int,
            comment: Any,
            onSuccess: (Any) -> Unit,
            onFailure: (String) -> Unit
    )
    fun deleteFirstComment(
            comment: FailedFirstComment,
            onSuccess: (String) -> Unit,
            onFailure: (String) -> Unit,
    )
    /**
     * cursor defaults to null, and the callback shapes match those of handleComments.
     */
    fun rehandleCommentsOnLoadMore(
            network: Int,
            post_id: String = "",
            cursor: String? = null,
            onSuccess: (Any) -> Unit,
            onFailure: (String) -> Unit,
            updateKey: String = ""
    )
}
