/*
 * Lists what the replies screen gives its presenter: brand data, a Context for resources and
 * toasts, a list refresh, and show and hide hooks for posting and deleting.
 */
package com.zoho.zohosocial.posts.instagramreply.view

import android.content.Context
import com.zoho.zohosocial.common.data.brandsyncmanager.data.RBrand
import com.zoho.zohosocial.common.data.socialnetworksdata.model.instagramdetail.INComments

interface InstagramRepliesContract {
    val brandData: RBrand
    fun getMyContext(): Context

    fun updateInstagramComment(comment: INComments)
    fun hideProgress()
    fun showProgress()
    /**
     * Receives the presenter's own list after each append or removal.
     */
    fun updateRecyclerView(commentsList: java.util.ArrayList<InstagramDetailViewModel>)
    fun onCommentSuccess()
    fun onCommentFailure()

    fun showDeleteReplyLoading()
    fun hideDeleteReplyLoading()
}
