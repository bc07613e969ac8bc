/*
 * Holds one channel's brand-health figures as a Parcelable value, so it can be passed between
 * Android components: identity strings plus four metric groups, each with a rise flag, a
 * percentage and a total count kept as text. writeToParcel flattens the twenty values, and CREATOR
 * rebuilds them through the Parcel constructor. Both must handle the same fields in the same
 * order.
 */
package com.zoho.zohosocial.common.data.brandsyncmanager.data.brandhealthmodel

import android.os.Parcel
import android.os.Parcelable

/**
 * Every property has a default of an empty string or false, so an instance can be built with no
 * arguments and filled in later.
 */
data class BrandHealthChannelInfo(
    var authtoken: String = "",
    var CHSTATUS: String = "",
    var isDefault: String = "",
    var network: String = "",
    var pictureUrl: String = "",
    var profileId: String = "",
    var profilename: String = "",
    var type: String = "",
    // totalAudience
    var totalAudience_ISINCREASED: Boolean = false,
    var totalAudience_PERCENTAGE: String = "",
    var totalAudience_TOTAL_COUNT: String = "",
    // activeAudience
    var activeAudience_ISINCREASED: Boolean = false,
    var activeAudience_PERCENTAGE: String = "",
    var activeAudience_TOTAL_COUNT: String = "",
    // engagement
    var engagement_ISINCREASED: Boolean = false,
    var engagement_PERCENTAGE: String = "",
    var engagement_TOTAL_COUNT: String = "",
    // storiesCreated
    var storiesCreated_ISINCREASED: Boolean = false,
    var storiesCreated_PERCENTAGE: String = "",
    var storiesCreated_TOTAL_COUNT: String = ""
) : Parcelable {
    /**
     * Reads values by position only, so this order must match writeToParcel exactly; a change in
     * one without the other shifts every later field. Each readString()!! throws if the parcel
     * holds a null string there.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt() != 0,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt() != 0,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt() != 0,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt() != 0,
        parcel.readString()!!,
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(authtoken)
        parcel.writeString(CHSTATUS)
        parcel.writeString(isDefault)
        parcel.writeString(network)
        parcel.writeString(pictureUrl)
        parcel.writeString(profileId)
        parcel.writeString(profilename)
        parcel.writeString(type)
        // Booleans travel as ints. For example, true is written as 1 and read back as 1 != 0,
        // giving true; any non-zero value would read as true.
        parcel.writeInt(if (totalAudience_ISINCREASED) 1 else 0)
        parcel.writeString(totalAudience_PERCENTAGE)
        parcel.writeString(totalAudience_TOTAL_COUNT)
        parcel.writeInt(if (activeAudience_ISINCREASED) 1 else 0)
        parcel.writeString(activeAudience_PERCENTAGE)
        parcel.writeString(activeAudience_TOTAL_COUNT)
        parcel.writeInt(if (engagement_ISINCREASED) 1 else 0)
        parcel.writeString(engagement_PERCENTAGE)
        parcel.writeString(engagement_TOTAL_COUNT)
        parcel.writeInt(if (storiesCreated_ISINCREASED) 1 else 0)
        parcel.writeString(storiesCreated_PERCENTAGE)
        parcel.writeString(storiesCreated_TOTAL_COUNT)
    }

    /**
     * Returns 0, meaning the flattened content has no special objects such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BrandHealthChannelInfo> {
        override fun createFromParcel(parcel: Parcel): BrandHealthChannelInfo {
            return BrandHealthChannelInfo(parcel)
        }

        /**
         * Returns an array of nulls of the requested size; the framework fills the slots.
         */
        override fun newArray(size: Int): Array<BrandHealthChannelInfo?> {
            return arrayOfNulls(size)
        }
    }
}
