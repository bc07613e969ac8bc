/*
 * Carries one mention entry (content id, tag index, tag, message and network code) as a
 * Parcelable, so it can travel in Android Bundles or Intents; the static CREATOR rebuilds it field
 * by field.
 */
package com.zoho.zohosocial.compose.data

import android.os.Parcel
import android.os.Parcelable

data class MentionData(
    var contentid: Long = 0,
    var tagIndex: String = "",
    var tag: String = "",
    var message: String = "",
    var network: Int = 0
): Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * createFromParcel reads the fields back in exactly this order, so any reordering or added
     * write here needs the same change there.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(contentid)
        parcel.writeString(tagIndex)
        parcel.writeString(tag)
        parcel.writeString(message)
        parcel.writeInt(network)
    }

    class Creator : Parcelable.Creator<MentionData> {
        /**
         * Each readString is asserted non-null with !!, so a null string in the parcel throws here
         * instead of falling back to a default.
         */
        override fun createFromParcel(source: Parcel): MentionData {
            return MentionData(
                source.readLong(),
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                source.readInt(),
            )
        }

        override fun newArray(size: Int): Array<MentionData?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MentionData> = Creator()
    }
}
