/*
 * Moves a message, its network number, content id and four tag lists across an Android Parcel.
 * writeToParcel writes the fields in declaration order, and createFromParcel must read them back
 * in exactly that order. Each Int list is written as its size followed by its elements.
 */
package com.zoho.zohosocial.compose.data

import android.os.Parcel
import android.os.Parcelable

data class RenderFormatMentionData(
    var network: Int = 0,
    var message:String="",
    var tagIndex:ArrayList<String> = arrayListOf(),
    var tag:ArrayList<String> = arrayListOf(),
    var contentId:String="",
    var tagIcon:ArrayList<Int> = arrayListOf(),
    var tagCount:ArrayList<Int> = arrayListOf()
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<RenderFormatMentionData> {
        override fun createFromParcel(parcel: Parcel): RenderFormatMentionData {
            // The non-null assertions would throw if a string or list had been written as null,
            // but writeToParcel only writes non-null fields.
            return RenderFormatMentionData(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.createStringArrayList()!!,
                parcel.createStringArrayList()!!,
                parcel.readString()!!,
                parcel.let { parcel ->
                    val size = parcel.readInt()
                    // The stored size sets how many ints are read, so the next list's size is read
                    // from the right position.
                    val list: ArrayList<Int> = ArrayList<Int>(size)
                    repeat(size) { list.add(parcel.readInt()) }
                    list
                },
                parcel.let { parcel ->
                    val size = parcel.readInt()
                    val list: ArrayList<Int> = ArrayList<Int>(size)
                    repeat(size) { list.add(parcel.readInt()) }
                    list
                }
            )
        }

        override fun newArray(size: Int): Array<RenderFormatMentionData?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(network)
        parcel.writeString(message)
        parcel.writeStringList(tagIndex)
        parcel.writeStringList(tag)
        parcel.writeString(contentId)
        // The size prefix tells the reader how many ints follow: tagIcon [2, 5] writes 2, 2, 5.
        parcel.writeInt(tagIcon.size)
        tagIcon.forEach {
            parcel.writeInt(it)
        }
        parcel.writeInt(tagCount.size)
        tagCount.forEach {
            parcel.writeInt(it)
        }
    }
}
