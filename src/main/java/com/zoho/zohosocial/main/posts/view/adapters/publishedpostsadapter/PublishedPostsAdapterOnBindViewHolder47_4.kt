package com.zoho.zohosocial.main.posts.view.adapters.publishedpostsadapter

import com.zoho.zohosocial.common.data.socialnetworksdata.model.bluesky.BlueskyPost

private class PublishedPostsAdapterOnBindViewHolder47_4(private val adapter: PublishedPostsAdapter) :
    Function2<BlueskyPost, Int, Unit> {
    /**
     * Undo-repost failure shares repostPostFailure with repost failure, so both end in one
     * handler.
     */
    override fun invoke(unboost: BlueskyPost, position: Int) {
        adapter.repostPostFailure(unboost, position)
    }
}
