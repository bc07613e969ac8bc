/*
 * Declares what a published-posts view must expose so other code can drive its placeholders,
 * empty-state illustration, refresh state, list and delete progress, and read its context, adapter
 * list and recycler view.
 */
package com.zoho.zohosocial.main.posts.view.publishedposts

import android.content.Context

import androidx.recyclerview.widget.RecyclerView

import com.zoho.zohosocial.common.data.socialnetworksdata.model.pinterest.Post
import com.zoho.zohosocial.main.posts.model.IllustrationModel
import com.zoho.zohosocial.main.posts.view.publishedposts.viewmodel.ViewModel

import java.util.ArrayList

interface PublishedPostsContract {
    fun hideShimmers()
    fun showShimmers()
    /**
     * Both parameters have defaults, so a bare call passes a null post and isDelete false.
     */
    fun updatePinCount(post: Post? = null, isDelete: Boolean = false)
    fun updateRefreshStatus(status: Boolean)
    fun hideComposeFab()
    fun showComposeFab()
    fun notifyItemChanged(pos: Int)
    fun showIllustration(illus: IllustrationModel)
    fun hideIllustration()
    fun updatePublishedPostsRecyclerView(list: ArrayList<ViewModel>)
    fun scrollToTop()
    fun showDeletePostLoading()
    fun hideDeletePostLoading()
    val myContext: Context
    val listFromAdapter : ArrayList<ViewModel>
    /**
     * Nullable, so callers must handle a missing recycler view.
     */
    val recyclerView: RecyclerView?
    var refreshing: Boolean
}
