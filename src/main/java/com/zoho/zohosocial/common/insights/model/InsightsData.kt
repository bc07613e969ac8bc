/*
 * Packs three optional chart models and an optional header list into a Parcel, putting an int flag
 * before each one so that a null field takes only one int and reads back as null. The parcel
 * constructor reads the flags in the order writeToParcel writes them: single bar, double bar, pie
 * chart, then headers. Reordering either side would make every later read consume the wrong
 * values.
 */
package com.zoho.zohosocial.common.insights.model

import android.os.Parcel
import android.os.Parcelable

data class InsightsData(
        var singleBar: InsightsSingleBarModel? = null,
        var doubleBar: InsightsDoubleBarModel? = null,
        var pieChart: InsightsPieChartModel? = null,
        var headerList: ArrayList<InsightsHeader>? = arrayListOf()
): Parcelable {

    // Each field is preceded by a presence flag (1 = present, 0 = null)
    constructor(parcel: Parcel): this(
            if(parcel.readInt() != 0) InsightsSingleBarModel.CREATOR.createFromParcel(parcel) as InsightsSingleBarModel else null,
            if(parcel.readInt() != 0) InsightsDoubleBarModel.CREATOR.createFromParcel(parcel) as InsightsDoubleBarModel else null,
            if(parcel.readInt() != 0) InsightsPieChartModel.CREATOR.createFromParcel(parcel) as InsightsPieChartModel else null,
            if(parcel.readInt() != 0) {
                    // Only reached when the header flag is nonzero. An empty non-null list still
                    // writes flag 1 and count 0, so it comes back as an empty list rather than
                    // null.
                    readHeaderList(parcel)
            } else null)

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val singleBar = this.singleBar
        if(singleBar != null) {
            parcel.writeInt(1)
            singleBar.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }

        val doubleBar = this.doubleBar
        if(doubleBar != null) {
            parcel.writeInt(1)
            doubleBar.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }

        val pieChart = this.pieChart
        if(pieChart != null) {
            parcel.writeInt(1)
            pieChart.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }

        val headerList = this.headerList
        if(headerList != null) {
            parcel.writeInt(1)
            // The count goes before the items so that readHeaderList knows how many InsightsHeader
            // entries to read before the parcel moves on.
            parcel.writeInt(headerList.size)
            for (header in headerList) {
                header.writeToParcel(parcel, 0)
            }
        } else {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int { return 0 }

    companion object CREATOR : Parcelable.Creator<InsightsData> {
        private fun readHeaderList(parcel: Parcel): ArrayList<InsightsHeader> {
            // For example, flag 1 followed by count 2 reads two headers, and count 0 gives an
            // empty list.
            var count = parcel.readInt()
            val list = ArrayList<InsightsHeader>(count)
            while (count != 0) {
                list.add(InsightsHeader.CREATOR.createFromParcel(parcel))
                count--
            }
            return list
        }

        override fun createFromParcel(parcel: Parcel): InsightsData = InsightsData(parcel)
        override fun newArray(size: Int): Array<InsightsData?> = arrayOfNulls(size)
    }
}
