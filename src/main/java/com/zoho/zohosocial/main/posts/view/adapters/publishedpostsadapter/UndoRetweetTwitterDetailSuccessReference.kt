/*
 * Exposes undoRetweetPostSuccess of one PublishedPostsAdapter as a one-argument function over
 * ViewModel, tied for its whole life to the adapter given at construction.
 */
package com.zoho.zohosocial.main.posts.view.adapters.publishedpostsadapter

import com.zoho.zohosocial.main.posts.view.publishedposts.viewmodel.ViewModel
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * References undoRetweetPostSuccess. UndoRetweetTwitterReplySuccessReference binds the same
 * method, so both paths share one handler.
 */
internal class UndoRetweetTwitterDetailSuccessReference(adapter: PublishedPostsAdapter) :
    FunctionReferenceImpl(
        1,
        adapter,
        PublishedPostsAdapter::class.java,
        "undoRetweetPostSuccess",
        "undoRetweetPostSuccess(Lcom/zoho/zohosocial/main/posts/view/publishedposts/viewmodel/ViewModel;)V",
        0
    ), Function1<ViewModel, Any?> {
    /**
     * The receiver cast always holds because the constructor passes the adapter as the bound
     * receiver. For example, a reference built on adapter A never calls adapter B.
     */
    override fun invoke(twitterPost: ViewModel) {
        (receiver as PublishedPostsAdapter).undoRetweetPostSuccess(twitterPost)
    }
}
