/*
 * Lists the callbacks a Facebook replies screen gives its presenter. They cover progress, shimmer
 * and view-more toggles, list refreshes with FacebookDetailViewModel items, reply count changes
 * and comment results, plus access to context and brand data.
 */
package com.zoho.zohosocial.posts.facebookreply.view

import android.content.Context

import com.zoho.zohosocial.common.data.brandsyncmanager.data.RBrand
import com.zoho.zohosocial.common.data.socialnetworksdata.model.facebookdetail.FBComments

interface FacebookRepliesContract {
    fun getMyContext() : Context
    fun hideProgress()
    fun showProgress()
    fun updateRecyclerView(facebookCommentsList: ArrayList<FacebookDetailViewModel>)
    fun modifyReplyCount(isIncreased: Boolean)
    fun onCommentSuccess()
    fun onCommentFailure()
    fun updateMainInstance()
    fun showDeleteReplyLoading()
    fun hideDeleteReplyLoading()
    fun updateFacebookComment(comment: FBComments)
    fun hideShimmer()
    fun showViewMore()
    fun hideViewMore()
    fun getBrandData() : RBrand
}
