/*
 * Binds a PublishedPostsPresenterImpl to handlePostsOnLoadSuccess as a two-argument callback that
 * receives the loaded view models and the network type.
 */
package com.zoho.zohosocial.main.posts.presenter.publishedposts

import com.zoho.zohosocial.main.posts.view.publishedposts.viewmodel.ViewModel
import kotlin.jvm.internal.FunctionReferenceImpl

internal class HandlePostsOnLoadSuccessFunction(presenter: PublishedPostsPresenterImpl) : FunctionReferenceImpl(
    2, presenter, PublishedPostsPresenterImpl::class.java, "handlePostsOnLoadSuccess", "handlePostsOnLoadSuccess(Ljava/util/ArrayList;" +
        "I)V", 0
), Function2<ArrayList<ViewModel>, Int,
    Any?> {

    /**
     * Hands the same list instance and the network type to the bound presenter.
     */
    override fun invoke(list: ArrayList<ViewModel>, networkType: Int): Unit = (receiver as PublishedPostsPresenterImpl).handlePostsOnLoadSuccess(
        list,
        networkType
    )
}
