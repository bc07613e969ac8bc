/*
 * Drives the Instagram replies screen: it creates its interactor with itself and keeps the comment
 * rows that the view shows. Posting goes through the interactor, whose success handler appends the
 * returned comments, refreshes the view, then reports success and hides progress. Failure reports
 * and hides progress. Deleting shows a loading state and passes the caller's callbacks on, while
 * deleteCommentSuccess and deleteCommentFailure remove the row or show an error.
 */
package com.zoho.zohosocial.posts.instagramreply.presenter

import android.widget.Toast
import com.zoho.zohosocial.R
import com.zoho.zohosocial.common.data.socialnetworksdata.model.instagramdetail.INComments
import com.zoho.zohosocial.common.data.socialnetworksdata.model.instagramdetail.InstagramComment
import com.zoho.zohosocial.common.utils.data.MLog
import com.zoho.zohosocial.common.utils.data.RunOnUiThread
import com.zoho.zohosocial.posts.instagramreply.interactor.InstagramRepliesInteractorImpl
import com.zoho.zohosocial.posts.instagramreply.view.InstagramDetailViewModel
import com.zoho.zohosocial.posts.instagramreply.view.InstagramRepliesContract

class InstagramRepliesPresenterImpl(view: InstagramRepliesContract) : InstagramRepliesPresenter {
    var view: InstagramRepliesContract = view
    val TAG: String = "InstagramRepliesPresenterImpl"

    val interactor: InstagramRepliesInteractorImpl
    var cursor: String? = null

    /**
     * Grows only by appends and shrinks only by single removals, and the view is handed this same
     * list instance.
     */
    var commentsList: ArrayList<InstagramDetailViewModel> = ArrayList()

    init {
        interactor = InstagramRepliesInteractorImpl(this)
    }

    override fun postComment(message: String, post_id: String) {
        interactor.postComment(message = message, post_id = post_id, onSuccess = ::postCommentSuccess, onFailure = ::postCommentFailure)
    }

    private fun postCommentSuccess(comments: InstagramComment) {
        // Each returned comment becomes an INSTAGRAM_COMMENT row after the existing rows, in the
        // order the response gives.
        @Suppress("UNCHECKED_CAST")
        (comments.instagramComments.clone() as MutableList<INComments>).forEach {
            commentsList.add(InstagramDetailViewModel(InstagramDetailViewModel.INSTAGRAM_COMMENT, inComment = it))
        }

        view.updateRecyclerView(commentsList)
        view.onCommentSuccess()
        view.hideProgress()
    }

    private fun postCommentFailure() {
        view.onCommentFailure()
        view.hideProgress()
    }

    override fun deleteComment(comment: INComments, onSuccess: (INComments) -> Unit, onFailure: (String) -> Unit) {
        view.showDeleteReplyLoading()
        interactor.deleteComment(comment, onSuccess, onFailure)
    }

    fun deleteCommentSuccess(c: INComments) {
        view.hideDeleteReplyLoading()
        // Matches on the last row with that id, so with ids [a, b, a], deleting a removes index 2.
        // When nothing matches, neither the list nor the view changes.
        if (commentsList.indexOfLast { it.inComment?.id ?: "" == c.id } != -1) {
            commentsList.removeAt(commentsList.indexOfLast { it.inComment?.id ?: "" == c.id })
            view.updateRecyclerView(commentsList)
        }
    }

    fun deleteCommentFailure(error:String) {
        view.hideDeleteReplyLoading()
        RunOnUiThread(view.getMyContext()).safely {
            Toast.makeText(view.getMyContext(), view.getMyContext().resources.getString(R.string.main_publish_error), Toast.LENGTH_LONG).show()
        }
        MLog.e(TAG,"deleteCommentFailure: ${error}")
    }
}
