/*
 * Holds an area chart's header, its two axis names, its data points and an enabled flag, and
 * flattens them to a Parcel for passing between Android components. The Parcel constructor and
 * writeToParcel must keep the same field order: three strings, a count with its charts, then the
 * flag.
 */
package com.zoho.zohosocial.insights.common.model

import kotlinx.parcelize.parcelableCreator

import android.os.Parcel
import android.os.Parcelable
import com.zoho.zohosocial.insights.model.InsightsAreaChart

data class InsightsAreaChartModel(
    var header: String = "",
    var mLeftYaxisName: String = "",
    var mBottomXaxisName: String = "",
    var areaChartData: ArrayList<InsightsAreaChart> = arrayListOf(),
    var enabled: Boolean = false
) : Parcelable {

    /**
     * The !! on each readString throws if a null string was read back, so all three text fields
     * are expected to be non-null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        ArrayList<InsightsAreaChart>().apply {
            repeat(parcel.readInt()) { add(parcelableCreator<InsightsAreaChart>().createFromParcel(parcel)) }
        },
        parcel.readInt() != 0
    ) {
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(header)
        dest.writeString(mLeftYaxisName)
        dest.writeString(mBottomXaxisName)
        dest.writeInt(areaChartData.size)
        for (chart in areaChartData) {
            chart.writeToParcel(dest, flags)
        }
        // The boolean is stored as 1 or 0, and the constructor maps any nonzero int back to true.
        dest.writeInt(if (enabled) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<InsightsAreaChartModel> {
        override fun createFromParcel(parcel: Parcel): InsightsAreaChartModel {
            return InsightsAreaChartModel(parcel)
        }

        override fun newArray(size: Int): Array<InsightsAreaChartModel?> {
            return arrayOfNulls(size)
        }
    }
}
