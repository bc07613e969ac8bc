/*
 * Bound two-argument callback that passes error text and error type to the same loadPostFailure
 * member that LoadPostFailureRef targets.
 */
package com.zoho.zohosocial.posts.postdetail.presenter

import kotlin.jvm.internal.FunctionReferenceImpl

internal class LoadPostFromNotificationFailureRef(receiver: Any) : FunctionReferenceImpl(
    2, receiver, PostDetailPresenterImpl::class.java, "loadPostFailure",
    "loadPostFailure(Ljava/lang/String;I)V", 0
), Function2<String, Int, Any?> {
    /**
     * Whatever loadPostFailure returns (Unit, per its void descriptor) comes back as Any?.
     */
    override fun invoke(error: String, errorType: Int) =
        (receiver as PostDetailPresenterImpl).loadPostFailure(error, errorType)
}
