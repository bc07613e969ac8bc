/*
 * Binds a PublishedPostsPresenterImpl to its deletePostFailure method, so it can be passed as a
 * two-string callback.
 */
package com.zoho.zohosocial.main.posts.presenter.publishedposts

import kotlin.jvm.internal.FunctionReferenceImpl

internal class DeletePostFailureFunction(presenter: PublishedPostsPresenterImpl) : FunctionReferenceImpl(
    2, presenter, PublishedPostsPresenterImpl::class.java, "deletePostFailure", "deletePostFailure(Ljava/lang/String;" +
        "Ljava/lang/String;)V", 0
), Function2<String, String, Any?> {

    /**
     * The receiver is the presenter handed to the constructor.
     */
    override fun invoke(postId: String, network: String): Unit = (receiver as PublishedPostsPresenterImpl).deletePostFailure(postId, network)
}
