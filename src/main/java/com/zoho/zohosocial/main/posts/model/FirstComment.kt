/*
 * Pairs a network id with first-comment text and flattens both into a Parcel, reading them back in
 * the order they were written.
 */
package com.zoho.zohosocial.main.posts.model

import android.os.Parcel
import android.os.Parcelable

data class FirstComment(
    val network: Int,
    val value: String
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(network)
        dest.writeString(value)
    }

    companion object CREATOR : Parcelable.Creator<FirstComment> {
        override fun createFromParcel(parcel: Parcel): FirstComment {
            return FirstComment(
                parcel.readInt(),
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<FirstComment?> {
            return arrayOfNulls(size)
        }
    }
}
