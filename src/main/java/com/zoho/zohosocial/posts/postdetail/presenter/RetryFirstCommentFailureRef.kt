/*
 * Zero-argument bound function that calls onRetryFirstCommentFailure on the presenter given as
 * receiver, passing no error details.
 */
package com.zoho.zohosocial.posts.postdetail.presenter

import kotlin.jvm.internal.FunctionReferenceImpl

internal class RetryFirstCommentFailureRef(receiver: Any) : FunctionReferenceImpl(
    0, receiver, PostDetailPresenterImpl::class.java,
    "onRetryFirstCommentFailure", "onRetryFirstCommentFailure()V", 0
), Function0<Any?> {
    override fun invoke() =
        (receiver as PostDetailPresenterImpl).onRetryFirstCommentFailure()
}
