/*
 * Bound function object that forwards an error message and an error type to loadPostFailure on the
 * presenter supplied as receiver.
 */
package com.zoho.zohosocial.posts.postdetail.presenter

import kotlin.jvm.internal.FunctionReferenceImpl

internal class LoadPostFailureRef(receiver: Any) : FunctionReferenceImpl(
    2, receiver, PostDetailPresenterImpl::class.java, "loadPostFailure",
    "loadPostFailure(Ljava/lang/String;I)V", 0
), Function2<String, Int, Any?> {
    /**
     * The receiver is cast on every call, so a receiver that is not a PostDetailPresenterImpl
     * fails with ClassCastException.
     */
    override fun invoke(error: String, errorType: Int) =
        (receiver as PostDetailPresenterImpl).loadPostFailure(error, errorType)
}
