/*
 * Wraps boostPostSuccess on a bound PublishedPostsAdapter as a two-argument function, so a
 * Mastodon post and an Int can be passed to it like a lambda.
 */
package com.zoho.zohosocial.main.posts.view.adapters.publishedpostsadapter

import com.zoho.zohosocial.common.data.socialnetworksdata.model.mastodon.Post
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Forwards to boostPostSuccess; the name and signature strings must match that method.
 */
internal class BoostMastodonPostSuccessReference(receiver: Any?) : Function2<Post, Int, Any?>, FunctionReferenceImpl(2, receiver, PublishedPostsAdapter::class.java, "boostPostSuccess", "boostPostSuccess(Lcom/zoho/zohosocial/common/data/socialnetworksdata/model/mastodon/Post;I)V", 0) {
    /**
     * The receiver is cast on each call, so a null or non-adapter receiver fails only when
     * invoked, not at construction.
     */
    override fun invoke(post: Post, viewType: Int) {
        (this.receiver as PublishedPostsAdapter).boostPostSuccess(post, viewType)
    }
}
