package com.zoho.zohosocial.main.posts.view.adapters.publishedpostsadapter

import com.zoho.zohosocial.main.posts.view.publishedposts.viewmodel.ViewModel
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Binds retweetPostSuccess, a target shared with the 34_1_3 holder. Equality compares owner, name,
 * descriptor and receiver.
 */
internal class PublishedPostsAdapterOnBindViewHolder40_1_3(adapter: PublishedPostsAdapter) :
    FunctionReferenceImpl(
        1,
        adapter,
        PublishedPostsAdapter::class.java,
        "retweetPostSuccess",
        "retweetPostSuccess(Lcom/zoho/zohosocial/main/posts/view/publishedposts/viewmodel/ViewModel;)V",
        0
    ), Function1<ViewModel, Any?> {
    /**
     * The receiver cast always succeeds because only a PublishedPostsAdapter is ever stored.
     */
    override fun invoke(p1: ViewModel) {
        (receiver as PublishedPostsAdapter).retweetPostSuccess(p1)
    }
}
