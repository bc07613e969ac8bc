/*
 * Bound one-argument function that passes a result typed as Any to onRetryFirstCommentSuccess on
 * the presenter given as receiver.
 */
package com.zoho.zohosocial.posts.postdetail.presenter

import kotlin.jvm.internal.FunctionReferenceImpl

internal class RetryFirstCommentSuccessRef(receiver: Any) : FunctionReferenceImpl(
    1, receiver, PostDetailPresenterImpl::class.java, "onRetryFirstCommentSuccess",
    "onRetryFirstCommentSuccess(Ljava/lang/Object;)V", 0
), Function1<Any, Any?> {
    /**
     * The value is forwarded unchanged, and the receiver cast throws if the bound object is not a
     * PostDetailPresenterImpl.
     */
    override fun invoke(addedComments: Any) =
        (receiver as PostDetailPresenterImpl).onRetryFirstCommentSuccess(addedComments)
}
