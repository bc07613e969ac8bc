/*
 * Wraps undoRetweetPostSuccess on a single PublishedPostsAdapter into a callback that takes a
 * ViewModel. With the same adapter, it compares equal to UndoRetweetTwitterDetailSuccessReference,
 * since class identity is not part of the comparison.
 */
package com.zoho.zohosocial.main.posts.view.adapters.publishedpostsadapter

import com.zoho.zohosocial.main.posts.view.publishedposts.viewmodel.ViewModel
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Binds undoRetweetPostSuccess, the same target as UndoRetweetTwitterDetailSuccessReference. Both
 * invoke one adapter method with the ViewModel.
 */
internal class UndoRetweetTwitterReplySuccessReference(adapter: PublishedPostsAdapter) :
    FunctionReferenceImpl(
        1,
        adapter,
        PublishedPostsAdapter::class.java,
        "undoRetweetPostSuccess",
        "undoRetweetPostSuccess(Lcom/zoho/zohosocial/main/posts/view/publishedposts/viewmodel/ViewModel;)V",
        0
    ), Function1<ViewModel, Any?> {
    /**
     * The Unit returned by the adapter call is all that callers of this Function1 receive.
     */
    override fun invoke(twitterPost: ViewModel) {
        (receiver as PublishedPostsAdapter).undoRetweetPostSuccess(twitterPost)
    }
}
