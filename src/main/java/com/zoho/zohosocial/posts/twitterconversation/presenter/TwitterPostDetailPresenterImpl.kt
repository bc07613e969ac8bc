/*
 * Presenter for the Twitter post detail screen: it passes user actions and reply fetches to a
 * TwitterPostDetailInteractorImpl, and the interactor reports results back through this
 * presenter's success and failure methods. On a successful like, unlike, retweet or undo, the
 * presenter flips the flag on the shared TwitterReplyViewModel and changes its string count by
 * one. It then sends the view the changed reply model and, separately, a copy rebuilt as a Post
 * inside a main-list ViewModel. Each failure method only hands the unchanged model back to the
 * view.
 */
package com.zoho.zohosocial.posts.twitterconversation.presenter

import com.zoho.zohosocial.common.data.socialnetworksdata.model.PostModel
import com.zoho.zohosocial.common.data.socialnetworksdata.model.twitter.Post
import com.zoho.zohosocial.common.data.socialnetworksdata.model.twitter.TwitterPost
import com.zoho.zohosocial.compose.data.NetworkObject
import com.zoho.zohosocial.main.posts.view.publishedposts.viewmodel.ViewModel
import com.zoho.zohosocial.posts.twitterconversation.interactor.TwitterPostDetailInteractorImpl
import com.zoho.zohosocial.posts.twitterconversation.view.TwitterDetailContract
import com.zoho.zohosocial.posts.twitterreply.view.viewmodel.TwitterReplyViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The view is fixed at construction and used by every callback below, so it must be ready before
 * the interactor reports any result.
 */
class TwitterPostDetailPresenterImpl(var view: TwitterDetailContract) : TwitterPostDetailPresenter {
    /**
     * The interactor is built with this presenter, so it can call the public success and failure
     * methods below; it is created during construction, after view is set.
     */
    var twitterPostDetailInteractor: TwitterPostDetailInteractorImpl = TwitterPostDetailInteractorImpl(this)

    /**
     * The interactor receives the caller's onSuccess and onFailure unchanged, so the caller
     * decides what runs when the request ends.
     */
    override fun retweetPost(post: TwitterReplyViewModel, onSuccess: (TwitterReplyViewModel) -> Unit, onFailure: (TwitterReplyViewModel) -> Unit) {
        twitterPostDetailInteractor.retweetPost(post, onSuccess, onFailure)
    }

    override fun undoRetweetPost(post: TwitterReplyViewModel, onSuccess: (TwitterReplyViewModel) -> Unit, onFailure: (TwitterReplyViewModel) -> Unit) {
        twitterPostDetailInteractor.undoRetweetPost(post, onSuccess, onFailure)
    }

    override fun likeTwitterPost(post: TwitterReplyViewModel, onSuccess: (TwitterReplyViewModel) -> Unit, onFailure: (TwitterReplyViewModel) -> Unit) {
        twitterPostDetailInteractor.likeTwitterPost(post, onSuccess, onFailure)
    }

    override fun dislikeTwitterPost(post: TwitterReplyViewModel, onSuccess: (TwitterReplyViewModel) -> Unit, onFailure: (TwitterReplyViewModel) -> Unit) {
        twitterPostDetailInteractor.dislikeTwitterPost(post, onSuccess, onFailure)
    }

    /**
     * Fetches the conversation for a status id; the failure callback gets a String rather than a
     * model.
     */
    override fun replyFetch(status_id: String, onSuccess: (TwitterPost) -> Unit, onFailure: (String) -> Unit) {
        twitterPostDetailInteractor.replyFetch(status_id, onSuccess, onFailure)
    }

    /**
     * Same result types as replyFetch, but the lookup starts from a notification id instead of a
     * status id.
     */
    override fun replyFetchFromNotification(notification_id: String, onSuccess: (TwitterPost) -> Unit, onFailure: (String) -> Unit) {
        twitterPostDetailInteractor.replyFetchFromNotification(notification_id, onSuccess, onFailure)
    }

    /**
     * Takes no arguments, so the comments to handle come from state held by the interactor.
     */
    override fun handleTwitterComments() {
        twitterPostDetailInteractor.handleTwitterComments()
    }

    /**
     * Load-more path: it re-runs comment handling in the interactor instead of starting a new
     * fetch from here.
     */
    override fun rehandleTwitterCommentsOnLoadMore() {
        twitterPostDetailInteractor.rehandleTwitterCommentsOnLoadMore()
    }

    /**
     * Unlike likeTwitterPost, this takes no post or callbacks; the target is whatever the
     * interactor already holds.
     */
    override fun likePost() {
        twitterPostDetailInteractor.likePost()
    }

    override fun dislikePost() {
        twitterPostDetailInteractor.dislikePost()
    }

