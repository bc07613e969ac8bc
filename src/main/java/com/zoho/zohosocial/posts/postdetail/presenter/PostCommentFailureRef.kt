/*
 * Zero-argument bound function that calls postCommentFailure on the presenter given as receiver,
 * carrying no error details.
 */
package com.zoho.zohosocial.posts.postdetail.presenter

import kotlin.jvm.internal.FunctionReferenceImpl

internal class PostCommentFailureRef(receiver: Any) : FunctionReferenceImpl(
    0, receiver, PostDetailPresenterImpl::class.java, "postCommentFailure", "postCommentFailure()V", 0
), Function0<Any?> {
    override fun invoke() = (receiver as PostDetailPresenterImpl).postCommentFailure()
}
