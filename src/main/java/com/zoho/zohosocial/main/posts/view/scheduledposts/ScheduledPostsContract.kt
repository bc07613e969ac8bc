/*
 * Declares what a scheduled-posts screen must offer: an empty-state illustration, loading
 * shimmers, a delete progress indicator, the compose button, pull-to-refresh, list updates and
 * scrolling to the top.
 */
package com.zoho.zohosocial.main.posts.view.scheduledposts

import android.content.Context

import androidx.recyclerview.widget.RecyclerView

import com.zoho.zohosocial.main.posts.model.IllustrationModel
import com.zoho.zohosocial.main.posts.view.scheduledposts.viewmodel.ScheduledViewModel

import java.util.ArrayList

interface ScheduledPostsContract {

    fun showIllustration(illus: IllustrationModel)

    fun hideIllustration()

    fun updateRecyclerView(list: ArrayList<ScheduledViewModel>)


    fun showShimmers()

    fun hideShimmers()

    fun showDeletePostLoading()

    fun hideDeletePostLoading()

    fun hideComposeFab()

    fun showComposeFab()

    /**
     * Nullable, so callers must check for null before using the list.
     */
    fun getRecyclerView(): RecyclerView?

    fun getMyContext(): Context

    fun setRefreshing(status: Boolean)

    fun scrollToTop()


}
