/*
 * Binds undoRetweetPostFailure of a PublishedPostsAdapter as a Function1 over ViewModel, the same
 * target as UndoRetweetTwitterDetailFailureReference.
 */
package com.zoho.zohosocial.main.posts.view.adapters.publishedpostsadapter

import com.zoho.zohosocial.main.posts.view.publishedposts.viewmodel.ViewModel
import kotlin.jvm.internal.FunctionReferenceImpl

internal class UndoRetweetTwitterReplyFailureReference(adapter: PublishedPostsAdapter) :
    FunctionReferenceImpl(
        1,
        adapter,
        PublishedPostsAdapter::class.java,
        "undoRetweetPostFailure",
        "undoRetweetPostFailure(Lcom/zoho/zohosocial/main/posts/view/publishedposts/viewmodel/ViewModel;)V",
        0
    ), Function1<ViewModel, Any?> {
    /**
     * For a given ViewModel, both failure references therefore run identical code on their
     * adapter.
     */
    override fun invoke(twitterPost: ViewModel) {
        (receiver as PublishedPostsAdapter).undoRetweetPostFailure(twitterPost)
    }
}
