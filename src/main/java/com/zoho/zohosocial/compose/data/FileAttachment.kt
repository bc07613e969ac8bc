/*
 * Carries one media attachment's metadata, plus nested thumbnail attachments and image tags,
 * across Android components through a Parcel. writeToParcel writes the fields in a fixed order and
 * puts each list's element count before its elements. createFromParcel reads them back in exactly
 * that order, recursing for thumbnails and handing tags to MediaImageTag. Any change to field
 * order or type must be made in both methods together.
 */
package com.zoho.zohosocial.compose.data

import android.os.Parcel
import android.os.Parcelable
import com.zoho.zohosocial.compose.main.view.viewmodel.MediaImageTag

data class FileAttachment(
    var isPriority: Boolean = false,
    var fileId: String = "",
    var attachment_url: String = "",
    var type: String = "",
    var format: String = "",
    var size: String = "",
    var dimension: String = "",
    var name: String = "",
    var duration: String = "",
    var caption: String = "",
    var altText: String = "",
    var thumbnailAttachment: ArrayList<FileAttachment> = arrayListOf(),
    var imageTag: ArrayList<MediaImageTag> = arrayListOf()
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<FileAttachment> {
        override fun createFromParcel(parcel: Parcel): FileAttachment {
            // Reads mirror writeToParcel one for one; the string fields are non-null types, so the
            // !! reads hold for parcels this class wrote.
            return FileAttachment(
                parcel.readInt() != 0,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                ArrayList<FileAttachment>().apply {
                        // The count from writeToParcel sets how many nested records are read; with
                        // a count of 2, two full attachment records are read, each possibly
                        // holding its own thumbnails.
                        repeat(parcel.readInt()) {
                            add(FileAttachment.createFromParcel(parcel))
                        }
                    },
                ArrayList<MediaImageTag>().apply {
                        repeat(parcel.readInt()) {
                            add(MediaImageTag.createFromParcel(parcel))
                        }
                    }
            )
        }

        override fun newArray(size: Int): Array<FileAttachment?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            // Stored as an int and read back as readInt() != 0, so any nonzero value restores
            // true.
            writeInt(if(isPriority) 1 else 0)
            writeString(fileId)
            writeString(attachment_url)
            writeString(type)
            writeString(format)
            writeString(size)
            writeString(dimension)
            writeString(name)
            writeString(duration)
            writeString(caption)
            writeString(altText)
            // Without this count, the reader could not tell where the thumbnails end and the
            // imageTag count begins.
            writeInt(thumbnailAttachment.size)
            thumbnailAttachment.forEach{
                it.writeToParcel(this,flags)
            }
            writeInt(imageTag.size)
            imageTag.forEach {
                it.writeToParcel(this,flags)
            }
        }
    }
}
