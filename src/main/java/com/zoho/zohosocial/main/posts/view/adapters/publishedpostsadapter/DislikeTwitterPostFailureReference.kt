/*
 * Wraps a PublishedPostsAdapter receiver as a one-argument function on ViewModel, so
 * dislikeTwitterPostFailure can be passed as a callback. It carries the owner class, name and JVM
 * descriptor that FunctionReferenceImpl uses for reflection and equality.
 */
package com.zoho.zohosocial.main.posts.view.adapters.publishedpostsadapter

import com.zoho.zohosocial.main.posts.view.publishedposts.viewmodel.ViewModel
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl

// Bound reference to PublishedPostsAdapter.dislikeTwitterPostFailure
internal class DislikeTwitterPostFailureReference(receiver: Any?) :
    FunctionReferenceImpl(
        1,
        receiver,
        PublishedPostsAdapter::class.java,
        "dislikeTwitterPostFailure",
        "dislikeTwitterPostFailure(Lcom/zoho/zohosocial/main/posts/view/publishedposts/viewmodel/ViewModel;)V",
        0
    ), Function1<ViewModel, Any?> {
    /**
     * The receiver is cast on each call, so it throws if it was null or not a
     * PublishedPostsAdapter. The handler returns void, so Unit comes back.
     */
    override fun invoke(twitterPost: ViewModel) {
        (this.receiver as PublishedPostsAdapter).dislikeTwitterPostFailure(twitterPost)
    }
}
