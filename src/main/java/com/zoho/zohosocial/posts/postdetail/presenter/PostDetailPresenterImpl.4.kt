package com.zoho.zohosocial.posts.postdetail.presenter

import android.content.Context
import com.zoho.zohosocial.common.data.socialnetworksdata.model.PostModel
import com.zoho.zohosocial.common.data.socialnetworksdata.model.facebookdetail.FBComments
import com.zoho.zohosocial.common.data.socialnetworksdata.model.facebookdetail.FacebookComment
import com.zoho.zohosocial.common.data.socialnetworksdata.model.gmbquestiondetail.GmbAnswer
import com.zoho.zohosocial.common.data.socialnetworksdata.model.gmbquestiondetail.GmbAnswers
import com.zoho.zohosocial.common.data.socialnetworksdata.model.instagramdetail.INComments
import com.zoho.zohosocial.common.data.socialnetworksdata.model.instagramdetail.InstagramComment
import com.zoho.zohosocial.common.data.socialnetworksdata.model.linkedindetail.LNComments
import com.zoho.zohosocial.common.data.socialnetworksdata.model.linkedindetail.LinkedinComment
import com.zoho.zohosocial.common.data.socialnetworksdata.model.tiktok.TiktokComment
import com.zoho.zohosocial.common.data.socialnetworksdata.model.tiktok.TiktokCommentObj
import com.zoho.zohosocial.common.data.socialnetworksdata.model.twitter.Post
import com.zoho.zohosocial.common.data.socialnetworksdata.model.twitterdetail.TwitterReply
import com.zoho.zohosocial.common.utils.data.MLog
import com.zoho.zohosocial.common.utils.data.RunOnUiThread
import com.zoho.zohosocial.compose.data.NetworkObject
import com.zoho.zohosocial.main.posts.view.publishedposts.viewmodel.ViewModel
import com.zoho.zohosocial.posts.postdetail.interactor.PostDetailInteractorImpl
import com.zoho.zohosocial.posts.postdetail.view.PostDetailContract
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PostDetailPresenterImpl : PostDetailPresenter {
    private lateinit var view : PostDetailContract
    private lateinit var interactor : PostDetailInteractorImpl
    private lateinit var ctx : Context
    private var post : ViewModel? = null
    private var post_id : String? = null
    private var NETWORK : Int? = null
    private var cursor : String? = null
    private lateinit var list : ArrayList<ViewModel>
    private lateinit var TAG : String

    /**
     * Clears the refresh indicator so a failed initial load does not leave it spinning.
     */
    internal fun handleCommentsOnFailure(error: String?) {
        MLog.e(TAG, "handleCommentsOnFailure Method: $error")
        view.setRefreshStatus(false)
    }

    private fun loadLikes() {
        // Only LinkedIn posts with a UGC response go through handleLikes. Every other post skips
        // it and loads comments directly.
        if ((NETWORK == NetworkObject.LINKEDIN_PAGE || NETWORK == NetworkObject.LINKEDIN_USER) && post?.data?.linkedinPost?.isUGCResponse == true) {
            handleLikes()
        } else {
            loadComments()
        }
    }

    override fun rehandleCommentsOnLoadMore() {
        // If NETWORK or post_id is unset, no request is made and the refresh state is left
        // unchanged.
        if (NETWORK != null && post_id != null) {
            // A LinkedIn post passes its updateKey, or an empty string if it has none. Other
            // networks always pass an empty string. cursor may be null.
            interactor.rehandleCommentsOnLoadMore(NETWORK!!, post_id!!, cursor, { rehandleCommentsOnSuccess(it) }, { rehandleCommentsOnFailure(it) }, if (NETWORK == NetworkObject.LINKEDIN_PAGE || NETWORK == NetworkObject.LINKEDIN_USER) post?.data?.linkedinPost?.updateKey?:"" else "")
        }
    }

    /**
     * Each item is added at index 1, so a batch lands in reverse of its fetched order. For
     * example, fetched [a, b, c] gives [post, c, b, a, ...]. The list must already hold the post
     * at index 0; an empty list makes add(1, ...) throw.
     */
    internal fun rehandleCommentsOnSuccess(comment: Any?) {
        CoroutineScope(Dispatchers.IO).launch {
            // Each network's comments are iterated from a copy and inserted right after the post item
            when (NETWORK) {
                NetworkObject.FACEBOOK_PAGE -> {
                    for(comment in (comment as FacebookComment).comments.clone() as MutableList<FBComments>) {
                        list.add(1, ViewModel(ViewModel.FACEBOOK_COMMENT, PostModel(NETWORK!!, facebook_accounts_comments_array = comment)))
                    }
                }
                NetworkObject.TWITTER_USER -> {
                    for(reply in (comment as TwitterReply).replies.clone() as MutableList<Post>) {
                        list.add(1, ViewModel(ViewModel.TWITTER_REPLY, PostModel(NETWORK!!, twitter_accounts_array = reply)))
                    }
                }
                NetworkObject.LINKEDIN_PAGE, NetworkObject.LINKEDIN_USER -> {
                    for(comment in (comment as LinkedinComment).comments.clone() as MutableList<LNComments>) {
                        list.add(1, ViewModel(ViewModel.LINKEDIN_COMMENT, PostModel(NETWORK!!, linkedin_accounts_comments_array = comment)))
                    }
                }
                NetworkObject.INSTAGRAM_USER -> {
                    for(comment in (comment as InstagramComment).instagramComments.clone() as MutableList<INComments>) {
                        list.add(1, ViewModel(ViewModel.INSTAGRAM_COMMENT, PostModel(NETWORK!!, instagram_accounts_commentsArray = comment)))
                    }
                }
                NetworkObject.FACEBOOK_GROUP -> {
                    for(comment in (comment as FacebookComment).comments.clone() as MutableList<FBComments>) {
                        list.add(1, ViewModel(ViewModel.FACEBOOK_COMMENT, PostModel(NETWORK!!, facebook_accounts_comments_array = comment)))
                    }
                }
                NetworkObject.GOOGLE_MY_BUSINESS_PAGE -> {
                    for(answer in (comment as GmbAnswer).answers.clone() as MutableList<GmbAnswers>) {
                        list.add(1, ViewModel(ViewModel.GMB_ANSWER,PostModel(NETWORK!!, gmb_accounts_answers_array = answer)))
                    }
                }
                NetworkObject.TIKTOK -> {
                    for (comment in (comment as TiktokComment).comments.clone() as MutableList<TiktokCommentObj>) {
                        list.add(1, ViewModel(ViewModel.TIKTOK_COMMENT, PostModel(NETWORK!!, tiktok_comment_array = comment)))
                    }
                }
            }
            // This runs after every insert, including when NETWORK matches no branch and nothing
            // was added.
            RunOnUiThread(ctx).safely { view.setRefreshStatus(false) }
        }
    }

    /**
     * Unlike handleCommentsOnFailure, this only logs and does not clear the refresh status.
     */
    internal fun rehandleCommentsOnFailure(error: String?) {
        MLog.e(TAG, "rehandleCommentsOnFailure Method: $error")
    }

}
