/*
 * No-argument callback that tells the presenter through dislikePostFailure that disliking the post
 * failed.
 */
package com.zoho.zohosocial.posts.postdetail.presenter

internal class PostDetailPresenterImplDislikePostFailure(private val presenter: PostDetailPresenterImpl) :
    () -> Unit {
  override fun invoke() {
    presenter.dislikePostFailure()
  }
}
