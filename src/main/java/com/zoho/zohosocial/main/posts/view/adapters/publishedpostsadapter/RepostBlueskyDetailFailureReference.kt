/*
 * Binds repostPostFailure of one PublishedPostsAdapter as a two-argument function over a
 * BlueskyPost and an Int view type. UndoRepostBlueskyDetailFailureReference targets this same
 * method.
 */
package com.zoho.zohosocial.main.posts.view.adapters.publishedpostsadapter

import com.zoho.zohosocial.common.data.socialnetworksdata.model.bluesky.BlueskyPost
import kotlin.jvm.internal.FunctionReferenceImpl

internal class RepostBlueskyDetailFailureReference(adapter: PublishedPostsAdapter) :
    FunctionReferenceImpl(
        2,
        adapter,
        PublishedPostsAdapter::class.java,
        "repostPostFailure",
        "repostPostFailure(Lcom/zoho/zohosocial/common/data/socialnetworksdata/model/bluesky/BlueskyPost;I)V",
        0
    ), Function2<BlueskyPost, Int, Any?> {
    override fun invoke(post: BlueskyPost, viewType: Int) {
        (receiver as PublishedPostsAdapter).repostPostFailure(post, viewType)
    }
}
