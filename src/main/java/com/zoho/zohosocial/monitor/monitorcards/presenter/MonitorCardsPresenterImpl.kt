/*
 * Bridges a MonitorCardsContract view and MonitorCardsInteractorImpl by passing private success
 * and failure callbacks as function references into each interactor call. A successful delete
 * first marks the card as deleted on the contract, then reloads the columns through a separate
 * success path that redisplays them and asks MainActivity to refresh monitor data. Failures in
 * loading or deleting are only logged under TAG.
 */
package com.zoho.zohosocial.monitor.monitorcards.presenter

import com.zoho.zohosocial.common.utils.data.MLog
import com.zoho.zohosocial.common.utils.data.RunOnUiThread
import com.zoho.zohosocial.main.home.view.main.MainActivity
import com.zoho.zohosocial.monitor.monitorcards.model.MonitorCardsModel
import com.zoho.zohosocial.monitor.monitorcards.model.interactor.MonitorCardsInteractorImpl
import com.zoho.zohosocial.monitor.monitorcards.view.MonitorCardsContract

class MonitorCardsPresenterImpl(var contract: MonitorCardsContract) : MonitorCardsPresenter {
    val TAG : String = "MonitorCardsPresenterImpl"

    val interactor: MonitorCardsInteractorImpl

    init {
        interactor = MonitorCardsInteractorImpl(this)
    }

    override fun loadColumns() {
        interactor.loadColumns(::loadColumnsSuccess, ::loadColumnsFailure)
    }

    override fun loadColumnsAfterDelete() {
        interactor.loadColumns(::loadColumnsAfterDeleteSuccess, ::loadColumnsFailure)
    }

    private fun loadColumnsSuccess(){
        contract.displayColumns()
    }

    private fun loadColumnsAfterDeleteSuccess(){
        // The redisplay and the MainActivity refresh both run inside this RunOnUiThread wrapper,
        // whereas the plain load path calls displayColumns directly.
        RunOnUiThread(contract.getMyContext()).safely {
            contract.displayColumns()
            (contract.getMyContext() as MainActivity).refreshMonitorData()
        }
    }

    private fun loadColumnsFailure(error: String) {
        MLog.e(TAG, error)
    }

    override fun deleteColumn(column: MonitorCardsModel) {
        interactor.deleteColumn(column, ::deleteColumnSuccess, ::deleteColumnsFailure)
    }

    private fun deleteColumnSuccess() {
        contract.setCardDeletedStatus(true)
        this.loadColumnsAfterDelete()
    }

    private fun deleteColumnsFailure(error: String) {
        MLog.e(TAG, error)
    }
}
