/*
 * Describes a tagged mention (tag name, user name, id, network code and position) as a Parcelable
 * that CREATOR restores; network and index default to -1 when unset.
 */
package com.zoho.zohosocial.compose.data

import android.os.Parcel
import android.os.Parcelable

data class MentionTagInfo(
    var tagName:String = "",
    var userName: String = "",
    var id: String = "",
    var network: Int = -1,
    var index:Int = -1
): Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order must match createFromParcel's read order: three strings, then network, then
     * index.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(tagName)
        parcel.writeString(userName)
        parcel.writeString(id)
        parcel.writeInt(network)
        parcel.writeInt(index)
    }

    class Creator : Parcelable.Creator<MentionTagInfo> {
        /**
         * Each string is forced non-null with !!, so a null string in the parcel raises an
         * exception.
         */
        override fun createFromParcel(source: Parcel): MentionTagInfo {
            return MentionTagInfo(
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                source.readInt(),
                source.readInt()
            )
        }

        override fun newArray(size: Int): Array<MentionTagInfo?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MentionTagInfo> = Creator()
    }
}
