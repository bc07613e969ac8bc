/*
 * Callbacks the list presenter uses to drive its screen: deliver the fetched lists, obtain a
 * Context, and toggle the empty-state illustration and the loading shimmers.
 */
package com.zoho.zohosocial.monitor.monitortwitterlist.view

import android.content.Context
import com.zoho.zohosocial.main.posts.model.IllustrationModel
import com.zoho.zohosocial.monitor.monitortwitterlist.view.viewholders.TwitterListViewModel

interface MonitorTwitterListsContract {
    fun updateRecyclerView(listsList: java.util.ArrayList<TwitterListViewModel>)
    fun getMyContext(): Context
    fun showIllustration(illus: IllustrationModel)
    fun hideIllustration()
    fun showShimmers()
    fun hideShimmers()
}
