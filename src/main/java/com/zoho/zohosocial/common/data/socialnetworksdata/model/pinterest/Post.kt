/*
 * Holds one post record with its page details, board, counters and media list, and makes it a
 * Parcelable so Android can pass it between components. writeToParcel writes every field in
 * constructor order, then the media count and each media item. The private Parcel constructor
 * reads them back in that same order, so any field added, removed or reordered must change in both
 * places together.
 */
package com.zoho.zohosocial.common.data.socialnetworksdata.model.pinterest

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
    var board_id: String = "",
    var board_name: String = "",
    var pinCount: Int = 0,
    var media: ArrayList<SocialMedia> = arrayListOf()
) : Parcelable {
    /**
     * Each read must match the write at the same position in writeToParcel. The !! throws if a
     * null string arrives, which does not happen here because every written String field is
     * non-null.
     */
    private constructor(parcel: Parcel) : this(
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
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
        arrayListOf<SocialMedia>().apply {
            // The count comes first. For example, a count of 2 makes SocialMedia's creator parse
            // two items in turn from the same parcel position.
            repeat(parcel.readInt()) {
                add(SocialMedia.CREATOR.createFromParcel(parcel))
            }
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(page_id)
        // Booleans are written as 1 or 0 and read back with != 0, so true becomes 1 and comes back
        // as true.
        parcel.writeInt(if (isCOMMENTAllowed) 1 else 0)
        parcel.writeInt(if (isSentimentEnabled) 1 else 0)
        parcel.writeString(timezone)
        parcel.writeString(page_name)
        parcel.writeInt(if (has_more) 1 else 0)
        parcel.writeString(page_image)
        parcel.writeString(POST_TYPE)
        parcel.writeString(title)
        parcel.writeString(embed_link)
        parcel.writeString(cover_image_url)
        parcel.writeString(create_time)
        parcel.writeString(display_time)
        parcel.writeString(share_url)
        parcel.writeInt(like_count)
        parcel.writeInt(comment_count)
        parcel.writeInt(share_count)
        parcel.writeString(id)
        parcel.writeInt(view_count)
        parcel.writeString(description)
        parcel.writeString(board_id)
        parcel.writeString(board_name)
        parcel.writeInt(pinCount)
        // The size is written before the items so the reader knows how many media entries follow.
        parcel.writeInt(media.size)
        media.forEach { it.writeToParcel(parcel, flags) }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Post> {
        override fun createFromParcel(parcel: Parcel): Post = Post(parcel)
        /**
         * The array starts filled with nulls for the caller to populate.
         */
        override fun newArray(size: Int): Array<Post?> = arrayOfNulls(size)
    }
}
