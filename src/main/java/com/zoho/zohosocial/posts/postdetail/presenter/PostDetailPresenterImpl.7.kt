package com.zoho.zohosocial.posts.postdetail.presenter

import android.content.Context

import com.zoho.zohosocial.common.data.socialnetworksdata.model.bluesky.BlueskyPost
import com.zoho.zohosocial.common.data.socialnetworksdata.model.facebook.Comments
import com.zoho.zohosocial.common.data.socialnetworksdata.model.facebookdetail.FBComments
import com.zoho.zohosocial.common.data.socialnetworksdata.model.firstcomment.FailedFirstComment
import com.zoho.zohosocial.common.data.socialnetworksdata.model.gmb.GmbQuestion
import com.zoho.zohosocial.common.data.socialnetworksdata.model.gmbquestiondetail.GmbAnswers
import com.zoho.zohosocial.common.data.socialnetworksdata.model.instagramdetail.INComments
import com.zoho.zohosocial.common.data.socialnetworksdata.model.linkedindetail.LNComments
import com.zoho.zohosocial.common.data.socialnetworksdata.model.tiktok.TiktokCommentObj
import com.zoho.zohosocial.common.utils.data.MLog
import com.zoho.zohosocial.common.utils.data.RunOnUiThread
import com.zoho.zohosocial.compose.data.NetworkObject
import com.zoho.zohosocial.main.posts.view.publishedposts.viewmodel.ViewModel
import com.zoho.zohosocial.posts.postdetail.interactor.PostDetailInteractorImpl
import com.zoho.zohosocial.posts.postdetail.view.PostDetailContract

import java.util.ArrayList

class PostDetailPresenterImpl : PostDetailPresenter {

    private var post: ViewModel? = null

    private lateinit var ctx: Context

    private var NETWORK: Int? = null
    var post_id: String? = null

    lateinit var view: PostDetailContract

    private lateinit var interactor: PostDetailInteractorImpl

    private lateinit var TAG: String

    lateinit var list: ArrayList<ViewModel>

    private var failedFirstComment: FailedFirstComment? = null



