/*
 * Declares presenter calls that load or reload one monitor column, in two variants each; every
 * parameter has a default, so callers may leave out any of them.
 */
package com.zoho.zohosocial.main.monitor.presenter.handler

import com.zoho.zohosocial.monitor.monitorcards.model.MonitorCardsModel

interface MonitorHandlerPresenter {
    fun loadMonitorColumn(selectedMonitorColumn: MonitorCardsModel = MonitorCardsModel(),userId: String = "",loadCachedData: Boolean = true)
    fun reloadMonitorColumn(selectedMonitorColumn: MonitorCardsModel = MonitorCardsModel(),userId: String = "")
    fun loadMonitorColumnV2(selectedMonitorColumn: MonitorCardsModel = MonitorCardsModel(),userId: String = "")
    fun reloadMonitorColumnV2(selectedMonitorColumn: MonitorCardsModel = MonitorCardsModel(),userId: String = "")
}
