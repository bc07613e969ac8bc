/*
 * Bound one-argument function that hands an ArrayList of ViewModel entries to loadPostSuccess on
 * the presenter given as receiver, the same member LoadPostSuccessRef targets.
 */
package com.zoho.zohosocial.posts.postdetail.presenter

import com.zoho.zohosocial.main.posts.view.publishedposts.viewmodel.ViewModel
import java.util.ArrayList
import kotlin.jvm.internal.FunctionReferenceImpl

internal class LoadPostFromNotificationSuccessRef(receiver: Any) : FunctionReferenceImpl(
    1, receiver, PostDetailPresenterImpl::class.java, "loadPostSuccess",
    "loadPostSuccess(Ljava/util/ArrayList;)V", 0
), Function1<ArrayList<ViewModel>, Any?> {
    /**
     * The parameter is java.util.ArrayList, so callers must supply that concrete type rather than
     * any List.
     */
    override fun invoke(posts: ArrayList<ViewModel>) =
        (receiver as PostDetailPresenterImpl).loadPostSuccess(posts)
}
