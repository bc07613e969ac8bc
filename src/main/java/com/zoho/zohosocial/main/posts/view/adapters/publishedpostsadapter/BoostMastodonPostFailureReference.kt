/*
 * Wraps PublishedPostsAdapter.boostPostFailure as a two-argument function bound to one adapter,
 * for reporting a failed Mastodon boost.
 */
package com.zoho.zohosocial.main.posts.view.adapters.publishedpostsadapter

import com.zoho.zohosocial.common.data.socialnetworksdata.model.mastodon.Post
import kotlin.jvm.internal.FunctionReferenceImpl

internal class BoostMastodonPostFailureReference(receiver: Any?) : Function2<Post, Int, Any?>, FunctionReferenceImpl(2, receiver, PublishedPostsAdapter::class.java, "boostPostFailure", "boostPostFailure(Lcom/zoho/zohosocial/common/data/socialnetworksdata/model/mastodon/Post;I)V", 0) {
    /**
     * The receiver must be a PublishedPostsAdapter; anything else makes this cast throw.
     */
    override fun invoke(post: Post, viewType: Int) {
        (this.receiver as PublishedPostsAdapter).boostPostFailure(post, viewType)
    }
}
