package com.zoho.zohosocial.main.posts.view.adapters.publishedpostsadapter

import com.zoho.zohosocial.common.data.socialnetworksdata.model.mastodon.Post

private class PublishedPostsAdapterOnBindViewHolder45_4(private val adapter: PublishedPostsAdapter) :
    Function2<Post, Int, Unit> {
    /**
     * Undo-boost failure shares boostPostFailure with boost failure, so both end in one handler.
     */
    override fun invoke(unboost: Post, position: Int) {
        adapter.boostPostFailure(unboost, position)
    }
}
