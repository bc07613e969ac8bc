/*
 * Binds dislikeFacebookPostFailure of a given PublishedPostsAdapter into a one-argument function,
 * so each call runs that method on the adapter that built the reference.
 */
package com.zoho.zohosocial.main.posts.view.adapters.publishedpostsadapter

import com.zoho.zohosocial.main.posts.view.publishedposts.viewmodel.ViewModel
import kotlin.jvm.internal.FunctionReferenceImpl

internal class DislikeFacebookPostFailureReference(adapter: PublishedPostsAdapter) :
    FunctionReferenceImpl(
        1,
        adapter,
        PublishedPostsAdapter::class.java,
        "dislikeFacebookPostFailure",
        "dislikeFacebookPostFailure(Lcom/zoho/zohosocial/main/posts/view/publishedposts/viewmodel/ViewModel;)V",
        0
    ), Function1<ViewModel, Any?> {
    /**
     * Although named fbPost, the parameter is any ViewModel, the same type the descriptor
     * declares, and it is passed on without a check.
     */
    override fun invoke(fbPost: ViewModel) {
        (receiver as PublishedPostsAdapter).dislikeFacebookPostFailure(fbPost)
    }
}
