package com.zoho.zohosocial.compose.dialogs.locationtagging.model

import android.os.Parcelable
import com.zoho.zohosocial.compose.data.NetworkObject
import kotlinx.parcelize.Parcelize

/**
 * LocationInfo is a data object class that contains location related information,
 * e.g. latitude, longitude and name of the location.
 */
@Parcelize
data class LocationInfo(
    var id: String = "",
    var latitude: Double = 0.0,
    var longitude: Double = 0.0,
    var address: String = "",
    var name: String = "",
    var network: Int = NetworkObject.FACEBOOK_PAGE,
) : Parcelable
