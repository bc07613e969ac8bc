package com.zoho.zohosocial.posts.postdetail.presenter

import android.content.Context
import com.zoho.zohosocial.common.data.socialnetworksdata.model.PostModel
import com.zoho.zohosocial.common.data.socialnetworksdata.model.facebookdetail.FBComments
import com.zoho.zohosocial.common.data.socialnetworksdata.model.firstcomment.FailedFirstComment
import com.zoho.zohosocial.common.data.socialnetworksdata.model.twitter.Post
import com.zoho.zohosocial.common.utils.data.RunOnUiThread
import com.zoho.zohosocial.compose.data.NetworkObject
import com.zoho.zohosocial.main.posts.view.publishedposts.viewmodel.ViewModel
import com.zoho.zohosocial.posts.postdetail.interactor.PostDetailInteractorImpl
import com.zoho.zohosocial.posts.postdetail.view.PostDetailContract

class PostDetailPresenterImpl:PostDetailPresenter {

    private lateinit var ctx: Context

    lateinit var view: PostDetailContract

    private lateinit var interactor: PostDetailInteractorImpl

    lateinit var list: ArrayList<ViewModel>

    var post : ViewModel?= null

    private var NETWORK: Int? = null


    /** dislike post on failure **/
    internal fun dislikePostFailure(){
        RunOnUiThread(ctx).safely {
            post?.let {
                // Row 0 of the list is always the post detail item. It is rebuilt from the current
                // post so the adapter rebinds the changed like state.
                list.set(
                    0, ViewModel(
                        ViewModel.FACEBOOK_DETAIL, PostModel(
                            NetworkObject.FACEBOOK_PAGE,
                            it.data?.facebookPost
                        )
                    )
                )
            }
            // The "comment" payload lets the adapter apply a partial bind to row 0 instead of a
            // full rebind.
            view.recyclerView.adapter?.notifyItemChanged(0,"comment")
        }
    }

    internal fun dislikePostSuccess(){
        // Networks other than Facebook page and Twitter user get no state change and no UI update.
        when (NETWORK) {
            NetworkObject.FACEBOOK_PAGE -> {
                // The unlike is applied only while has_liked is true, so a repeated callback
                // cannot subtract twice. A null total_count becomes 0.
                if (post?.data?.facebookPost?.likes?.has_liked == true) {
                    post?.data?.facebookPost?.likes?.has_liked = false
                    post?.data?.facebookPost?.likes?.total_count =
                        post?.data?.facebookPost?.likes?.total_count?.minus(1)
                            ?: 0

                    RunOnUiThread(ctx).safely {
                        post?.let {
                            list.set(
                                0, ViewModel(
                                    ViewModel.FACEBOOK_DETAIL, PostModel(
                                        NetworkObject.FACEBOOK_PAGE,
                                        it.data?.facebookPost
                                    )
                                )
                            )
                        }
                        view.updatePost(post)
                        view.recyclerView.adapter?.notifyItemChanged(0)
                    }
                }
            }
            NetworkObject.TWITTER_USER -> {
                if (post?.data?.twitterPost?.favorited == true) {
                    post?.data?.twitterPost?.favorited = false
                    post?.data?.twitterPost?.favorite_count =
                        (post?.data?.twitterPost?.favorite_count?.toInt()!! - 1).toString()

                    RunOnUiThread(ctx).safely {
                        post?.let {
                            list.set(
                                0, ViewModel(
                                    ViewModel.TWITTER_DETAIL, PostModel(
                                        NetworkObject.TWITTER_USER,
                                        twitterPost = it.data?.twitterPost
                                    )
                                )
                            )
                        }
                        view.updatePost(post)
                        view.recyclerView.adapter?.notifyItemChanged(0)
                    }
                }
            }
        }
    }


    /** like comment start **/
    override fun likeComment(comment: Any) {
        // This throws if NETWORK was never set; the delete calls check for null instead.
        interactor.likeComment(NETWORK!!,comment,::likeCommentSuccess,::likeCommentFailure)
    }
    internal fun likeCommentFailure(comment: Any){
        // On failure the comment is passed back unchanged.
        RunOnUiThread(ctx).safely { view.updateComment(comment) }
    }
    internal fun likeCommentSuccess(comment: Any){
        when (NETWORK) {
            NetworkObject.FACEBOOK_PAGE -> {
                // The comment type must match NETWORK, or this cast throws.
                val tempComment = comment as FBComments
                // The flag is flipped only when it is exactly false, so a repeated success
                // callback never counts the like twice; a null user_likes leaves the count
                // unchanged. For example, "4" becomes "5".
                if (tempComment.user_likes == false) {
                    tempComment.user_likes = true
                    tempComment.like_count =
                        (tempComment.like_count.toInt() + 1).toString()
                }
            }
            NetworkObject.TWITTER_USER->{
                val tempComment = comment as Post
                if (tempComment.favorited == false) {
                    tempComment.favorited = true
                    tempComment.favorite_count =
                        (tempComment.favorite_count.toInt() + 1).toString()
                }
            }
        }
        // The comment is changed in place, and the same instance is then handed to the view.
        RunOnUiThread(ctx).safely { view.updateComment(comment) }
    }
    /** like comment end **/


    /** dislike comment start **/
    override fun dislikeComment(comment: Any) {
        interactor.dislikeComment(NETWORK!!,comment,::dislikeCommentSuccess,::dislikeCommentFailure)
    }
    internal fun dislikeCommentFailure(comment: Any){
        RunOnUiThread(ctx).safely { view.updateComment(comment) }
    }
    internal fun dislikeCommentSuccess(comment: Any){
        when (NETWORK) {
            NetworkObject.FACEBOOK_PAGE -> {
                val tempComment = comment as FBComments
                if (tempComment.user_likes == true) {
                    tempComment.user_likes = false
                    tempComment.like_count =
                        (tempComment.like_count.toInt() - 1).toString()
                }
            }
            NetworkObject.TWITTER_USER->{
                val tempComment = comment as Post
                if (tempComment.favorited == true) {
                    tempComment.favorited = false
                    tempComment.favorite_count =
                        (tempComment.favorite_count.toInt() - 1).toString()
                }
            }
        }
        RunOnUiThread(ctx).safely { view.updateComment(comment) }
    }
    /** dislike comment end **/

    /** delete comment start **/
    override fun deleteComment(comment: Any) {
        // When NETWORK is unset, nothing happens and no loading state is shown.
        if(NETWORK != null){
            view.showDeleteCommentLoading()
            interactor.deleteComment(NETWORK!!,comment,::deleteCommentOnSuccess,::deleteCommentOnFailure)
        }
    }
    override fun deleteFirstComment(comment: FailedFirstComment) {
        if(NETWORK != null){
            view.showDeleteCommentLoading()
            // This request does not use NETWORK, but it still runs only when NETWORK is set.
            interactor.deleteFirstComment(comment,::deleteFirstCommentOnSuccess,::deleteFirstCommentOnFailure)
        }
    }
}
