package com.zoho.zohosocial.main.posts.view.adapters.publishedpostsadapter

import com.zoho.zohosocial.common.data.socialnetworksdata.model.bluesky.BlueskyPost
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Bound reference to repostPostFailure. The owner class, name and descriptor together identify the
 * target, so renaming that method means updating these strings.
 */
internal class PublishedPostsAdapterOnBindViewHolder29_4(adapter: PublishedPostsAdapter) :
    FunctionReferenceImpl(
        2,
        adapter,
        PublishedPostsAdapter::class.java,
        "repostPostFailure",
        "repostPostFailure(Lcom/zoho/zohosocial/common/data/socialnetworksdata/model/bluesky/BlueskyPost;I)V",
        0
    ), Function2<BlueskyPost, Int, Any?> {
    /**
     * Dispatches to the adapter captured at construction, with p1 and p2 kept in their order.
     */
    override fun invoke(p1: BlueskyPost, p2: Int) {
        (receiver as PublishedPostsAdapter).repostPostFailure(p1, p2)
    }
}
