/*
 * Declares the view calls for a monitor-save screen: ending a save, filling and refreshing the
 * post list, showing or hiding add controls and illustrations, and reporting its context, scroll
 * state and selected column.
 */
package com.zoho.zohosocial.monitor.monitorsave.view

import android.content.Context
import com.zoho.zohosocial.main.posts.model.IllustrationModel
import com.zoho.zohosocial.main.posts.view.publishedposts.viewmodel.ViewModel
import com.zoho.zohosocial.monitor.monitorcards.model.MonitorCardsModel
import java.util.ArrayList

interface MonitorSaveContract {
    fun endSaveAction()
    fun updatePostsRecyclerView(result: ArrayList<ViewModel>)
    fun updateRefreshStatus(isRefreshing: Boolean)
    fun setAddVisibility(isVisible: Boolean)
    fun showIllustration(illus: IllustrationModel)
    fun hideIllustration()
    fun setAddSelectionState(isSelection: Boolean)
    fun getMyContext(): Context
    fun isRecyclerScrollable(): Boolean
    fun getSelectedMonitorColumn(): MonitorCardsModel
}
