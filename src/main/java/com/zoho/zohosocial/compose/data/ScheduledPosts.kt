/*
 * Holds one scheduled post's per-network flags, message text, times, ids and attached media, and
 * lets it travel inside an Android Parcel. writeToParcel writes the ten strings in declaration
 * order, then the media count, then each media item. The Parcel constructor reads back in exactly
 * that order, so any change to one side must be made to the other.
 */
package com.zoho.zohosocial.compose.data

import android.os.Parcel
import android.os.Parcelable

import com.zoho.zohosocial.main.posts.model.SocialMedia

data class ScheduledPosts(

    var isfacebook: String = "0",
    var istwitter: String = "0",
    var islinkedin: String = "0",
    var islinkedin_profile: String = "0",
    var isinstagram: String = "0",
    var message: String = "",
    var modifiedtime: String = "",
    var scheduledtime: String = "",
    var msgid: String = "",
    var postid: String = "",
    var images: ArrayList<SocialMedia> = ArrayList()
) : Parcelable {
    /**
     * Each string is asserted non-null, so reading throws if a string slot was written as null.
     */
    constructor(parcel: Parcel) : this(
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
        parcel.readInt().let {
            // The count written by writeToParcel sizes the list; a count of zero yields an empty
            // list and skips the loop.
            val list = ArrayList<SocialMedia>(it)
            for (i in 0 until it) {
                list.add(SocialMedia.CREATOR.createFromParcel(parcel))
            }
            list
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(isfacebook)
        parcel.writeString(istwitter)
        parcel.writeString(islinkedin)
        parcel.writeString(islinkedin_profile)
        parcel.writeString(isinstagram)
        parcel.writeString(message)
        parcel.writeString(modifiedtime)
        parcel.writeString(scheduledtime)
        parcel.writeString(msgid)
        parcel.writeString(postid)
        // The size goes before the items so the reader knows how many SocialMedia entries to
        // parse; for example, two images write 2 and then two entries.
        parcel.writeInt(images.size)
        images.forEach { image ->
            image.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ScheduledPosts> {
        override fun createFromParcel(parcel: Parcel): ScheduledPosts {
            return ScheduledPosts(parcel)
        }

        override fun newArray(size: Int): Array<ScheduledPosts?> {
            return arrayOfNulls(size)
        }
    }
}
