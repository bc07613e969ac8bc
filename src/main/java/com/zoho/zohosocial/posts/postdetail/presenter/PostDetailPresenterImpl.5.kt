package com.zoho.zohosocial.posts.postdetail.presenter

import android.content.Context
import com.zoho.zohosocial.common.data.socialnetworksdata.model.PostModel
import com.zoho.zohosocial.common.data.socialnetworksdata.model.firstcomment.FailedFirstComment
import com.zoho.zohosocial.common.utils.data.MLog
import com.zoho.zohosocial.common.utils.data.RunOnUiThread
import com.zoho.zohosocial.common.utils.data.SessionManager
import com.zoho.zohosocial.common.utils.data.SqlToModel
import com.zoho.zohosocial.common.utils.network.NetworkConstants
import com.zoho.zohosocial.compose.data.NetworkObject
import com.zoho.zohosocial.main.posts.model.Illustrations
import com.zoho.zohosocial.main.posts.view.publishedposts.viewmodel.ViewModel
import com.zoho.zohosocial.posts.postdetail.interactor.PostDetailInteractorImpl
import com.zoho.zohosocial.posts.postdetail.view.PostDetailContract

class PostDetailPresenterImpl : PostDetailPresenter {

    private lateinit var TAG : String

    lateinit var view: PostDetailContract
    private lateinit var interactor: PostDetailInteractorImpl
    private lateinit var ctx: Context

    var post: ViewModel? = null
    var NETWORK: Int? = null
    private var post_id: String? = null
    private var notification_id: String? = null

    lateinit var list: ArrayList<com.zoho.zohosocial.main.posts.view.publishedposts.viewmodel.ViewModel>

    internal fun handleFirstCommentSuccess(comment : FailedFirstComment){
        // Drop any first comment row already shown before adding the new one
        list.removeAll { it.type == ViewModel.FIRST_COMMENT }
        // errorResponse must be non-null here, or this throws; text is read only when
        // errorResponse is empty. A row is added only if either one has content.
        if(comment.errorResponse?.length!! > 0 || comment.text?.length!! > 0){
            // Falls back to an empty name when the current brand has no channel for NETWORK.
            comment.userName = SqlToModel(ctx).getChannelMap(SessionManager(ctx).currentBrandId)[NETWORK]?.profile_name ?: ""
            // Inserted at index 1 so the post detail row at index 0 stays first; the list must
            // already hold that row.
            list.add(1, com.zoho.zohosocial.main.posts.view.publishedposts.viewmodel.ViewModel(com.zoho.zohosocial.main.posts.view.publishedposts.viewmodel.ViewModel.FIRST_COMMENT,
                com.zoho.zohosocial.common.data.socialnetworksdata.model.PostModel(NETWORK!!,first_comment = comment)))
            RunOnUiThread(ctx).safely {
                view.updateRecyclerView(list)
            }
        }
    }

    internal fun handleFirstCommentFailure(error: String){
        MLog.e(TAG, "handleIGFirstCommentFailure Method: $error")
    }

    override fun loadPost() {
        // Does nothing unless both NETWORK and post_id are set; the same applies to liking and
        // disliking.
        if(NETWORK != null && post_id != null) {
            interactor.loadPost(NETWORK!!, post_id!!, { loadPostSuccess(it) }, { error, type -> loadPostFailure(error, type) })
        }
    }

    /**
     * Needs NETWORK and notification_id; post_id is not used on this path.
     */
    override fun loadPostFromNotification() {
        if(NETWORK != null && notification_id != null) {
            interactor.loadPostFromNotification(NETWORK!!, notification_id!!, { loadPostSuccess(it) }, { error, type -> loadPostFailure(error, type) })
        }
    }

    /**
     * This parameter hides the list property. An empty result leaves post unset and the views not
     * initialised.
     */
    internal fun loadPostSuccess(list: ArrayList<com.zoho.zohosocial.main.posts.view.publishedposts.viewmodel.ViewModel>){
        if (!list.isNullOrEmpty()) {
                post = list[0]
                view.initViews()
            }
    }

