/*
 * Binds a PublishedPostsPresenterImpl to handlePostsOnLoadFailure, giving a three-argument
 * callback for a failed posts load.
 */
package com.zoho.zohosocial.main.posts.presenter.publishedposts

import kotlin.jvm.internal.FunctionReferenceImpl

internal class HandlePostsOnLoadFailureFunction(presenter: PublishedPostsPresenterImpl) : FunctionReferenceImpl(
    3, presenter, PublishedPostsPresenterImpl::class.java, "handlePostsOnLoadFailure", "handlePostsOnLoadFailure(Ljava/lang/String;II)V", 0
), Function3<String, Int, Int, Any?> {

    /**
     * Forwards the message, error code and network type in that order, matching the declared
     * (String;II) signature.
     */
    override fun invoke(errorMessage: String, errorCode: Int, networkType: Int): Unit = (receiver as PublishedPostsPresenterImpl).handlePostsOnLoadFailure(
        errorMessage,
        errorCode,
        networkType
    )
}
