/*
 * Holds a domain and subdomain, both empty by default. @Parcelize generates the Parcelable code.
 */
package com.zoho.zohosocial.common.utils.network.wms.data

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class WMSDomainData (
    var domain: String = "",
    var subDomain: String = ""
) : Parcelable
