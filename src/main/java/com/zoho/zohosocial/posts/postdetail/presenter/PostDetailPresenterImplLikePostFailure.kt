/*
 * No-argument callback that tells the presenter through likePostFailure that liking the post
 * failed.
 */
package com.zoho.zohosocial.posts.postdetail.presenter

internal class PostDetailPresenterImplLikePostFailure(private val presenter: PostDetailPresenterImpl) :
    () -> Unit {
  override fun invoke() {
    presenter.likePostFailure()
  }
}