    /**
     * Removes a deleted comment from the list and lowers the post's reply count by one. The
     * comment must be of the model type that NETWORK selects, or the cast in the matching branch
     * throws ClassCastException.
     */
    fun deleteCommentSuccess(comment: Any) {
        view.hideDeleteCommentLoading()
        var i = 0
        var index: Int? = null
        // The loop never breaks, so if several rows share the id, index ends at the last match. If
        // no row matches, or NETWORK is not listed, index stays null and no row is removed.
        for (`object` in list) {
            when (NETWORK) {

                NetworkObject.FACEBOOK_PAGE -> {
                    if (`object`.data?.fbComments?.comment_id == (comment as FBComments).comment_id) index = i
                }
                NetworkObject.LINKEDIN_PAGE->{
                    if (`object`.data?.lnComments?.id == (comment as LNComments).id) index = i
                }
                NetworkObject.LINKEDIN_USER->{
                    if (`object`.data?.lnComments?.id == (comment as LNComments).id) index = i
                }

                NetworkObject.INSTAGRAM_USER -> {
                    if (`object`.data?.inComments?.id == (comment as INComments).id) index = i
                }
                NetworkObject.GOOGLE_MY_BUSINESS_PAGE ->{
                    if (`object`.data?.gmbAnswers?.id == (comment as GmbAnswers).id) index = i
                }
                NetworkObject.TIKTOK ->{
                    if (`object`.data?.tikTokComment?.comment_id == (comment as TiktokCommentObj).comment_id) index = i
                }
                NetworkObject.MASTODON ->{
                    if (`object`.data?.mastodonComments?.id == (comment as com.zoho.zohosocial.common.data.socialnetworksdata.model.mastodon.Post).id) index = i
                }
                NetworkObject.BLUESKY ->{
                    if (`object`.data?.blueskyReplies?.post_id == (comment as BlueskyPost).post_id) index = i
                }
            }
            i++
        }

        // Updating Comments Count --->
        if (list.isNotEmpty()) {
            // Row 0 is the post header. Its type picks which count is lowered, and this runs
            // before any row is removed.
            val `object` = list[0]
            if (`object`.type ==ViewModel.FACEBOOK_DETAIL) {
                if (post?.data?.facebookPost?.comments != null) {
                    // A count is lowered only when it is above zero, so it never goes below 0. A
                    // null count is left as it is.
                    if (post?.data?.facebookPost?.comments?.total_count!! > 0) {
                        var totalCount: Comments? = null
                        if (post?.data?.facebookPost?.comments != null)
                            totalCount = post?.data?.facebookPost?.comments
                        if (totalCount != null)
                            // totalCount refers to the same Comments object as the post, so this
                            // changes the post's count in place. For example, 5 becomes 4.
                            totalCount.total_count =
                                (post?.data?.facebookPost?.comments?.total_count ?: 0) - 1
                    }
                }
            }
            else if (`object`.type == ViewModel.INSTAGRAM_DETAIL) {
                if (post?.data?.instagramPost?.comments_count != null) {
                    if (post?.data?.instagramPost?.comments_count!! > 0) {
                        var cmt: com.zoho.zohosocial.common.data.socialnetworksdata.model.instagram.Post? = null
                        if (post?.data?.instagramPost?.comments_count != null)
                            cmt = post?.data?.instagramPost
                        if (cmt != null) {
                            cmt.comments_count =
                                post?.data?.instagramPost?.comments_count!! - 1
                        }

                    }
                }
            }
            else if (`object`.type ==ViewModel.GMB_MONITOR_QUESTION_DETAIL) {
                if (post?.data?.gmbQuestion?.answersCount != null) {
                    if (post?.data?.gmbQuestion?.answersCount!! > 0) {
                        var cmt: GmbQuestion? = null
                        if (post?.data?.gmbQuestion?.answersCount != null)
                            cmt = post?.data?.gmbQuestion
                        if (cmt != null) {
                            cmt.answersCount =
                                post?.data?.gmbQuestion?.answersCount!! - 1
                        }

                    }
                }
            }  else if (`object`.type ==ViewModel.TIKTOK_DETAIL) {
                if (post?.data?.tikTokPost?.comment_count != null) {
                    if (post?.data?.tikTokPost?.comment_count!! > 0) {
                        var cmt: com.zoho.zohosocial.common.data.socialnetworksdata.model.tiktok.Post? = null
                        if (post?.data?.tikTokPost?.comment_count != null)
                            cmt = post?.data?.tikTokPost
                        if (cmt != null) {
                            cmt.comment_count =
                                post?.data?.tikTokPost?.comment_count!! - 1
                        }

                    }
                }
            } else if (`object`.type ==ViewModel.MASTODON_DETAIL) {
                if (post?.data?.mastodonPost?.repliesCount != null) {
                    // repliesCount is held as a String, so it must parse as an integer. toInt()
                    // throws NumberFormatException otherwise. For example, "3" is stored back as
                    // "2".
                    if (post?.data?.mastodonPost?.repliesCount?.toInt()!! > 0) {
                        var cmt: com.zoho.zohosocial.common.data.socialnetworksdata.model.mastodon.Post? = null
                        if (post?.data?.mastodonPost?.repliesCount != null)
                            cmt = post?.data?.mastodonPost
                        if (cmt != null) {
                            cmt.repliesCount =
                                ((post?.data?.mastodonPost?.repliesCount?.toInt() ?: 1) - 1).toString()
                        }
                    }
                }
            }
            else if (`object`.type ==ViewModel.BLUESKY_DETAIL) {
                if (post?.data?.blueskyPost?.replyCount != null) {
                    // replyCount is also a String, with the same parse rule as the Mastodon count.
                    if (post?.data?.blueskyPost?.replyCount?.toInt()!! > 0) {
                        var cmt: BlueskyPost? = null
                        if (post?.data?.blueskyPost?.replyCount != null)
                            cmt = post?.data?.blueskyPost
                        if (cmt != null) {
                            cmt.replyCount =
                                ((post?.data?.blueskyPost?.replyCount?.toInt() ?: 1) - 1).toString()
                        }
                    }
                }
            }
            list.set(0, `object`)
        }

        // After an answer is deleted, the comment footer is shown again for this network.
        if(NETWORK == NetworkObject.GOOGLE_MY_BUSINESS_PAGE){
            view.updateCommentFooterVisibility(true)
        }

        // Removal happens after the loop so that the indexes compared above stay valid.
        if (index != null) list.removeAt(index!!)
        RunOnUiThread(ctx).safely {
            view.updateRecyclerView(list)
            // The "Other" payload asks only the header row to rebind, so the changed count is
            // shown.
            view.getRecyclerView().adapter?.notifyItemChanged(0, "Other")
        }
    }

