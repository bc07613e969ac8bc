/*
 * Callback that hands the comment from a successful dislike to the presenter's
 * dislikeCommentSuccess handler.
 */
package com.zoho.zohosocial.posts.postdetail.presenter

internal class PostDetailPresenterImplDislikeCommentSuccess(private val presenter: PostDetailPresenterImpl) :
    (Any) -> Unit {
  override fun invoke(comment: Any) {
    presenter.dislikeCommentSuccess(comment)
  }
}
