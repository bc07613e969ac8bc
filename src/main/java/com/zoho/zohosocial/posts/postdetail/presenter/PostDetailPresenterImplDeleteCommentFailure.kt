/*
 * Callback that forwards a comment-deletion error string to the presenter's deleteCommentFailure
 * handler.
 */
package com.zoho.zohosocial.posts.postdetail.presenter

internal class PostDetailPresenterImplDeleteCommentFailure(private val presenter: PostDetailPresenterImpl) :
    (String) -> Unit {
  override fun invoke(error: String) {
    presenter.deleteCommentFailure(error)
  }
}
