package com.zoho.zohosocial.main.posts.view.adapters.publishedpostsadapter

import com.zoho.zohosocial.common.data.socialnetworksdata.model.mastodon.Post
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Same target as LikeMastodonPostFailureReference: forwards the post and view type to
 * likeMastodonPostFailure on the bound adapter.
 */
internal class LikeMastodonDetailFailureReference(receiver: Any?) : Function2<Post, Int, Any?>, FunctionReferenceImpl(2, receiver, PublishedPostsAdapter::class.java, "likeMastodonPostFailure", "likeMastodonPostFailure(Lcom/zoho/zohosocial/common/data/socialnetworksdata/model/mastodon/Post;I)V", 0) {
    override fun invoke(post: Post, viewType: Int) {
        (this.receiver as PublishedPostsAdapter).likeMastodonPostFailure(post, viewType)
    }
}
