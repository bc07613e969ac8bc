/*
 * Binds PublishedPostsAdapter.undoBoostPostSuccess to one adapter as a (Post, Int) function,
 * passing both arguments unchanged.
 */
package com.zoho.zohosocial.main.posts.view.adapters.publishedpostsadapter

import com.zoho.zohosocial.common.data.socialnetworksdata.model.mastodon.Post
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * FunctionReferenceImpl is given arity 2 and the adapter class, method name and JVM signature that
 * describe the target.
 */
internal class UndoBoostMastodonPostSuccessReference(receiver: Any?) : Function2<Post, Int, Any?>, FunctionReferenceImpl(2, receiver, PublishedPostsAdapter::class.java, "undoBoostPostSuccess", "undoBoostPostSuccess(Lcom/zoho/zohosocial/common/data/socialnetworksdata/model/mastodon/Post;I)V", 0) {
    override fun invoke(post: Post, viewType: Int) {
        (this.receiver as PublishedPostsAdapter).undoBoostPostSuccess(post, viewType)
    }
}
