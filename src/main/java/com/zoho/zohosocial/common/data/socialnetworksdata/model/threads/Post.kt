/*
 * Holds one post with its media and lets Android pass it between components as a Parcelable.
 * writeToParcel writes the fields in a fixed order, and CREATOR.createFromParcel reads them back
 * in that same order, so the two must change together.
 */
package com.zoho.zohosocial.common.data.socialnetworksdata.model.threads

import android.os.Parcel
import android.os.Parcelable
import com.zoho.zohosocial.main.posts.model.SocialMedia

data class Post(
    var id: String = "",
    var timestamp: String = "",
    var displayTime: String = "",
    var post_content: String = "",
    var permalink: String = "",
    var media_url: String = "",
    var thumbnail_url: String = "",
    var username: String = "",
    var media: ArrayList<SocialMedia> = ArrayList(),
    var POST_TYPE: ThreadPostType = ThreadPostType.UNKNOWN,
    var is_quote_post: Boolean = false
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(timestamp)
        parcel.writeString(displayTime)
        parcel.writeString(post_content)
        parcel.writeString(permalink)
        parcel.writeString(media_url)
        parcel.writeString(thumbnail_url)
        parcel.writeString(username)
        // The count goes first so the reader knows how many media records follow; two items write
        // 2, then two records.
        parcel.writeInt(media.size)
        media.forEach { it.writeToParcel(parcel, flags) }
        // Stored by constant name; valueOf throws on read if the name matches no constant.
        parcel.writeString(POST_TYPE.name)
        // Written as 1 or 0; on read, any non-zero value becomes true.
        parcel.writeInt(if (is_quote_post) 1 else 0)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Post> {
        override fun createFromParcel(parcel: Parcel): Post {
            // Arguments are positional in constructor order, which matches the write order; each
            // !! expects a non-null string.
            return Post(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                ArrayList<SocialMedia>().apply {
                    val size = parcel.readInt()
                    repeat(size) {
                        add(SocialMedia.CREATOR.createFromParcel(parcel))
                    }
                },
                ThreadPostType.valueOf(parcel.readString()!!),
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<Post?> {
            return arrayOfNulls(size)
        }
    }
}
