package com.zoho.zohosocial.main.posts.view.adapters.publishedpostsadapter

import com.zoho.zohosocial.common.data.socialnetworksdata.model.mastodon.Post
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * A failed dislike calls likeMastodonPostFailure exactly as LikeMastodonPostFailureReference does;
 * renaming that method means updating both name strings.
 */
internal class DislikeMastodonPostFailureReference(receiver: Any?) : Function2<Post, Int, Any?>, FunctionReferenceImpl(2, receiver, PublishedPostsAdapter::class.java, "likeMastodonPostFailure", "likeMastodonPostFailure(Lcom/zoho/zohosocial/common/data/socialnetworksdata/model/mastodon/Post;I)V", 0) {
    override fun invoke(post: Post, viewType: Int) {
        (this.receiver as PublishedPostsAdapter).likeMastodonPostFailure(post, viewType)
    }
}
