/*
 * Exposes PublishedPostsAdapter.deleteGMBReplySuccess as a Function1 over ViewModel, bound to one
 * adapter instance for the life of the reference.
 */
package com.zoho.zohosocial.main.posts.view.adapters.publishedpostsadapter

import com.zoho.zohosocial.main.posts.view.publishedposts.viewmodel.ViewModel
import kotlin.jvm.internal.FunctionReferenceImpl

internal class DeleteGMBReplySuccessReference(adapter: PublishedPostsAdapter) :
    FunctionReferenceImpl(
        1,
        adapter,
        PublishedPostsAdapter::class.java,
        "deleteGMBReplySuccess",
        "deleteGMBReplySuccess(Lcom/zoho/zohosocial/main/posts/view/publishedposts/viewmodel/ViewModel;)V",
        0
    ), Function1<ViewModel, Any?> {
    /**
     * Forwards the ViewModel unchanged; the Unit result satisfies the Any? return type of
     * Function1.
     */
    override fun invoke(viewModel: ViewModel) {
        (receiver as PublishedPostsAdapter).deleteGMBReplySuccess(viewModel)
    }
}