    /**
     * Runs in a new coroutine on Dispatchers.IO, so the counter change and both view calls happen
     * off the caller's thread and after this method has returned. Counts are strings:
     * favorite_count "12" is parsed and written back as "13". A value that does not parse as an
     * Int makes toInt throw inside the coroutine, and then neither view update runs.
     */
    fun likeTwitterPostSuccess(twitterPost: TwitterReplyViewModel) {
        CoroutineScope(Dispatchers.IO).launch {
            twitterPost.data.favorited = true
            twitterPost.data.favorite_count = (twitterPost.data.favorite_count.toInt() + 1).toString()
            // The reply screen is updated first, with the same object the interactor passed in,
            // which now has its flag and count changed.
            view.updateTwitterPost(twitterPost)
            // The Post copies field by field from twitterPost.data after the increment, so the
            // main list gets the new favorited and favorite_count values. Object fields such as
            // user, entities and media are assigned by reference, so both models point at the same
            // nested objects.
            val post = Post()
            post.let {
                it.user = twitterPost.data.user
                it.favorited = twitterPost.data.favorited
                it.favorite_count = twitterPost.data.favorite_count
                it.retweeted = twitterPost.data.retweeted
                it.retweet_count = twitterPost.data.retweet_count
                it.created_at = twitterPost.data.created_at
                it.entities = twitterPost.data.entities

                it.media = twitterPost.data.media
                it.full_text = twitterPost.data.full_text

                it.retweeted_status = twitterPost.data.retweeted_status
                it.id = twitterPost.data.id
                it.POST_TYPE = twitterPost.data.POST_TYPE

                it.quoted_status = twitterPost.data.quoted_status

                it.in_reply_to_screen_name = twitterPost.data.in_reply_to_screen_name
                it.in_reply_to_status_id = twitterPost.data.in_reply_to_status_id
                it.in_reply_to_user_id = twitterPost.data.in_reply_to_user_id
                it.is_quote_status = twitterPost.data.is_quote_status
                it.quoted_status_id = twitterPost.data.quoted_status_id

                it.lang = twitterPost.data.lang

                it.place = twitterPost.data.place

                it.source = twitterPost.data.source
            }

            // Wraps the copy as a Twitter entry with NetworkObject.TWITTER_USER and a null second
            // argument, the shape the view's updatePostInMainInstance receives.
            val mainViewModel = ViewModel(ViewModel.TWITTER, PostModel(NetworkObject.TWITTER_USER, null, post))
            view.updatePostInMainInstance(mainViewModel)
        }
    }

    /**
     * Sends back the model as received, with flag and count unchanged, so the view can redraw it
     * in its earlier state.
     */
    fun likeTwitterPostFailure(twitterPost: TwitterReplyViewModel) {
        view.updateTwitterPost(twitterPost)
    }

    /**
     * Unlike the like path, this runs directly on the caller's thread with no coroutine.
     * favorite_count "13" becomes "12"; nothing stops "0" from becoming "-1".
     */
    fun dislikeTwitterPostSuccess(twitterPost: TwitterReplyViewModel) {
        twitterPost.data.favorited = false
        twitterPost.data.favorite_count = (twitterPost.data.favorite_count.toInt() - 1).toString()
        view.updateTwitterPost(twitterPost)
        // Same field-by-field copy as in likeTwitterPostSuccess, taken after the decrement so the
        // main list shows the lowered count.
        val post = Post()
        post.let {
            it.user = twitterPost.data.user
            it.favorited = twitterPost.data.favorited
            it.favorite_count = twitterPost.data.favorite_count
            it.retweeted = twitterPost.data.retweeted
            it.retweet_count = twitterPost.data.retweet_count
            it.created_at = twitterPost.data.created_at
            it.entities = twitterPost.data.entities

            it.media = twitterPost.data.media
            it.full_text = twitterPost.data.full_text

            it.retweeted_status = twitterPost.data.retweeted_status
            it.id = twitterPost.data.id
            it.POST_TYPE = twitterPost.data.POST_TYPE

            it.quoted_status = twitterPost.data.quoted_status

            it.in_reply_to_screen_name = twitterPost.data.in_reply_to_screen_name
            it.in_reply_to_status_id = twitterPost.data.in_reply_to_status_id
            it.in_reply_to_user_id = twitterPost.data.in_reply_to_user_id
            it.is_quote_status = twitterPost.data.is_quote_status
            it.quoted_status_id = twitterPost.data.quoted_status_id

            it.lang = twitterPost.data.lang

            it.place = twitterPost.data.place

            it.source = twitterPost.data.source
        }

        // Built the same way as the like path, so both screens get the same post identity with the
        // updated favorite state.
        val mainViewModel = ViewModel(ViewModel.TWITTER, PostModel(NetworkObject.TWITTER_USER, null, post))
        view.updatePostInMainInstance(mainViewModel)

    }

