/*
 * A TikTok comment and its nested replies that can be passed between Android components through a
 * Parcel. writeToParcel writes the fields in a fixed order, then the reply count, then each reply
 * recursively. The Parcel constructor reads them back in exactly that order, so any field added,
 * removed or reordered must change in both places together.
 */
package com.zoho.zohosocial.common.data.socialnetworksdata.model.tiktok

import android.os.Parcel
import android.os.Parcelable

data class TiktokCommentObj(var owner: Boolean = false, var pinned: Boolean = false, var create_time: String = "", var comment_id: String = "", var liked: Boolean = false, var profile_image: String = "", var replies: Int = 0, var user_id: String = "", var text: String = "", var video_id: String = "", var likes: Int = 0, var username: String = "", var status: String = "", var repliesArr: ArrayList<TiktokCommentObj> = ArrayList()) : Parcelable {
    /**
     * The string reads use !! because the string fields are non-null and writeToParcel never
     * writes a null for them.
     */
    constructor(parcel: Parcel) : this(
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readInt() != 0,
            parcel.readString()!!,
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readInt().let { size ->
                ArrayList<TiktokCommentObj>(size).apply {
                    // replies are written inline without a class name, so read them back through CREATOR
                    var count = 0
                    // With size 0 nothing is read and the list stays empty; with size 2, two
                    // nested comments are read, each pulling in its own replies first.
                    while (count != size) {
                        add(CREATOR.createFromParcel(parcel))
                        count++
                    }

                }
            })

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Booleans travel as 1 or 0, and the constructor treats any nonzero value as true.
        parcel.writeInt(if (owner) 1 else 0)
        parcel.writeInt(if (pinned) 1 else 0)
        parcel.writeString(create_time)
        parcel.writeString(comment_id)
        parcel.writeInt(if (liked) 1 else 0)
        parcel.writeString(profile_image)
        parcel.writeInt(replies)
        parcel.writeString(user_id)
        parcel.writeString(text)
        parcel.writeString(video_id)
        parcel.writeInt(likes)
        parcel.writeString(username)
        parcel.writeString(status)
        // The count goes first so the reader knows how many nested comments follow.
        parcel.writeInt(repliesArr.size)
        repliesArr.forEach {
            it.writeToParcel(parcel, flags)
        }
    }

    /**
     * Only ints and strings are written, so there are no special contents to flag.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TiktokCommentObj> {
        override fun createFromParcel(parcel: Parcel): TiktokCommentObj {
            return TiktokCommentObj(parcel)
        }

        override fun newArray(size: Int): Array<TiktokCommentObj?> {
            // Returns an all-null array of the requested size for the framework to fill.
            return arrayOfNulls(size)
        }
    }


}
