/*
 * Groups scheduled posts under a reach, a count and a scheduled time with a selection flag, and
 * parcels the whole group. The nested posts are written and read through ScheduledPosts' own
 * parcel code, so the list is stored as its size followed by each post.
 */
package com.zoho.zohosocial.compose.data

import android.os.Parcel
import android.os.Parcelable

data class SmartQModel(
    var reach: String = "",
    var count: String = "",
    var scheduledtime: String = "",
    var isSelected: Boolean = false,
    var posts: ArrayList<ScheduledPosts> = ArrayList()
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt() != 0,
        parcel.readInt().let {
            val list = ArrayList<ScheduledPosts>(it)
            for (i in 0 until it) {
                list.add(ScheduledPosts.createFromParcel(parcel))
            }
            list
        }
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(reach)
        parcel.writeString(count)
        parcel.writeString(scheduledtime)
        parcel.writeInt(if (isSelected) 1 else 0)
        // The count goes first, so the constructor loops exactly that many times.
        parcel.writeInt(posts.size)
        posts.forEach { post ->
            post.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SmartQModel> {
        override fun createFromParcel(parcel: Parcel): SmartQModel {
            return SmartQModel(parcel)
        }

        override fun newArray(size: Int): Array<SmartQModel?> {
            return arrayOfNulls(size)
        }
    }
}
