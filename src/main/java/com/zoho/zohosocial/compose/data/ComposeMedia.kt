/*
 * Carries one media item's source, thumbnail, flags, file id, size details, video codec,
 * thumbnails, caption, alt text and image tags, and converts it to and from an Android Parcel.
 * writeToParcel writes the fields in a fixed order, and the private Parcel constructor reads them
 * back in that same order. Booleans travel as 0/1 ints, and each list travels as a count followed
 * by its items, which are rebuilt through their own CREATOR.
 */
package com.zoho.zohosocial.compose.data

import android.os.Parcel
import android.os.Parcelable
import com.zoho.zohosocial.compose.main.view.viewmodel.MediaImageTag
import com.zoho.zohosocial.compose.main.view.viewmodel.VideoThumbnailModel

data class ComposeMedia(var src: String = "",var thumbnail:String="",var isSelected:Boolean = false, var isPriorityFile:Boolean = false, var photoId : Int = 0,var isEdited : Boolean = false,var hasFileId:Boolean = false,var file_id:String ="",
                        var width : Int = 0, var height: Int = 0,var dimension:String="",var size:String="",var name:String="",var duration:Int = 0,var isCompressed:Boolean = false,
                        var videoCodec:String ="",var thumbnailList:ArrayList<VideoThumbnailModel> = arrayListOf(),var caption:String = "",
                        var altText:String ="",var imageTag:ArrayList<MediaImageTag> = arrayListOf()
                                                ):Parcelable {
    /**
     * Reads must mirror writeToParcel step for step. Adding or reordering a field means changing
     * both, or every later value is taken from the wrong position.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt(),
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readInt() != 0,
        parcel.readString()!!,
        ArrayList<VideoThumbnailModel>().apply {
            // Read ArrayList size first
            val size = parcel.readInt()
            // Then read and add each item to the ArrayList
            repeat(size) {
                // Each item consumes its own span of the parcel, so the loop must run exactly size
                // times to leave the position at the caption string.
                add(VideoThumbnailModel.CREATOR.createFromParcel(parcel))
            }
        },
        parcel.readString()!!,
        parcel.readString()!!,
        ArrayList<MediaImageTag>().apply {
            // Read ArrayList size first
            val size = parcel.readInt()
            // Then read and add each item to the ArrayList
            repeat(size) {
                // A written count of 0 skips the loop and yields an empty tag list.
                add(MediaImageTag.CREATOR.createFromParcel(parcel))
            }
        },
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(src);
        parcel.writeString(thumbnail);

        // For example, true is written as 1, and the constructor turns any nonzero value back into
        // true.
        parcel.writeInt(if (isSelected) 1 else 0) // Write Int instead of Boolean

        parcel.writeInt(if (isPriorityFile) 1 else 0)

        parcel.writeInt(photoId)

        parcel.writeInt(if (isEdited) 1 else 0) // 1 for true, 0 for false

        parcel.writeInt(if (hasFileId) 1 else 0)

        parcel.writeString(file_id)

        parcel.writeInt(width);
        parcel.writeInt(height);

        parcel.writeString(dimension)

        parcel.writeString(size)

        parcel.writeString(name)

        parcel.writeInt(duration)

        parcel.writeInt(if (isCompressed) 1 else 0)

        parcel.writeString(videoCodec)
        // Write ArrayList size first
        parcel.writeInt(thumbnailList.size)
        // Then write each item in the ArrayList
        thumbnailList.forEach { it.writeToParcel(parcel, flags) }

        parcel.writeString(caption)

        parcel.writeString(altText)

        // The count goes first so the reader knows how many tags to rebuild before the parcel
        // ends.
        parcel.writeInt(imageTag.size)
        imageTag.forEach { it.writeToParcel(parcel, flags) }

    }

    override fun describeContents(): Int {
        // Returning 0 declares no special contents such as file descriptors.
        return 0
    }

    /**
     * The platform finds this object through its CREATOR name, and createFromParcel delegates to
     * the private constructor.
     */
    companion object CREATOR : Parcelable.Creator<ComposeMedia> {
        override fun createFromParcel(parcel: Parcel): ComposeMedia {
            return ComposeMedia(parcel)
        }

        override fun newArray(size: Int): Array<ComposeMedia?> {
            // Gives the platform an array of nulls for it to fill.
            return arrayOfNulls(size)
        }
    }

}
