/*
 * Holds a chart header, a list of pie slices and an enabled flag, and flattens them into a Parcel
 * so the model can be passed between Android components. writeToParcel writes the header, the
 * slice count, each slice, then the flag, and Creator reads the fields back in exactly that order,
 * so both sides must change together.
 */
package com.zoho.zohosocial.common.insights.model

import android.os.Parcel
import android.os.Parcelable

data class InsightsPieChartModel(
    var header:String = "",
    var pieData: ArrayList<InsightsPieData> = ArrayList(),
    var enabled:Boolean = false
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(header)
        // The count goes before the slices so the reader knows how many to read; with an empty
        // list it writes 0 and no slices.
        parcel.writeInt(pieData.size)
        for (item in pieData) { item.writeToParcel(parcel, 0) }
        parcel.writeInt(if (enabled) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<InsightsPieChartModel> {
        override fun createFromParcel(parcel: Parcel): InsightsPieChartModel {
            return InsightsPieChartModel(
                parcel.readString()!!,
                ArrayList<InsightsPieData>().apply {
                    val length = parcel.readInt()
                    // The loop runs length times, for example 3, 2, 1 for three slices; the
                    // counter itself is unused.
                    for (i in length downTo 1) {
                        add(InsightsPieData.CREATOR.createFromParcel(parcel))
                    }
                },
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<InsightsPieChartModel?> {
            return arrayOfNulls(size)
        }
    }
    companion object {
        @JvmField
        val CREATOR = Creator()
    }
}
