/*
 * Binds PublishedPostsAdapter.likeMastodonPostSuccess to one adapter as a (Post, Int) function,
 * passing both arguments unchanged.
 */
package com.zoho.zohosocial.main.posts.view.adapters.publishedpostsadapter

import com.zoho.zohosocial.common.data.socialnetworksdata.model.mastodon.Post
import kotlin.jvm.internal.FunctionReferenceImpl

internal class LikeMastodonPostSuccessReference(receiver: Any?) : Function2<Post, Int, Any?>, FunctionReferenceImpl(2, receiver, PublishedPostsAdapter::class.java, "likeMastodonPostSuccess", "likeMastodonPostSuccess(Lcom/zoho/zohosocial/common/data/socialnetworksdata/model/mastodon/Post;I)V", 0) {
    /**
     * Calls reach the captured adapter; a receiver of another type makes this cast throw.
     */
    override fun invoke(post: Post, viewType: Int) {
        (this.receiver as PublishedPostsAdapter).likeMastodonPostSuccess(post, viewType)
    }
}
