/*
 * No-argument callback that tells the presenter through dislikePostSuccess that disliking the post
 * succeeded.
 */
package com.zoho.zohosocial.posts.postdetail.presenter

internal class PostDetailPresenterImplDislikePostSuccess(private val presenter: PostDetailPresenterImpl) :
    () -> Unit {
  override fun invoke() {
    presenter.dislikePostSuccess()
  }
}
