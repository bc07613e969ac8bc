/*
 * Callback that hands the comment from a failed dislike back to the presenter's
 * dislikeCommentFailure handler.
 */
package com.zoho.zohosocial.posts.postdetail.presenter

internal class PostDetailPresenterImplDislikeCommentFailure(private val presenter: PostDetailPresenterImpl) :
    (Any) -> Unit {
  override fun invoke(comment: Any) {
    presenter.dislikeCommentFailure(comment)
  }
}
