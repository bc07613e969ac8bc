/*
 * A Parcelable holder for one horizontal bar chart, made of a header, two axis names, a list of
 * chart entries and an enabled flag. writeToParcel and CREATOR.createFromParcel must stay in step.
 * Both handle the three strings first, then an entry count followed by each entry, then enabled as
 * an int. If a field is added or reordered on only one side, every later read lands on the wrong
 * bytes.
 */
package com.zoho.zohosocial.insights.common.model

import android.os.Parcel
import android.os.Parcelable
import com.zoho.zohosocial.insights.model.InsightsHorizontalBarChart

data class InsightsHorizontalBarChartModel(
    var header: String = "",
    var mLeftYaxisName: String = "",
    var mTopXaxisName: String = "",
    var horizontalBarChartData: ArrayList<InsightsHorizontalBarChart> = arrayListOf(),
    var enabled: Boolean = false
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(header)
        out.writeString(mLeftYaxisName)
        out.writeString(mTopXaxisName)
        // Chart entries are written as a count followed by each entry, without null markers
        out.writeInt(horizontalBarChartData.size)
        for (chart in horizontalBarChartData) {
            chart.writeToParcel(out, flags)
        }
        out.writeInt(if (enabled) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<InsightsHorizontalBarChartModel> = object : Parcelable.Creator<InsightsHorizontalBarChartModel> {
            override fun createFromParcel(parcel: Parcel): InsightsHorizontalBarChartModel {
                // The strings are read back in the order writeToParcel wrote them. The !! depends
                // on the fields being non-null String properties at write time.
                val header = parcel.readString()!!
                val mLeftYaxisName = parcel.readString()!!
                val mTopXaxisName = parcel.readString()!!
                val size = parcel.readInt()
                val horizontalBarChartData = ArrayList<InsightsHorizontalBarChart>(size)
                var i = 0
                // Exactly size entries are rebuilt through InsightsHorizontalBarChart.CREATOR,
                // matching the per-entry writeToParcel calls. A size of 0 gives an empty list.
                while (i != size) {
                    horizontalBarChartData.add(InsightsHorizontalBarChart.CREATOR.createFromParcel(parcel))
                    i++
                }
                // Any non-zero int reads as true, matching the 1/0 written for enabled.
                val enabled = parcel.readInt() != 0
                return InsightsHorizontalBarChartModel(
                    header,
                    mLeftYaxisName,
                    mTopXaxisName,
                    horizontalBarChartData,
                    enabled
                )
            }

            override fun newArray(size: Int): Array<InsightsHorizontalBarChartModel?> = arrayOfNulls(size)
        }
    }
}
