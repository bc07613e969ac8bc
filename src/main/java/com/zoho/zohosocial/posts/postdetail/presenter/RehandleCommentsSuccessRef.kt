/*
 * Bound one-argument function that forwards a comment value typed as Any to
 * rehandleCommentsOnSuccess on the presenter given as receiver.
 */
package com.zoho.zohosocial.posts.postdetail.presenter

import kotlin.jvm.internal.FunctionReferenceImpl

internal class RehandleCommentsSuccessRef(receiver: Any) : FunctionReferenceImpl(
    1, receiver, PostDetailPresenterImpl::class.java, "rehandleCommentsOnSuccess",
    "rehandleCommentsOnSuccess(Ljava/lang/Object;)V", 0
), Function1<Any, Any?> {
    override fun invoke(comment: Any) =
        (receiver as PostDetailPresenterImpl).rehandleCommentsOnSuccess(comment)
}
