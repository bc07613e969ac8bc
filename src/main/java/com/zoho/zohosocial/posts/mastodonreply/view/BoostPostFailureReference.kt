/*
 * Exposes MastodonReplyAdapter.boostPostFailure as a bound two-argument function that takes a Post
 * and a view type.
 */
package com.zoho.zohosocial.posts.mastodonreply.view

import com.zoho.zohosocial.common.data.socialnetworksdata.model.mastodon.Post
import kotlin.jvm.internal.FunctionReferenceImpl

internal class BoostPostFailureReference(adapter: Any?) :
    FunctionReferenceImpl(
        2,
        adapter,
        MastodonReplyAdapter::class.java,
        "boostPostFailure",
        "boostPostFailure(Lcom/zoho/zohosocial/common/data/socialnetworksdata/model/mastodon/Post;I)V",
        0
    ), Function2<Post, Int, Any?> {
    /**
     * Casts the stored receiver back to MastodonReplyAdapter, so building this with any other
     * object throws when it is invoked.
     */
    override fun invoke(post: Post, viewType: Int) {
        (receiver as MastodonReplyAdapter).boostPostFailure(post, viewType)
    }
}