    /**
     * The Instagram first comment is taken to sit at position 1, just below the header. removeAt
     * throws IndexOutOfBoundsException if the list has fewer than two rows.
     */
    fun deleteIGFirstCommentSuccess(comment: Any){
        view.hideDeleteCommentLoading()
        // The row is removed by position, not by id.
        list.removeAt(1)
        RunOnUiThread(ctx).safely {
            view.updateRecyclerView(list)
            view.getRecyclerView().adapter?.notifyItemChanged(0, "Other")
        }
    }

    fun deleteCommentFailure(error: String) {
        view.hideDeleteCommentLoading()
        view.updateRecyclerView(list)
        MLog.e(TAG, error)
    }

    /**
     * No request is sent while post_id is null. LinkedIn needs the post's updateKey and falls back
     * to "" when it is missing. Other networks always pass "".
     */
    override fun postComment(message: String, filePaths: ArrayList<String>) {
        when(NETWORK){
            // NETWORK!! cannot fail here, because this branch only matches a non-null constant.
            NetworkObject.LINKEDIN_PAGE->{
                if (post_id != null) interactor.postComment(
                     NETWORK!!, message, filePaths, this,
                    ::onPostCommentSuccess,
                    ::onPostCommentFailure,
                    post?.data?.linkedinPost?.updateKey?:""
                )
            }
            NetworkObject.LINKEDIN_USER->{
                if (post_id != null) interactor.postComment(
                     NETWORK!!, message, filePaths, this,
                    ::onPostCommentSuccess,
                    ::onPostCommentFailure,
                    post?.data?.linkedinPost?.updateKey?:""
                )
            }
            else->{
                // The else branch also catches a null NETWORK, so it is checked here before
                // NETWORK!! is used.
                if (NETWORK != null && post_id != null) interactor.postComment(
                     NETWORK!!, message, filePaths, this,
                    ::onPostCommentSuccess,
                    ::onPostCommentFailure,
                    ""
                )
            }
        }
    }

    /**
     * Resends a failed first comment with its text and no attachments. Unlike postComment, this
     * does not check post_id.
     */
    override fun retryFirstComment(comment: FailedFirstComment) {
        // The comment is stored before the request starts, so the field is already set when either
        // callback runs.
        this.failedFirstComment = comment
        when(NETWORK){
            NetworkObject.LINKEDIN_PAGE->{
                interactor.postComment(
                     NETWORK!!, comment.text, ArrayList(), this,
                    ::onRetryFirstCommentSuccess,
                    ::onRetryFirstCommentFailure,
                    post?.data?.linkedinPost?.updateKey?:""
                )
            }
            NetworkObject.LINKEDIN_USER->{
                interactor.postComment(
                    NETWORK!!, comment.text, ArrayList(), this,
                    ::onRetryFirstCommentSuccess,
                    ::onRetryFirstCommentFailure,
                    post?.data?.linkedinPost?.updateKey?:""
                )
            }
            else->{
                // NETWORK!! throws NullPointerException if NETWORK was never set.
                interactor.postComment(
                    NETWORK!!, comment.text, ArrayList(), this,
                    ::onRetryFirstCommentSuccess,
                    ::onRetryFirstCommentFailure,
                    ""
                )
            }
        }
    }

}
