/*
 * Turns taps on a published post's like, reply, retweet, bookmark or delete controls into a direct
 * change to the post's model, followed by a call to the PostsCallBacks given to the adapter. Each
 * inner handler is built for one row from its ViewModel, item View and view type. It branches on
 * that view type to pick which network model inside post.data it reads. The Mastodon and Bluesky
 * like paths flip a flag, adjust the string counter, redraw the row through updateMastodonPost or
 * updateBlueskyPost, and only then invoke the callback. The retweet and dislike paths change the
 * model and call the callback without redrawing here.
 */
package com.zoho.zohosocial.main.posts.view.adapters.publishedpostsadapter

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.zoho.zohosocial.common.data.socialnetworksdata.model.bluesky.BlueSkyPostType
import com.zoho.zohosocial.common.data.socialnetworksdata.model.bluesky.BlueskyPost
import com.zoho.zohosocial.common.data.socialnetworksdata.model.mastodon.Post
import com.zoho.zohosocial.common.utils.data.MLog
import com.zoho.zohosocial.common.utils.data.RunOnUiThread
import com.zoho.zohosocial.main.home.view.main.MainActivity
import com.zoho.zohosocial.main.posts.view.publishedposts.viewmodel.ViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Every handler below is an inner class, so each one reaches this callback and the adapter's
 * update methods through the enclosing instance.
 */
class PublishedPostsAdapter(private val publishedPostsCallback : PostsCallBacks) : RecyclerView.Adapter<RecyclerView.ViewHolder> () {

    /**
     * Because this is lateinit, reading it before the first assignment throws
     * UninitializedPropertyAccessException.
     */
    lateinit var filteredList : ArrayList<ViewModel>

    /**
     * Starts as null and stays null until something assigns it.
     */
    private var listener : ClickListener?= null

