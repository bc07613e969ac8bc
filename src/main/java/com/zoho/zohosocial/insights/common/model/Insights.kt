/*
 * Wraps a list of InsightsViewModel items so it can be passed as a Parcelable. writeToParcel
 * writes the item count and then each item, and the Parcel constructor reads them back in that
 * same order.
 */
package com.zoho.zohosocial.insights.common.model

import kotlinx.parcelize.parcelableCreator

import android.os.Parcel
import android.os.Parcelable
import com.zoho.zohosocial.insights.view.insightsviewmodel.InsightsViewModel

data class Insights(var chartList: ArrayList<InsightsViewModel> = ArrayList()) : Parcelable {

    constructor(parcel: Parcel) : this(
        ArrayList<InsightsViewModel>().apply {
            // Reads the count that was written first, then builds that many items with the
            // parcelize creator. This must mirror the write order in writeToParcel.
            repeat(parcel.readInt()) { add(parcelableCreator<InsightsViewModel>().createFromParcel(parcel)) }
        }
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(chartList.size)
        for (model in chartList) {
            model.writeToParcel(dest, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Insights> {
            override fun createFromParcel(source: Parcel): Insights {
                return Insights(source)
            }

            override fun newArray(size: Int): Array<Insights?> {
                return arrayOfNulls(size)
            }
        }
    }
}
