/*
 * Declares the SmartQ operations a presenter calls: committing a chosen schedule time, and loading
 * SmartQ slot data asynchronously through success and failure callbacks.
 */
package com.zoho.zohosocial.compose.smartq.interactor

import com.zoho.zohosocial.compose.data.SmartQModel

interface SmartQInteractor {

    fun setSmartQ(scheduleTime: String)

    fun loadSmartQDetails(
        network: String,
        gmtDayOfWeek: String,
        gmtHour: String,
        browserTime: String,
        startHour: String,
        rejectStartdate: String,
        onSuccess: (dataList: ArrayList<SmartQModel>) -> Unit,
        onFailure: (error: String, errorType: Int) -> Unit
    )
}
