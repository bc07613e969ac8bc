/*
 * Holds a header with positive and negative counts and an enabled switch, and parcels them in the
 * fixed order header, positivity, negativity, enabled.
 */
package com.zoho.zohosocial.insights.model

import android.os.Parcel
import android.os.Parcelable

data class InsightsDoubleBarModel(
    var header: String = "",
    var positivity: Int = 0,
    var negativity: Int = 0,
    var enabled : Boolean = false
) :Parcelable{
    /**
     * Reads in the same order writeToParcel writes. The header must be present in the parcel,
     * which holds here because header is a non-null String.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt() != 0) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(header)
        parcel.writeInt(positivity)
        parcel.writeInt(negativity)
        // The Boolean travels as an int, 1 for true and 0 for false, and any nonzero value reads
        // back as true.
        parcel.writeInt(if(enabled) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<InsightsDoubleBarModel> {
        override fun createFromParcel(parcel: Parcel): InsightsDoubleBarModel {
            return InsightsDoubleBarModel(parcel)
        }

        override fun newArray(size: Int): Array<InsightsDoubleBarModel?> {
            return arrayOfNulls(size)
        }
    }
}
