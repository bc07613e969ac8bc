/*
 * Takes a single ViewModel and passes it to undoRetweetPostSuccess once an undo-retweet succeeds,
 * with no list position involved.
 */
package com.zoho.zohosocial.main.posts.view.adapters.publishedpostsadapter

import com.zoho.zohosocial.main.posts.view.publishedposts.viewmodel.ViewModel

private class UndoRetweetPostSuccessCallback(private val adapter: PublishedPostsAdapter) :
    Function1<ViewModel, Unit> {
    override fun invoke(viewModel: ViewModel) {
        adapter.undoRetweetPostSuccess(viewModel)
    }
}
