/*
 * Callback that hands the comment from a successful like to the presenter's likeCommentSuccess
 * handler.
 */
package com.zoho.zohosocial.posts.postdetail.presenter

internal class PostDetailPresenterImplLikeCommentSuccess(private val presenter: PostDetailPresenterImpl) :
    (Any) -> Unit {
  override fun invoke(comment: Any) {
    presenter.likeCommentSuccess(comment)
  }
}
