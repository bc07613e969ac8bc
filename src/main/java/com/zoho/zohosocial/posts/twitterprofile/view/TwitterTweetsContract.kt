/*
 * Callbacks a tweets screen implements: it supplies its Context and RecyclerView, and receives
 * shimmer, refresh, loading and illustration state plus cursor and post-list updates.
 */
package com.zoho.zohosocial.posts.twitterprofile.view

import android.content.Context

import androidx.recyclerview.widget.RecyclerView

import com.zoho.zohosocial.main.posts.model.IllustrationModel
import com.zoho.zohosocial.main.posts.view.publishedposts.viewmodel.ViewModel

interface TwitterTweetsContract {
    fun getMyContext(): Context
    fun getRecyclerView(): RecyclerView
    fun showShimmers()
    fun hideShimmers()
    fun updateRefreshStatus(status:Boolean)
    fun updateLoadingStatus(status:Boolean)
    fun showIllustration(illus: IllustrationModel)
    fun hideIllustration()
    /**
     * Calling without an argument passes a null cursor.
     */
    fun updateCursor(cursor:String? = null)
    fun updatePostsRecyclerView(list:ArrayList<ViewModel>)
}
