/*
 * Holds four string fields of a header entry and writes them to a Parcel as four strings, in the
 * order name, value, description, color.
 */
package com.zoho.zohosocial.common.insights.model

import android.os.Parcel
import android.os.Parcelable

data class InsightsHeader(
        var name: String = "",
        var value: String = "",
        var description: String = "",
        var color: String = ""
) : Parcelable {

    /**
     * Reads the strings back in that same order. The !! throws if a slot holds a null string,
     * which writeToParcel never writes because every field is non-null.
     */
    constructor(parcel: Parcel): this(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!)

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(value)
        parcel.writeString(description)
        parcel.writeString(color)
    }

    override fun describeContents(): Int { return 0 }

    companion object CREATOR : Parcelable.Creator<InsightsHeader> {
        override fun createFromParcel(parcel: Parcel): InsightsHeader = InsightsHeader(parcel)
        override fun newArray(size: Int): Array<InsightsHeader?> = arrayOfNulls(size)
    }
}
