/*
 * Pairs a chart name with an array of float values and parcels them as a string followed by a
 * length-prefixed float array. Data classes compare array properties by reference, so equals and
 * hashCode are overridden to use array contents, and two instances with the same name and the same
 * values count as equal.
 */
package com.zoho.zohosocial.insights.model

import android.os.Parcel
import android.os.Parcelable

data class InsightsHorizontalBarChart(
    var name: String = "",
    var valuesFloatArr: FloatArray = FloatArray(0),
) : Parcelable {

    // Arrays are compared by content rather than by reference
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as InsightsHorizontalBarChart

        if (name != other.name) return false
        if (!valuesFloatArr.contentEquals(other.valuesFloatArr)) return false

        return true
    }

    override fun hashCode(): Int {
        // Combines the name hash times 31 with the array content hash, so it uses the same two
        // fields equals checks and stays consistent with it.
        return name.hashCode() * 31 + valuesFloatArr.contentHashCode()
    }

    override fun describeContents(): Int {
        return 0;
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeFloatArray(valuesFloatArr)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<InsightsHorizontalBarChart> {
            // createFloatArray reads back the length and elements written by writeFloatArray; the
            // !! throws if a null array was stored.
            override fun createFromParcel(parcel: Parcel) = InsightsHorizontalBarChart(
                parcel.readString()!!,
                parcel.createFloatArray()!!
            )

            override fun newArray(size: Int) = arrayOfNulls<InsightsHorizontalBarChart?>(size)
        }

    }

}
