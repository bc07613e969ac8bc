/*
 * Holds one pie slice's name and integer percentage. The slice is written to a Parcel as the name
 * and then the percentage, and Creator reads them back in the same order; InsightsPieChartModel
 * calls both for each slice it holds.
 */
package com.zoho.zohosocial.common.insights.model

import android.os.Parcel
import android.os.Parcelable

data class InsightsPieData(
    var name:String = "",
    var percentage:Int = 0
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeInt(percentage)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<InsightsPieData> {
        override fun createFromParcel(parcel: Parcel): InsightsPieData {
            // The `!!` throws if the name slot was written as null.
            return InsightsPieData(parcel.readString()!!, parcel.readInt())
        }

        override fun newArray(size: Int): Array<InsightsPieData?> {
            return arrayOfNulls(size)
        }
    }
    companion object {
        @JvmField
        val CREATOR = Creator()
    }
}
