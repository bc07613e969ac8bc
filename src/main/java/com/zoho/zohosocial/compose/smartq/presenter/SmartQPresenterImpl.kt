/*
 * Passes each SmartQ presenter call unchanged to a SmartQInteractorImpl that it builds with itself
 * as argument, adding no logic of its own. Results reach callers only through the onSuccess and
 * onFailure callbacks they supply.
 */
package com.zoho.zohosocial.compose.smartq.presenter

import com.zoho.zohosocial.compose.data.SmartQModel
import com.zoho.zohosocial.compose.smartq.interactor.SmartQInteractorImpl
import com.zoho.zohosocial.compose.smartq.view.SmartQContract
import java.util.ArrayList

class SmartQPresenterImpl(view: SmartQContract) : SmartQPresenter {

    var view: SmartQContract = view
    /**
     * Built once per presenter, during construction, with this presenter passed in.
     */
    var smartQInteractor = SmartQInteractorImpl(this)


    override fun setSmartQ(scheduleTime: String) {
        smartQInteractor.setSmartQ(scheduleTime)
    }

    override fun loadSmartQDetails(network: String, gmtDayOfWeek: String, gmtHour: String, browserTime: String, startHour: String, rejectStartdate: String, onSuccess: (smartQDetailsList: ArrayList<SmartQModel>) -> Unit, onFailure: (error: String, type: Int) -> Unit) {
        smartQInteractor.loadSmartQDetails(network, gmtDayOfWeek, gmtHour, browserTime, startHour, rejectStartdate, onSuccess, onFailure)
    }
}
