/*
 * Holds one time zone entry as a Parcelable value whose fields all default to empty, zero or
 * false.
 */
package com.zoho.zohosocial.settings.timezone.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class TimeZoneModel(
    var name: String = "",
    var offset: Int = 0,
    var id: String = "",
    var lat: String = "",
    var lon: String = "",
    var isDeviceTimeZone: Boolean = false
) : Parcelable
