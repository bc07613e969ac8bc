/*
 * Declares the callbacks a select-a-day SmartQ view receives when SmartQ data loads or fails, plus
 * a Context that may be null.
 */
package com.zoho.zohosocial.compose.smartq.view

import android.content.Context
import com.zoho.zohosocial.compose.data.SmartQModel
import java.util.ArrayList

interface SmartQSelectADayContract {
    fun loadSmartQSevenDaysOnSuccess(smartQDetailsList: ArrayList<SmartQModel> =ArrayList())
    fun loadSmartQSevenDaysOnFailure(error: String = "Something went wrong!!!", type: Int)
    fun getContext(): Context?
}
