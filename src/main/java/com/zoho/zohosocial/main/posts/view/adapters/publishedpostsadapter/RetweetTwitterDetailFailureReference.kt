/*
 * Binds retweetPostFailure of a PublishedPostsAdapter as a one-argument callback over ViewModel,
 * and each instance stays tied to the adapter passed to its constructor.
 */
package com.zoho.zohosocial.main.posts.view.adapters.publishedpostsadapter

import com.zoho.zohosocial.main.posts.view.publishedposts.viewmodel.ViewModel
import kotlin.jvm.internal.FunctionReferenceImpl

internal class RetweetTwitterDetailFailureReference(adapter: PublishedPostsAdapter) :
    FunctionReferenceImpl(
        1,
        adapter,
        PublishedPostsAdapter::class.java,
        "retweetPostFailure",
        "retweetPostFailure(Lcom/zoho/zohosocial/main/posts/view/publishedposts/viewmodel/ViewModel;)V",
        0
    ), Function1<ViewModel, Any?> {
    /**
     * This works only through the stored receiver, so the adapter stays reachable for as long as
     * this reference is held.
     */
    override fun invoke(twitterPost: ViewModel) {
        (receiver as PublishedPostsAdapter).retweetPostFailure(twitterPost)
    }
}
