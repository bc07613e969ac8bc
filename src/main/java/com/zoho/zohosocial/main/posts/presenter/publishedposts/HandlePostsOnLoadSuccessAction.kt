/*
 * Pushes a loaded list of posts to the presenter's view as a deferred no-argument action.
 */
package com.zoho.zohosocial.main.posts.presenter.publishedposts

import com.zoho.zohosocial.main.posts.view.publishedposts.viewmodel.ViewModel

internal class HandlePostsOnLoadSuccessAction(private val posts: ArrayList<ViewModel>, private val presenter: PublishedPostsPresenterImpl) : () -> Unit {

    override fun invoke() {
        if (posts.isNotEmpty()) {
            // Only the first post's Pinterest entry sets the pin count, and that post's data must
            // be non-null.
            if (posts.first().data!!.pinterestPost != null) presenter.view.updatePinCount(posts.first().data!!.pinterestPost)
        }
        presenter.view.updatePublishedPostsRecyclerView(posts)
        presenter.view.scrollToTop()
        presenter.isLoading = false
    }
}
