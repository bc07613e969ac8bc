/*
 * Callback that hands the comment from a failed like back to the presenter's likeCommentFailure
 * handler.
 */
package com.zoho.zohosocial.posts.postdetail.presenter

internal class PostDetailPresenterImplLikeCommentFailure(private val presenter: PostDetailPresenterImpl) :
    (Any) -> Unit {
  override fun invoke(comment: Any) {
    presenter.likeCommentFailure(comment)
  }
}
