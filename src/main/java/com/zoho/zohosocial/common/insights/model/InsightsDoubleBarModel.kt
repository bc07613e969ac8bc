/*
 * Holds a header text, two int counts and an enabled flag, and round-trips them through a Parcel
 * in a fixed order: header, positivity, negativity, enabled.
 */
package com.zoho.zohosocial.common.insights.model

import android.os.Parcel
import android.os.Parcelable

data class InsightsDoubleBarModel(
    var header: String = "",
    var positivity: Int = 0,
    var negativity: Int = 0,
    var enabled: Boolean = false
): Parcelable {

    /**
     * Reads in the order writeToParcel writes. Enabled is stored as an int, 1 for true and 0 for
     * false, and any nonzero value reads back as true.
     */
    constructor(parcel: Parcel): this(parcel.readString()!!, parcel.readInt(), parcel.readInt(), parcel.readInt() != 0) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(header)
        parcel.writeInt(positivity)
        parcel.writeInt(negativity)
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
