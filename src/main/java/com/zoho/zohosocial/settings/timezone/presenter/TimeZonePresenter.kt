/*
 * Declares two actions: fetching time zones for a text, and saving one.
 */
package com.zoho.zohosocial.settings.timezone.presenter

import com.zoho.zohosocial.settings.timezone.model.TimeZoneModel

interface TimeZonePresenter {
    fun fetchTimeZones(text: String)
    fun saveTimeZone(tz: TimeZoneModel)
}
