/*
 * Contract for searching places by text and saving one on the brand, via callbacks.
 */
package com.zoho.zohosocial.settings.timezone.model

interface TimeZoneInteractor {
    fun fetchTimeZones(text: String, onSuccess: (timezones: ArrayList<TimeZoneModel>) -> Unit, onFailure: (s: String?) -> Unit)
    fun saveTimeZone(tz: TimeZoneModel, onSuccess: () -> Unit, onFailure: (s: String?) -> Unit)
}
