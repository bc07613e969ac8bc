/*
 * Callback that forwards a comment-loading error string to the presenter's handleCommentsOnFailure
 * handler.
 */
package com.zoho.zohosocial.posts.postdetail.presenter

internal class PostDetailPresenterImplLoadCommentsFailure(private val presenter: PostDetailPresenterImpl) :
    (String) -> Unit {
  override fun invoke(error: String) {
    presenter.handleCommentsOnFailure(error)
  }
}
