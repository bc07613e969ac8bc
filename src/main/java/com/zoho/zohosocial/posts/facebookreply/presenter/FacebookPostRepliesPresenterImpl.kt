/*
 * Presenter between a Facebook comment-replies screen and its interactor: it forwards load, like,
 * unlike, post and delete requests and turns each result into view calls. It keeps
 * facebookCommentsList as the one list handed to the view's recycler, putting loaded pages at the
 * front and newly posted comments at the end. The paging cursor is stored here through
 * updateCursor, and the load handlers read it to choose between showViewMore and hideViewMore, so
 * it should be set before they run. Like, unlike and delete pass caller-supplied callbacks
 * straight to the interactor, so the matching success and failure methods here run only if the
 * caller passes them.
 */
package com.zoho.zohosocial.posts.facebookreply.presenter

import android.widget.Toast
import com.zoho.zohosocial.R
import com.zoho.zohosocial.common.data.socialnetworksdata.model.facebookdetail.FBComments
import com.zoho.zohosocial.common.data.socialnetworksdata.model.facebookdetail.FacebookComment
import com.zoho.zohosocial.common.utils.data.MLog
import com.zoho.zohosocial.common.utils.data.RunOnUiThread
import com.zoho.zohosocial.posts.facebookreply.interactor.FacebookPostRepliesInteractorImpl
import com.zoho.zohosocial.posts.facebookreply.view.FacebookDetailViewModel
import com.zoho.zohosocial.posts.facebookreply.view.FacebookRepliesContract

class FacebookPostRepliesPresenterImpl(var view: FacebookRepliesContract) : FacebookPostRepliesPresenter {

    val TAG: String = "FacebookPostRepliesPresenterImpl"

    /**
     * The same list instance is passed to every updateRecyclerView call, so each view refresh sees
     * all changes made so far.
     */
    var facebookCommentsList: ArrayList<FacebookDetailViewModel> = arrayListOf()
    val interactor: FacebookPostRepliesInteractorImpl = FacebookPostRepliesInteractorImpl(this)
    /**
     * Null hides the "view more" control in every load handler, and any non-null value shows it.
     */
    var cursor: String? = null


    override fun handleFacebookComments(post_id: String) {
        interactor.handleFacebookComments(post_id,
            onSuccess = { handleCommentsOnSuccess(it) },
            onFailure = { handleCommentsOnFailure(it) })
    }

    /**
     * Each comment is inserted at index 0 in turn, so a page [a, b, c] ends up as c, b, a ahead of
     * the existing items.
     */
    fun handleCommentsOnSuccess(facebookComment: FacebookComment) {

        // Older comments are prepended so the list stays in display order
        for (comment in facebookComment.comments.clone() as MutableList<FBComments>) {
            facebookCommentsList.add(
                0, FacebookDetailViewModel(FacebookDetailViewModel.FACEBOOK_COMMENT, fbComment = comment)
            )
        }
        // Only the initial load hides the shimmer. The load-more path leaves it alone.
        view.hideShimmer()

        if (cursor != null) view.showViewMore() else view.hideViewMore()
        view.hideProgress()
        view.updateRecyclerView(facebookCommentsList)

    }

    fun handleCommentsOnFailure(error: String) {
        view.hideShimmer()
        MLog.e(TAG, "handleCommentsOnFailure Method: $error")
    }

    override fun rehandleFacebookCommentsOnLoadMore(post_id: String, cursor: String?) {
        interactor.rehandleFacebookCommentsOnLoadMore(post_id,
            cursor,
            onSuccess = { rehandleCommentsOnSuccess(it) },
            onFailure = { rehandleCommentsOnFailure(it) })
    }

    /**
     * Same prepend as the initial load, but without touching the shimmer, since it serves later
     * pages.
     */
    fun rehandleCommentsOnSuccess(facebookComment: FacebookComment) {

        for (comment in facebookComment.comments.clone() as MutableList<FBComments>) {
            facebookCommentsList.add(
                0, FacebookDetailViewModel(FacebookDetailViewModel.FACEBOOK_COMMENT, fbComment = comment)
            )
        }

        if (cursor != null) view.showViewMore() else view.hideViewMore()
        view.hideProgress()
        view.updateRecyclerView(facebookCommentsList)

    }