    /**
     * Same as the like failure: the model goes back to the view unchanged.
     */
    fun dislikeTwitterPostFailure(twitterPost: TwitterReplyViewModel) {
        view.updateTwitterPost(twitterPost)
    }

    /**
     * Mirrors likeTwitterPostSuccess but for retweets, and also runs on Dispatchers.IO:
     * retweet_count "4" becomes "5" and retweeted is set to true before either view call.
     */
    fun retweetPostSuccess(twitterPost: TwitterReplyViewModel) {
        CoroutineScope(Dispatchers.IO).launch {
            twitterPost.data.retweeted = true
            twitterPost.data.retweet_count = (twitterPost.data.retweet_count.toInt() + 1).toString()
            view.updateTwitterPost(twitterPost)
            // The copy is taken after retweet_count changes, so the main-list entry and the reply
            // screen show the same count.
            val post = Post()
            post.let {
                it.user = twitterPost.data.user
                it.favorited = twitterPost.data.favorited
                it.favorite_count = twitterPost.data.favorite_count
                it.retweeted = twitterPost.data.retweeted
                it.retweet_count = twitterPost.data.retweet_count
                it.created_at = twitterPost.data.created_at
                it.entities = twitterPost.data.entities

                it.media = twitterPost.data.media
                it.full_text = twitterPost.data.full_text

                it.retweeted_status = twitterPost.data.retweeted_status
                it.id = twitterPost.data.id
                it.POST_TYPE = twitterPost.data.POST_TYPE

                it.quoted_status = twitterPost.data.quoted_status

                it.in_reply_to_screen_name = twitterPost.data.in_reply_to_screen_name
                it.in_reply_to_status_id = twitterPost.data.in_reply_to_status_id
                it.in_reply_to_user_id = twitterPost.data.in_reply_to_user_id
                it.is_quote_status = twitterPost.data.is_quote_status
                it.quoted_status_id = twitterPost.data.quoted_status_id

                it.lang = twitterPost.data.lang

                it.place = twitterPost.data.place

                it.source = twitterPost.data.source
            }

            val mainViewModel = ViewModel(ViewModel.TWITTER, PostModel(NetworkObject.TWITTER_USER, null, post))
            view.updatePostInMainInstance(mainViewModel)
        }
    }

    /**
     * No counter change here; the view gets the post exactly as it was passed in.
     */
    fun retweetPostFailure(twitterPost: TwitterReplyViewModel) {
        view.updateTwitterPost(twitterPost)
    }

    /**
     * Runs on the caller's thread like dislikeTwitterPostSuccess: retweeted becomes false and
     * retweet_count "5" becomes "4", with no lower bound at zero.
     */
    fun undoRetweetPostSuccess(twitterPost: TwitterReplyViewModel) {
        twitterPost.data.retweeted = false
        twitterPost.data.retweet_count = (twitterPost.data.retweet_count.toInt() - 1).toString()
        view.updateTwitterPost(twitterPost)
        // Rebuilt after the decrement, so updatePostInMainInstance receives the lowered
        // retweet_count and retweeted false.
        val post = Post()
        post.let {
            it.user = twitterPost.data.user
            it.favorited = twitterPost.data.favorited
            it.favorite_count = twitterPost.data.favorite_count
            it.retweeted = twitterPost.data.retweeted
            it.retweet_count = twitterPost.data.retweet_count
            it.created_at = twitterPost.data.created_at
            it.entities = twitterPost.data.entities

            it.media = twitterPost.data.media
            it.full_text = twitterPost.data.full_text

            it.retweeted_status = twitterPost.data.retweeted_status
            it.id = twitterPost.data.id
            it.POST_TYPE = twitterPost.data.POST_TYPE

            it.quoted_status = twitterPost.data.quoted_status

            it.in_reply_to_screen_name = twitterPost.data.in_reply_to_screen_name
            it.in_reply_to_status_id = twitterPost.data.in_reply_to_status_id
            it.in_reply_to_user_id = twitterPost.data.in_reply_to_user_id
            it.is_quote_status = twitterPost.data.is_quote_status
            it.quoted_status_id = twitterPost.data.quoted_status_id

            it.lang = twitterPost.data.lang

            it.place = twitterPost.data.place

            it.source = twitterPost.data.source
        }

        val mainViewModel = ViewModel(ViewModel.TWITTER, PostModel(NetworkObject.TWITTER_USER, null, post))
        view.updatePostInMainInstance(mainViewModel)
    }

    /**
     * Hands the untouched model back so the view can show its unchanged retweet state.
     */
    fun undoRetweetPostFailure(twitterPost: TwitterReplyViewModel) {
        view.updateTwitterPost(twitterPost)
    }
}
