/*
 * Holds a brand id with its per-channel health entries and writes them to an Android Parcel, so
 * the pair can be passed between components. The companion's CREATOR rebuilds the object from that
 * Parcel.
 */
package com.zoho.zohosocial.common.data.brandsyncmanager.data.brandhealthmodel

import android.os.Parcel
import android.os.Parcelable

data class BrandHealth(
    var brandId: String = "",
    var channelInfoArray: ArrayList<BrandHealthChannelInfo> = ArrayList()
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(brandId)
        // The list size is written first so the creator knows how many channel records to read
        // back. Fields must be read in exactly the order they are written here.
        dest.writeInt(channelInfoArray.size)
        channelInfoArray.forEach {
            it.writeToParcel(dest, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BrandHealth> = object : Parcelable.Creator<BrandHealth> {
            override fun createFromParcel(source: Parcel): BrandHealth {
                val brandId = source.readString()
                val count = source.readInt()
                val channelInfoArray = ArrayList<BrandHealthChannelInfo>(count)
                repeat(count) {
                    // Each channel entry is rebuilt by its own creator. That creator must consume
                    // exactly what the entry's writeToParcel wrote, or every later entry reads
                    // shifted data.
                    channelInfoArray.add(BrandHealthChannelInfo.CREATOR.createFromParcel(source))
                }
                return BrandHealth(
                    brandId = brandId!!,
                    channelInfoArray = channelInfoArray
                )
            }

            override fun newArray(size: Int): Array<BrandHealth?> = arrayOfNulls(size)
        }
    }
}
