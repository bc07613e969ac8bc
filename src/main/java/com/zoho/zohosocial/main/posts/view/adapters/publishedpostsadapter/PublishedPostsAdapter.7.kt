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

class PublishedPostsAdapter(private val publishedPostsCallback : PostsCallBacks) : RecyclerView.Adapter<RecyclerView.ViewHolder> () {


    /**
     * updateMastodonPost and updateBlueskyPost search and write into this list, not filteredList.
     * Row indexes refer to it, and it must be assigned before any update call.
     */
    private lateinit var publishedPostsViewHolder : ArrayList<ViewModel>

    lateinit var filteredList : ArrayList<ViewModel>
    /**
     * Used for UI-thread dispatch and for the MainActivity check. It must be set before any
     * success or failure callback arrives.
     */
    lateinit var ctx : Context


    private var listener : ClickListener?= null


    /**
     * Flips the like flag and count on the model, redraws the row, then hands the request to the
     * callback. The row shows the new state before the network answers. If post data or the flag
     * is null, no branch runs and nothing changes.
     */
    inner class PublishedPostsLikeHandler(val post : ViewModel,private val postView : View,private val viewType : Int) : LikeHandler {

        override fun like(position: Int) {

            if(viewType == ViewModel.MASTODON){
                var mastodonPost = post.data?.mastodonPost
                if (mastodonPost?.favourited == true){
                    mastodonPost.favourited = false
                    // The count is held as a string. parseInt throws NumberFormatException unless
                    // it holds a decimal integer, and by then the flag above is already flipped.
                    // Example: "12" becomes "11".
                    var count =  Integer.parseInt(mastodonPost.favourites_count)
                    mastodonPost.favourites_count = (count-1).toString()
                    // Redraw comes before the callback, so the row already shows the new state
                    // while the request runs.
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
                var blueSkyPost = post.data?.blueskyPost
                if(blueSkyPost?.liked == true){
                    blueSkyPost.liked = false
                    var count =  Integer.parseInt(blueSkyPost.likeCount)
                    blueSkyPost.likeCount = (count-1).toString()
                    // POST_TYPE is set along with the flag, so the model records which action was
                    // last taken on it.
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
                // Only FACEBOOK_REPLY with liked == false reaches a callback. The other Facebook,
                // LinkedIn and GMB branches only read the flag.
                var facebookPost = post.data?.facebookPost
                if (facebookPost?.liked == true){
                }else if (facebookPost?.liked == false){
                }

            }else if(viewType == ViewModel.FACEBOOK_REPLY) {
                var facebookReply = post.data?.facebookReply
                if (facebookReply?.liked == true){
                }else if (facebookReply?.liked == false){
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
     * position and vm are ignored. The reply goes out with the post and view bound when this
     * handler was made.
     */
    inner class PublishedPostsCommentHandler(val post: ViewModel,private val postView : View,private val viewType: Int) : CommentHandler{

        override fun comment(position: Int,vm: ViewModel) {
            publishedPostsCallback.replyPost(postView, post, viewType)
        }
    }

    inner class PublishedPostsRetweetHandler(private val post: ViewModel,private val postView : View,private val viewType : Int) : RetweetHandler {
        override fun retweet(position: Int) {
            // Only TWITTER rows are handled. This handler changes the model but does not redraw.
            // The row is refreshed later through updatePost on the success or failure paths.
            if (viewType == ViewModel.TWITTER){
                var twitterPost = post.data?.twitterPost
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
     * Despite the name, this handler covers four actions: a Mastodon bookmark toggle, a Twitter
     * favourite toggle, a LinkedIn comment like toggle, and deleting a GMB review reply. Any other
     * view type does nothing.
     */
    inner class PublishedPostsDLikeHandler(private val post: ViewModel,private val postView : View,private val viewType : Int) : DislikeHandler {
        override fun dislike(position: Int) {
            if (viewType == ViewModel.MASTODON){
                var mastodonPost = post.data?.mastodonPost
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
                    // The count string must parse as an integer, the same as the like counts.
                    // Example: "3" becomes "2".
                    var count =  Integer.parseInt(twitterPost.favourites_count)
                    twitterPost.favourites_count = (count-1).toString()
                    publishedPostsCallback.dislikeTwitterPost(twitterPost,post,postView,viewType)
                }else if (twitterPost?.favourited == false){
                    twitterPost.favourited = true
                    var count =  Integer.parseInt(twitterPost.favourites_count)
                    twitterPost.favourites_count = (count+1).toString()
                    publishedPostsCallback.dislikeTwitterPost(twitterPost,post,postView,viewType)
                }
            }else if (viewType == ViewModel.LINKEDIN_COMMENTS){
                var linkedinComments = post.data?.linkedInComment
                if(linkedinComments?.liked == true){
                    linkedinComments.liked = false
                    publishedPostsCallback.unLikeLinkedInPost(linkedinComments,post,postView,viewType)
                }else if (linkedinComments?.liked == false){
                    linkedinComments.liked = true
                    publishedPostsCallback.likeLinkedInPost(linkedinComments,post,postView,viewType)
                }
            }else if (viewType ==  ViewModel.GMB_REVIEW_REPLY){
               // The loading dialog is dismissed in deleteGMBReplySuccess or
               // deleteGMBReplyFailure.
               publishedPostsCallback.deleteGMBReply(post)
            }

        }
    }


    internal fun likeMastodonPostSuccess(post: Post, viewType: Int)  {
        // Each call builds a new scope on the IO dispatcher. The task is not tied to any lifecycle
        // and runs off the main thread.
        CoroutineScope(Dispatchers.IO).launch {
            likeMastodonPostSuccessTask(post,this@PublishedPostsAdapter,viewType)
        }
    }

    /**
     * Rewrites the row with the post as passed in and redraws it.
     */
    internal fun likeMastodonPostFailure(post: Post, viewType: Int) {
        updateMastodonPost(post,viewType)
    }

    internal fun disLikeMastodonPostSuccess(post: Post, viewType: Int)  {
        CoroutineScope(Dispatchers.IO).launch {
            disLikeMastodonPostSuccessTask(post,this@PublishedPostsAdapter,viewType)
        }
    }

    internal fun booostPostSuccess(post: Post, viewType: Int)  {
        CoroutineScope(Dispatchers.IO).launch {
            booostPostSuccessTask(post,this@PublishedPostsAdapter,viewType)
        }
    }

    internal fun boostPostFailure(post: Post, viewType: Int) {
        updateMastodonPost(post,viewType)
    }

    internal fun undoBoostPostSuccess(post: Post, viewType: Int) {
        CoroutineScope(Dispatchers.IO).launch {
            undoBoostPostSuccessTask(post,this@PublishedPostsAdapter,viewType)
        }
    }


    internal fun dislikeTwitterPostSuccess(twitterPost: ViewModel) {
        CoroutineScope(Dispatchers.IO).launch {
            dislikeTwitterPostSuccessTask(twitterPost,this@PublishedPostsAdapter)
        }
    }

    internal fun dislikeTwitterPostFailure(twitterPost: ViewModel) {
        updatePost(twitterPost)
    }

    internal fun retweetPostSuccess(twitterPost: ViewModel) {
        CoroutineScope(Dispatchers.IO).launch {
            retweetPostSuccessTask(twitterPost,this@PublishedPostsAdapter)
        }
    }

    internal fun retweetPostFailure(twitterPost: ViewModel) {
        updatePost(twitterPost)
    }

    internal fun undoRetweetPostSuccess(twitterPost: ViewModel) {
        CoroutineScope(Dispatchers.IO).launch {
            undoRetweetPostSuccessTask(twitterPost,this@PublishedPostsAdapter)
        }
    }

    internal fun undoRetweetPostFailure(twitterPost: ViewModel) {
        updatePost(twitterPost)
    }

    internal fun deleteGMBReplySuccess(vm: ViewModel) {
        MLog.e("VM",vm.toString())
        // The dialog must be dismissed on the main thread.
        RunOnUiThread(this.ctx).safely {
            deletePostLoadingDialog.dismiss()
        }
        // The monitor is updated only when the adapter lives in a MainActivity. With any other
        // context this step is skipped.
        if (ctx is MainActivity)
            (ctx as MainActivity).updatePostInMonitor(vm)
    }

    internal fun deleteGMBReplyFailure(vm: ViewModel) {
        RunOnUiThread(this.ctx).safely {
            deletePostLoadingDialog.dismiss()
        }
        if (ctx is MainActivity)
            (ctx as MainActivity).updatePostInMonitor(vm)
    }

    /**
     * Runs updatePostTask on an IO coroutine, so the caller never blocks the main thread.
     */
    fun updatePost(post : ViewModel){
        CoroutineScope(Dispatchers.IO).launch {
            updatePostTask(post, this@PublishedPostsAdapter)
        }
    }



    /**
     * Rows of type MASTODON_COMMENT are matched on mastodonComments.id. Every other view type is
     * matched on mastodonPost.id. If several rows hold the same post, the last one wins. Example:
     * rows [A, B, A] and post A give position 2.
     */
    internal fun updateMastodonPost(post: Post,viewType: Int) {
        // Last row holding this post; row 0 if none matches
        var position : Int = 0
        for ((i, good) in this.publishedPostsViewHolder.withIndex()) {
            if (viewType == ViewModel.MASTODON_COMMENT){
              if (good?.data?.mastodonComments?.id == post.id){
                  position = i
              }
            }else{
                if (good?.data?.mastodonPost?.id == post.id){
                    position = i
                }
            }
        }

        if (viewType== ViewModel.MASTODON_COMMENT){
            this.publishedPostsViewHolder[position].data?.mastodonComments = post
        }else{
            this.publishedPostsViewHolder[position].data?.mastodonPost = post
        }
        // notifyItemChanged must run on the main thread. This method is also reached from IO
        // coroutines.
        RunOnUiThread(ctx).safely {
            // The "like" payload lets the bound holder do a partial rebind instead of a full one.
            notifyItemChanged(position,"like")
        }
    }

    internal fun likeBlueskyPostSuccess(post: BlueskyPost, viewType: Int)  {
        CoroutineScope(Dispatchers.IO).launch {
            likeBlueskyPostSuccessTask(post,this@PublishedPostsAdapter,viewType)
        }
    }

    internal fun likeBlueskyPostFailure(post: BlueskyPost, viewType: Int) {
        updateBlueskyPost(post,viewType)
    }


    internal fun disLikeBlueskyPostSuccess(post: BlueskyPost, viewType: Int)  {
        CoroutineScope(Dispatchers.IO).launch {
            disLikeBlueskyPostSuccessTask(post,this@PublishedPostsAdapter,viewType)
        }
    }

    internal fun repostPostSuccess(post: BlueskyPost, viewType: Int)  {
        // On repost success, the model's flag, type and count are set here. The row is then
        // redrawn from it on the UI thread.
        post.reposted= true
        post.POST_TYPE = BlueSkyPostType.REPOSTED_DUPLICATE
        // An unparsable count is taken as 0, so the result is "1". Example: "7" becomes "8".
        var count = post.repostCount.toIntOrNull()
        if (count == null)
            count=0
        post.repostCount=(count+1).toString()
        RunOnUiThread(ctx).safely {
            updateBlueskyPost(post, viewType)

        }

    }

    internal fun unRepostPostSuccess(post: BlueskyPost, viewType: Int) {
        post.reposted=false
        // An unparsable count is taken as 1, so the result is "0" and not "-1". Example: "5"
        // becomes "4".
        var count = post.repostCount.toIntOrNull()
        if (count ==null)
            count=1
        post.repostCount=(count-1).toString()
        RunOnUiThread(ctx).safely {
            updateBlueskyPost(post, viewType)
        }
    }
    internal fun repostPostFailure(post: BlueskyPost, viewType: Int) {
        updateBlueskyPost(post,viewType)
    }

    /**
     * Same lookup as updateMastodonPost, keyed on post_id. BLUESKY_REPLY rows are matched on
     * blueskyReplies, all others on blueskyPost.
     */
    internal fun updateBlueskyPost(post: BlueskyPost,viewType: Int) {
        // Last row holding this post; row 0 if none matches
        var position : Int = 0
        for ((i, good) in this.publishedPostsViewHolder.withIndex()) {
            if (viewType == ViewModel.BLUESKY_REPLY){
                if (good?.data?.blueskyReplies?.post_id == post.post_id){
                    position = i
                }
            }else {
                if (good?.data?.blueskyPost?.post_id == post.post_id) {
                    position = i
                }
            }
        }

        if (viewType== ViewModel.BLUESKY_REPLY){
            this.publishedPostsViewHolder[position].data?.blueskyReplies = post
        }else {
            this.publishedPostsViewHolder[position].data?.blueskyPost = post
        }
        RunOnUiThread(ctx).safely {
            notifyItemChanged(position,"like")
        }
    }

    /**
     * DiffUtil compares the old list against the new list to work out row changes.
     */
    class PostsDiffCallback(var oldList: ArrayList<ViewModel>, var newList : ArrayList<ViewModel>) : DiffUtil.Callback(){


    }
}
