/*
 * Declares the presenter call for the select-a-day SmartQ screen: fetch SmartQ entries for a
 * network over a span bounded by a start and end day and hour, reported via callbacks.
 */
package com.zoho.zohosocial.compose.smartq.presenter

import com.zoho.zohosocial.compose.data.SmartQModel
import java.util.ArrayList

interface SmartQSelectADayPresenter {
    fun loadSmartQDetails(network: String, gmtDayOfWeek: String, gmtHour: String,
                          browserTime: String, startHour: String, startDay: String,
                          endDay: String, endHour: String,
                          onSuccess: (smartQDetailsList: ArrayList<SmartQModel>) -> Unit,
                          onFailure: (error: String, type: Int) -> Unit)
}
