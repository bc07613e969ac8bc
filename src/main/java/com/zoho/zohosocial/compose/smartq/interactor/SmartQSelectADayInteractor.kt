/*
 * Declares the SmartQ load for choosing a day: it takes start and end day and hour bounds in place
 * of a reject start date and delivers results through callbacks.
 */
package com.zoho.zohosocial.compose.smartq.interactor

import com.zoho.zohosocial.compose.data.SmartQModel

interface SmartQSelectADayInteractor {


    fun loadSmartQDetails(
        network: String,
        gmtDayOfWeek: String,
        gmtHour: String,
        browserTime: String,
        startHour:String,
        startDay: String,
        endDay:String,
        endHour: String,
        onSuccess: (dataList: ArrayList<SmartQModel>) -> Unit,
        onFailure: (error: String, errorType: Int) -> Unit
    )
}
