/*
 * Declares the data calls for monitor columns, each reporting through success and failure
 * callbacks.
 */
package com.zoho.zohosocial.main.monitor.model.interactors.main

import com.zoho.zohosocial.main.posts.view.publishedposts.viewmodel.ViewModel
import com.zoho.zohosocial.monitor.monitorcards.model.MonitorCardsModel

interface MonitorMainInteractor {

    fun fetchColumns(onSuccess: (ArrayList<MonitorCardsModel>) -> Unit, onFailure: (String) -> Unit)
    /**
     * Success passes the posts, a numeric network code and the requested column, and failure
     * passes error and network text.
     */
    fun checkColumnPostsRealTime(selectedMonitorColumn: MonitorCardsModel, userId: String, onSuccess: (ArrayList<ViewModel>, Int, MonitorCardsModel) -> Unit, onFailure: (String, String) -> Unit)

}
