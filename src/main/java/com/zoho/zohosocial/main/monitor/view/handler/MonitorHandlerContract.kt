/*
 * Declares what a monitor column view exposes and accepts: its context, selected column and
 * current adapter list can be read, and it takes updates to the post list, refresh state, new-post
 * bubble count, illustrations and scroll position.
 */
package com.zoho.zohosocial.main.monitor.view.handler

import android.content.Context

import androidx.recyclerview.widget.RecyclerView

import com.zoho.zohosocial.main.posts.model.IllustrationModel
import com.zoho.zohosocial.main.posts.view.publishedposts.viewmodel.ViewModel
import com.zoho.zohosocial.monitor.monitorcards.model.MonitorCardsModel

interface MonitorHandlerContract {

    fun loadColumn()

    fun reloadColumn()

    fun fetchColumnsSuccess(columnsList: ArrayList<MonitorCardsModel> = ArrayList())
    fun fetchColumnsFailure(error: String = "Something went wrong!!!")

    val myContext: Context

    /**
     * This is nullable, so callers must handle the case where no column is selected.
     */
    val selectedColumn: MonitorCardsModel?

    val recyclerView: RecyclerView?

    val listFromAdapter: ArrayList<ViewModel>

    fun updatePostsRecyclerView(newList: ArrayList<ViewModel>)

    fun updateRefreshStatus(status: Boolean)

    fun updateNewPostBubble(diff_count: Int)

    fun showIllustration(illus: IllustrationModel)

    fun hideIllustration()

    fun notifyItemChanged(pos: Int)

    fun scrollToTop()
}
