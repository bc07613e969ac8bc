/*
 * Presenter for a TikTok reply thread. It forwards load, like, dislike, post and delete requests
 * to the interactor, passing its own methods as success and failure callbacks. Those callbacks
 * change the shared tiktokCommentsList, then tell the view which loaders and "view more" control
 * to show and hand it the whole list to redraw. The cursor is changed only through updateCursor,
 * and the load callbacks read it to decide whether "view more" is shown.
 */
package com.zoho.zohosocial.posts.tiktokreply.presenter

import android.widget.Toast
import com.zoho.zohosocial.R
import com.zoho.zohosocial.common.data.socialnetworksdata.model.tiktok.TiktokComment
import com.zoho.zohosocial.common.data.socialnetworksdata.model.tiktok.TiktokCommentObj
import com.zoho.zohosocial.common.utils.data.MLog
import com.zoho.zohosocial.common.utils.data.RunOnUiThread
import com.zoho.zohosocial.posts.tiktokreply.interactor.TiktokReplyInteractorImpl
import com.zoho.zohosocial.posts.tiktokreply.view.TiktokDetailViewModel
import com.zoho.zohosocial.posts.tiktokreply.view.TiktokReplyContract

class TiktokReplyPresenterImpl(var view: TiktokReplyContract) : TiktokReplyPresenter {

    /**
     * The interactor is built with a reference back to this presenter.
     */
    val interactor = TiktokReplyInteractorImpl(this)
    val TAG = "TiktokReplyPresenterImpl"
    /**
     * Single list the view is redrawn from: loaded pages are inserted at the front, posted replies
     * are appended at the end, and deletes remove an entry by comment_id.
     */
    var tiktokCommentsList: ArrayList<TiktokDetailViewModel> = ArrayList()
    /**
     * Null hides "view more" after a load; any non-null value shows it.
     */
    var cursor: String? = null



    override fun handleTiktokReplies(post_id: String, comment_id: String) {
        interactor.handleTiktokReplies(post_id, comment_id, ::handleReplyOnSuccess, ::handleReplyOnFailure)
    }

    /**
     * The comments are copied before the loop, so iteration does not walk the response object's
     * own list.
     */
    fun handleReplyOnSuccess(tiktokComment: TiktokComment) {
        (tiktokComment.comments.clone() as MutableList<TiktokCommentObj>).let { list ->
            for (tiktokDetailCommentObj in list) {
                // Each item goes in at index 0, so a page is reversed and placed ahead of earlier
                // items: page [a,b,c] loaded onto [x] gives [c,b,a,x].
                tiktokCommentsList.add(
                    0, TiktokDetailViewModel(TiktokDetailViewModel.TIKTOK_COMMENT,
                        tiktokComment = tiktokDetailCommentObj)
                )
            }
            // Only the first load clears the shimmer; the load-more path below leaves it alone.
            view.hideShimmer()
            if (cursor != null)
                view.showViewMore()
            else
                view.hideViewMore()
            view.hideProgress()
            view.updateRecyclerView(tiktokCommentsList)
        }
    }

    /**
     * Only the shimmer is cleared; the progress indicator is left as it is.
     */
    fun handleReplyOnFailure(error: String) {
        view.hideShimmer()
        MLog.e(TAG, "handleCommentsOnFailure Method: $error")
    }

    fun updateCursor(cursor: String?) {
        this.cursor = cursor
    }

    override fun rehandleTiktokRepliesOnLoadMore(post_id: String, comment_id: String, cursor: String?) {
        interactor.rehandleTiktokRepliesOnLoadMore(post_id, comment_id, cursor, ::rehandleRepliesOnSuccess, ::rehandleRepliesOnFailure)
    }

    /**
     * Same insertion and "view more" logic as handleReplyOnSuccess, without touching the shimmer.
     */
    fun rehandleRepliesOnSuccess(tiktokComment: TiktokComment) {
        (tiktokComment.comments.clone() as MutableList<TiktokCommentObj>).let { list ->
            for (tiktokDetailCommentObj in list) {
                tiktokCommentsList.add(
                    0, TiktokDetailViewModel(TiktokDetailViewModel.TIKTOK_COMMENT,
                        tiktokComment = tiktokDetailCommentObj)
                )
            }
            if (cursor != null)
                view.showViewMore()
            else
                view.hideViewMore()
            view.hideProgress()
            view.updateRecyclerView(tiktokCommentsList)
        }
    }

    fun rehandleRepliesOnFailure(error: String) {
        view.hideProgress()
        // The toast is raised through RunOnUiThread rather than shown directly from the callback.
        RunOnUiThread(view.getMyContext()).safely {
            Toast.makeText(view.getMyContext(), view.getMyContext().resources.getString(R.string.main_publish_error), Toast.LENGTH_LONG).show()
        }
        MLog.e(TAG, "rehandleCommentsOnFailure Method: $error")
    }

