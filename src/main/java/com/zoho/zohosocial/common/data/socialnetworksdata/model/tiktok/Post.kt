/*
 * Holds one post from a video network, with its page details and engagement counts, and lets
 * Android pass it between components as a Parcelable. writeToParcel writes the fields in
 * constructor order, and Creator.createFromParcel reads them back in that same order, so the two
 * must change together. Booleans travel as 1 or 0 ints, and media travels as a count followed by
 * each item.
 */
package com.zoho.zohosocial.common.data.socialnetworksdata.model.tiktok

import android.os.Parcel
import android.os.Parcelable
import com.zoho.zohosocial.main.posts.model.SocialMedia

data class Post(
    var page_id: String = "",
    var isCOMMENTAllowed: Boolean = false,
    var isSentimentEnabled: Boolean = false,
    var timezone: String = "",
    var page_name: String = "",
    var has_more: Boolean = false,
    var page_image: String = "",
    var POST_TYPE: String = "",
    var title: String = "",
    var video_description: String = "",
    var embed_link: String = "",
    var cover_image_url: String = "",
    var create_time: String = "",
    var display_time: String = "",
    var share_url: String = "",
    var like_count: Int = 0,
    var comment_count: Int = 0,
    var share_count: Int = 0,
    var id: String = "",
    var view_count: Int = 0,
    var description: String = "",
    var media: ArrayList<SocialMedia> = ArrayList()
) : Parcelable {

    // Read by the published-post options; no parser fills it, so it stays null unless set.
    var publishId: String? = null

    /**
     * Zero means the parcel carries no special contents such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Order must match the constructor arguments read in createFromParcel, since one misplaced
     * write shifts every later value. publishId is not written, so a rebuilt copy has it null.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(page_id)
        dest.writeInt(if (isCOMMENTAllowed) 1 else 0)
        dest.writeInt(if (isSentimentEnabled) 1 else 0)
        dest.writeString(timezone)
        dest.writeString(page_name)
        dest.writeInt(if (has_more) 1 else 0)
        dest.writeString(page_image)
        dest.writeString(POST_TYPE)
        dest.writeString(title)
        dest.writeString(video_description)
        dest.writeString(embed_link)
        dest.writeString(cover_image_url)
        dest.writeString(create_time)
        dest.writeString(display_time)
        dest.writeString(share_url)
        dest.writeInt(like_count)
        dest.writeInt(comment_count)
        dest.writeInt(share_count)
        dest.writeString(id)
        dest.writeInt(view_count)
        dest.writeString(description)

        // media is written as its size followed by each item
        dest.writeInt(media.size)
        // Each item writes itself, so reading back relies on SocialMedia.CREATOR consuming exactly
        // these bytes.
        media.forEach { it.writeToParcel(dest, flags) }
    }

    class Creator : Parcelable.Creator<Post> {
        override fun createFromParcel(parcel: Parcel): Post {
            // Each readString()!! throws if a null string was written. Parcels from writeToParcel
            // hold only the non-null properties, so they pass.
            return Post(
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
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
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt().let {
                    // A count of 2 creates a list of capacity 2 and makes two SocialMedia reads. A
                    // count of 0 gives an empty list and reads nothing more.
                    ArrayList<SocialMedia>(it).apply {
                        for (i in 0 until it)
                            add(SocialMedia.CREATOR.createFromParcel(parcel))
                    }
                }
            )
        }

        /**
         * Slots start null and are filled by the caller.
         */
        override fun newArray(size: Int): Array<Post?> = arrayOfNulls(size)
    }

    companion object {
        /**
         * Exposes CREATOR as a static field, which the Android Parcelable runtime finds by name.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<Post> = Creator()
    }
}
