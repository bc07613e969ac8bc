/*
 * Represents one media attachment of a post and flattens it into an Android Parcel. writeToParcel
 * emits every property in a fixed sequence, and the nested Creator rebuilds an instance by reading
 * that same sequence back by position, so both sides must change together. Each nested list is
 * stored as its element count followed by records written by the element type itself. The
 * companion's CREATOR field is how Android finds that Creator.
 */
package com.zoho.zohosocial.main.posts.model

import android.os.Parcel
import android.os.Parcelable
import com.zoho.zohosocial.compose.main.view.viewmodel.MediaImageTag
import com.zoho.zohosocial.compose.main.view.viewmodel.VideoThumbnailModel

/**
 * Every property is mutable and has a default, so an empty instance can be built and filled in
 * later. As a data class, equality compares all properties, including both lists.
 */
data class SocialMedia(
    var src: String = "",
    var thumbnailSrc: String = "",
    var thumbnailSize: String = "",
    var TYPE: Int = 0,
    var mediaThumb: ArrayList<VideoThumbnailModel> = arrayListOf(),
    var postid: String = "",
    var attachmentid: String = "",
    var dimension: String = "",
    var ispriority: Boolean = false,
    var name: String = "",
    var size: String = "",
    var albumId: String = "",
    var format: String = "",
    var duration: String = "",
    var video_thumbnail: String = "",
    var caption: String = "",
    var media_type: String = "",
    var isCopied: Boolean = false,
    var imageTag: ArrayList<MediaImageTag> = arrayListOf(),
    var fileName: String = "",
    var altText: String = "",
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(src)
        parcel.writeString(thumbnailSrc)
        parcel.writeString(thumbnailSize)
        parcel.writeInt(TYPE)
        // The count goes first so the reader knows how many thumbnail records follow. For example,
        // two thumbnails write 2 and then two records, and createFromParcel repeats its read
        // twice.
        parcel.writeInt(mediaThumb.size)
        mediaThumb.forEach { thumb ->
            thumb.writeToParcel(parcel, flags)
        }
        parcel.writeString(postid)
        parcel.writeString(attachmentid)
        parcel.writeString(dimension)
        // Booleans are stored as ints, 1 or 0, and the reader treats any nonzero value as true.
        parcel.writeInt(if (ispriority) 1 else 0)
        parcel.writeString(name)
        parcel.writeString(size)
        parcel.writeString(albumId)
        parcel.writeString(format)
        parcel.writeString(duration)
        parcel.writeString(video_thumbnail)
        parcel.writeString(caption)
        parcel.writeString(media_type)
        parcel.writeInt(if (isCopied) 1 else 0)
        // Uses the same count-then-records layout as mediaThumb.
        parcel.writeInt(imageTag.size)
        imageTag.forEach { tag ->
            tag.writeToParcel(parcel, flags)
        }
        parcel.writeString(fileName)
        parcel.writeString(altText)
    }

    /**
     * Returning 0 reports that no file descriptors are among the written values.
     */
    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<SocialMedia> {
        /**
         * Each readString is forced non-null with !!, so a null string at any position throws
         * instead of producing an object.
         */
        override fun createFromParcel(parcel: Parcel): SocialMedia {
            // Fields are read in the same order writeToParcel writes them
            return SocialMedia(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                mutableListOf<VideoThumbnailModel>().apply {
                    repeat(parcel.readInt()) {
                        // The element's CREATOR must consume exactly what its writeToParcel wrote.
                        // Otherwise every later field, from postid on, is read from the wrong
                        // position.
                        add(VideoThumbnailModel.CREATOR.createFromParcel(parcel))
                    }
                } as ArrayList<VideoThumbnailModel>,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0,
                mutableListOf<MediaImageTag>().apply {
                    repeat(parcel.readInt()) {
                        add(MediaImageTag.CREATOR.createFromParcel(parcel))
                    }
                } as ArrayList<MediaImageTag>,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        /**
         * Returns an all-null array, which Android uses when unparceling arrays of this type.
         */
        override fun newArray(size: Int): Array<SocialMedia?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SocialMedia> = Creator()
    }
}
