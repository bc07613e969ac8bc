package com.zoho.zohosocial.common.data.socialnetworksdata.model.facebook

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

/**
 * A post's likes summary and the first users who liked it.
 */
data class Likes(
    var can_like: Boolean = false,
    var has_liked: Boolean = false,
    var total_count: Int = 0,
    var liked: ArrayList<Liked> = arrayListOf()
) : Parcelable {

    // Post writes Likes inline and reads it back through CREATOR in this same order.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (can_like) 1 else 0)
        parcel.writeInt(if (has_liked) 1 else 0)
        parcel.writeInt(total_count)
        parcel.writeInt(liked.size)
        liked.forEach { it.writeToParcel(parcel, flags) }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Likes> {
        override fun createFromParcel(parcel: Parcel): Likes = Likes(
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readInt(),
            arrayListOf<Liked>().apply {
                repeat(parcel.readInt()) { add(parcelableCreator<Liked>().createFromParcel(parcel)) }
            }
        )

        override fun newArray(size: Int): Array<Likes?> = arrayOfNulls(size)
    }
}
