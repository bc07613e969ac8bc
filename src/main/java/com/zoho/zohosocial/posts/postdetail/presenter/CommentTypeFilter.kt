/*
 * Predicate object that returns true only for view models whose type equals
 * ViewModel.FACEBOOK_COMMENT, usable as a list filter.
 */
package com.zoho.zohosocial.posts.postdetail.presenter

import com.zoho.zohosocial.main.posts.view.publishedposts.viewmodel.ViewModel

internal object CommentTypeFilter : Function1<ViewModel, Boolean> {
    override fun invoke(viewModel: ViewModel) = (viewModel.type == ViewModel.FACEBOOK_COMMENT)
}
