/*
 * Holds one media item picked from the device gallery, image or video, with its album, selection
 * state, size, date and video thumbnails, and lets Android pass it between components as a Parcel.
 * writeToParcel writes the fields in a fixed order, and CREATOR.createFromParcel reads them back
 * in that same order. Booleans travel as 1 or 0 ints. The thumbnail list goes last, as a count
 * followed by each VideoThumbnailModel.
 */
package com.zoho.zohosocial.compose.data

import android.os.Parcel
import android.os.Parcelable
import com.zoho.zohosocial.compose.main.view.viewmodel.VideoThumbnailModel

data class GalleryData(
    var id: Int = 0,
    var albumName: String = "",
    var photoUri: String = "",
    var albumId: Int = 0,
    var isSelected: Boolean = false,
    var isEnabled: Boolean = true,
    var mediaType: Int = GalleryDataType.IMAGE,
    var duration: Int = 0,
    var dateAdded: String = "",
    var thumbnail: String = "",
    var width: Int = 0,
    var height: Int = 0,
    var thumbnailList: ArrayList<VideoThumbnailModel> = arrayListOf()
): Parcelable {

    /**
     * The write order here must match the read order in createFromParcel exactly; a field added in
     * one place must be added at the same position in the other, or every later value is read into
     * the wrong field.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(albumName)
        parcel.writeString(photoUri)
        parcel.writeInt(albumId)
        parcel.writeInt(if (isSelected) 1 else 0)
        parcel.writeInt(if (isEnabled) 1 else 0)
        parcel.writeInt(mediaType)
        parcel.writeInt(duration)
        parcel.writeString(dateAdded)
        parcel.writeString(thumbnail)
        parcel.writeInt(width)
        parcel.writeInt(height)
        // The count is written first so the reader knows how many thumbnail entries follow; each
        // entry is then written by VideoThumbnailModel's own writeToParcel.
        parcel.writeInt(thumbnailList.size)
        for (item in thumbnailList){
            item.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GalleryData> = object : Parcelable.Creator<GalleryData> {
            override fun createFromParcel(parcel: Parcel): GalleryData {
                // Kotlin evaluates constructor arguments left to right, so each read matches the
                // write at the same position. The !! on each string throws if the parcel holds a
                // null there, but writeToParcel only ever writes the non-null String fields.
                val thumbnail = parcel.run {
                    GalleryData(
                        readInt(),
                        readString()!!,
                        readString()!!,
                        readInt(),
                        readInt() != 0,
                        readInt() != 0,
                        readInt(),
                        readInt(),
                        readString()!!,
                        readString()!!,
                        readInt(),
                        readInt(),
                        readInt().let { size ->
                            ArrayList<VideoThumbnailModel>(size).apply {
                                // Reads exactly size entries with the model's CREATOR: size 3 adds
                                // three thumbnails, and size 0 leaves the list empty.
                                var index = 0
                                while (index != size){
                                    add(VideoThumbnailModel.CREATOR.createFromParcel(parcel))
                                    index++
                                }
                            }
                        }
                    )
                }
                return thumbnail
            }

            // Returns an array filled with nulls for the caller to populate.
            override fun newArray(size: Int): Array<GalleryData?> {
                return arrayOfNulls(size)
            }
        }
    }

}
