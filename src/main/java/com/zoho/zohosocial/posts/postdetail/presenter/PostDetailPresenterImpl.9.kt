package com.zoho.zohosocial.posts.postdetail.presenter

import android.content.Context
import android.widget.Toast

import com.zoho.zohosocial.common.data.socialnetworksdata.model.PostModel
import com.zoho.zohosocial.common.data.socialnetworksdata.model.facebookdetail.FBComments
import com.zoho.zohosocial.common.data.socialnetworksdata.model.facebookdetail.FacebookComment
import com.zoho.zohosocial.common.data.socialnetworksdata.model.firstcomment.FailedFirstComment
import com.zoho.zohosocial.common.data.socialnetworksdata.model.instagramdetail.INComments
import com.zoho.zohosocial.common.data.socialnetworksdata.model.instagramdetail.InstagramComment
import com.zoho.zohosocial.common.data.socialnetworksdata.model.linkedindetail.LNComments
import com.zoho.zohosocial.common.data.socialnetworksdata.model.linkedindetail.LinkedinComment
import com.zoho.zohosocial.common.utils.data.RunOnUiThread
import com.zoho.zohosocial.compose.data.NetworkObject.FACEBOOK_PAGE
import com.zoho.zohosocial.compose.data.NetworkObject.INSTAGRAM_USER
import com.zoho.zohosocial.compose.data.NetworkObject.LINKEDIN_PAGE
import com.zoho.zohosocial.compose.data.NetworkObject.LINKEDIN_USER
import com.zoho.zohosocial.main.posts.view.publishedposts.viewmodel.ViewModel
import com.zoho.zohosocial.posts.postdetail.view.PostDetailContract

/**
 * Presenter for the post detail screen. The list is passed to the view as is. Row 0 holds the post
 * detail and comments are appended after it.
 */
