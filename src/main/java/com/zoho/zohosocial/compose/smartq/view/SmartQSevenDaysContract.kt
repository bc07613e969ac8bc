/*
 * Declares the same callbacks as SmartQSelectADayContract for the seven-day SmartQ view: success
 * with a list that defaults to empty, and failure with a message and type.
 */
package com.zoho.zohosocial.compose.smartq.view

import android.content.Context
import com.zoho.zohosocial.compose.data.SmartQModel
import java.util.ArrayList

interface SmartQSevenDaysContract {
    fun loadSmartQSevenDaysOnSuccess(smartQDetailsList: ArrayList<SmartQModel> =ArrayList())
    fun loadSmartQSevenDaysOnFailure(error: String = "Something went wrong!!!", type: Int)
    fun getContext(): Context?
}
