/*
 * Bound one-argument function that forwards a loaded ArrayList of ViewModel entries to
 * loadPostSuccess on the presenter passed in as receiver.
 */
package com.zoho.zohosocial.posts.postdetail.presenter

import com.zoho.zohosocial.main.posts.view.publishedposts.viewmodel.ViewModel
import java.util.ArrayList
import kotlin.jvm.internal.FunctionReferenceImpl

internal class LoadPostSuccessRef(receiver: Any) : FunctionReferenceImpl(
    1, receiver, PostDetailPresenterImpl::class.java, "loadPostSuccess",
    "loadPostSuccess(Ljava/util/ArrayList;)V", 0
), Function1<ArrayList<ViewModel>, Any?> {
    /**
     * The cast of receiver throws if the bound object is not a PostDetailPresenterImpl.
     */
    override fun invoke(posts: ArrayList<ViewModel>) =
        (receiver as PostDetailPresenterImpl).loadPostSuccess(posts)
}
