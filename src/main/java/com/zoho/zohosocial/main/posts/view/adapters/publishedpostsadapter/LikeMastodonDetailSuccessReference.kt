package com.zoho.zohosocial.main.posts.view.adapters.publishedpostsadapter

import com.zoho.zohosocial.common.data.socialnetworksdata.model.mastodon.Post
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Same target as LikeMastodonPostSuccessReference: forwards the post and view type to
 * likeMastodonPostSuccess on the bound adapter.
 */
internal class LikeMastodonDetailSuccessReference(receiver: Any?) : Function2<Post, Int, Any?>, FunctionReferenceImpl(2, receiver, PublishedPostsAdapter::class.java, "likeMastodonPostSuccess", "likeMastodonPostSuccess(Lcom/zoho/zohosocial/common/data/socialnetworksdata/model/mastodon/Post;I)V", 0) {
    override fun invoke(post: Post, viewType: Int) {
        (this.receiver as PublishedPostsAdapter).likeMastodonPostSuccess(post, viewType)
    }
}
