/*
 * Declares what a presenter offers for a monitor column: loading, reloading and saving the
 * selected column, and fetching columns.
 */
package com.zoho.zohosocial.monitor.monitorsave.presenter

import com.zoho.zohosocial.monitor.monitorcards.model.MonitorCardsModel

interface MonitorSavePresenter {
    fun loadMonitorColumn(selectedMonitorColumn: MonitorCardsModel,userId: String = "")
    fun reloadMonitorColumn(selectedMonitorColumn: MonitorCardsModel,userId: String = "")
    fun saveMonitorColumn(selectedMonitorColumn: MonitorCardsModel, userId:String)
    fun fetchColumns()
}
