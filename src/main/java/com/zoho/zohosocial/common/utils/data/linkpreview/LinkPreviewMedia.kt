/*
 * Holds one preview image (source, dimension text, width, height, size, alt text and format code)
 * and carries it between Android components through Parcel.
 */
package com.zoho.zohosocial.common.utils.data.linkpreview

import android.os.Parcel
import android.os.Parcelable

data class LinkPreviewMedia(
    var src: String = "",
    var dimension: String = "",
    var width: Int = 0,
    var height: Int = 0,
    var size: Int = 0,
    var altText: String = "",
    var format: String = ""
) : Parcelable {
    /**
     * Reads in exactly the order writeToParcel writes, and each !! requires that the string was
     * not written as null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(src)
        parcel.writeString(dimension)
        parcel.writeInt(width)
        parcel.writeInt(height)
        parcel.writeInt(size)
        parcel.writeString(altText)
        parcel.writeString(format)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Parcelable needs this named creator to rebuild instances and arrays.
     */
    companion object CREATOR : Parcelable.Creator<LinkPreviewMedia> {
        override fun createFromParcel(parcel: Parcel): LinkPreviewMedia {
            return LinkPreviewMedia(parcel)
        }

        override fun newArray(size: Int): Array<LinkPreviewMedia?> {
            return arrayOfNulls(size)
        }
    }
}
