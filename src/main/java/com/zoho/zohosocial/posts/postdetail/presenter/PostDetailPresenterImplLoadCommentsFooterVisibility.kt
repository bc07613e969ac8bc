/*
 * Callback that passes an optional force-show flag straight to the view's
 * updateCommentFooterVisibility, and it holds the view rather than the presenter.
 */
package com.zoho.zohosocial.posts.postdetail.presenter

import com.zoho.zohosocial.posts.postdetail.view.PostDetailContract

internal class PostDetailPresenterImplLoadCommentsFooterVisibility(private val view: PostDetailContract) :
    (Boolean?) -> Unit {
  override fun invoke(forceShow: Boolean?) {
    view.updateCommentFooterVisibility(forceShow)
  }
}
