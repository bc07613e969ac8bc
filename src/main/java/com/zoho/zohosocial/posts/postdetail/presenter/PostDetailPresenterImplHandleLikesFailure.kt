/*
 * Callback that forwards a likes-loading error string to the presenter's handleLikesOnFailure
 * handler.
 */
package com.zoho.zohosocial.posts.postdetail.presenter

internal class PostDetailPresenterImplHandleLikesFailure(private val presenter: PostDetailPresenterImpl) :
    (String) -> Unit {
  override fun invoke(error: String) {
    presenter.handleLikesOnFailure(error)
  }
}
