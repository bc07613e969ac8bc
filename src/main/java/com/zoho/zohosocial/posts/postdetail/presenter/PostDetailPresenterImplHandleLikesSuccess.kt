/*
 * Callback that forwards the loaded likes count, received as a string, to the presenter's
 * handleLikesOnSuccess handler.
 */
package com.zoho.zohosocial.posts.postdetail.presenter

internal class PostDetailPresenterImplHandleLikesSuccess(private val presenter: PostDetailPresenterImpl) :
    (String) -> Unit {
  override fun invoke(likesCount: String) {
    presenter.handleLikesOnSuccess(likesCount)
  }
}
