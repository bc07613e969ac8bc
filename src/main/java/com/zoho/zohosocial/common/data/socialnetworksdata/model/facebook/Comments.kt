package com.zoho.zohosocial.common.data.socialnetworksdata.model.facebook

import android.os.Parcel
import android.os.Parcelable

/**
 * A post's comments summary as FacebookParsers reads it.
 */
data class Comments(
    var can_comment: Boolean = false,
    var order: String = "",
    var total_count: Int = 0
) : Parcelable {

    // Post writes Comments inline and reads it back through CREATOR in this same order.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (can_comment) 1 else 0)
        parcel.writeString(order)
        parcel.writeInt(total_count)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Comments> {
        override fun createFromParcel(parcel: Parcel): Comments =
            Comments(parcel.readInt() != 0, parcel.readString()!!, parcel.readInt())

        override fun newArray(size: Int): Array<Comments?> = arrayOfNulls(size)
    }
}
