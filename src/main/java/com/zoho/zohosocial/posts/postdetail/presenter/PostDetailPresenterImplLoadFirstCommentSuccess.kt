/*
 * Callback that receives a FailedFirstComment value when the first comment loads successfully and
 * passes it to the presenter's handleFirstCommentSuccess handler.
 */
package com.zoho.zohosocial.posts.postdetail.presenter

import com.zoho.zohosocial.common.data.socialnetworksdata.model.firstcomment.FailedFirstComment

internal class PostDetailPresenterImplLoadFirstCommentSuccess(private val presenter: PostDetailPresenterImpl) :
    (FailedFirstComment) -> Unit {
  override fun invoke(comment: FailedFirstComment) {
    presenter.handleFirstCommentSuccess(comment)
  }
}
