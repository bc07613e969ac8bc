/*
 * Declares the interactor side of a Twitter post detail screen: fetching a post by status id or by
 * notification id, loading comments and more comments, and liking, disliking, retweeting or
 * undoing a retweet. Fetches report a TwitterPost or an error String through callbacks. Each
 * per-reply action hands the TwitterReplyViewModel back to whichever callback fires.
 */
package com.zoho.zohosocial.posts.twitterconversation.interactor

import com.zoho.zohosocial.common.data.socialnetworksdata.model.twitter.TwitterPost
import com.zoho.zohosocial.posts.twitterreply.view.viewmodel.TwitterReplyViewModel

interface TwitterPostDetailInteractor {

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

    /**
     * Takes no arguments and returns nothing, so any input and result must pass through the
     * implementation's own state.
     */
    fun handleTwitterComments()

    fun rehandleTwitterCommentsOnLoadMore()

    /**
     * likePost and dislikePost take no post, unlike likeTwitterPost, which is given the reply to
     * act on.
     */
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
