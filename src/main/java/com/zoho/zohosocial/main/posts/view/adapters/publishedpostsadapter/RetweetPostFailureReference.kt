/*
 * Binds retweetPostFailure of a PublishedPostsAdapter into a one-argument function on ViewModel,
 * so it can be passed as a callback. Owner class, name and descriptor describe the target for
 * reflection and equality.
 */
package com.zoho.zohosocial.main.posts.view.adapters.publishedpostsadapter

import com.zoho.zohosocial.main.posts.view.publishedposts.viewmodel.ViewModel
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl

// Bound reference to PublishedPostsAdapter.retweetPostFailure
internal class RetweetPostFailureReference(receiver: Any?) :
    FunctionReferenceImpl(
        1,
        receiver,
        PublishedPostsAdapter::class.java,
        "retweetPostFailure",
        "retweetPostFailure(Lcom/zoho/zohosocial/main/posts/view/publishedposts/viewmodel/ViewModel;)V",
        0
    ), Function1<ViewModel, Any?> {
    /**
     * The receiver is cast on each call, so a null or non-adapter receiver throws. The ViewModel
     * goes straight through and Unit is returned.
     */
    override fun invoke(twitterPost: ViewModel) {
        (this.receiver as PublishedPostsAdapter).retweetPostFailure(twitterPost)
    }
}
