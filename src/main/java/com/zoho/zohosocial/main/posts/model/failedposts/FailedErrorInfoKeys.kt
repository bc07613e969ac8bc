/*
 * Pairs an error key with a network name and parcels both as strings. error_key is written first
 * and network second, and createFromParcel reads them back in that order.
 */
package com.zoho.zohosocial.main.posts.model.failedposts

import android.os.Parcel
import android.os.Parcelable

data class FailedErrorInfoKeys(var error_key: String = "",
                               var network: String = ""): Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(error_key)
        parcel.writeString(network)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FailedErrorInfoKeys> {
        override fun createFromParcel(parcel: Parcel): FailedErrorInfoKeys {
            // The arguments are positional, so swapping these reads would put the network value
            // into error_key and the other way round.
            return FailedErrorInfoKeys(
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<FailedErrorInfoKeys?> {
            return arrayOfNulls(size)
        }
    }
}
