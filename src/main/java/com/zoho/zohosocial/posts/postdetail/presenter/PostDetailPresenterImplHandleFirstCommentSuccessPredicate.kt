/*
 * Predicate that matches list items whose type is FIRST_COMMENT, so first-comment rows can be
 * picked out of a ViewModel list.
 */
package com.zoho.zohosocial.posts.postdetail.presenter

import com.zoho.zohosocial.main.posts.view.publishedposts.viewmodel.ViewModel

internal object PostDetailPresenterImplHandleFirstCommentSuccessPredicate : (ViewModel) -> Boolean {
  override fun invoke(it: ViewModel): Boolean {
    return it.type == ViewModel.FIRST_COMMENT
  }
}
