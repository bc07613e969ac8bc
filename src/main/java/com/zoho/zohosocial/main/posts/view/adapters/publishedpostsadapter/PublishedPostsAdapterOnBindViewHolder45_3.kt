package com.zoho.zohosocial.main.posts.view.adapters.publishedpostsadapter

import com.zoho.zohosocial.common.data.socialnetworksdata.model.mastodon.Post

/**
 * Undo-boost success has its own handler; its failure goes to boostPostFailure instead.
 */
private class PublishedPostsAdapterOnBindViewHolder45_3(private val adapter: PublishedPostsAdapter) :
    Function2<Post, Int, Unit> {
    override fun invoke(unboost: Post, position: Int) {
        adapter.undoBoostPostSuccess(unboost, position)
    }
}
