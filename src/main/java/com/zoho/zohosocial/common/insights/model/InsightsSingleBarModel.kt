/*
 * Holds a header, a progress value, texts for the left and right sides, and an enabled flag for a
 * single-bar insight, and flattens them into a Parcel. writeToParcel writes the five fields in
 * order, and Creator reads them back in that same sequence, so any field added or reordered must
 * be changed in both places.
 */
package com.zoho.zohosocial.common.insights.model

import android.os.Parcel
import android.os.Parcelable

data class InsightsSingleBarModel(
    var header:String = "",
    var progress:Int = 0,
    var leftText:String = "",
    var rightText:String = "",
    var enabled:Boolean = false
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(header)
        parcel.writeInt(progress)
        parcel.writeString(leftText)
        parcel.writeString(rightText)
        // Parcel has no boolean write here, so true is stored as 1 and false as 0; the reader
        // treats any nonzero value as true.
        parcel.writeInt(if (enabled) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<InsightsSingleBarModel> {
        override fun createFromParcel(parcel: Parcel): InsightsSingleBarModel {
            // Each readString()!! throws if the matching slot holds null.
            return InsightsSingleBarModel(
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<InsightsSingleBarModel?> {
            return arrayOfNulls(size)
        }
    }
    companion object {
        @JvmField
        val CREATOR = Creator()
    }
}
