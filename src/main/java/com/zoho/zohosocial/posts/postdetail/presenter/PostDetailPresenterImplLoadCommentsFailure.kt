package com.zoho.zohosocial.posts.postdetail.presenter

/**
 * Passes the comments load error message to handleCommentsOnFailure.
 */
internal class PostDetailPresenterImplLoadCommentsFailure(private val presenter: PostDetailPresenterImpl) :
    (String) -> Unit {
  override fun invoke(p1: String) {
    presenter.handleCommentsOnFailure(p1)
  }
}
