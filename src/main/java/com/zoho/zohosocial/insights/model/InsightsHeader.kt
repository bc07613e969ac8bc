/*
 * Holds one header entry (name, value, optional description, color and an icon int) and flattens
 * it into a Parcel field by field. CREATOR reads the fields back in the same order, so
 * writeToParcel and createFromParcel must change together.
 */
package com.zoho.zohosocial.insights.model

import android.os.Parcel
import android.os.Parcelable

data class InsightsHeader(
    var name: String = "",
    var value: String = "",
    var description: String? = "",
    var color: String = "",
    var icon: Int = -1,
) : Parcelable {

    override fun describeContents(): Int {
        return 0;
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(value)
        parcel.writeString(description)
        parcel.writeString(color)
        parcel.writeInt(icon)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<InsightsHeader> {
            // Only description may come back null; the !! on name, value and color throws if the
            // parcel holds null in those slots.
            override fun createFromParcel(parcel: Parcel) = InsightsHeader(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString()!!,
                parcel.readInt()
            )

            override fun newArray(size: Int) = arrayOfNulls<InsightsHeader?>(size)
        }

    }
}