    override fun likeReply(
        comment: TiktokCommentObj, onSuccess: (tiktokDetailCommentObj: TiktokCommentObj) -> (Unit),
        onFailure: (tiktokDetailCommentObj: TiktokCommentObj) -> (Unit)
    ) {
        interactor.likeReply(comment, ::likeReplySuccess, ::likeReplyFailure)
    }

    fun likeReplySuccess(comment: TiktokCommentObj) {
        // The liked guard stops a repeated success from counting twice: likes 5, liked false
        // becomes 6, liked true, and a second call changes nothing.
        if (!comment.liked) {
            comment.liked = true
            comment.likes = comment.likes + 1
            view.updateTiktokComment(comment)
        }
    }

    fun likeReplyFailure(comment: TiktokCommentObj) {
        // Redraws the comment with its unchanged like state.
        view.updateTiktokComment(comment)
    }

    override fun dislikeReply(
        comment: TiktokCommentObj, onSuccess: (tiktokDetailCommentObj: TiktokCommentObj) -> (Unit),
        onFailure: (tiktokDetailCommentObj: TiktokCommentObj) -> (Unit)
    ) {
        interactor.dislikeReply(comment, ::dislikeReplySuccess, ::dislikeReplyFailure)
    }

    fun dislikeReplySuccess(comment: TiktokCommentObj) {
        // This mirrors likeReplySuccess: likes 6, liked true becomes 5, liked false, and only when
        // the reply was liked.
        if (comment.liked) {
            comment.liked = false
            comment.likes = comment.likes - 1
            view.updateTiktokComment(comment)
        }
    }

    fun dislikeReplyFailure(comment: TiktokCommentObj) {
        view.updateTiktokComment(comment)
    }

    override fun postReply(
        message: String,
        filePaths: ArrayList<String>,
        comment: TiktokCommentObj
    ) {
        interactor.postReply(message, filePaths, comment, ::postCommentSuccess, ::postCommentFailure)
    }

    fun postCommentSuccess(tiktokComment: TiktokComment) {
        (tiktokComment.comments.clone() as MutableList<TiktokCommentObj>).let { list ->
            for (tiktokDetailCommentObj in list) {
                // Posted replies are appended at the end, unlike loaded pages. For each reply, the
                // count is raised and the list redrawn once.
                tiktokCommentsList.add(
                    TiktokDetailViewModel(TiktokDetailViewModel.TIKTOK_COMMENT,
                        tiktokComment = tiktokDetailCommentObj)
                )
                view.modifyReplyCount(true)
                view.updateRecyclerView(tiktokCommentsList)
                view.onCommentSuccess()
                view.updateMainInstance()
            }
            // Progress is hidden after the loop, even when the response holds no comments.
            view.hideProgress()
        }
    }

    fun postCommentFailure() {
        // This is the only failure callback that takes no error text.
        view.onCommentFailure()
        view.hideProgress()
    }

    override fun deleteReply(
        comment: TiktokCommentObj,
        onSuccess: (tiktokDetailCommentObj: TiktokCommentObj) -> (Unit),
        onFailure: (tiktokDetailCommentObj: String) -> (Unit)
    ) {
        interactor.deleteReply(comment,::deleteCommentSuccess,::deleteCommentFailure)
    }

    fun deleteCommentSuccess(tiktokComment :TiktokCommentObj) {
        view.hideDeleteReplyLoading()
        var index = 0
        var position = -1
        // A linear scan over the list. A null comment_id is compared as "". If several items
        // match, the last match wins.
        for (item in tiktokCommentsList) {
            if ((if (item.tiktokComment?.comment_id != null) {
                    item.tiktokComment?.comment_id
                } else {
                    ""
                })
                == tiktokComment.comment_id
            ) {
                position = index
            }
            index++
        }

        // When no match is found (position -1), nothing is removed and the count is left alone,
        // but the delete loader has already been hidden.
        if (position != -1) {
            tiktokCommentsList.removeAt(position)
            view.modifyReplyCount(false)
            view.updateRecyclerView(tiktokCommentsList)
            view.updateMainInstance()
        }
    }

    fun deleteCommentFailure(error: String) {
        // The loader is cleared, then a toast is shown and the error is logged.
        view.hideDeleteReplyLoading()
        RunOnUiThread(view.getMyContext()).safely {
            Toast.makeText(view.getMyContext(), view.getMyContext().resources.getString(R.string.main_publish_error), Toast.LENGTH_LONG).show()
        }
        MLog.e(TAG, error)
    }

}
