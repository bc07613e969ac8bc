/*
 * Wraps a list of InsightsHeader and parcels it as a count followed by each entry, written by
 * InsightsHeader itself. Reading takes the count first, then rebuilds that many entries with
 * InsightsHeader.CREATOR from the same parcel, in order.
 */
package com.zoho.zohosocial.insights.model

import android.os.Parcel
import android.os.Parcelable
import java.util.ArrayList

data class InsightsHeaderModel(
    var headerList: ArrayList<InsightsHeader> = arrayListOf()
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The size must come first so the reader knows how many entries to consume; an empty list
        // writes just 0 and reads back as an empty list.
        parcel.writeInt(headerList.size)
        headerList.forEach {
            it.writeToParcel(parcel, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<InsightsHeaderModel> {
            override fun createFromParcel(parcel: Parcel): InsightsHeaderModel {
                val count = parcel.readInt()
                val tempList = java.util.ArrayList<InsightsHeader>(count).apply {
                    for (i in 0 until count) {
                        add(InsightsHeader.CREATOR.createFromParcel(parcel))
                    }
                }
                return InsightsHeaderModel(tempList)
            }

            override fun newArray(size: Int) = arrayOfNulls<InsightsHeaderModel?>(size)
        }
    }

}
