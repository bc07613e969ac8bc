/*
 * Packages likeFacebookPostFailure of a PublishedPostsAdapter as a bound callback that takes a
 * ViewModel and returns nothing useful to the caller.
 */
package com.zoho.zohosocial.main.posts.view.adapters.publishedpostsadapter

import com.zoho.zohosocial.main.posts.view.publishedposts.viewmodel.ViewModel
import kotlin.jvm.internal.FunctionReferenceImpl

internal class LikeFacebookPostFailureReference(adapter: PublishedPostsAdapter) :
    FunctionReferenceImpl(
        1,
        adapter,
        PublishedPostsAdapter::class.java,
        "likeFacebookPostFailure",
        "likeFacebookPostFailure(Lcom/zoho/zohosocial/main/posts/view/publishedposts/viewmodel/ViewModel;)V",
        0
    ), Function1<ViewModel, Any?> {
    /**
     * Any exception thrown by likeFacebookPostFailure reaches whoever invoked this reference.
     */
    override fun invoke(fbPost: ViewModel) {
        (receiver as PublishedPostsAdapter).likeFacebookPostFailure(fbPost)
    }
}
