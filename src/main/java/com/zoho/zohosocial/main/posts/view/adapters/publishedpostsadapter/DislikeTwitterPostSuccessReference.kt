/*
 * Turns a PublishedPostsAdapter into a Function1 taking a ViewModel, so dislikeTwitterPostSuccess
 * can serve as a callback. The arity 1 and the descriptor with one ViewModel parameter and a void
 * return must match the adapter method.
 */
package com.zoho.zohosocial.main.posts.view.adapters.publishedpostsadapter

import com.zoho.zohosocial.main.posts.view.publishedposts.viewmodel.ViewModel
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl

// Bound reference to PublishedPostsAdapter.dislikeTwitterPostSuccess
internal class DislikeTwitterPostSuccessReference(receiver: Any?) :
    FunctionReferenceImpl(
        1,
        receiver,
        PublishedPostsAdapter::class.java,
        "dislikeTwitterPostSuccess",
        "dislikeTwitterPostSuccess(Lcom/zoho/zohosocial/main/posts/view/publishedposts/viewmodel/ViewModel;)V",
        0
    ), Function1<ViewModel, Any?> {
    /**
     * The stored receiver is cast on each call, so a null or non-adapter receiver throws here. The
     * ViewModel is passed on unchanged and Unit is returned.
     */
    override fun invoke(twitterPost: ViewModel) {
        (this.receiver as PublishedPostsAdapter).dislikeTwitterPostSuccess(twitterPost)
    }
}
