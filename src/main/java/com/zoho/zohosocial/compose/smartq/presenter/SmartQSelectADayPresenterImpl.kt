/*
 * Forwards the select-a-day SmartQ request unchanged to a SmartQSelectADayInteractorImpl
 * constructed with this presenter. The presenter keeps the view reference and that interactor, but
 * does no work itself.
 */
package com.zoho.zohosocial.compose.smartq.presenter

import com.zoho.zohosocial.compose.data.SmartQModel
import com.zoho.zohosocial.compose.smartq.interactor.SmartQSelectADayInteractorImpl
import com.zoho.zohosocial.compose.smartq.view.SmartQSelectADayContract
import java.util.ArrayList

class SmartQSelectADayPresenterImpl(view: SmartQSelectADayContract) : SmartQSelectADayPresenter {
    var view: SmartQSelectADayContract = view
    /**
     * Declared val, unlike the interactor fields in the other presenters, so it cannot be replaced
     * after construction.
     */
    val smartQSelectADayInteractor = SmartQSelectADayInteractorImpl(this)

    override fun loadSmartQDetails(network: String, gmtDayOfWeek: String, gmtHour: String, browserTime: String,
                          startHour: String, startDay: String, endDay: String, endHour: String,
                          onSuccess: (smartQDetailsList: ArrayList<SmartQModel>) -> Unit,
                          onFailure: (error: String, type: Int) -> Unit
    ) {
        // Every leading parameter is a String, so a swapped argument still compiles; this order
        // must match the interactor's signature.
        smartQSelectADayInteractor.loadSmartQDetails(network, gmtDayOfWeek, gmtHour, browserTime, startHour,
            startDay, endDay, endHour, onSuccess, onFailure)
    }
}
