/*
 * Exposes MastodonReplyAdapter.boostPostFailure, the same target as BoostPostFailureReference, as
 * a bound two-argument function under a separate class name.
 */
package com.zoho.zohosocial.posts.mastodonreply.view

import com.zoho.zohosocial.common.data.socialnetworksdata.model.mastodon.Post
import kotlin.jvm.internal.FunctionReferenceImpl

internal class UndoBoostPostFailureReference(adapter: Any?) :
    FunctionReferenceImpl(
        2,
        adapter,
        MastodonReplyAdapter::class.java,
        "boostPostFailure",
        "boostPostFailure(Lcom/zoho/zohosocial/common/data/socialnetworksdata/model/mastodon/Post;I)V",
        0
    ), Function2<Post, Int, Any?> {
    /**
     * Forwards the Post and view type unchanged to the adapter passed at construction.
     */
    override fun invoke(post: Post, viewType: Int) {
        (receiver as MastodonReplyAdapter).boostPostFailure(post, viewType)
    }
}
