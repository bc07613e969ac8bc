/*
 * Declares the view callbacks a schedule screen implements: context and week-start lookup,
 * progress display, and the results of fetching schedule dates.
 */
package com.zoho.zohosocial.compose.schedule.view

import android.content.Context

import java.util.Calendar

interface ScheduleContract {
    fun getWeekStartDay():Int
    fun getMyContext(): Context
    fun showProgress()
    fun hideProgress()
    /**
     * Turns a schedule time into a Calendar in the brand's offset.
     */
    fun convertToBrandOffset(scheduleTime: Long): Calendar
    fun fetchScheduleDatesSuccess(json: String)
    /**
     * Callers that omit the message get this default text.
     */
    fun fetchScheduleDatesFailure(failureResponse: String="Something went wrong!!!")
    fun initFonts()
}
