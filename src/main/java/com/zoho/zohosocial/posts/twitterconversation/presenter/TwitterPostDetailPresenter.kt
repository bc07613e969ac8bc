/*
 * Mirrors TwitterPostDetailInteractor method for method, so a presenter can forward each call
 * unchanged. Fetches by status id or notification id return a TwitterPost or an error String
 * through callbacks. The reply actions pass the affected TwitterReplyViewModel to both success and
 * failure.
 */
package com.zoho.zohosocial.posts.twitterconversation.presenter

import com.zoho.zohosocial.common.data.socialnetworksdata.model.twitter.TwitterPost
import com.zoho.zohosocial.posts.twitterreply.view.viewmodel.TwitterReplyViewModel

interface TwitterPostDetailPresenter {

    /**
     * Failure carries a String message, while success carries the fetched TwitterPost.
     */
    fun replyFetch(
        status_id: String,
        onSuccess: ((TwitterPost) -> Unit),
        onFailure: ((String) -> Unit)
    )

    fun replyFetchFromNotification(
        notification_id: String,
        onSuccess: ((TwitterPost) -> Unit),
        onFailure: ((String) -> Unit)
    )

    fun handleTwitterComments()

    /**
     * Like the first comment load, this takes no cursor, so any paging position must be kept by
     * the implementation.
     */
    fun rehandleTwitterCommentsOnLoadMore()

    fun likePost()

    fun dislikePost()

    fun likeTwitterPost(
        post: TwitterReplyViewModel,
        onSuccess: ((TwitterReplyViewModel) -> Unit),
        onFailure: ((TwitterReplyViewModel) -> Unit)
    )

    fun dislikeTwitterPost(
        post: TwitterReplyViewModel,
        onSuccess: ((TwitterReplyViewModel) -> Unit),
        onFailure: ((TwitterReplyViewModel) -> Unit)
    )

    /**
     * Both callbacks take the same TwitterReplyViewModel type, so the caller gets the item back
     * whether the retweet succeeds or fails.
     */
    fun retweetPost(
        post: TwitterReplyViewModel,
        onSuccess: ((TwitterReplyViewModel) -> Unit),
        onFailure: ((TwitterReplyViewModel) -> Unit)
    )

    fun undoRetweetPost(
        post: TwitterReplyViewModel,
        onSuccess: ((TwitterReplyViewModel) -> Unit),
        onFailure: ((TwitterReplyViewModel) -> Unit)
    )

}
