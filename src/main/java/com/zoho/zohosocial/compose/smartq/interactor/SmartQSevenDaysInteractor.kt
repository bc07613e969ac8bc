/*
 * Declares an asynchronous SmartQ loading contract that takes network, GMT day and hour, browser
 * time, start hour and rejectStartdate, and answers through success or failure callbacks.
 */
package com.zoho.zohosocial.compose.smartq.interactor

import com.zoho.zohosocial.compose.data.SmartQModel

public interface SmartQSevenDaysInteractor {
    fun loadSmartQDetails(
        network: String,
        gmtDayOfWeek: String,
        gmtHour: String,
        browserTime: String,
        startHour: String,
        rejectStartdate: String,
        onSuccess: (ArrayList<SmartQModel>) -> Unit,
        onFailure: (String, Int) -> Unit
    )
}
