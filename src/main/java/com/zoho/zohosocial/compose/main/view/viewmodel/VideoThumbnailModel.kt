/*
 * Holds one video thumbnail entry (its kind, selection and default flags, source, id and display
 * details) and lets it move between Android components through a Parcel. writeToParcel writes ten
 * values in constructor order, storing each boolean as 1 or 0. Creator reads them back in exactly
 * that order, so any field added, removed or reordered must change in both places.
 */
package com.zoho.zohosocial.compose.main.view.viewmodel

import android.os.Parcel
import android.os.Parcelable

data class VideoThumbnailModel(
        var type: Int = SUGGESTED_IMAGE,
        var isSelected: Boolean = false,
        var isDefault: Boolean = false,
        var thumbnailSrc: String? = null,
        var thumbnailId: String? = null,
        var dimension: String = "",
        var duration: String = "",
        var canShow: Boolean = true,
        var format: String = "",
        var size: String = ""
    ) : Parcelable{
        companion object {
            /**
             * Codes stored in type. A model built without arguments gets SUGGESTED_IMAGE, which is
             * 1.
             */
            val SUGGESTED_IMAGE = 1
            val EXT_IMAGE_UPLOAD = 2
            val INT_IMAGE_UPLOAD = 3
            val ADD_OPTION = 4

            /**
             * JvmField turns CREATOR into a static Java field, which is where Android's Parcelable
             * machinery looks for it.
             */
            @JvmField
            val CREATOR: Parcelable.Creator<VideoThumbnailModel> = VideoThumbnailModel.Creator()
        }

        class Creator : Parcelable.Creator<VideoThumbnailModel> {
            /**
             * Reads values in the same order writeToParcel writes them, and any nonzero int
             * becomes true. Each of the four non-null string fields is cast to String, so it has
             * to have been written as a real string.
             */
            override fun createFromParcel(parcel: Parcel): VideoThumbnailModel = VideoThumbnailModel(
      parcel.readInt(),
      parcel.readInt() != 0,
      parcel.readInt() != 0,
      parcel.readString(),
      parcel.readString(),
      parcel.readString() as String,
      parcel.readString() as String,
      parcel.readInt() != 0,
      parcel.readString() as String,
      parcel.readString() as String
  )

            override fun newArray(size: Int): Array<VideoThumbnailModel?> = arrayOfNulls(size)
        }

        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
            writeInt(type)
            writeInt((if (isSelected) 1 else 0))
            writeInt((if (isDefault) 1 else 0))
            writeString(thumbnailSrc)
            writeString(thumbnailId)
            writeString(dimension)
            writeString(duration)
            writeInt((if (canShow) 1 else 0))
            writeString(format)
            writeString(size)
        }
    }
