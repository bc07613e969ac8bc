/*
 * Carries four strings about one failure (status, code, error id and network) and moves them
 * through an Android Parcel. writeToParcel writes the fields in constructor order, and
 * createFromParcel reads them back in that same order. The two methods must stay in step, or
 * values land in the wrong fields.
 */
package com.zoho.zohosocial.main.posts.model.failedposts

import android.os.Parcel
import android.os.Parcelable

data class FailedErrorInfo(var failurestatus: String = "",
                           var failurecode: String = "",
                           var errorid: String = "",
                           var network: String = ""): Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(failurestatus)
        parcel.writeString(failurecode)
        parcel.writeString(errorid)
        parcel.writeString(network)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FailedErrorInfo> {
        override fun createFromParcel(parcel: Parcel): FailedErrorInfo {
            // Each read is forced non-null with !!, so a parcel holding a null string in any slot
            // throws instead of building the object.
            return FailedErrorInfo(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        /**
         * The framework calls this for typed arrays; slots start null until filled.
         */
        override fun newArray(size: Int): Array<FailedErrorInfo?> {
            return arrayOfNulls(size)
        }
    }
}
