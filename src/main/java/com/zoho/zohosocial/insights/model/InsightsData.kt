/*
 * Holds the optional chart and table models for one insights item, plus its header list, and moves
 * them through an Android Parcel by hand. Each nullable model is written as a 0/1 presence flag,
 * followed, when the flag is 1, by that model's own parcel data. The parcel constructor reads the
 * same flags in the same order, so the two sequences must stay aligned field for field. The header
 * list writes its size after its flag, then each header in turn.
 */
package com.zoho.zohosocial.insights.model

import kotlinx.parcelize.parcelableCreator

import android.os.Parcel
import android.os.Parcelable
import com.zoho.zohosocial.insights.common.model.InsightsAreaChartModel
import com.zoho.zohosocial.insights.common.model.InsightsHorizontalBarChartModel

data class InsightsData(var singleBar : InsightsSingleBarModel? = null,
                        var doubleBar : InsightsDoubleBarModel? = null,
                        var pieChart : InsightsPieChartModel? = null,
                        var barChart : InsightsBarChartModel? = null,
                        var areaChart : InsightsAreaChartModel? = null,
                        var horizontalBarChart : InsightsHorizontalBarChartModel? = null,
                        var tableView : InsightsTableModel? = null,
                        var headerList : ArrayList<InsightsHeader>? = ArrayList()):
Parcelable{
    /**
     * Reads the fields in exactly the order writeToParcel wrote them. A flag of 0 gives null and
     * reads nothing further for that field, so reordering either side would make every later read
     * pick up the wrong bytes.
     */
    constructor(parcel: Parcel) : this(
        singleBar = if(parcel.readInt() == 0) null else parcelableCreator<InsightsSingleBarModel>().createFromParcel(
            parcel
        ),
        doubleBar = if(parcel.readInt() == 0) null else InsightsDoubleBarModel.CREATOR.createFromParcel(
            parcel
        ),
        pieChart = if(parcel.readInt() == 0) null else InsightsPieChartModel.CREATOR.createFromParcel(
            parcel
        ),
        barChart = if(parcel.readInt() == 0) null else parcelableCreator<InsightsBarChartModel>().createFromParcel(
            parcel
        ),
        areaChart = if(parcel.readInt() == 0) null else InsightsAreaChartModel.CREATOR.createFromParcel(
            parcel
        ),
        horizontalBarChart = if(parcel.readInt() == 0) null else InsightsHorizontalBarChartModel.CREATOR.createFromParcel(
            parcel
        ),
        tableView = if(parcel.readInt() == 0) null else parcelableCreator<InsightsTableModel>().createFromParcel(
            parcel
        ),
        headerList = if (parcel.readInt() != 0) parcel.readInt().let { size ->
            ArrayList<InsightsHeader>(size).apply {
                // With a size of 3, three headers are read back to back after the size int. A size
                // of 0 gives an empty list, which stays distinct from null because null is
                // signalled only by the earlier flag.
                repeat(size) {
                    add( InsightsHeader.CREATOR.createFromParcel(parcel))
                }
            }
        } else null
    )

    /**
     * Each model writes itself only after its flag is 1, matching the branch the parcel
     * constructor takes.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if(singleBar == null) 0 else 1)
        singleBar?.writeToParcel(parcel, flags)
        parcel.writeInt(if(doubleBar == null) 0 else 1)
        doubleBar?.writeToParcel(parcel, flags)
        parcel.writeInt(if(pieChart == null) 0 else 1)
        pieChart?.writeToParcel(parcel, flags)
        parcel.writeInt(if(barChart == null) 0 else 1)
        barChart?.writeToParcel(parcel, flags)
        parcel.writeInt(if(areaChart == null) 0 else 1)
        areaChart?.writeToParcel(parcel, flags)
        parcel.writeInt(if(horizontalBarChart == null) 0 else 1)
        horizontalBarChart?.writeToParcel(parcel, flags)
        parcel.writeInt(if(tableView == null) 0 else 1)
        tableView?.writeToParcel(parcel, flags)
        // An empty header list still writes flag 1 and size 0, so it comes back as an empty list,
        // not as null.
        parcel.writeInt(if(headerList == null) 0 else 1)
        headerList?.let {
            parcel.writeInt(it.size)
            it.forEach{
                it.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so the platform can find it as the static creator when unparcelling
     * InsightsData.
     */
    companion object CREATOR : Parcelable.Creator<InsightsData> {
        override fun createFromParcel(parcel: Parcel): InsightsData {
            return InsightsData(parcel)
        }

        override fun newArray(size: Int): Array<InsightsData?> {
            return arrayOfNulls(size)
        }
    }
}
