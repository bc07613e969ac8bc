package com.zoho.zohosocial.monitor.monitorcards.model.interactor

import com.zoho.zohosocial.monitor.monitorcards.model.MonitorCardsModel

/**
 * Loads the brand's monitor columns and deletes one; results come back through the callbacks.
 */
interface MonitorCardsInteractor {
    fun loadColumns(onSuccess: () -> Unit, onFailure: (String) -> Unit)
    fun deleteColumn(column: MonitorCardsModel, onSuccess: () -> Unit, onFailure: (String) -> Unit)
}
