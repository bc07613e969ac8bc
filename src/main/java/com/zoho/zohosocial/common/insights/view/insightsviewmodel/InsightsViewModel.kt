/*
 * Carries one insights list row through a Parcel: an integer type plus an optional InsightsData
 * and an optional IllustrationModel. writeToParcel writes type first. For each optional field it
 * then writes a 1 or 0 presence flag, followed by that field's own parcel content when the flag is
 * 1. The Parcel constructor reads back in exactly that order, so both sides must change together.
 */
package com.zoho.zohosocial.common.insights.view.insightsviewmodel

import android.os.Parcel
import android.os.Parcelable

import com.zoho.zohosocial.common.insights.model.InsightsData
import com.zoho.zohosocial.main.posts.model.IllustrationModel

data class InsightsViewModel(
    var type : Int,
    var data: InsightsData? = null,
    var illustration: IllustrationModel? = null
    ):Parcelable{

    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.run {
            // A 0 flag means the writer stored null and no InsightsData content follows, so
            // nothing more is read for this field.
            if (readInt()!=0)
            InsightsData.CREATOR.createFromParcel(this) else null
        },
        parcel.run {
            if (readInt()!=0)
            IllustrationModel.CREATOR.createFromParcel(this) else null
        }
        )

    companion object {
        val SINGLE_BAR = 1
        val DOUBLE_BAR = 2
        val PIE_CHART  = 3
        val INFO       = 4
        val HEADER     = 5
        @JvmField
        val CREATOR: Parcelable.Creator<InsightsViewModel> = object :
            Parcelable.Creator<InsightsViewModel> {
            override fun createFromParcel(parcel: Parcel): InsightsViewModel {
                return InsightsViewModel(parcel)
            }

            override fun newArray(size: Int): Array<InsightsViewModel?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.run {
        writeInt(type)
        // Example: data present and illustration null writes type, 1, the data's content, then 0.
        data?.let {
            writeInt(1)
            it.writeToParcel(parcel, 0)
        } ?: writeInt(0)
        illustration?.let {
            writeInt(1)
            it.writeToParcel(parcel, 0)
        }?:writeInt(0)
    }
}
