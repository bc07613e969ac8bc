/*
 * Holds one hashtag group with its id, rule name, content and selection flag, and writes it to and
 * reads it from an Android Parcel.
 */
package com.zoho.zohosocial.compose.dialogs.hastagmanager.model

import android.os.Parcel
import android.os.Parcelable

data class HashtagGroup(
    var id : String = "",
    var ruleName: String = "",
    var content: String = "",
    var isSelected: Boolean = false
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Fields are written in the same order that createFromParcel reads them, so changing one
        // order without the other shifts every value.
        dest.writeString(id)
        dest.writeString(ruleName)
        dest.writeString(content)
        dest.writeInt(if (isSelected) 1 else 0)
    }

    class Creator : Parcelable.Creator<HashtagGroup> {
        override fun createFromParcel(parcel: Parcel) = HashtagGroup(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readInt() != 0
        )

        override fun newArray(size: Int) = arrayOfNulls<HashtagGroup>(size)
    }

    companion object {
        /**
         * Android looks up the Parcelable creator through this static CREATOR field.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<HashtagGroup> = Creator()
    }
}