    /**
     * Holds one row's model and view, and the view type chooses which field of post.data a like
     * touches.
     */
    inner class PublishedPostsLikeHandler(val post : ViewModel,private val postView : View,private val viewType : Int) : LikeHandler {

        override fun like(position: Int) {

            // The checks run in order, and the first branch whose constant equals viewType is the
            // only one that runs.
            if(viewType == ViewModel.MASTODON){
                var mastodonPost = post.data?.mastodonPost
                // Comparing with true and false also covers null: if mastodonPost or its
                // favourited flag is null, neither branch runs and nothing changes. Example:
                // favourited true with favourites_count "5" becomes false with "4".
                if (mastodonPost?.favourited == true){
                    mastodonPost.favourited = false
                    // parseInt throws NumberFormatException for a null or non-numeric count
                    // string, and by then the flag has already been flipped.
                    var count =  Integer.parseInt(mastodonPost.favourites_count)
                    mastodonPost.favourites_count = (count-1).toString()
                    // The model is edited and the row redrawn before the callback, so the screen
                    // shows the new state at once and the callback receives the already-updated
                    // object.
                    updateMastodonPost(mastodonPost, viewType)
                    publishedPostsCallback.unLikePostMastodon(mastodonPost,post,postView,viewType)
                }else if (mastodonPost?.favourited == false){
                    mastodonPost.favourited = true
                    var count =  Integer.parseInt(mastodonPost.favourites_count)
                    mastodonPost.favourites_count = (count+1).toString()
                    updateMastodonPost(mastodonPost, viewType)
                    publishedPostsCallback.likePostMastodon(mastodonPost,post,postView, viewType)
                }

            }else if (viewType == ViewModel.MASTODON_COMMENT){
                // Mastodon comments use the same fields and callbacks as posts, and only the
                // viewType passed along tells them apart.
                var mastodonPost = post.data?.mastodonComments
                if (mastodonPost?.favourited == true){
                    mastodonPost.favourited = false
                    var count =  Integer.parseInt(mastodonPost.favourites_count)
                    mastodonPost.favourites_count = (count-1).toString()
                    updateMastodonPost(mastodonPost, viewType)
                    publishedPostsCallback.unLikePostMastodon(mastodonPost,post,postView,viewType)
                }else if (mastodonPost?.favourited == false){
                    mastodonPost.favourited = true
                    var count =  Integer.parseInt(mastodonPost.favourites_count)
                    mastodonPost.favourites_count = (count+1).toString()
                    updateMastodonPost(mastodonPost, viewType)
                    publishedPostsCallback.likePostMastodon(mastodonPost,post,postView,viewType)
                }
            }else if (viewType == ViewModel.BLUESKY){
                // A Bluesky like follows the Mastodon order but uses liked and likeCount. Example:
                // liked false with likeCount "9" becomes true with "10".
                var blueSkyPost = post.data?.blueskyPost
                if(blueSkyPost?.liked == true){
                    blueSkyPost.liked = false
                    var count =  Integer.parseInt(blueSkyPost.likeCount)
                    blueSkyPost.likeCount = (count-1).toString()
                    // POST_TYPE is set before the redraw and the callback, so both can see whether
                    // the action was a like or an unlike.
                    blueSkyPost.POST_TYPE = BlueSkyPostType.BLUSKY_UN_LIKE_POST
                    updateBlueskyPost(blueSkyPost,viewType)
                    publishedPostsCallback.unLikePostBluesky(blueSkyPost,post,postView,viewType)

                }else if (blueSkyPost?.liked == false){
                    blueSkyPost.liked = true
                    var count =  Integer.parseInt(blueSkyPost.likeCount)
                    blueSkyPost.likeCount = (count+1).toString()
                    blueSkyPost.POST_TYPE = BlueSkyPostType.BLUSKY_LIKE_POST
                    updateBlueskyPost(blueSkyPost,viewType)
                    publishedPostsCallback.likePostBluesky(blueSkyPost,post,postView,viewType)
                }

            }else if (viewType == ViewModel.BLUESKY_REPLY){
                // Bluesky replies reuse the post path with the blueskyReplies model and the same
                // two callbacks.
                var blueSkyReplyPost = post.data?.blueskyReplies
                if(blueSkyReplyPost?.liked == true){
                    blueSkyReplyPost.liked = false
                    var count =  Integer.parseInt(blueSkyReplyPost.likeCount)
                    blueSkyReplyPost.likeCount = (count - 1).toString()
                    blueSkyReplyPost.POST_TYPE = BlueSkyPostType.BLUSKY_UN_LIKE_POST
                    updateBlueskyPost(blueSkyReplyPost,viewType)
                    publishedPostsCallback.unLikePostBluesky(blueSkyReplyPost,post,postView,viewType)

                }else if (blueSkyReplyPost?.liked == false){
                    blueSkyReplyPost.liked = true
                    var count =  Integer.parseInt(blueSkyReplyPost.likeCount)
                    blueSkyReplyPost.likeCount = (count+1).toString()
                    blueSkyReplyPost.POST_TYPE = BlueSkyPostType.BLUSKY_LIKE_POST
                    updateBlueskyPost(blueSkyReplyPost,viewType)
                    publishedPostsCallback.likePostBluesky(blueSkyReplyPost,post,postView,viewType)
                }

            } else if(viewType == ViewModel.FACEBOOK) {
                var facebookPost = post.data?.facebookPost
                if (facebookPost?.liked == true){
                }else if (facebookPost?.liked == false){
                }

            }else if(viewType == ViewModel.FACEBOOK_REPLY) {
                var facebookReply = post.data?.facebookReply
                if (facebookReply?.liked == true){
                }else if (facebookReply?.liked == false){
                    // Only a Facebook reply that is not yet liked forwards anything. The whole
                    // ViewModel is passed, and the reply model is not changed here.
                    publishedPostsCallback.likePostFacebook(post)
                }

            }else if(viewType == ViewModel.LINKEDIN_COMMENTS) {
                var linkedinComment = post.data?.linkedInComment
                if (linkedinComment?.liked == true){
                }else if (linkedinComment?.liked == false){
                }

            }else if(viewType == ViewModel.LINKEDIN_REPLY) {
                var linkedinReply = post.data?.linkedInReply
                if (linkedinReply?.liked == true){
                }else if (linkedinReply?.liked == false){
                }

            }else if (viewType == ViewModel.LINKEDIN_POST){
                var linkedInPost = post.data?.linkedInPost
                if (linkedInPost?.liked == true){
                }else if (linkedInPost?.liked == false){

                }

            }else if (viewType == ViewModel.GOOGLE_MY_BUSINESS){
                var gmbPost = post.data?.gmbPost
                if (gmbPost?.liked == true){

                }else if (gmbPost?.liked == false){

                }
            }
        }
    }

