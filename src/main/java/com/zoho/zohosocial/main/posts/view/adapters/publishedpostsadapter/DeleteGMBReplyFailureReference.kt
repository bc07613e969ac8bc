/*
 * Wraps PublishedPostsAdapter.deleteGMBReplyFailure as a one-argument function bound to a single
 * adapter, so code that expects a ViewModel callback reaches that adapter's method.
 */
package com.zoho.zohosocial.main.posts.view.adapters.publishedpostsadapter

import com.zoho.zohosocial.main.posts.view.publishedposts.viewmodel.ViewModel
import kotlin.jvm.internal.FunctionReferenceImpl

internal class DeleteGMBReplyFailureReference(adapter: PublishedPostsAdapter) :
    FunctionReferenceImpl(
        1,
        adapter,
        PublishedPostsAdapter::class.java,
        "deleteGMBReplyFailure",
        "deleteGMBReplyFailure(Lcom/zoho/zohosocial/main/posts/view/publishedposts/viewmodel/ViewModel;)V",
        0
    ), Function1<ViewModel, Any?> {
    /**
     * The cast cannot fail, because receiver is the adapter passed to the constructor.
     */
    override fun invoke(viewModel: ViewModel) {
        (receiver as PublishedPostsAdapter).deleteGMBReplyFailure(viewModel)
    }
}
