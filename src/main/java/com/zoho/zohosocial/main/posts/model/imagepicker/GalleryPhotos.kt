/*
 * Describes one gallery image with selection and enabled flags, and turns it into and out of an
 * Android Parcel so it can be passed between components. writeToParcel and CREATOR must handle the
 * fields in the same order.
 */
package com.zoho.zohosocial.main.posts.model.imagepicker

import android.os.Parcel
import android.os.Parcelable

data class GalleryPhotos(var id: Int = 0,
                         var albumName: String = "",
                         var photoUri: String = "",
                         var albumId: Int = 0,
                         var isSelected: Boolean = false,
                         var isEnabled: Boolean = true) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeInt(id)
            writeString(albumName)
            writeString(photoUri)
            writeInt(albumId)
            // Each Boolean is stored as an int, 1 for true and 0 for false; reading treats any
            // nonzero value as true.
            writeInt((if (isSelected) 1 else 0))
            writeInt((if (isEnabled) 1 else 0))
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GalleryPhotos> = object : Parcelable.Creator<GalleryPhotos> {
            // Fields are read in the exact order writeToParcel wrote them; the two strings use !!,
            // which throws if a null is read.
            override fun createFromParcel(source: Parcel): GalleryPhotos = GalleryPhotos(source.readInt(), source.readString()!!, source.readString()!!, source.readInt(), source.readInt() != 0, source.readInt() != 0)
            override fun newArray(size: Int): Array<GalleryPhotos?> = arrayOfNulls(size)
        }
    }
}
