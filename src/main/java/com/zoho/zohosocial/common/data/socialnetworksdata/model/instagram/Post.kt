/*
 * Holds one Instagram post and flattens it into an Android Parcel so it can be passed between
 * components. writeToParcel writes each field in constructor order: strings directly, booleans as
 * 1 or 0, and each list as a count followed by each element's own parcel form.
 * CREATOR.createFromParcel reads the values back in exactly that order and passes them to the
 * constructor by position. The write and read sequences must stay in lockstep, because adding,
 * removing or reordering a field on one side shifts every later read.
 */
package com.zoho.zohosocial.common.data.socialnetworksdata.model.instagram

import android.os.Parcel
import android.os.Parcelable
import com.zoho.zohosocial.main.posts.model.Collaborator
import com.zoho.zohosocial.main.posts.model.SocialMedia
import java.util.ArrayList

/**
 * Every property has a default, so an empty Post can be built without arguments, but
 * createFromParcel relies on this parameter order.
 */
data class Post(
    var id: String = "",
    var ig_id: String = "",
    var type: String = "",
    var created_time: String = "",
    var displayTime: String = "",
    var filter: String = "",
    var caption_text: String = "",
    var media: ArrayList<SocialMedia> = arrayListOf(),
    var user_full_name: String = "",
    var user_id: String = "",
    var user_profile_picture: String = "",
    var user_has_liked: Boolean = false,
    var likes_count: Int = 0,
    var comments_count: Int = 0,
    var link: String = "",
    var canComment: Boolean = false,
    var POST_TYPE: String = "",
    var isBeingDeleted: Boolean = false,
    var isLive: Boolean = false,
    var shareToFeed: Boolean = false,
    var isReels: Boolean = false,
    var collaborators: ArrayList<Collaborator> = arrayListOf(),
) : Parcelable {

    /**
     * Returns 0, which tells Android the parcel carries no file descriptors or other special
     * objects.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeString(id)
            writeString(ig_id)
            writeString(type)
            writeString(created_time)
            writeString(displayTime)
            writeString(filter)
            writeString(caption_text)
            // The count comes before the elements so the reader knows how many SocialMedia entries
            // to consume; two items write 2 and then each item's fields.
            writeInt(media.size)
            media.forEach {
                it.writeToParcel(parcel, flags)
            }
            writeString(user_full_name)
            writeString(user_id)
            writeString(user_profile_picture)
            // The reader maps any nonzero int back to true.
            writeInt(if (user_has_liked) 1 else 0)
            writeInt(likes_count)
            writeInt(comments_count)
            writeString(link)
            writeInt(if (canComment) 1 else 0)
            writeString(POST_TYPE)
            writeInt(if (isBeingDeleted) 1 else 0)
            writeInt(if (isLive) 1 else 0)
            writeInt(if (shareToFeed) 1 else 0)
            writeInt(if (isReels) 1 else 0)
            // The collaborators list is the last thing written, so its count plus elements must
            // also be the last thing read.
            writeInt(collaborators.size)
            collaborators.forEach {
                it.writeToParcel(parcel, flags)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<Post> {
        /**
         * Each readString()!! throws NullPointerException if its slot holds a null string.
         */
        override fun createFromParcel(parcel: Parcel): Post {
            return parcel.run {
                Post(
                    readString()!!,
                    readString()!!,
                    readString()!!,
                    readString()!!,
                    readString()!!,
                    readString()!!,
                    readString()!!,
                    arrayListOf<SocialMedia>().also { mediaList ->
                        repeat(readInt()) {
                            // The count read just above sets how many elements to parse, and a
                            // count of 0 gives an empty list. Each createFromParcel call advances
                            // the shared parcel position.
                            mediaList.add(
                                SocialMedia.CREATOR.createFromParcel(
                                    parcel
                                )
                            )
                        }
                    },
                    readString()!!,
                    readString()!!,
                    readString()!!,
                    readInt() != 0,
                    readInt(),
                    readInt(),
                    readString()!!,
                    readInt() != 0,
                    readString()!!,
                    readInt() != 0,
                    readInt() != 0,
                    readInt() != 0,
                    readInt() != 0,
                    arrayListOf<Collaborator>().also { collaborators ->
                        repeat(readInt()) {
                            collaborators.add(
                                com.zoho.zohosocial.main.posts.model.Collaborator.CREATOR.createFromParcel(
                                    parcel
                                )
                            )
                        }
                    })
            }
        }

        /**
         * Gives the null-filled array of the requested size that the Parcelable.Creator contract
         * expects.
         */
        override fun newArray(size: Int): Array<Post?> {
            return arrayOfNulls(size)
        }
    }
}
