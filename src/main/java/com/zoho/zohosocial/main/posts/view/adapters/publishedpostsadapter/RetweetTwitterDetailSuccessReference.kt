/*
 * Exposes retweetPostSuccess of one PublishedPostsAdapter as a Function1 over ViewModel.
 * RetweetTwitterReplySuccessReference binds the same method, so either reference runs identical
 * code.
 */
package com.zoho.zohosocial.main.posts.view.adapters.publishedpostsadapter

import com.zoho.zohosocial.main.posts.view.publishedposts.viewmodel.ViewModel
import kotlin.jvm.internal.FunctionReferenceImpl

internal class RetweetTwitterDetailSuccessReference(adapter: PublishedPostsAdapter) :
    FunctionReferenceImpl(
        1,
        adapter,
        PublishedPostsAdapter::class.java,
        "retweetPostSuccess",
        "retweetPostSuccess(Lcom/zoho/zohosocial/main/posts/view/publishedposts/viewmodel/ViewModel;)V",
        0
    ), Function1<ViewModel, Any?> {
    /**
     * Callers of invoke receive the adapter method's Unit result as Any?.
     */
    override fun invoke(twitterPost: ViewModel) {
        (receiver as PublishedPostsAdapter).retweetPostSuccess(twitterPost)
    }
}
