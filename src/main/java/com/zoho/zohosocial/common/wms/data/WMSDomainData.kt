/*
 * Carries a domain and subdomain pair as a Parcelable, so it can be put into Android bundles and
 * intents.
 */
package com.zoho.zohosocial.common.wms.data

import android.os.Parcel
import android.os.Parcelable

data class WMSDomainData(var domain: String = "", var subDomain: String = "") : Parcelable {

    companion object CREATOR : Parcelable.Creator<WMSDomainData> {

        override fun createFromParcel(parcel: Parcel): WMSDomainData {
            // Reads in the same order writeToParcel writes, domain then subDomain; the non-null
            // assertions throw if a null string comes back.
            return WMSDomainData(parcel.readString()!!, parcel.readString()!!) }

        override fun newArray(size: Int): Array<WMSDomainData?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(domain)
        parcel.writeString(subDomain)
    }
}
