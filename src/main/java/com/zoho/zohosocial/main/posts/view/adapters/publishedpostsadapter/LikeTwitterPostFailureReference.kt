/*
 * Packs a PublishedPostsAdapter receiver into a one-argument function on ViewModel, so
 * likeTwitterPostFailure can be handed over as a callback. Its owner, name and descriptor describe
 * that adapter method for reflection and equality.
 */
package com.zoho.zohosocial.main.posts.view.adapters.publishedpostsadapter

import com.zoho.zohosocial.main.posts.view.publishedposts.viewmodel.ViewModel
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl

// Bound reference to PublishedPostsAdapter.likeTwitterPostFailure
internal class LikeTwitterPostFailureReference(receiver: Any?) :
    FunctionReferenceImpl(
        1,
        receiver,
        PublishedPostsAdapter::class.java,
        "likeTwitterPostFailure",
        "likeTwitterPostFailure(Lcom/zoho/zohosocial/main/posts/view/publishedposts/viewmodel/ViewModel;)V",
        0
    ), Function1<ViewModel, Any?> {
    /**
     * The receiver is cast per call and throws if it is null or of another type. The ViewModel is
     * forwarded as is, and Unit comes back.
     */
    override fun invoke(twitterPost: ViewModel) {
        (this.receiver as PublishedPostsAdapter).likeTwitterPostFailure(twitterPost)
    }
}
