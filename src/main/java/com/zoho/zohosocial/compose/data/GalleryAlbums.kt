/*
 * Describes a gallery album and its photos, and flattens it into a Parcel so it can travel between
 * Android components.
 */
package com.zoho.zohosocial.compose.data

import android.os.Parcel
import android.os.Parcelable

data class GalleryAlbums(
    var id: Int = 0,
    var name: String = "",
    var coverUri: String = "",
    var albumPhotos: ArrayList<GalleryData> = arrayListOf()
) : Parcelable {

    /**
     * Reads fields back in the order writeToParcel writes them; a mismatch would shift every later
     * value.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        ArrayList<GalleryData>().apply {
            val count = parcel.readInt()
            for (i in 0 until count)
                add(GalleryData.CREATOR.createFromParcel(parcel))
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(name)
        parcel.writeString(coverUri)
        // The count goes first so the constructor knows how many photo records follow, e.g. 3 then
        // three records.
        parcel.writeInt(albumPhotos.size)
        albumPhotos.forEach { it.writeToParcel(parcel, flags) }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<GalleryAlbums> {
        override fun createFromParcel(parcel: Parcel): GalleryAlbums = GalleryAlbums(parcel)

        override fun newArray(size: Int): Array<GalleryAlbums?> = arrayOfNulls(size)
    }
}
