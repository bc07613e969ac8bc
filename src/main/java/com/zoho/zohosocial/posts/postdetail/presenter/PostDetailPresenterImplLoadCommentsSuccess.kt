/*
 * Callback that passes loaded comment data to the presenter's handleCommentsOnSuccess handler.
 */
package com.zoho.zohosocial.posts.postdetail.presenter

internal class PostDetailPresenterImplLoadCommentsSuccess(private val presenter: PostDetailPresenterImpl) :
    (Any) -> Unit {
  override fun invoke(comment: Any) {
    presenter.handleCommentsOnSuccess(comment)
  }
}
