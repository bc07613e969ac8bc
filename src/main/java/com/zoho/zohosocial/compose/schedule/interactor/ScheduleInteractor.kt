/*
 * Contract for the schedule screen's data work: finding the current brand, asynchronously fetching
 * which days already have scheduled posts through success and failure callbacks, and completing
 * the schedule.
 */
package com.zoho.zohosocial.compose.schedule.interactor

import com.zoho.zohosocial.common.data.brandsyncmanager.data.RBrand
import com.zoho.zohosocial.compose.data.ComposeContent

interface ScheduleInteractor {
    fun getCurrentBrandId(): String
    fun getCurrentBrand(brand_id:String):RBrand
    fun fetchScheduledDates(compose: ComposeContent, start_time:String, end_time:String, onSuccess:(listOfScheduledDays:String) -> Unit, onFailure:(error:String) -> Unit)
    fun schedulePost()
}
