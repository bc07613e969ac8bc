/*
 * Turns dislikeFacebookPostSuccess of one PublishedPostsAdapter into a Function1 over ViewModel,
 * and calling it runs that method on the captured adapter.
 */
package com.zoho.zohosocial.main.posts.view.adapters.publishedpostsadapter

import com.zoho.zohosocial.main.posts.view.publishedposts.viewmodel.ViewModel
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Arity 1 must stay equal to the number of ViewModel parameters in the descriptor string below.
 */
internal class DislikeFacebookPostSuccessReference(adapter: PublishedPostsAdapter) :
    FunctionReferenceImpl(
        1,
        adapter,
        PublishedPostsAdapter::class.java,
        "dislikeFacebookPostSuccess",
        "dislikeFacebookPostSuccess(Lcom/zoho/zohosocial/main/posts/view/publishedposts/viewmodel/ViewModel;)V",
        0
    ), Function1<ViewModel, Any?> {
    override fun invoke(fbPost: ViewModel) {
        (receiver as PublishedPostsAdapter).dislikeFacebookPostSuccess(fbPost)
    }
}
