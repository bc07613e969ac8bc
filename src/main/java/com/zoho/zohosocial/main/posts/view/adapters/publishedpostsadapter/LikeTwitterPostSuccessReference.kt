/*
 * Exposes likeTwitterPostSuccess of a given PublishedPostsAdapter as a Function1 on ViewModel for
 * use as a callback. The arity and descriptor, one ViewModel parameter and a void return, must
 * match the method they name.
 */
package com.zoho.zohosocial.main.posts.view.adapters.publishedpostsadapter

import com.zoho.zohosocial.main.posts.view.publishedposts.viewmodel.ViewModel
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl

// Bound reference to PublishedPostsAdapter.likeTwitterPostSuccess
internal class LikeTwitterPostSuccessReference(receiver: Any?) :
    FunctionReferenceImpl(
        1,
        receiver,
        PublishedPostsAdapter::class.java,
        "likeTwitterPostSuccess",
        "likeTwitterPostSuccess(Lcom/zoho/zohosocial/main/posts/view/publishedposts/viewmodel/ViewModel;)V",
        0
    ), Function1<ViewModel, Any?> {
    /**
     * Each call casts the stored receiver, so passing null or a non-adapter to the constructor
     * fails only here. The result is Unit.
     */
    override fun invoke(twitterPost: ViewModel) {
        (this.receiver as PublishedPostsAdapter).likeTwitterPostSuccess(twitterPost)
    }
}
