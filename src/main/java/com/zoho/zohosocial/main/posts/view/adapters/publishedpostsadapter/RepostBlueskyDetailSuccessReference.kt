/*
 * Wraps repostPostSuccess of a given PublishedPostsAdapter in a Function2 that takes a BlueskyPost
 * and a view type and runs on that captured adapter.
 */
package com.zoho.zohosocial.main.posts.view.adapters.publishedpostsadapter

import com.zoho.zohosocial.common.data.socialnetworksdata.model.bluesky.BlueskyPost
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Arity 2 covers the post and the view type, matching the two parameters in the descriptor, which
 * ends in V because the method returns nothing.
 */
internal class RepostBlueskyDetailSuccessReference(adapter: PublishedPostsAdapter) :
    FunctionReferenceImpl(
        2,
        adapter,
        PublishedPostsAdapter::class.java,
        "repostPostSuccess",
        "repostPostSuccess(Lcom/zoho/zohosocial/common/data/socialnetworksdata/model/bluesky/BlueskyPost;I)V",
        0
    ), Function2<BlueskyPost, Int, Any?> {
    override fun invoke(post: BlueskyPost, viewType: Int) {
        (receiver as PublishedPostsAdapter).repostPostSuccess(post, viewType)
    }
}
