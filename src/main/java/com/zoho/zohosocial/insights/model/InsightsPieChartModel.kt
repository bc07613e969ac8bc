/*
 * Groups a header string, a list of InsightsPieData slices and an enabled flag. It parcels them in
 * that order: header, slice count, each slice via its own writeToParcel, then the flag as an int.
 * createFromParcel reads the same sequence back and hands each slice to InsightsPieData.CREATOR.
 */
package com.zoho.zohosocial.insights.model

import android.os.Parcel
import android.os.Parcelable
import java.util.ArrayList

data class InsightsPieChartModel(
    var header: String = "",
    var pieData: ArrayList<InsightsPieData> = arrayListOf(),
    var enabled: Boolean = false
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(header)
        parcel.writeInt(pieData.size)
        pieData.forEach {
            it.writeToParcel(parcel, flags)
        }
        // The Boolean is stored as 1 or 0; on read, any nonzero int counts as enabled.
        parcel.writeInt(if (enabled) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<InsightsPieChartModel> {
            override fun createFromParcel(parcel: Parcel): InsightsPieChartModel {
                val header: String? = parcel.readString()
                val pieData: ArrayList<InsightsPieData> = arrayListOf()
                parcel.readInt().let {
                    for (i in 0 until it) {
                        pieData.add(InsightsPieData.CREATOR.createFromParcel(parcel))
                    }
                }
                val isEnabled = parcel.readInt() != 0
                // header is read as nullable and only forced non-null here, after the slices and
                // flag have been consumed, so a null header throws at this point.
                return InsightsPieChartModel(header!!, pieData, isEnabled)
            }

            override fun newArray(size: Int) = arrayOfNulls<InsightsPieChartModel?>(size)
        }
    }

}
