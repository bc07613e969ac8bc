/*
 * Takes only a ViewModel, with no position, and passes it to retweetPostFailure when a retweet
 * request fails.
 */
package com.zoho.zohosocial.main.posts.view.adapters.publishedpostsadapter

import com.zoho.zohosocial.main.posts.view.publishedposts.viewmodel.ViewModel

private class RetweetTwitterReplyFailureCallback(private val adapter: PublishedPostsAdapter) :
    Function1<ViewModel, Unit> {
    override fun invoke(viewModel: ViewModel) {
        adapter.retweetPostFailure(viewModel)
    }
}
