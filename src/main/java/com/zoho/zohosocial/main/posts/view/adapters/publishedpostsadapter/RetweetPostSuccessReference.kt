/*
 * Makes retweetPostSuccess of a PublishedPostsAdapter callable as a Function1 on ViewModel. The
 * arity 1 and the descriptor with one ViewModel parameter and a void return must agree with that
 * method.
 */
package com.zoho.zohosocial.main.posts.view.adapters.publishedpostsadapter

import com.zoho.zohosocial.main.posts.view.publishedposts.viewmodel.ViewModel
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl

// Bound reference to PublishedPostsAdapter.retweetPostSuccess
internal class RetweetPostSuccessReference(receiver: Any?) :
    FunctionReferenceImpl(
        1,
        receiver,
        PublishedPostsAdapter::class.java,
        "retweetPostSuccess",
        "retweetPostSuccess(Lcom/zoho/zohosocial/main/posts/view/publishedposts/viewmodel/ViewModel;)V",
        0
    ), Function1<ViewModel, Any?> {
    /**
     * The stored receiver is cast per call, so any receiver other than an adapter fails here. The
     * handler's void result becomes Unit.
     */
    override fun invoke(twitterPost: ViewModel) {
        (this.receiver as PublishedPostsAdapter).retweetPostSuccess(twitterPost)
    }
}
