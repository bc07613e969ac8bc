/*
 * Binds repostPostFailure of one PublishedPostsAdapter as a Function2 over a BlueskyPost and an
 * Int view type, so this reference and RepostBlueskyDetailFailureReference end in the same method.
 */
package com.zoho.zohosocial.main.posts.view.adapters.publishedpostsadapter

import com.zoho.zohosocial.common.data.socialnetworksdata.model.bluesky.BlueskyPost
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Name and descriptor equal those in RepostBlueskyDetailFailureReference, so the two compare equal
 * when built on the same adapter.
 */
internal class UndoRepostBlueskyDetailFailureReference(adapter: PublishedPostsAdapter) :
    FunctionReferenceImpl(
        2,
        adapter,
        PublishedPostsAdapter::class.java,
        "repostPostFailure",
        "repostPostFailure(Lcom/zoho/zohosocial/common/data/socialnetworksdata/model/bluesky/BlueskyPost;I)V",
        0
    ), Function2<BlueskyPost, Int, Any?> {
    /**
     * Dispatches to the adapter captured at construction, with post and viewType kept in their order.
     */
    override fun invoke(post: BlueskyPost, viewType: Int) {
        (receiver as PublishedPostsAdapter).repostPostFailure(post, viewType)
    }
}
