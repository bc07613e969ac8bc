/*
 * Binds a PublishedPostsPresenterImpl to rehandlePostsOnLoadMoreSuccess, so that further loaded
 * posts can be delivered through a plain two-argument function type.
 */
package com.zoho.zohosocial.main.posts.presenter.publishedposts

import com.zoho.zohosocial.main.posts.view.publishedposts.viewmodel.ViewModel
import kotlin.jvm.internal.FunctionReferenceImpl

internal class RehandlePostsOnLoadMoreSuccessFunction(presenter: PublishedPostsPresenterImpl) : FunctionReferenceImpl(
    2, presenter, PublishedPostsPresenterImpl::class.java, "rehandlePostsOnLoadMoreSuccess", "rehandlePostsOnLoadMoreSuccess(Ljava/util/ArrayList;" +
        "I)V", 0
), Function2<ArrayList<ViewModel>, Int, Any?> {

    /**
     * The receiver cast succeeds because the constructor supplies the presenter as the bound
     * receiver object.
     */
    override fun invoke(posts: ArrayList<ViewModel>, networkType: Int): Unit = (receiver as PublishedPostsPresenterImpl).rehandlePostsOnLoadMoreSuccess(
        posts,
        networkType
    )
}
