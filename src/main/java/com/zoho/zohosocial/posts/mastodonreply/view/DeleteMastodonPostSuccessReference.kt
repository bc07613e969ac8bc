/*
 * Exposes MastodonReplyAdapter.deleteMastodonPostSuccess as a bound two-argument function, usable
 * as a callback taking a Post and its view type.
 */
package com.zoho.zohosocial.posts.mastodonreply.view

import com.zoho.zohosocial.common.data.socialnetworksdata.model.mastodon.Post
import kotlin.jvm.internal.FunctionReferenceImpl

internal class DeleteMastodonPostSuccessReference(adapter: Any?) :
    FunctionReferenceImpl(
        2,
        adapter,
        MastodonReplyAdapter::class.java,
        "deleteMastodonPostSuccess",
        "deleteMastodonPostSuccess(Lcom/zoho/zohosocial/common/data/socialnetworksdata/model/mastodon/Post;I)V",
        0
    ), Function2<Post, Int, Any?> {
    /**
     * Both arguments pass through unchanged, and the receiver must be the MastodonReplyAdapter
     * given at construction or the cast throws.
     */
    override fun invoke(post: Post, viewType: Int) {
        (receiver as MastodonReplyAdapter).deleteMastodonPostSuccess(post, viewType)
    }
}