class PostDetailPresenterImpl(
    val view: PostDetailContract,
    val list: ArrayList<ViewModel>,
    val ctx: Context,
    val post: ViewModel?,
    private val NETWORK: Int?,
    private val failedFirstComment: FailedFirstComment,
) : PostDetailPresenter {

    private fun postCommentFailure() {
        view.onCommentFailure()
    }

    // Appends the retried first comment to the list, refreshes the post header
    // with the new comment count and removes the stored failed comment.
    private fun onRetryFirstCommentSuccess(addedComments: Any?) {
        // Only these four network constants are handled. A null or other NETWORK leaves the list
        // and counts untouched and shows nothing. Each branch casts addedComments to its network's
        // comment type, so a mismatched type throws ClassCastException.
        if (NETWORK != null && NETWORK == FACEBOOK_PAGE) {
            val fbComment = addedComments as FacebookComment
            post?.data?.facebookPost?.comments?.total_count = post?.data?.facebookPost?.comments?.total_count?.plus(1)!!
            val fbPostModelList = fbComment.comments.clone() as MutableList<FBComments>
            for (fbCommentModel in fbPostModelList) {
                list.add(
                    ViewModel(
                        ViewModel.FACEBOOK_COMMENT, PostModel(
                            network = FACEBOOK_PAGE,
                            fBComment = fbCommentModel
                        )
                    )
                )
            }

            // The list is changed before this block. The view refresh, the scroll and the header
            // rebuild all run inside this UI-thread block.
            RunOnUiThread(ctx).safely {

                view.updateRecyclerView(list)
                // The last index is the comment appended above.
                view.smoothScrollTo(list.size - 1)
                view.onCommentSuccess()
                if (post != null)
                post.let {
                    // Row 0 is rebuilt from the post whose count was just incremented, so the
                    // header shows the new total. An empty list makes set(0) throw
                    // IndexOutOfBoundsException.
                    list.set(
                        0,
                        ViewModel(
                            ViewModel.FACEBOOK_DETAIL, PostModel(
                                network = FACEBOOK_PAGE,
                                facebookPost = post.data?.facebookPost
                            )
                        )
                    )
                }

                // Row 0 is replaced after updateRecyclerView has already run, so this explicit
                // notify redraws the header. The "Other" payload makes it a partial rebind rather
                // than a full one.
                view.recyclerView.adapter?.notifyItemChanged(0, "Other")
            }

            // The stored failed comment is deleted only when both IDs are set. This happens right
            // after the UI block is queued, not after it has run.
            if (failedFirstComment.ID.isNotEmpty() && failedFirstComment.postID.isNotEmpty()) {
                deleteFirstComment(failedFirstComment)
            }
        } else if (NETWORK != null && NETWORK == INSTAGRAM_USER) {
            val inComment = addedComments as InstagramComment
            post?.data?.instagramPost?.comments_count =
                post?.data?.instagramPost?.comments_count?.plus(1)!!
            val inPostModelList = inComment.instagramComments.clone() as MutableList<INComments>
            for (inCommentModel in inPostModelList) {
                list.add(
                    ViewModel(
                        ViewModel.INSTAGRAM_COMMENT, PostModel(
                            network = INSTAGRAM_USER,
                            inComments = inCommentModel
                        )
                    )
                )
            }

            RunOnUiThread(ctx).safely {

                view.updateRecyclerView(list)
                view.smoothScrollTo(list.size - 1)
                view.onCommentSuccess()
                if (post != null)
                post.let {
                    list.set(
                        0,
                        ViewModel(
                            ViewModel.INSTAGRAM_DETAIL, PostModel(
                                network = INSTAGRAM_USER,
                                instagram_post = post.data?.instagramPost
                            )
                        )
                    )
                }

                view.recyclerView.adapter?.notifyItemChanged(0, "Other")
            }

            if (failedFirstComment.ID.isNotEmpty() && failedFirstComment.postID.isNotEmpty()) {
                deleteFirstComment(failedFirstComment)
            }
        } else if (NETWORK != null && NETWORK == LINKEDIN_USER) {
            val liPostComment = addedComments as LinkedinComment
            // comments_total is stored as a string, and an unparsable value counts as 0. For
            // example, "12" becomes "13", while "" or "abc" becomes "1".
            post?.data?.linkedinPost?.comments_total =
                ((post?.data?.linkedinPost?.comments_total!!.toIntOrNull() ?: 0) + 1).toString()
            val lnCommentList = liPostComment.comments.clone() as MutableList<LNComments>
            for (lnComment in lnCommentList) {
                list.add(
                    ViewModel(
                        ViewModel.LINKEDIN_COMMENT, PostModel(
                            network = LINKEDIN_USER,
                            lnPostModel = lnComment
                        )
                    )
                )
            }

            RunOnUiThread(ctx).safely {


                view.updateRecyclerView(list)
                view.smoothScrollTo(list.size - 1)
                view.onCommentSuccess()
                if (post != null)
                post.let {
                    list.set(
                        0,
                        ViewModel(
                            ViewModel.LINKEDIN_DETAIL, PostModel(
                                network = LINKEDIN_USER,
                                linkedin_post = post.data?.linkedinPost
                            )
                        )
                    )
                }

                view.recyclerView.adapter?.notifyItemChanged(0, "Other")
            }

            if (failedFirstComment.ID.isNotEmpty() && failedFirstComment.postID.isNotEmpty()) {
                deleteFirstComment(failedFirstComment)
            }
        } else if (NETWORK != null && NETWORK == LINKEDIN_PAGE) {
            view.onCommentFailure()
            val liPageComment = addedComments as LinkedinComment
            // Same string count rule as the LinkedIn user branch.
            post?.data?.linkedinPost?.comments_total =
                ((post?.data?.linkedinPost?.comments_total!!.toIntOrNull() ?: 0) + 1).toString()
            val lnPageCommentList = liPageComment.comments.clone() as MutableList<LNComments>
            for (lnPageComment in lnPageCommentList) {
                list.add(
                    ViewModel(
                        ViewModel.LINKEDIN_COMMENT, PostModel(
                            network = LINKEDIN_PAGE,
                            lnPostModel = lnPageComment
                        )
                    )
                )
            }

            RunOnUiThread(ctx).safely {

                view.updateRecyclerView(list)
                view.smoothScrollTo(list.size - 1)
                view.onCommentSuccess()
                if (post != null)
                post.let {
                    list.set(
                        0,
                        ViewModel(
                            ViewModel.LINKEDIN_DETAIL, PostModel(
                                network = LINKEDIN_PAGE,
                                linkedin_post = post.data?.linkedinPost
                            )
                        )
                    )
                }

                view.recyclerView.adapter?.notifyItemChanged(0, "Other")
            }

            if (failedFirstComment.ID.isNotEmpty() && failedFirstComment.postID.isNotEmpty()) {
                deleteFirstComment(failedFirstComment)
            }
        }
    }

    /**
     * Failure leaves the list unchanged. It rebinds the header and refreshes the items with a
     * payload, then shows a generic toast on the UI thread.
     */
    private fun onRetryFirstCommentFailure() {
        RunOnUiThread(ctx).safely {
            view.recyclerView.adapter?.notifyItemChanged(0, "Other")
            view.updateRecyclerViewPayload(list)
            Toast.makeText(ctx, "Something went wrong!", Toast.LENGTH_SHORT).show()
        }
    }

}