    internal fun loadPostFailure(error: String, type: Int){
        // Any type other than NO_INTERNET shows the general error illustration.
        if (type == NetworkConstants.NO_INTERNET) {
            view.showIllustration(Illustrations(view.myContext).NO_INTERNET)
        }else if(type == NetworkConstants.GENERAL_ERROR) {
            view.showIllustration(Illustrations(view.myContext).GENERAL_ERROR)
        }else {
            view.showIllustration(Illustrations(view.myContext).GENERAL_ERROR)
        }
        MLog.e(TAG, "loadFacebookPostFailure: $error")
    }

    override fun likePost() {
        if(NETWORK != null && post_id != null) {
            interactor.likePost(NETWORK!!, post_id!!, { likePostSuccess() }, { likePostFailure() })
        }
    }

    /**
     * The count is bumped only if the post was not already liked, so a repeated success callback
     * never counts twice. A null total_count becomes 1, and 5 becomes 6.
     */
    internal fun likePostSuccess(){
        if (NETWORK == NetworkObject.FACEBOOK_PAGE) {
            post?.data?.facebookPost?.let {
                if (it.likes?.has_liked == false) {
                    post?.data?.facebookPost?.likes?.has_liked = true
                    post?.data?.facebookPost?.likes?.total_count =
                        (post?.data?.facebookPost?.likes?.total_count ?: 0) + 1
                    RunOnUiThread(ctx).safely {
                        if (post != null)
                            // Row 0 is replaced with a new item built from the updated post, then
                            // only that row is redrawn.
                            list[0] = ViewModel(
                                ViewModel.FACEBOOK_DETAIL,
                                PostModel(NetworkObject.FACEBOOK_PAGE, facebookPost = post?.data?.facebookPost)
                            )
                        view.updatePost(post)
                        view.recyclerView.adapter?.notifyItemChanged(0)
                    }
                }
            }

        } else if (NETWORK == NetworkObject.TWITTER_USER) {
            post?.data?.twitterPost?.let {
                // favorite_count is a string and must hold a number: "12" becomes "13". A null
                // count throws.
                if (!it.favorited) {
                    post?.data?.twitterPost?.favorited = true
                    post?.data?.twitterPost?.favorite_count =
                        ((post?.data?.twitterPost?.favorite_count?.toInt())!! + 1).toString()
                    RunOnUiThread(ctx).safely {
                        if (post != null)
                            list[0] =
                                ViewModel(ViewModel.TWITTER_DETAIL, PostModel(
                                    NetworkObject.TWITTER_USER,
                                    twitterPost = post?.data?.twitterPost
                                ))
                        view.updatePost(post)
                        (view.recyclerView.adapter)?.notifyItemChanged(0)
                    }
                }
            }
        }
    }

    /**
     * On failure, row 0 is rebuilt from the unchanged post and rebound with the "comment" payload.
     */
    internal fun likePostFailure(){
        RunOnUiThread(ctx).safely {
            if (NETWORK == NetworkObject.FACEBOOK_PAGE) {
                if (post != null)
                    list[0] =
                        ViewModel(ViewModel.FACEBOOK_DETAIL, PostModel(
                            NetworkObject.FACEBOOK_PAGE,
                            facebookPost = post?.data?.facebookPost
                        ))
                view.recyclerView.adapter?.notifyItemChanged(0, "comment")
            } else if (NETWORK == NetworkObject.TWITTER_USER) {
                if (post != null)
                    list[0] =
                        ViewModel(ViewModel.TWITTER_DETAIL, PostModel(
                            NetworkObject.TWITTER_USER,
                            twitterPost = post?.data?.twitterPost
                        ))
                view.recyclerView.adapter?.notifyItemChanged(0, "comment")
            }
        }
    }

    override fun dislikePost() {
        if(NETWORK != null && post_id != null) {
            interactor.dislikePost(NETWORK!!, post_id!!, { dislikePostSuccess() }, { dislikePostFailure() })
        }
    }
}
