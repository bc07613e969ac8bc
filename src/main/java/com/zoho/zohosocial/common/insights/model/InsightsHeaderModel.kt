/*
 * Wraps a list of InsightsHeader items and parcels it as an int count followed by each header's
 * four strings. readHeaderList in the companion rebuilds the list from them.
 */
package com.zoho.zohosocial.common.insights.model

import android.os.Parcel
import android.os.Parcelable

data class InsightsHeaderModel(
        var headerList: ArrayList<InsightsHeader> = arrayListOf()
):Parcelable {
    // Parcel layout: item count, then each item written directly
    constructor(parcel: Parcel): this(readHeaderList(parcel)) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(headerList.size)
        for (header in headerList) {
            header.writeToParcel(parcel, 0)
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<InsightsHeaderModel> {
        private fun readHeaderList(parcel: Parcel): ArrayList<InsightsHeader> {
            // The list is read without a presence flag, unlike the header list in InsightsData, so
            // the two layouts cannot be swapped; a count of 0 gives an empty list.
            var count = parcel.readInt()
            val list = ArrayList<InsightsHeader>(count)
            while (count != 0) {
                list.add(InsightsHeader.CREATOR.createFromParcel(parcel))
                count--
            }
            return list
        }

        override fun createFromParcel(parcel: Parcel): InsightsHeaderModel {
            return InsightsHeaderModel(parcel)
        }

        override fun newArray(size: Int): Array<InsightsHeaderModel?> {
            return arrayOfNulls(size)
        }
    }
}
