package com.zoho.zohosocial.settings.timezone.view

import android.content.Context

import com.zoho.zohosocial.settings.timezone.model.TimeZoneModel

/**
 * View side of the brand time zone screen: the presenter hands search results, progress and the
 * saved state back through these.
 */
interface TimeZoneContract {
    fun updateRecyclerView(timezones: ArrayList<TimeZoneModel>)
    fun showTimezoneSaveDialog(timeZone: TimeZoneModel)
    fun showShimmers()
    fun hideShimmers()
    fun showProgressDialog()
    fun hideProgressDialog()
    fun onTimeZoneSaved()
    fun getMyContext(): Context
}
