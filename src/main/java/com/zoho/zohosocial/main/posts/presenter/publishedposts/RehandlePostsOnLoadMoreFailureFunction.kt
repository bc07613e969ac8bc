/*
 * Binds a PublishedPostsPresenterImpl to rehandlePostsOnLoadMoreFailure, giving a two-argument
 * callback for a failed further load.
 */
package com.zoho.zohosocial.main.posts.presenter.publishedposts

import kotlin.jvm.internal.FunctionReferenceImpl

internal class RehandlePostsOnLoadMoreFailureFunction(presenter: PublishedPostsPresenterImpl) : FunctionReferenceImpl(
    2, presenter, PublishedPostsPresenterImpl::class.java, "rehandlePostsOnLoadMoreFailure", "rehandlePostsOnLoadMoreFailure(Ljava/lang/String;I)V", 0
), Function2<String, Int, Any?> {

    /**
     * Forwards the error message and the network type, in that order, to the bound presenter.
     */
    override fun invoke(errorMessage: String, networkType: Int): Unit = (receiver as PublishedPostsPresenterImpl).rehandlePostsOnLoadMoreFailure(
        errorMessage,
        networkType
    )
}
