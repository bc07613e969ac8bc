/*
 * Bound one-argument function that passes a result typed only as Any to postCommentSuccess on the
 * presenter given as receiver.
 */
package com.zoho.zohosocial.posts.postdetail.presenter

import kotlin.jvm.internal.FunctionReferenceImpl

internal class PostCommentSuccessRef(receiver: Any) : FunctionReferenceImpl(
    1, receiver, PostDetailPresenterImpl::class.java, "postCommentSuccess",
    "postCommentSuccess(Ljava/lang/Object;)V", 0
), Function1<Any, Any?> {
    /**
     * No type check happens here, so interpreting addedComments is left to postCommentSuccess.
     */
    override fun invoke(addedComments: Any) =
        (receiver as PostDetailPresenterImpl).postCommentSuccess(addedComments)
}
