/*
 * Binds likeFacebookPostSuccess of one PublishedPostsAdapter as a Function1 over ViewModel, while
 * LikeFacebookPostFailureReference targets the failure method on the same adapter type.
 */
package com.zoho.zohosocial.main.posts.view.adapters.publishedpostsadapter

import com.zoho.zohosocial.main.posts.view.publishedposts.viewmodel.ViewModel
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * The name and descriptor strings must change together with the adapter method, because nothing
 * here checks them against the call made in invoke.
 */
internal class LikeFacebookPostSuccessReference(adapter: PublishedPostsAdapter) :
    FunctionReferenceImpl(
        1,
        adapter,
        PublishedPostsAdapter::class.java,
        "likeFacebookPostSuccess",
        "likeFacebookPostSuccess(Lcom/zoho/zohosocial/main/posts/view/publishedposts/viewmodel/ViewModel;)V",
        0
    ), Function1<ViewModel, Any?> {
    override fun invoke(fbPost: ViewModel) {
        (receiver as PublishedPostsAdapter).likeFacebookPostSuccess(fbPost)
    }
}
