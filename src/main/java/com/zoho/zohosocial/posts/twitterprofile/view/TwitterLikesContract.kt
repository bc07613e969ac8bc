/*
 * Contract that a likes screen implements so its presenter can push posts, the paging cursor,
 * loading and refresh state, and shimmer or empty-state visibility back to the view.
 */
package com.zoho.zohosocial.posts.twitterprofile.view

import android.content.Context

import androidx.recyclerview.widget.RecyclerView

import com.zoho.zohosocial.main.posts.model.IllustrationModel
import com.zoho.zohosocial.main.posts.view.publishedposts.viewmodel.ViewModel

interface TwitterLikesContract {
    fun updateRefreshStatus(status: Boolean)
    fun updateLoadingStatus(status: Boolean)
    fun updatePostsRecyclerView(publishedPostsList: ArrayList<ViewModel>)
    fun getMyContext(): Context
    /**
     * Defaults to null, which the fragment treats as having no further page to request.
     */
    fun updateCursor(cursor: String? = null)
    fun getRecyclerView(): RecyclerView
    fun showIllustration(illus: IllustrationModel)
    fun hideIllustration()
    fun showShimmers()
    fun hideShimmers()

}
