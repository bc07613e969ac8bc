/*
 * Callback that passes the result of a successful first-comment deletion to the presenter's
 * deleteIGFirstCommentSuccess handler.
 */
package com.zoho.zohosocial.posts.postdetail.presenter

internal class PostDetailPresenterImplDeleteFirstCommentSuccess(private val presenter: PostDetailPresenterImpl) :
    (Any) -> Unit {
  override fun invoke(comment: Any) {
    presenter.deleteIGFirstCommentSuccess(comment)
  }
}
