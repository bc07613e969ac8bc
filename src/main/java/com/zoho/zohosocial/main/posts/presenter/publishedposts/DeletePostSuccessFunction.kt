/*
 * Binds a PublishedPostsPresenterImpl to deletePostSuccess as a one-argument callback that takes
 * the deleted post's id.
 */
package com.zoho.zohosocial.main.posts.presenter.publishedposts

import kotlin.jvm.internal.FunctionReferenceImpl

internal class DeletePostSuccessFunction(presenter: PublishedPostsPresenterImpl) :
    FunctionReferenceImpl(1, presenter, PublishedPostsPresenterImpl::class.java, "deletePostSuccess", "deletePostSuccess(Ljava/lang/String;)V", 0),
    Function1<String, Any?> {

    /**
     * Forwards postId to the presenter bound as receiver.
     */
    override fun invoke(postId: String): Unit = (receiver as PublishedPostsPresenterImpl).deletePostSuccess(postId)
}
