/*
 * Bound one-argument function that forwards an error string to rehandleCommentsOnFailure on the
 * presenter given as receiver.
 */
package com.zoho.zohosocial.posts.postdetail.presenter

import kotlin.jvm.internal.FunctionReferenceImpl

internal class RehandleCommentsFailureRef(receiver: Any) : FunctionReferenceImpl(
    1, receiver, PostDetailPresenterImpl::class.java, "rehandleCommentsOnFailure",
    "rehandleCommentsOnFailure(Ljava/lang/String;)V", 0
), Function1<String, Any?> {
    /**
     * The arity of 1 matches the single String parameter in the descriptor.
     */
    override fun invoke(error: String) =
        (receiver as PostDetailPresenterImpl).rehandleCommentsOnFailure(error)
}
