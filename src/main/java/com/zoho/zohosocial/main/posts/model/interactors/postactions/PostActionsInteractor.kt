/*
 * Declares the engagement actions that post screens can run across networks: liking and unliking,
 * retweeting, boosting or reposting and undoing them, deleting a GMB reply, and reporting or
 * blocking a user. No method returns a result; each hands its outcome to one of two callbacks.
 * Facebook, Twitter, LinkedIn and GMB actions take a ViewModel and pass a ViewModel to either
 * callback.
 */
package com.zoho.zohosocial.main.posts.model.interactors.postactions

import com.zoho.zohosocial.common.data.socialnetworksdata.model.bluesky.BlueskyPost
import com.zoho.zohosocial.common.data.socialnetworksdata.model.mastodon.Post
import com.zoho.zohosocial.main.posts.view.publishedposts.viewmodel.ViewModel

interface PostActionsInteractor {
    fun likeFacebookPost(socialPost: ViewModel, onSuccess: (ViewModel) -> Unit, onFailure: (ViewModel) -> Unit)
    fun dislikeFacebookPost(socialPost: ViewModel, onSuccess: (ViewModel) -> Unit, onFailure: (ViewModel) -> Unit)
    fun retweetPost(socialPost: ViewModel, onSuccess: (ViewModel) -> Unit, onFailure: (ViewModel) -> Unit)
    fun undoRetweetPost(socialPost: ViewModel, onSuccess: (ViewModel) -> Unit, onFailure: (ViewModel) -> Unit)
    fun likeTwitterPost(socialPost: ViewModel, onSuccess: (ViewModel) -> Unit, onFailure: (ViewModel) -> Unit)
    fun dislikeTwitterPost(socialPost: ViewModel, onSuccess: (ViewModel) -> Unit, onFailure: (ViewModel) -> Unit)
    /**
     * Mastodon actions take the post model itself, not a ViewModel, together with a viewType Int.
     * Both callbacks receive a post and an Int alongside it.
     */
    fun likeMastodonPost(socialPost: Post, viewType: Int, onSuccess: (Post, Int) -> Unit, onFailure: (Post, Int) -> Unit)
    fun disLikeMastodonPost(socialPost: Post, viewType: Int, onSuccess: (Post, Int) -> Unit, onFailure: (Post, Int) -> Unit)
    fun boostMastodonPost(socialPost: Post, viewType: Int, onSuccess: (Post, Int) -> Unit, onFailure: (Post, Int) -> Unit)
    fun undoBoostMastodonPost(socialPost: Post, viewType: Int, onSuccess: (Post, Int) -> Unit, onFailure: (Post, Int) -> Unit)
    fun likeLinkedinPost(socialPost: ViewModel, onSuccess: (ViewModel) -> Unit, onFailure: (ViewModel) -> Unit)
    fun dislikeLinkedinPost(socialPost: ViewModel, onSuccess: (ViewModel) -> Unit, onFailure: (ViewModel) -> Unit)
    fun deleteGMBReply(socialPost: ViewModel, onSuccess: (ViewModel) -> Unit, onFailure: (ViewModel) -> Unit)
    /**
     * Bluesky actions follow the same post-plus-viewType pattern as Mastodon, using BlueskyPost.
     */
    fun likeBlueskyPost(socialPost: BlueskyPost, viewType: Int, onSuccess: (BlueskyPost, Int) -> Unit, onFailure: (BlueskyPost, Int) -> Unit)
    fun disLikeBlueskyPost(socialPost: BlueskyPost, viewType: Int, onSuccess: (BlueskyPost, Int) -> Unit, onFailure: (BlueskyPost, Int) -> Unit)
    fun repostBlueskyPost(socialPost: BlueskyPost, viewType: Int, onSuccess: (BlueskyPost, Int) -> Unit, onFailure: (BlueskyPost, Int) -> Unit)
    fun undoRepostBlueskyPost(socialPost: BlueskyPost, viewType: Int, onSuccess: (BlueskyPost, Int) -> Unit, onFailure: (BlueskyPost, Int) -> Unit)
    /**
     * Reporting and blocking identify the user by a string ID and the network by an Int code. Both
     * callbacks receive a String.
     */
    fun reportUser(userID : String, network : Int, onSuccess : (String) -> Unit, onFailure: (String) -> Unit)
    fun blockUser(userID : String, network : Int, onSuccess : (String) -> Unit, onFailure: (String) -> Unit)
}
