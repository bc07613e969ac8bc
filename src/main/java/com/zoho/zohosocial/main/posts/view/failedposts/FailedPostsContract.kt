package com.zoho.zohosocial.main.posts.view.failedposts

import android.content.Context

import androidx.recyclerview.widget.RecyclerView

import com.zoho.zohosocial.main.posts.model.IllustrationModel
import com.zoho.zohosocial.main.posts.view.failedposts.viewmodels.FailedViewModel

import java.util.ArrayList

/**
 * View side of the failed posts screen. The caller reads the context and RecyclerView directly,
 * and switches between shimmers, the empty-state illustration and the list, as well as the refresh
 * state and compose button, through these calls.
 */
interface FailedPostsContract {
    /**
     * Retrive context from view
     */
    val myContext: Context

    /**
     * Retrive recyclerview of failed posts
     */
    val recyclerView: RecyclerView?

    /**
     * Function to show illustration on empty screen
     */
    fun showIllustration(illus: IllustrationModel)

    /**
     * Function to hide illustration
     */
    fun hideIllustration()

    /**
     * Function to show shimmers
     */
    fun showShimmers()

    /**
     * Function to hide shimmers
     */
    fun hideShimmers()

    /**
     * Function to set swipe refresh layout refreshing state
     */
    fun setRefreshing(status: Boolean)

    /**
     * Function to update new list of failed posts in recyclerview
     */
    fun updateRecyclerView(failedPostsList: ArrayList<FailedViewModel>)

    /**
     * Function to scroll to top of the recyclerview
     */
    fun scrollToTop()

    /**
     * Function to hide compose fab
     */
    fun hideComposeFab()

    /**
     * Function to show compose fab
     */
    fun showComposeFab()

    /**
     * Function to show delete options loading
     */
    fun showDeletePostLoading()

    /**
     * Function to hide delete options loading
     */
    fun hideDeletePostLoading()
}
