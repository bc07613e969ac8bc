/*
 * Callback that passes the result of a successful comment deletion to the presenter's
 * deleteCommentSuccess handler.
 */
package com.zoho.zohosocial.posts.postdetail.presenter

internal class PostDetailPresenterImplDeleteCommentSuccess(private val presenter: PostDetailPresenterImpl) :
    (Any) -> Unit {
  override fun invoke(comment: Any) {
    presenter.deleteCommentSuccess(comment)
  }
}
