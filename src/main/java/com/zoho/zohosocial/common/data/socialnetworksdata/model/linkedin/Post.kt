/*
 * Holds one LinkedIn post as the app shows it (text, link preview, media, mentions, counts and
 * flags) and turns it into an Android Parcel and back. writeToParcel writes the fields in a fixed
 * order, and Creator.createFromParcel reads them back in exactly that order. Booleans travel as
 * ints, and each list travels as a count followed by its items. A field added, removed or moved in
 * one method must be changed the same way in the other.
 */
package com.zoho.zohosocial.common.data.socialnetworksdata.model.linkedin

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator
import com.zoho.zohosocial.main.posts.model.SocialMedia

/**
 * Every property has a default (empty string, false or empty list), so a Post can be built with no
 * arguments and then filled in.
 */
data class Post(
    var post_id: String = "",
    var timestamp: String = "",
    var isUGCResponse: Boolean = false,
    var isCommentable: Boolean = false,
    var isLikable: Boolean = false,
    var isLiked: Boolean = false,
    var numLikes: String = "",
    var comments_total: String = "",
    var link_url: String = "",
    var link_title: String = "",
    var link_description: String = "",
    var link_thumbnail: String = "",
    var link_source : String = "",
    var comment: String = "",
    var media: ArrayList<SocialMedia> = arrayListOf(),
    var mentions: ArrayList<Mention> = arrayListOf(),
    var user_image: String = "",
    var user_name: String = "",
    var POST_TYPE: String = "",
    var isBeingDeleted: Boolean = false,
    var updateKey: String = ""

) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Post> = Creator()
    }

    class Creator : Parcelable.Creator<Post> {
        override fun createFromParcel(source: Parcel): Post {
            // The !! throws if the parcel holds a null string at this position.
            val post_id = source.readString()!!
            val timestamp = source.readString()!!
            val isUGCResponse = source.readInt() != 0
            val isCommentable = source.readInt() != 0
            val isLikable = source.readInt() != 0
            val isLiked = source.readInt() != 0
            val numLikes = source.readString()!!
            val comments_total = source.readString()!!
            val link_url = source.readString()!!
            val link_title = source.readString()!!
            val link_description = source.readString()!!
            val link_thumbnail = source.readString()!!
            val link_source = source.readString()!!
            val comment = source.readString()!!
            // The count must come first. For two media items the parcel holds the int 2, followed
            // by two SocialMedia records read one after another.
            val mediaSize = source.readInt()
            val media: ArrayList<SocialMedia> = ArrayList(mediaSize)
            for(i in 0 until mediaSize) {
                media.add(SocialMedia.CREATOR.createFromParcel(source))
            }
            val mentionSize = source.readInt()
            val mentions: ArrayList<Mention> = ArrayList(mentionSize)
            for(i in 0 until mentionSize) {
                // parcelableCreator fetches Mention's CREATOR, matching the Mention.writeToParcel
                // calls made by writeToParcel.
                mentions.add(parcelableCreator<Mention>().createFromParcel(source))
            }
            val user_image = source.readString()!!
            val user_name = source.readString()!!
            val POST_TYPE = source.readString()!!
            val isBeingDeleted = source.readInt() != 0
            val updateKey = source.readString()!!
            // The arguments are positional, so their order must match the constructor's parameter
            // order.
            return Post(post_id, timestamp, isUGCResponse, isCommentable,
                isLikable, isLiked, numLikes, comments_total, link_url, link_title,
                link_description, link_thumbnail, link_source, comment, media,
                mentions, user_image, user_name, POST_TYPE, isBeingDeleted, updateKey)
        }

        override fun newArray(size: Int): Array<Post?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(post_id)
        dest.writeString(timestamp)
        // A boolean is written as 1 or 0; the reader treats any nonzero int as true.
        dest.writeInt((if (isUGCResponse) 1 else 0))
        dest.writeInt((if (isCommentable) 1 else 0))
        dest.writeInt((if (isLikable) 1 else 0))
        dest.writeInt((if (isLiked) 1 else 0))
        dest.writeString(numLikes)
        dest.writeString(comments_total)
        dest.writeString(link_url)
        dest.writeString(link_title)
        dest.writeString(link_description)
        dest.writeString(link_thumbnail)
        dest.writeString(link_source)
        dest.writeString(comment)
        // The size is written before the items so the reader knows how many records to read.
        dest.writeInt(media.size)
        media.forEach {
            it.writeToParcel(dest, flags)
        }
        dest.writeInt(mentions.size)
        mentions.forEach {
            it.writeToParcel(dest, flags)
        }
        dest.writeString(user_image)
        dest.writeString(user_name)
        dest.writeString(POST_TYPE)
        dest.writeInt((if (isBeingDeleted) 1 else 0))
        // updateKey is the last value written and the last one read.
        dest.writeString(updateKey)
    }
}
