/*
 * Connects the queue settings view to the interactor. Each public action shows progress, then
 * passes the interactor bound private callbacks that hide progress and either update the view or
 * log. Successful adds and deletes call loadData again, so the view gets a fresh slot list.
 */
package com.zoho.zohosocial.settings.queue.presenter

import com.zoho.zohosocial.common.utils.data.MLog
import com.zoho.zohosocial.settings.model.SlotModel
import com.zoho.zohosocial.settings.queue.interactor.QueueSettingsInteractorImpl
import com.zoho.zohosocial.settings.queue.view.QueueSettingsContract

class QueueSettingsPresenterImpl(contract: QueueSettingsContract) : QueueSettingsPresenter{

    companion object {
        const val TAG = "QueueSettingsPresenterImpl"
    }

    var contract: QueueSettingsContract = contract
    /**
     * Initialized after contract, in declaration order, and given this presenter while it is still
     * being constructed.
     */
    val interactor = QueueSettingsInteractorImpl(this)

    override fun loadData() {
        contract.showLoadProgress()
        interactor.loadData(this::loadDataSuccess, this::loadDataFailure)
    }

    private fun loadDataSuccess(slotList: ArrayList<SlotModel>) {
        contract.hideLoadProgress()
        contract.setSlotsData(slotList)
    }

    private fun loadDataFailure(error:String,type:Int) {
        // Failure uses hideProgressAlone instead of hideLoadProgress, then passes the error type
        // to the view.
        contract.hideProgressAlone()
        contract.setErrorData(type)
        MLog.e(TAG,"loadDataFailure: $error")
    }

    override fun addTimeSlots(timeSlots:String) {
        contract.showLoadProgress()
        interactor.addTimeSlots(timeSlots, this::addSlotsSuccess, this::addSlotsFailure)
    }

    private fun addSlotsSuccess() {
        contract.hideLoadProgress()
        // loadData shows progress again, so the indicator hides and reappears before the refreshed
        // list arrives.
        loadData()
    }

    private fun addSlotsFailure(error:String) {
        contract.hideLoadProgress()
        MLog.e(TAG,"addSlotsFailure: $error")
    }

    override fun deleteTimeSlots(timeSlots:String) {
        contract.showLoadProgress()
        interactor.deleteTimeSlots(timeSlots, this::deleteSlotsSuccess, this::deleteSlotsFailure)
    }

    private fun deleteSlotsSuccess() {
        contract.hideLoadProgress()
        loadData()
    }

    private fun deleteSlotsFailure(error:String) {
        contract.hideLoadProgress()
        MLog.e(TAG,"deleteSlotsFailure: $error")
    }
}
