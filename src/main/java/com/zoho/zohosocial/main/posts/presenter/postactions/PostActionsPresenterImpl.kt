/*
 * Implements the post action contract by handing each call, with its arguments and callbacks
 * unchanged, to one PostActionsInteractorImpl that the presenter creates with a reference back to
 * itself. Apart from reTweet, no method adds logic, so threading, errors and response handling all
 * depend on the interactor. reTweet is the single higher-level entry point. It wraps a Twitter
 * post in a ViewModel, chooses between retweet and undo, and turns the ViewModel callbacks into an
 * Int result plus a completion call, both posted through ctx.
 */
package com.zoho.zohosocial.main.posts.presenter.postactions

import android.content.Context
import com.zoho.zohosocial.common.data.socialnetworksdata.model.bluesky.BlueskyPost
import com.zoho.zohosocial.common.data.socialnetworksdata.model.PostModel
import com.zoho.zohosocial.common.data.socialnetworksdata.model.mastodon.Post
import com.zoho.zohosocial.common.data.socialnetworksdata.model.twitter.Post as TwitterPost
import com.zoho.zohosocial.common.utils.data.RunOnUiThread
import com.zoho.zohosocial.compose.data.NetworkObject
import com.zoho.zohosocial.main.posts.model.interactors.postactions.PostActionsInteractorImpl
import com.zoho.zohosocial.main.posts.view.publishedposts.viewmodel.ViewModel

/**
 * ctx is a public property; within this class it is read only by reTweet.
 */
class PostActionsPresenterImpl(val ctx: Context) : PostActionsPresenter {

    /**
     * Created once, while the property initializer runs, with this passed in, so the interactor
     * and the presenter refer to each other; every delegating method below shares this one
     * instance.
     */
    val postActionsInteractor = PostActionsInteractorImpl(this)

    override fun likeFacebookPost(
        post: ViewModel,
        onSuccess: (ViewModel) -> Unit,
        onFailure: (ViewModel) -> Unit
    ) {
        // The callbacks pass through as is, so whether they run on the UI thread is up to the
        // interactor.
        postActionsInteractor.likeFacebookPost(post, onSuccess, onFailure)
    }

    override fun dislikeFacebookPost(
        post: ViewModel,
        onSuccess: (ViewModel) -> Unit,
        onFailure: (ViewModel) -> Unit
    ) {
        postActionsInteractor.dislikeFacebookPost(post, onSuccess, onFailure)
    }

    override fun likeTwitterPost(
        post: ViewModel,
        onSuccess: (ViewModel) -> Unit,
        onFailure: (ViewModel) -> Unit
    ) {
        postActionsInteractor.likeTwitterPost(post, onSuccess, onFailure)
    }

    override fun dislikeTwitterPost(
        post: ViewModel,
        onSuccess: (ViewModel) -> Unit,
        onFailure: (ViewModel) -> Unit
    ) {
        postActionsInteractor.dislikeTwitterPost(post, onSuccess, onFailure)
    }

    override fun retweetPost(
        post: ViewModel,
        onSuccess: (ViewModel) -> Unit,
        onFailure: (ViewModel) -> Unit
    ) {
        // retweetPost and undoRetweetPost are also the two targets reTweet chooses between, so a
        // change here reaches that path too.
        postActionsInteractor.retweetPost(post, onSuccess, onFailure)
    }

    override fun undoRetweetPost(
        post: ViewModel,
        onSuccess: (ViewModel) -> Unit,
        onFailure: (ViewModel) -> Unit
    ) {
        postActionsInteractor.undoRetweetPost(post, onSuccess, onFailure)
    }

    override fun likeLinkedinPost(
        post: ViewModel,
        onSuccess: (ViewModel) -> Unit,
        onFailure: (ViewModel) -> Unit
    ) {
        postActionsInteractor.likeLinkedinPost(post, onSuccess, onFailure)
    }

    override fun dislikeLinkedinPost(
        post: ViewModel,
        onSuccess: (ViewModel) -> Unit,
        onFailure: (ViewModel) -> Unit
    ) {
        postActionsInteractor.dislikeLinkedinPost(post, onSuccess, onFailure)
    }

    override fun deleteGMBReply(
        post: ViewModel,
        onSuccess: (ViewModel) -> Unit,
        onFailure: (ViewModel) -> Unit
    ) {
        postActionsInteractor.deleteGMBReply(post, onSuccess, onFailure)
    }

    override fun blockUser(
        userID: String,
        network: Int,
        onSuccess: (String) -> Unit,
        onFailure: (String) -> Unit
    ) {
        // userID and network are forwarded untouched; this layer checks neither value.
        postActionsInteractor.blockUser(userID, network, onSuccess, onFailure)
    }

    override fun reportUser(
        userID: String,
        network: Int,
        onSuccess: (String) -> Unit,
        onFailure: (String) -> Unit
    ) {
        postActionsInteractor.reportUser(userID, network, onSuccess, onFailure)
    }

