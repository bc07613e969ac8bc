/*
 * Relays the seven-day SmartQ request unchanged to a SmartQSevenDaysInteractorImpl constructed
 * with this presenter. The stored view is not used anywhere in this class.
 */
package com.zoho.zohosocial.compose.smartq.presenter

import com.zoho.zohosocial.compose.data.SmartQModel
import com.zoho.zohosocial.compose.smartq.interactor.SmartQSevenDaysInteractorImpl
import com.zoho.zohosocial.compose.smartq.view.SmartQSevenDaysContract
import java.util.ArrayList

class SmartQSevenDaysPresenterImpl(view: SmartQSevenDaysContract) : SmartQSevenDaysPresenter {
    var view: SmartQSevenDaysContract = view
    var smartQSevenDaysInteractor = SmartQSevenDaysInteractorImpl(this)
    override fun loadSmartQDetails(
        network: String,
        gmtDayOfWeek: String,
        gmtHour: String,
        browserTime: String,
        startHour: String,
        rejectStartdate: String,
        onSuccess: (smartQDetailsList: ArrayList<SmartQModel>) -> Unit,
        onFailure: (error: String, type: Int) -> Unit
    ) {
        // All six leading parameters are Strings, so the compiler cannot catch reordered
        // arguments; keep this order aligned with the interactor's signature.
        smartQSevenDaysInteractor.loadSmartQDetails(network, gmtDayOfWeek, gmtHour, browserTime, startHour, rejectStartdate, onSuccess, onFailure)
    }
}
