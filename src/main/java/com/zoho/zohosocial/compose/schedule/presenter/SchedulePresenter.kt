/*
 * Declares the schedule screen's presenter: brand lookup, posting, and a scheduled-dates fetch
 * that reports its string result through a success or failure callback.
 */
package com.zoho.zohosocial.compose.schedule.presenter

import com.zoho.zohosocial.common.data.brandsyncmanager.data.RBrand
import com.zoho.zohosocial.compose.data.ComposeContent

interface SchedulePresenter {
    fun getCurrentBrand(brand_id: String): RBrand
    fun getCurrentBrandId(): String
    fun schedulePost()
    fun fetchScheduledDates(
        compose: ComposeContent,
        start_time: String,
        end_time: String,
        onSuccess: (String) -> Unit,
        onFailure: (String) -> Unit
    )
}