    override fun likeMastodonPost(
        post: Post,
        viewType: Int,
        onSuccess: (Post, Int) -> Unit,
        onFailure: (Post, Int) -> Unit
    ) {
        // The viewType goes to the interactor alongside the post and the callbacks.
        postActionsInteractor.likeMastodonPost(post, viewType, onSuccess, onFailure)
    }

    override fun disLikeMastodonPost(
        post: Post,
        viewType: Int,
        onSuccess: (Post, Int) -> Unit,
        onFailure: (Post, Int) -> Unit
    ) {
        postActionsInteractor.disLikeMastodonPost(post, viewType, onSuccess, onFailure)
    }

    override fun boostMastodonPost(
        post: Post,
        viewType: Int,
        onSuccess: (Post, Int) -> Unit,
        onFailure: (Post, Int) -> Unit
    ) {
        postActionsInteractor.boostMastodonPost(post, viewType, onSuccess, onFailure)

    }

    override fun undoBoostMastodonPost(
        post: Post,
        viewType: Int,
        onSuccess: (Post, Int) -> Unit,
        onFailure: (Post, Int) -> Unit
    ) {
        postActionsInteractor.undoBoostMastodonPost(post, viewType, onSuccess, onFailure)
    }

    /**
     * This method is not declared in PostActionsPresenter, so it can be called only through a
     * reference typed as PostActionsPresenterImpl; otherwise it delegates like the overrides.
     */
    fun deleteMastodonPost(
        post: Post,
        viewType: Int,
        onSuccess: (Post, Int) -> Unit,
        onFailure: (Post, Int) -> Unit
    ) {
        postActionsInteractor.deleteMastodonPost(post, viewType, onSuccess, onFailure)

    }

    override fun likeBlueskyPost(
        post: BlueskyPost,
        viewType: Int,
        onSuccess: (BlueskyPost, Int) -> Unit,
        onFailure: (BlueskyPost, Int) -> Unit
    ) {
        postActionsInteractor.likeBlueskyPost(post, viewType, onSuccess, onFailure)
    }

    override fun disLikeBlueskyPost(
        post: BlueskyPost,
        viewType: Int,
        onSuccess: (BlueskyPost, Int) -> Unit,
        onFailure: (BlueskyPost, Int) -> Unit
    ) {
        postActionsInteractor.disLikeBlueskyPost(post, viewType, onSuccess, onFailure)
    }

    override fun repostBlueskyPost(
        post: BlueskyPost,
        viewType: Int,
        onSuccess: (BlueskyPost, Int) -> Unit,
        onFailure: (BlueskyPost, Int) -> Unit
    ) {
        postActionsInteractor.repostBlueskyPost(post, viewType, onSuccess, onFailure)
    }

    override fun undoRepostBlueskyPost(
        post: BlueskyPost,
        viewType: Int,
        onSuccess: (BlueskyPost, Int) -> Unit,
        onFailure: (BlueskyPost, Int) -> Unit
    ) {
        postActionsInteractor.undoRepostBlueskyPost(post, viewType, onSuccess, onFailure)
    }

    override fun deleteBlueskyPost(
        post: BlueskyPost,
        viewType: Int,
        onSuccess: (BlueskyPost, Int) -> Unit,
        onFailure: (BlueskyPost, Int) -> Unit
    ) {
        postActionsInteractor.deleteBlueskyPost(post, viewType, onSuccess, onFailure)
    }

    /**
     * Retweets the tweet, or undoes it when it is already retweeted and both profile ids are the
     * same. onResult gets 200 on success and 0 on failure, on the UI thread; onComplete follows.
     */
    fun reTweet(
        post: TwitterPost,
        userProfileId: String,
        postProfileId: String,
        viewType: Int,
        onResult: (Int) -> Unit,
        onComplete: () -> Unit
    ) {
        // The PostModel field depends on viewType: for ViewModel.TWITTER_REPLY the post goes into
        // twReplies, and for any other viewType it goes into twitterPost. The network is
        // NetworkObject.TWITTER_USER in both cases, and viewType is kept in the ViewModel.
        val model = if (viewType == ViewModel.TWITTER_REPLY) ViewModel(viewType, PostModel(NetworkObject.TWITTER_USER, twReplies = post))
        else ViewModel(viewType, PostModel(NetworkObject.TWITTER_USER, twitterPost = post))
        // The ViewModel passed to this callback is ignored. Inside one UI-thread block, onResult
        // runs before onComplete, so onComplete always comes after the result.
        val onSuccess: (ViewModel) -> Unit = { RunOnUiThread(ctx).safely { onResult(200); onComplete() } }
        // Failure reports 0 in place of 200 and is likewise followed by onComplete, so onComplete
        // runs after either outcome.
        val onFailure: (ViewModel) -> Unit = { RunOnUiThread(ctx).safely { onResult(0); onComplete() } }
        // Both tests must hold for an undo. For example, a post with retweeted true, userProfileId
        // "a" and postProfileId "b" still goes to retweetPost, as does any post with retweeted
        // false.
        if (post.retweeted && userProfileId == postProfileId) undoRetweetPost(model, onSuccess, onFailure)
        else retweetPost(model, onSuccess, onFailure)
    }
}
