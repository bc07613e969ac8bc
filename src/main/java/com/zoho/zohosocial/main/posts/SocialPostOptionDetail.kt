/*
 * Carries one network post option with an optional detail value and display flags, and writes it
 * to and rebuilds it from a Parcel so it can pass between Android components.
 */
package com.zoho.zohosocial.main.posts

import android.os.Parcel
import android.os.Parcelable

import com.zoho.zohosocial.compose.data.NetworkObject

data class SocialPostOptionDetail(
    var network: Int = NetworkObject.FACEBOOK_PAGE,
    var option: Int = 0,
    var detail: Any? = null,
    var showHeader: Boolean = false,
    var isGmb: Boolean = false,
    var showFooter: Boolean = false,
    var showTitle: Boolean = false,
    var isListView: Boolean = false
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(network)
        parcel.writeInt(option)
        // writeValue only accepts types a Parcel can marshal, so any other detail type makes
        // writing fail at runtime.
        parcel.writeValue(detail)
        // Booleans go in as ints, 1 for true and 0 for false; createFromParcel treats any non-zero
        // int as true.
        parcel.writeInt(if (showHeader) 1 else 0)
        parcel.writeInt(if (isGmb) 1 else 0)
        parcel.writeInt(if (showFooter) 1 else 0)
        parcel.writeInt(if (showTitle) 1 else 0)
        parcel.writeInt(if (isListView) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SocialPostOptionDetail> {
        /**
         * Reads fields in exactly the order writeToParcel wrote them, so reordering either side
         * shifts every later value into the wrong field.
         */
        override fun createFromParcel(parcel: Parcel): SocialPostOptionDetail {
            return SocialPostOptionDetail(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readValue(SocialPostOptionDetail::class.java.classLoader),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<SocialPostOptionDetail?> {
            return arrayOfNulls(size)
        }
    }
}
