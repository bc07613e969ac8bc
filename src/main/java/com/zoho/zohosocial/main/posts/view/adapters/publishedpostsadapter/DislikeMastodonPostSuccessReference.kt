/*
 * Wraps PublishedPostsAdapter.disLikeMastodonPostSuccess as a (Post, Int) function bound to one
 * adapter, forwarding the post and view type unchanged.
 */
package com.zoho.zohosocial.main.posts.view.adapters.publishedpostsadapter

import com.zoho.zohosocial.common.data.socialnetworksdata.model.mastodon.Post
import kotlin.jvm.internal.FunctionReferenceImpl

internal class DislikeMastodonPostSuccessReference(receiver: Any?) : Function2<Post, Int, Any?>, FunctionReferenceImpl(2, receiver, PublishedPostsAdapter::class.java, "disLikeMastodonPostSuccess", "disLikeMastodonPostSuccess(Lcom/zoho/zohosocial/common/data/socialnetworksdata/model/mastodon/Post;I)V", 0) {
    /**
     * A receiver of any other type makes this cast throw.
     */
    override fun invoke(post: Post, viewType: Int) {
        (this.receiver as PublishedPostsAdapter).disLikeMastodonPostSuccess(post, viewType)
    }
}
