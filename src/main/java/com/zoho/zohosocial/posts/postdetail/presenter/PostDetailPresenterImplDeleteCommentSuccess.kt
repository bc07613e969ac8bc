package com.zoho.zohosocial.posts.postdetail.presenter

/**
 * Wraps the presenter's delete-comment success handler as a function callback.
 */
internal class PostDetailPresenterImplDeleteCommentSuccess(private val presenter: PostDetailPresenterImpl) :
    (Any) -> Unit {
  override fun invoke(p1: Any) {
    presenter.deleteCommentSuccess(p1)
  }
}
