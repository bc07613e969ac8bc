package com.zoho.zohosocial.common.data.socialnetworksdata.model.twitter

import android.os.Parcel
import android.os.Parcelable

/**
 * A user mentioned in a tweet (an entry of entities.user_mentions), also used to open that user's
 * profile. Absent values stay empty; isSelected marks a mention picked in the reply screen.
 */
data class Mention(
    var id: String = "",
    var name: String = "",
    var screen_name: String = "",
    var isSelected: Boolean = false
) : Parcelable {

    // Quote and Retweet write a Mention inline and read it back through CREATOR, so the write
    // order here is the read order there.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeString(screen_name)
        parcel.writeInt(if (isSelected) 1 else 0)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Mention> {
        override fun createFromParcel(parcel: Parcel): Mention =
            Mention(parcel.readString()!!, parcel.readString()!!, parcel.readString()!!, parcel.readInt() != 0)

        override fun newArray(size: Int): Array<Mention?> = arrayOfNulls(size)
    }
}
