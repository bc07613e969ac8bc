/*
 * Declares the presenter calls the monitor screen uses to list columns and to check one column for
 * posts.
 */
package com.zoho.zohosocial.main.monitor.presenter.main

import com.zoho.zohosocial.monitor.monitorcards.model.MonitorCardsModel

interface MonitorMainPresenter {
    fun fetchColumns(onSuccess: (ArrayList<MonitorCardsModel>) -> Unit, onFailure: (String) -> Unit)
    fun checkColumnPostsRealTime(selectedMonitorColumn: MonitorCardsModel, userId: String)
}
