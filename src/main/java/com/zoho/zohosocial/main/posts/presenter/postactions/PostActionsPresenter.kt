/*
 * Declares the engagement actions a view can request on published posts: liking and unliking,
 * retweeting or reposting and undoing that, deleting replies or posts, and blocking or reporting
 * users. Every method returns nothing and reports its outcome only through an onSuccess or
 * onFailure callback. The ViewModel methods cover several networks through one wrapper type. The
 * Mastodon and Bluesky methods take their own post types plus a viewType Int, and their callbacks
 * take the same pair of types.
 */
package com.zoho.zohosocial.main.posts.presenter.postactions

import com.zoho.zohosocial.common.data.socialnetworksdata.model.bluesky.BlueskyPost
import com.zoho.zohosocial.common.data.socialnetworksdata.model.mastodon.Post
import com.zoho.zohosocial.main.posts.view.publishedposts.viewmodel.ViewModel

interface PostActionsPresenter {
    /**
     * Both callbacks take a ViewModel, the same type as post, so success and failure are handled
     * with the same kind of value.
     */
    fun likeFacebookPost(post: ViewModel, onSuccess: (ViewModel) -> Unit, onFailure: (ViewModel) -> Unit)

    fun dislikeFacebookPost(post: ViewModel, onSuccess: (ViewModel) -> Unit, onFailure: (ViewModel) -> Unit)

    fun likeTwitterPost(post: ViewModel, onSuccess: (ViewModel) -> Unit, onFailure: (ViewModel) -> Unit)

    fun dislikeTwitterPost(post: ViewModel, onSuccess: (ViewModel) -> Unit, onFailure: (ViewModel) -> Unit)

    fun retweetPost(post: ViewModel, onSuccess: (ViewModel) -> Unit, onFailure: (ViewModel) -> Unit)

    fun undoRetweetPost(post: ViewModel, onSuccess: (ViewModel) -> Unit, onFailure: (ViewModel) -> Unit)

    fun likeLinkedinPost(post: ViewModel, onSuccess: (ViewModel) -> Unit, onFailure: (ViewModel) -> Unit)

    fun dislikeLinkedinPost(post: ViewModel, onSuccess: (ViewModel) -> Unit, onFailure: (ViewModel) -> Unit)

    fun deleteGMBReply(post: ViewModel, onSuccess: (ViewModel) -> Unit, onFailure: (ViewModel) -> Unit)

    /**
     * Works from a user id and a network Int rather than a post, and both callbacks take a String
     * instead of a model.
     */
    fun blockUser(userID: String, network: Int, onSuccess: (String) -> Unit, onFailure: (String) -> Unit)

    fun reportUser(userID: String, network: Int, onSuccess: (String) -> Unit, onFailure: (String) -> Unit)

    //  For Mastodon

    fun likeMastodonPost(post: Post, viewType: Int, onSuccess: (Post, Int) -> Unit, onFailure: (Post, Int) -> Unit)

    /**
     * The Mastodon callbacks take a Post and an Int, matching the post and viewType parameters in
     * type.
     */
    fun disLikeMastodonPost(post: Post, viewType: Int, onSuccess: (Post, Int) -> Unit, onFailure: (Post, Int) -> Unit)

    fun boostMastodonPost(post: Post, viewType: Int, onSuccess: (Post, Int) -> Unit, onFailure: (Post, Int) -> Unit)

    fun undoBoostMastodonPost(post: Post, viewType: Int, onSuccess: (Post, Int) -> Unit, onFailure: (Post, Int) -> Unit)

    //   For Bluesky
    fun likeBlueskyPost(post: BlueskyPost, viewType: Int, onSuccess: (BlueskyPost, Int) -> Unit, onFailure: (BlueskyPost, Int) -> Unit)

    fun disLikeBlueskyPost(post: BlueskyPost, viewType: Int, onSuccess: (BlueskyPost, Int) -> Unit, onFailure: (BlueskyPost, Int) -> Unit)

    fun repostBlueskyPost(post: BlueskyPost, viewType: Int, onSuccess: (BlueskyPost, Int) -> Unit, onFailure: (BlueskyPost, Int) -> Unit)

    fun undoRepostBlueskyPost(post: BlueskyPost, viewType: Int, onSuccess: (BlueskyPost, Int) -> Unit, onFailure: (BlueskyPost, Int) -> Unit)

    /**
     * Bluesky is the only network with a delete declared here; the Mastodon delete exists only on
     * the implementing class.
     */
    fun deleteBlueskyPost(post: BlueskyPost, viewType: Int, onSuccess: (BlueskyPost, Int) -> Unit, onFailure: (BlueskyPost, Int) -> Unit)
}
