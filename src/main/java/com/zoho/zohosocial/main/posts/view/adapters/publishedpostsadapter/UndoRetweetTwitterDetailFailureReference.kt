/*
 * Binds undoRetweetPostFailure of one PublishedPostsAdapter as a Function1 over ViewModel, handing
 * each ViewModel straight to that method.
 */
package com.zoho.zohosocial.main.posts.view.adapters.publishedpostsadapter

import com.zoho.zohosocial.main.posts.view.publishedposts.viewmodel.ViewModel
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * The method name and JVM descriptor identify the target for equality and reflection, so changing
 * the adapter method's signature means updating both strings.
 */
internal class UndoRetweetTwitterDetailFailureReference(adapter: PublishedPostsAdapter) :
    FunctionReferenceImpl(
        1,
        adapter,
        PublishedPostsAdapter::class.java,
        "undoRetweetPostFailure",
        "undoRetweetPostFailure(Lcom/zoho/zohosocial/main/posts/view/publishedposts/viewmodel/ViewModel;)V",
        0
    ), Function1<ViewModel, Any?> {
    /**
     * Delegates to the bound adapter, and UndoRetweetTwitterReplyFailureReference binds this same
     * target.
     */
    override fun invoke(twitterPost: ViewModel) {
        (receiver as PublishedPostsAdapter).undoRetweetPostFailure(twitterPost)
    }
}
