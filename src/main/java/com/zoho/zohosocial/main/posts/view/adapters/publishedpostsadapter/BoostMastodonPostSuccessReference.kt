package com.zoho.zohosocial.main.posts.view.adapters.publishedpostsadapter

import com.zoho.zohosocial.common.data.socialnetworksdata.model.mastodon.Post
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Forwards to booostPostSuccess, spelled as the adapter method is; the name and signature strings
 * must keep that spelling.
 */
internal class BoostMastodonPostSuccessReference(receiver: Any?) : Function2<Post, Int, Any?>, FunctionReferenceImpl(2, receiver, PublishedPostsAdapter::class.java, "booostPostSuccess", "booostPostSuccess(Lcom/zoho/zohosocial/common/data/socialnetworksdata/model/mastodon/Post;I)V", 0) {
    override fun invoke(post: Post, viewType: Int) {
        (this.receiver as PublishedPostsAdapter).booostPostSuccess(post, viewType)
    }
}