    /**
     * Re-evaluates the "view more" control so the user can try again with the same stored cursor.
     */
    fun rehandleCommentsOnFailure(error: String) {
        if (cursor != null) view.showViewMore() else view.hideViewMore()
        view.hideProgress()
        MLog.e(TAG, "rehandleCommentsOnFailure Method: $error")
    }

    fun updateCursor(cursor: String?) {
        this.cursor = cursor
    }

    override fun likeComment(comment: FBComments, onSuccess: (comment: FBComments) -> Unit, onFailure: (comment: FBComments) -> Unit) {
        interactor.likeComment(comment, onSuccess, onFailure)
    }


    /**
     * The user_likes guard makes a repeated success a no-op: a like_count of "4" becomes "5" only
     * once. like_count must parse as an integer.
     */
    fun likeCommentSuccess(comment: FBComments) {
        if (!comment.user_likes) {
            comment.apply {
                this.user_likes = true
                this.like_count = (like_count.toInt() + 1).toString()
            }
            view.updateFacebookComment(comment)
        }
    }

    /**
     * Sends the comment back unchanged so the view redraws its current like state.
     */
    fun likeCommentFailure(comment: FBComments) {
        view.updateFacebookComment(comment)
    }

    override fun dislikeComment(comment: FBComments, onSuccess: (comment: FBComments) -> Unit, onFailure: (comment: FBComments) -> Unit) {

        interactor.dislikeComment(comment, onSuccess, onFailure)
    }

    /**
     * Mirrors likeCommentSuccess: "5" becomes "4" only while user_likes is still true.
     */
    fun dislikeCommentSuccess(comment: FBComments) {
        if (comment.user_likes) {
            comment.apply {
                this.user_likes = false
                this.like_count = (like_count.toInt() - 1).toString()
            }
            view.updateFacebookComment(comment)
        }
    }

    fun dislikeCommentFailure(comment: FBComments) {
        view.updateFacebookComment(comment)
    }

    override fun postComment(message: String, filePaths: ArrayList<String>, post_id: String) {
        interactor.postComment(message, filePaths, post_id,
            onSuccess = {
                postCommentSuccess(it)
            },
            onFailure = {
                postCommentFailure()
            }
        )
    }

    /**
     * Posted comments are appended rather than prepended. Each one bumps the reply count and
     * refreshes the view, so n comments add n. Progress is hidden once, even when the list is
     * empty.
     */
    fun postCommentSuccess(facebookComment: FacebookComment) {
        for (comment in facebookComment.comments.clone() as MutableList<FBComments>) {
            facebookCommentsList.add(FacebookDetailViewModel(FacebookDetailViewModel.FACEBOOK_COMMENT, fbComment = comment))
            view.modifyReplyCount(true)
            view.updateRecyclerView(facebookCommentsList)
            view.onCommentSuccess()
            view.updateMainInstance()
        }
        view.hideProgress()
    }

    fun postCommentFailure() {
        view.onCommentFailure()
        view.hideProgress()
    }

    override fun deleteComment(comment: FBComments, onSuccess: (comment: FBComments) -> Unit, onFailure: (error: String) -> Unit) {
        // Both delete handlers hide this loading state, whichever way the call ends.
        view.showDeleteReplyLoading()
        interactor.deleteComment(comment, onSuccess, onFailure)
    }

    fun deleteCommentSuccess(facebookComment: FBComments) {
        view.hideDeleteReplyLoading()
        // Matches on comment_id and takes the last match. If nothing matches, the list and reply
        // count stay as they are.
        val removeIndex = facebookCommentsList.indexOfLast { it.fbComment?.comment_id ?: "" == facebookComment.comment_id }
        if (removeIndex != -1) {
            facebookCommentsList.removeAt(removeIndex)
            view.modifyReplyCount(false)
            view.updateRecyclerView(facebookCommentsList)
            view.updateMainInstance()
        }
    }

    /**
     * The user sees a generic publish-error message, while the specific error only goes to the
     * log.
     */
    fun deleteCommentFailure(error: String) {
        view.hideDeleteReplyLoading()
        RunOnUiThread(view.getMyContext()).safely {
            Toast.makeText(view.getMyContext(), view.getMyContext().resources.getString(R.string.main_publish_error), Toast.LENGTH_LONG).show()
        }
        MLog.e(TAG, error)
    }
    
    
}
