/*
 * Wraps undoRetweetPostFailure of a PublishedPostsAdapter as a one-argument function on ViewModel,
 * for use as a callback. Owner, name and JVM descriptor identify the method for reflection and
 * equality.
 */
package com.zoho.zohosocial.main.posts.view.adapters.publishedpostsadapter

import com.zoho.zohosocial.main.posts.view.publishedposts.viewmodel.ViewModel
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl

// Bound reference to PublishedPostsAdapter.undoRetweetPostFailure
internal class UndoRetweetPostFailureReference(receiver: Any?) :
    FunctionReferenceImpl(
        1,
        receiver,
        PublishedPostsAdapter::class.java,
        "undoRetweetPostFailure",
        "undoRetweetPostFailure(Lcom/zoho/zohosocial/main/posts/view/publishedposts/viewmodel/ViewModel;)V",
        0
    ), Function1<ViewModel, Any?> {
    /**
     * Each call casts the receiver, so it throws if the receiver is null or not a
     * PublishedPostsAdapter. The ViewModel is forwarded and Unit is returned.
     */
    override fun invoke(twitterPost: ViewModel) {
        (this.receiver as PublishedPostsAdapter).undoRetweetPostFailure(twitterPost)
    }
}
