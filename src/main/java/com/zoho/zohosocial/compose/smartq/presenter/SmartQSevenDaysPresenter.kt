/*
 * Declares the presenter call for the seven-day SmartQ screen, with the same arguments as
 * SmartQPresenter's loadSmartQDetails and results reported through success and failure callbacks.
 */
package com.zoho.zohosocial.compose.smartq.presenter

import com.zoho.zohosocial.compose.data.SmartQModel
import java.util.ArrayList

interface SmartQSevenDaysPresenter {
    fun loadSmartQDetails(network: String, gmtDayOfWeek: String, gmtHour: String,
                          browserTime: String, startHour: String, rejectStartdate: String,
                          onSuccess: (smartQDetailsList: ArrayList<SmartQModel>) -> Unit,
                          onFailure: (error: String, type: Int) -> Unit)
}
