/*
 * Models a single answer entry and makes it Parcelable so it can travel inside an Android Parcel.
 * writeToParcel writes all twelve fields in declaration order, and the Parcel constructor reads
 * them back in that same order, so the two must change together.
 */
package com.zoho.zohosocial.common.data.socialnetworksdata.model.gmbquestiondetail

import android.os.Parcel
import android.os.Parcelable

data class GmbAnswers(

    var id: String = "",
    var postId: String = "",
    var time: String = "",
    var name: String = "",
    var text: String = "",
    var picture: String = "",
    var answersCount: Int = 0,
    var upvoteCount: Int = 0,
    var isOwner: Boolean = false,
    var isLocalGuide: Boolean = false,
    var hasAnswered: Boolean = false,
    var isMyReply: Boolean = false

):Parcelable {
    /**
     * Reads six strings, then two counts, then four ints turned back into booleans, where any
     * nonzero value means true.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(postId)
        parcel.writeString(time)
        parcel.writeString(name)
        parcel.writeString(text)
        parcel.writeString(picture)
        parcel.writeInt(answersCount)
        parcel.writeInt(upvoteCount)
        // Booleans go out as ints, 1 for true and 0 for false; for example, isOwner true writes 1.
        parcel.writeInt(if (isOwner) 1 else 0)
        parcel.writeInt(if (isLocalGuide) 1 else 0)
        parcel.writeInt(if (hasAnswered) 1 else 0)
        parcel.writeInt(if (isMyReply) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so Android can find it when unparceling; it delegates to the Parcel
     * constructor.
     */
    companion object CREATOR : Parcelable.Creator<GmbAnswers> {
        override fun createFromParcel(parcel: Parcel): GmbAnswers {
            return GmbAnswers(parcel)
        }

        override fun newArray(size: Int): Array<GmbAnswers?> {
            return arrayOfNulls(size)
        }
    }
}
