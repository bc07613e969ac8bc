/*
 * Holds one Instagram comment and its nested replies, and turns it into an Android Parcel and
 * back. writeToParcel writes the fields in a fixed order, then the reply count, then each reply in
 * the same format. createFromParcel reads them back in that exact order, so any change to one
 * method must be made to the other.
 */
package com.zoho.zohosocial.common.data.socialnetworksdata.model.instagramdetail

import android.os.Parcel
import android.os.Parcelable

/**
 * Data class to hold attributes of individual comments on instagram
 */
 data class INComments(
    var id: String = "",
    var displayTime: String = "",
    var text: String = "",
    var like_count: Int = 0,
    var full_name: String = "",
    var username: String = "",
    var user_id: String = "",
    var profile_picture: String = "",
    var canReply: Boolean = false,
    var replies: ArrayList<INComments> = ArrayList(),
) : Parcelable {

    override fun describeContents(): Int {
       return 0
    }

    /**
     * Writes the data of this object to the parcel, replies included
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(displayTime)
        parcel.writeString(text)
        parcel.writeInt(like_count)
        parcel.writeString(full_name)
        parcel.writeString(username)
        parcel.writeString(user_id)
        parcel.writeString(profile_picture)
        // The flag is written as an int, 1 for true and 0 for false; on reading, any nonzero value
        // counts as true.
        parcel.writeInt(if (canReply) 1 else 0)
        // The count comes before the replies so the reader knows how many nested records follow;
        // an empty list writes only 0.
        parcel.writeInt(replies.size)
        for (reply in replies){
            reply.writeToParcel(parcel, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<INComments> {

        /**
         * Method to create parcelable object from parcel
         */
        override fun createFromParcel(parcel: Parcel): INComments {
            // Arguments are read by position in the order writeToParcel used; the !! assumes each
            // string slot holds a value.
            return INComments(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0,
                ArrayList<INComments>().apply {
                    val size = parcel.readInt()
                    for (i in 0 until size){
                        // The recursive call lets replies nest to any depth, since each reply
                        // reads its own fields and reply count.
                        add(INComments.CREATOR.createFromParcel(parcel))
                    }
                }
            )
        }

        override fun newArray(size: Int): Array<INComments?> {
            return  arrayOfNulls(size)
        }


    }
}
