/*
 * No-argument callback that tells the presenter through likePostSuccess that liking the post
 * succeeded.
 */
package com.zoho.zohosocial.posts.postdetail.presenter

internal class PostDetailPresenterImplLikePostSuccess(private val presenter: PostDetailPresenterImpl) :
    () -> Unit {
  override fun invoke() {
    presenter.likePostSuccess()
  }
}
