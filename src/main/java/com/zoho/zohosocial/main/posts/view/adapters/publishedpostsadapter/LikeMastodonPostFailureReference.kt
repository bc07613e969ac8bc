/*
 * Binds PublishedPostsAdapter.likeMastodonPostFailure to one adapter as a (Post, Int) function,
 * passing both arguments unchanged.
 */
package com.zoho.zohosocial.main.posts.view.adapters.publishedpostsadapter

import com.zoho.zohosocial.common.data.socialnetworksdata.model.mastodon.Post
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * The signature string must match the adapter method: a mastodon Post, an int, void return.
 */
internal class LikeMastodonPostFailureReference(receiver: Any?) : Function2<Post, Int, Any?>, FunctionReferenceImpl(2, receiver, PublishedPostsAdapter::class.java, "likeMastodonPostFailure", "likeMastodonPostFailure(Lcom/zoho/zohosocial/common/data/socialnetworksdata/model/mastodon/Post;I)V", 0) {
    override fun invoke(post: Post, viewType: Int) {
        (this.receiver as PublishedPostsAdapter).likeMastodonPostFailure(post, viewType)
    }
}
