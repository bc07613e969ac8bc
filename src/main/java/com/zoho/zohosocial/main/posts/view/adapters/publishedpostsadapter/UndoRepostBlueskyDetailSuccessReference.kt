/*
 * Binds unRepostPostSuccess of one PublishedPostsAdapter as a Function2 over a BlueskyPost and an
 * Int view type, a target that no other reference here shares.
 */
package com.zoho.zohosocial.main.posts.view.adapters.publishedpostsadapter

import com.zoho.zohosocial.common.data.socialnetworksdata.model.bluesky.BlueskyPost
import kotlin.jvm.internal.FunctionReferenceImpl

internal class UndoRepostBlueskyDetailSuccessReference(adapter: PublishedPostsAdapter) :
    FunctionReferenceImpl(
        2,
        adapter,
        PublishedPostsAdapter::class.java,
        "unRepostPostSuccess",
        "unRepostPostSuccess(Lcom/zoho/zohosocial/common/data/socialnetworksdata/model/bluesky/BlueskyPost;I)V",
        0
    ), Function2<BlueskyPost, Int, Any?> {
    /**
     * For example, invoke(post, 1) runs unRepostPostSuccess(post, 1) on the captured adapter,
     * keeping both values as given.
     */
    override fun invoke(post: BlueskyPost, viewType: Int) {
        (receiver as PublishedPostsAdapter).unRepostPostSuccess(post, viewType)
    }
}
