/*
 * Callback that forwards a first-comment loading error string to the presenter's
 * handleFirstCommentFailure handler.
 */
package com.zoho.zohosocial.posts.postdetail.presenter

internal class PostDetailPresenterImplLoadFirstCommentFailure(private val presenter: PostDetailPresenterImpl) :
    (String) -> Unit {
  override fun invoke(error: String) {
    presenter.handleFirstCommentFailure(error)
  }
}
