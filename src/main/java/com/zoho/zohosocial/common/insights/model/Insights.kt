/*
 * Carries a list of InsightsViewModel items across a Parcel. writeToParcel writes the count and
 * then each item's own fields, and readChartList in the companion rebuilds the list from them. The
 * parcel constructor and writeToParcel must stay in step, because the reader relies on that count
 * to know how many items follow.
 */
package com.zoho.zohosocial.common.insights.model

import android.os.Parcel
import android.os.Parcelable

import com.zoho.zohosocial.common.insights.view.insightsviewmodel.InsightsViewModel

data class Insights(
        var chartList: ArrayList<InsightsViewModel> = arrayListOf()
): Parcelable {
    // Parcel layout: item count, then each item written directly
    constructor(parcel: Parcel): this(readChartList(parcel)) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(chartList.size)
        for (model in chartList) {
            model.writeToParcel(parcel, 0)
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Insights> {
        private fun readChartList(parcel: Parcel): ArrayList<InsightsViewModel> {
            // A count of 0 returns an empty list without reading any more; a count of 3 reads
            // three items one after another from the current parcel position.
            var count = parcel.readInt()
            val list = ArrayList<InsightsViewModel>(count)
            while (count != 0) {
                list.add(InsightsViewModel.CREATOR.createFromParcel(parcel) as InsightsViewModel)
                count--
            }
            return list
        }

        override fun createFromParcel(parcel: Parcel): Insights {
            return Insights(parcel)
        }

        override fun newArray(size: Int): Array<Insights?> {
            return arrayOfNulls(size)
        }
    }
}
