/*
 * Holds a cursor string and a list of Instagram comments, and turns them into a Parcel and back.
 * The comments themselves are written and read with INComments' own methods, so this format
 * depends on that class's field order.
 */
package com.zoho.zohosocial.common.data.socialnetworksdata.model.instagramdetail

import android.os.Parcel
import android.os.Parcelable

data class InstagramComment(
    var cursor: String = "",
    var instagramComments: ArrayList<INComments> = ArrayList(),
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(cursor)
        // With a count of 3, the reader takes three comment records, each with its own replies.
        parcel.writeInt(instagramComments.size)
        for(comment in instagramComments){
            comment.writeToParcel(parcel, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<InstagramComment> {

        /**
         * Method to create parcelable object from parcel
         */
        override fun createFromParcel(parcel: Parcel): InstagramComment {
            return InstagramComment(
                parcel.readString()!!,
                ArrayList<INComments>().apply {
                    val size = parcel.readInt()
                    for (i in 0 until size){
                        add(INComments.CREATOR.createFromParcel(parcel))
                    }
                }
            )
        }

        override fun newArray(size: Int): Array<InstagramComment?> {
            return arrayOfNulls(size)
        }


    }
}
