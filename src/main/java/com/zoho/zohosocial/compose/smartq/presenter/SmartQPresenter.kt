/*
 * Declares the calls a SmartQ screen's presenter offers: storing a chosen schedule time, and
 * fetching SmartQ entries for a network and time window through callbacks.
 */
package com.zoho.zohosocial.compose.smartq.presenter

import com.zoho.zohosocial.compose.data.SmartQModel
import java.util.ArrayList

interface SmartQPresenter {
    fun setSmartQ(scheduleTime: String)
    fun loadSmartQDetails(network: String, gmtDayOfWeek: String, gmtHour: String,
                          browserTime: String, startHour: String, rejectStartdate: String,
                          onSuccess: (smartQDetailsList: ArrayList<SmartQModel>) -> Unit,
                          onFailure: (error: String, type: Int) -> Unit)
}
