/*
 * Holds one Facebook comment, with optional media and nested replies, and lets it travel between
 * Android components as a Parcelable. writeToParcel writes the fields in a fixed order, and
 * CREATOR.createFromParcel reads them back in exactly that order, so any field added, removed or
 * reordered must change in both places together. Media is written after a 0/1 presence flag.
 * Replies are written as a count followed by each reply's own full record, which nests
 * recursively.
 */
package com.zoho.zohosocial.common.data.socialnetworksdata.model.facebookdetail

import android.os.Parcel
import android.os.Parcelable
import com.zoho.zohosocial.main.posts.model.SocialMedia

data class FBComments(
    var comment_id: String = "",
    var can_comment: Boolean = false,
    var can_like: Boolean = false,
    var can_remove: Boolean = false,
    var is_hidden: Boolean = false,
    var comment_count: Int = 0,
    var like_count: String = "",
    var user_likes: Boolean = false,
    var message: String = "",
    var created_time: String = "",
    var media: SocialMedia? = SocialMedia(),
    var linkTitle: String = "",
    var linkDescription: String = "",
    var link_url: String = "",
    var linkImage: String = "",
    var from_id : String = "",
    var from_name : String = "",
    var from_image : String = "",
    var gif_static_image : String = "",
    var hasReplies:Boolean = false,
    var replies : ArrayList<FBComments> = arrayListOf(),
    var next : String = "",
    var isTemp : Boolean = false,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Each Boolean is written as the Int 1 or 0, and the reader turns it back with != 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(comment_id)
        parcel.writeInt(if (can_comment) 1 else 0)
        parcel.writeInt(if (can_like) 1 else 0)
        parcel.writeInt(if (can_remove) 1 else 0)
        parcel.writeInt(if (is_hidden) 1 else 0)
        parcel.writeInt(comment_count)
        parcel.writeString(like_count)
        parcel.writeInt(if (user_likes) 1 else 0)
        parcel.writeString(message)
        parcel.writeString(created_time)
        // Copying the var property into a local lets the null check smart-cast it. A flag of 0
        // means no media follows, and 1 means SocialMedia's own data comes next.
        val media = this.media
        if (media == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            media.writeToParcel(parcel, flags)
        }
        parcel.writeString(linkTitle)
        parcel.writeString(linkDescription)
        parcel.writeString(link_url)
        parcel.writeString(linkImage)
        parcel.writeString(from_id)
        parcel.writeString(from_name)
        parcel.writeString(from_image)
        parcel.writeString(gif_static_image)
        parcel.writeInt(if (hasReplies) 1 else 0)
        // The count comes first so the reader knows how many nested records to read. Each reply
        // writes its own replies the same way, so the tree is written depth-first.
        parcel.writeInt(replies.size)
        replies.forEach {
            it.writeToParcel(parcel, flags)
        }
        parcel.writeString(next)
        parcel.writeInt(if (isTemp) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<FBComments> {
        override fun createFromParcel(parcel: Parcel): FBComments {
            // readString()!! throws if a null string was read. This holds because every String
            // field is non-null when written and the read order matches the write order.
            val comment_id = parcel.readString()!!
            val can_comment = parcel.readInt() != 0
            val can_like = parcel.readInt() != 0
            val can_remove = parcel.readInt() != 0
            val is_hidden = parcel.readInt() != 0
            val comment_count = parcel.readInt()
            val like_count = parcel.readString()!!
            val user_likes = parcel.readInt() != 0
            val message = parcel.readString()!!
            val created_time = parcel.readString()!!
            // Reads the same 0/1 flag written for media, and only calls SocialMedia's creator when
            // the flag is 1.
            val media: SocialMedia? = if (parcel.readInt() == 0) null else SocialMedia.CREATOR.createFromParcel(parcel)
            val linkTitle = parcel.readString()!!
            val linkDescription = parcel.readString()!!
            val link_url = parcel.readString()!!
            val linkImage = parcel.readString()!!

            val from_id = parcel.readString()!!
            val from_name = parcel.readString()!!
            val from_image = parcel.readString()!!
            val gif_static_image = parcel.readString()!!
            val hasReplies = parcel.readInt() != 0
            val replies_size = parcel.readInt()
            // For example, a count of 2 reads two complete nested comments, including their
            // replies, before next is read.
            val replies: ArrayList<FBComments> = ArrayList(replies_size)
            repeat(replies_size) {
                replies.add(FBComments.createFromParcel(parcel))
            }
            val next = parcel.readString()!!
            val isTemp = parcel.readInt() != 0
            return FBComments(
                comment_id,can_comment,can_like,can_remove,is_hidden,comment_count,like_count,user_likes,message,created_time,
                media,linkTitle,linkDescription,link_url,linkImage,from_id,from_name,from_image,gif_static_image,hasReplies,
                replies,next,isTemp
            )
        }

        override fun newArray(size: Int): Array<FBComments?> {
            return arrayOfNulls(size)
        }
    }
}