    /**
     * The reply action needs no model change, so this handler only forwards the call.
     */
    inner class PublishedPostsCommentHandler(val post: ViewModel,private val postView : View,private val viewType: Int) : CommentHandler{

        override fun comment(position: Int,vm: ViewModel) {
            // The position and vm arguments are not used. The row's view, its own post and its
            // view type go to replyPost.
            publishedPostsCallback.replyPost(postView, post, viewType)
        }
    }

    inner class PublishedPostsRetweetHandler(private val post: ViewModel,private val postView : View,private val viewType : Int) : RetweetHandler {
        override fun retweet(position: Int) {
            // Only the TWITTER view type acts, and any other view type makes this call do nothing.
            if (viewType == ViewModel.TWITTER){
                var twitterPost = post.data?.twitterPost
                // The retweeted flag and retweet_count are changed before the callback. Example:
                // false with "12" becomes true with "13". No row redraw is requested here.
                if(twitterPost?.retweeted == true){
                    twitterPost.retweeted = false
                    var count =  Integer.parseInt(twitterPost.retweet_count)
                    twitterPost.retweet_count = (count-1).toString()
                    publishedPostsCallback.undoRetweetPost(twitterPost,post,postView,viewType)
                }else if (twitterPost?.retweeted == false){
                    twitterPost.retweeted = true
                    var count =  Integer.parseInt(twitterPost.retweet_count)
                    twitterPost.retweet_count = (count+1).toString()
                    publishedPostsCallback.retweetPost(twitterPost,post,postView,viewType)
                }
            }
        }
    }

    /**
     * One handler covers several actions: bookmark toggling for Mastodon posts, favourite toggling
     * for Twitter, like toggling for LinkedIn comments, and reply deletion for Google My Business
     * reviews.
     */
    inner class PublishedPostsDLikeHandler(private val post: ViewModel,private val postView : View,private val viewType : Int) : DislikeHandler {
        override fun dislike(position: Int) {
            if (viewType == ViewModel.MASTODON){
                var mastodonPost = post.data?.mastodonPost
                // A bookmark has no counter, so only the flag flips before the matching bookmark
                // or unbookmark callback.
                if(mastodonPost?.bookmarked == true){
                    mastodonPost.bookmarked = false
                    publishedPostsCallback.unBookmarkMastodonPost(mastodonPost,post,postView,viewType)

                }else if (mastodonPost?.bookmarked == false){
                    mastodonPost.bookmarked = true
                    publishedPostsCallback.bookmarkMastodonPost(mastodonPost,post,postView,viewType)
                }
            }else if (viewType == ViewModel.TWITTER){
                var twitterPost = post.data?.twitterPost
                if(twitterPost?.favourited == true){
                    twitterPost.favourited = false
                    // Example: favourited true with favourites_count "3" becomes false with "2".
                    var count =  Integer.parseInt(twitterPost.favourites_count)
                    twitterPost.favourites_count = (count-1).toString()
                    // Both directions call dislikeTwitterPost, so the receiver has to read the
                    // already-flipped favourited flag to know which one happened.
                    publishedPostsCallback.dislikeTwitterPost(twitterPost,post,postView,viewType)
                }else if (twitterPost?.favourited == false){
                    twitterPost.favourited = true
                    var count =  Integer.parseInt(twitterPost.favourites_count)
                    twitterPost.favourites_count = (count+1).toString()
                    publishedPostsCallback.dislikeTwitterPost(twitterPost,post,postView,viewType)
                }
            }else if (viewType == ViewModel.LINKEDIN_COMMENTS){
                var linkedinComments = post.data?.linkedInComment
                // The LinkedIn comment's liked flag flips with no counter change, then
                // likeLinkedInPost or unLikeLinkedInPost is called to match the new state.
                if(linkedinComments?.liked == true){
                    linkedinComments.liked = false
                    publishedPostsCallback.unLikeLinkedInPost(linkedinComments,post,postView,viewType)
                }else if (linkedinComments?.liked == false){
                    linkedinComments.liked = true
                    publishedPostsCallback.likeLinkedInPost(linkedinComments,post,postView,viewType)
                }
            }else if (viewType ==  ViewModel.GMB_REVIEW_REPLY){
               // The model is not edited here. The ViewModel is handed to deleteGMBReply whatever
               // its contents.
               publishedPostsCallback.deleteGMBReply(post)
            }

        }
    }
}
