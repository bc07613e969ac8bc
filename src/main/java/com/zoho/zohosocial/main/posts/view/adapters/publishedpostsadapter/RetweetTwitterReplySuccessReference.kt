/*
 * Provides a second bound reference to retweetPostSuccess that takes a ViewModel. When built on
 * the same adapter, it equals a RetweetTwitterDetailSuccessReference even though the two classes
 * differ, because class identity is not compared.
 */
package com.zoho.zohosocial.main.posts.view.adapters.publishedpostsadapter

import com.zoho.zohosocial.main.posts.view.publishedposts.viewmodel.ViewModel
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Binds retweetPostSuccess, a target shared with RetweetTwitterDetailSuccessReference. Equality
 * compares owner, name, descriptor and receiver.
 */
internal class RetweetTwitterReplySuccessReference(adapter: PublishedPostsAdapter) :
    FunctionReferenceImpl(
        1,
        adapter,
        PublishedPostsAdapter::class.java,
        "retweetPostSuccess",
        "retweetPostSuccess(Lcom/zoho/zohosocial/main/posts/view/publishedposts/viewmodel/ViewModel;)V",
        0
    ), Function1<ViewModel, Any?> {
    /**
     * Forwards the ViewModel unchanged to the adapter captured at construction.
     */
    override fun invoke(twitterPost: ViewModel) {
        (receiver as PublishedPostsAdapter).retweetPostSuccess(twitterPost)
    }
}
