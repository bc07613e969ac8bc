/*
 * Callback for a failed first-comment deletion that reports the error through the same
 * deleteCommentFailure handler used for ordinary comments.
 */
package com.zoho.zohosocial.posts.postdetail.presenter

internal class PostDetailPresenterImplDeleteFirstCommentFailure(private val presenter: PostDetailPresenterImpl) :
    (String) -> Unit {
  override fun invoke(error: String) {
    presenter.deleteCommentFailure(error)
  }
}
