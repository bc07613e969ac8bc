/*
 * Facebook post model that moves between Android components as a Parcelable, using hand-written
 * serialization. writeToParcel writes every property in constructor order.
 * CREATOR.createFromParcel reads the values back in that same order and passes them positionally
 * to the constructor. Nested Comments, Likes, MessageTag and SocialMedia objects write their own
 * fields inline into the same parcel. Each list is preceded by its size. Adding or reordering a
 * property means changing the constructor, the writer and the reader together.
 */
package com.zoho.zohosocial.common.data.socialnetworksdata.model.facebook

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

import com.zoho.zohosocial.common.data.socialnetworksdata.model.PostStatus
import com.zoho.zohosocial.common.data.socialnetworksdata.model.facebook.tag.MessageTag
import com.zoho.zohosocial.main.posts.model.SocialMedia

/**
 * Parameter order is part of the parcel format, because createFromParcel fills these parameters
 * positionally rather than by name.
 */
data class Post(
    var comments: Comments = Comments(),
    var created_time: String = "",
    var display_time: String = "",
    var from_id: String = "",
    var from_name: String = "",
    var full_picture: String = "",
    var id: String = "",
    var likes: Likes = Likes(),
    var shares_count: Int = 0,
    var link: String = "",
    var message: String = "",
    var messageTags: ArrayList<MessageTag> = arrayListOf(),
    var name: String = "",
    var permalink_url: String = "",
    var picture: String = "",
    var source: String = "",
    var status_type: String = "",
    var type: String = "",
    var isLive: Boolean = false,
    var link_title: String = "",
    var link_description: String = "",
    var link_url: String = "",
    var media: ArrayList<SocialMedia> = arrayListOf(),
    var applicationSource: String = "",
    var page_image: String = "",
    var page_name: String = "",
    var page_id: String = "",
    var POST_TYPE: String = "",
    var isBeingDeleted: Boolean = false,
    var status: PostStatus = PostStatus.COMPLETED
) : Parcelable {
    override fun writeToParcel(out: Parcel, flags: Int) {
        // Comments writes its fields straight into this parcel with no length or marker. The
        // reader must call Comments.CREATOR at exactly this point to stay aligned.
        comments.writeToParcel(out, flags)
        out.writeString(created_time)
        out.writeString(display_time)
        out.writeString(from_id)
        out.writeString(from_name)
        out.writeString(full_picture)
        out.writeString(id)
        likes.writeToParcel(out, flags)
        out.writeInt(shares_count)
        out.writeString(link)
        out.writeString(message)
        // The size is written before the items so the reader knows how many to read. For example,
        // two tags write 2 followed by two tag blocks, and the reader's repeat loop runs twice.
        out.writeInt(messageTags.size)
        messageTags.forEach {
            it.writeToParcel(out, flags)
        }
        out.writeString(name)
        out.writeString(permalink_url)
        out.writeString(picture)
        out.writeString(source)
        out.writeString(status_type)
        out.writeString(type)
        // Booleans are stored as ints, 1 for true and 0 for false. The reader treats any nonzero
        // value as true.
        out.writeInt(if (isLive) 1 else 0)
        out.writeString(link_title)
        out.writeString(link_description)
        out.writeString(link_url)
        // This uses the same count-then-items layout as messageTags, read back by the second
        // repeat loop.
        out.writeInt(media.size)
        media.forEach {
            it.writeToParcel(out, flags)
        }
        out.writeString(applicationSource)
        out.writeString(page_image)
        out.writeString(page_name)
        out.writeString(page_id)
        out.writeString(POST_TYPE)
        out.writeInt(if (isBeingDeleted) 1 else 0)
        // The enum is stored by its name. On read, PostStatus.valueOf throws
        // IllegalArgumentException if the name no longer matches any constant.
        out.writeString(status.name)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<Post> {
        /**
         * Reads must follow the writer's order exactly, because one misplaced read shifts every
         * later value. The !! operators only hold because every String property is non-null when
         * written.
         */
        override fun createFromParcel(parcel: Parcel): Post {
            return Post(
                Comments.CREATOR.createFromParcel(parcel),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                Likes.CREATOR.createFromParcel(parcel),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                arrayListOf<MessageTag>().also {list ->
                    repeat(parcel.readInt()) {
                        // parcelableCreator looks up MessageTag's Parcelable creator, which then
                        // consumes that tag's inline block.
                        list.add(parcelableCreator<MessageTag>().createFromParcel(parcel))
                    }
                },
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                arrayListOf<SocialMedia>().also {list ->
                    repeat(parcel.readInt()) {
                        list.add(SocialMedia.CREATOR.createFromParcel(parcel))
                    }
                },
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0,
                PostStatus.valueOf(parcel.readString()!!)
            )
        }

        /**
         * newArray is required by Parcelable.Creator for reading arrays of posts, and returns a
         * null-filled array of the requested size.
         */
        override fun newArray(size: Int): Array<Post?> {
            return arrayOfNulls(size)
        }
    }
}
