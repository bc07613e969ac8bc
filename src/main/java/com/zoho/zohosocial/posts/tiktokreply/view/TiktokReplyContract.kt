/*
 * Lists the callbacks a view gives its presenter: progress, view-more and shimmer toggles, comment
 * and delete-reply outcomes, reply-count changes, list refresh and a Context accessor.
 */
package com.zoho.zohosocial.posts.tiktokreply.view

import android.content.Context

import com.zoho.zohosocial.common.data.socialnetworksdata.model.tiktok.TiktokCommentObj

import java.util.ArrayList

interface TiktokReplyContract {
    fun showProgress()
    fun hideProgress()
    fun showViewMore()
    fun hideViewMore()
    fun onCommentSuccess()
    fun onCommentFailure()
    fun updateRecyclerView(facebookCommentsList: ArrayList<TiktokDetailViewModel>)
    fun updateTiktokComment(comment: TiktokCommentObj)
    fun hideShimmer()
    fun getMyContext(): Context
    fun showDeleteReplyLoading()
    fun hideDeleteReplyLoading()
    /**
     * isIncreased chooses the direction in which the shown reply count changes.
     */
    fun modifyReplyCount(isIncreased: Boolean)
    fun updateMainInstance()
}
