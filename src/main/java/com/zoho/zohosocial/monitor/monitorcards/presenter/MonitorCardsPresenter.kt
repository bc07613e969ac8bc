/*
 * Declares the column load, post-delete reload and delete operations a monitor-cards presenter
 * must offer.
 */
package com.zoho.zohosocial.monitor.monitorcards.presenter

import com.zoho.zohosocial.monitor.monitorcards.model.MonitorCardsModel

interface MonitorCardsPresenter {
    fun loadColumns()
    fun loadColumnsAfterDelete()
    fun deleteColumn(column: MonitorCardsModel)
}
