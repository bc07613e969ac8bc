/*
 * Holds one Bluesky post's fields as a mutable data class and copies it across Android Parcels by
 * hand. The private Parcel constructor must read values in exactly the order writeToParcel writes
 * them: twenty scalar fields, then two length-prefixed lists, five more strings, the post type by
 * enum name, and a presence flag before the optional reply info. CREATOR exposes that constructor
 * to the framework, so adding or reordering a field means changing both methods together.
 */
package com.zoho.zohosocial.common.data.socialnetworksdata.model.bluesky

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator
import android.text.SpannableStringBuilder
import com.zoho.zohosocial.main.posts.model.SocialMedia

/**
 * Every String field is non-null with a default, and the counts are kept as strings starting at
 * "0".
 */
data class BlueskyPost(
    var cid : String = "",
    var profileId : String  = "",
    var timestamp : String = "",
    var displayTime : String = "",
    var post_content : String = "",
    var post_id : String = "",
    var uri: String = "",
    var username: String = "",
    var handleName: String = "",
    var avatar: String = "",
    var isLiked: Boolean = false,
    var likeId: String = "",
    var reposted: Boolean = false,
    var repostId: String = "",
    var likeCount : String = "0",
    var repostCount : String = "0",
    var replyCount : String = "0",
    var rePostUserName: String = "",
    var rePostHandleName: String = "",
    var rePostImageURL: String = "",
    var media: ArrayList<SocialMedia> = arrayListOf(),
    var blueskyLinks : ArrayList<BlueskyURL> = arrayListOf(),
    var embeddedTitle : String = "",
    var embeddedDescription : String = "",
    var embeddedUri : String = "",
    var embeddedThumb : String = "",
    var postUrl : String = "",
    var POST_TYPE : BlueSkyPostType = BlueSkyPostType.UNKNOWN,
    var replyInfo : BlueskyReplyInfo? = null
) : Parcelable {

    /**
     * Declared in the body rather than the constructor, so it is neither parceled nor part of
     * equals, hashCode or copy.
     */
    var postSpannable : SpannableStringBuilder? = null

    /**
     * Each readString is asserted non-null, so a parcel holding a null string in any of these
     * slots throws a NullPointerException.
     */
    private constructor(parcel: Parcel) : this(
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
        parcel.readInt() != 0,
        parcel.readString()!!,
        parcel.readInt() != 0,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        mutableListOf<SocialMedia>().apply {
            val size = parcel.readInt()
            for (i in 0 until size) {
                add(SocialMedia.CREATOR.createFromParcel(parcel))
            }
        } as ArrayList<SocialMedia>,
        mutableListOf<BlueskyURL>().apply {
            val size = parcel.readInt()
            for (i in 0 until size) {
                // Must consume exactly the bytes BlueskyURL.writeToParcel produced, or every later
                // read shifts.
                add(parcelableCreator<BlueskyURL>().createFromParcel(parcel))
            }
        } as ArrayList<BlueskyURL>,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        BlueSkyPostType.valueOf(parcel.readString()!!),
        if(parcel.readInt() == 0) null else parcelableCreator<BlueskyReplyInfo>().createFromParcel(parcel)
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(cid)
        parcel.writeString(profileId)
        parcel.writeString(timestamp)
        parcel.writeString(displayTime)
        parcel.writeString(post_content)
        parcel.writeString(post_id)
        parcel.writeString(uri)
        parcel.writeString(username)
        parcel.writeString(handleName)
        parcel.writeString(avatar)
        // Booleans travel as ints, and the reader treats any nonzero value as true.
        parcel.writeInt(if (isLiked) 1 else 0)
        parcel.writeString(likeId)
        parcel.writeInt(if (reposted) 1 else 0)
        parcel.writeString(repostId)
        parcel.writeString(likeCount)
        parcel.writeString(repostCount)
        parcel.writeString(replyCount)
        parcel.writeString(rePostUserName)
        parcel.writeString(rePostHandleName)
        parcel.writeString(rePostImageURL)
        parcel.writeInt(media.size)
        for (i in media) {
            i.writeToParcel(parcel, flags)
        }
        parcel.writeInt(blueskyLinks.size)
        for (i in blueskyLinks) {
            i.writeToParcel(parcel, flags)
        }
        parcel.writeString(embeddedTitle)
        parcel.writeString(embeddedDescription)
        parcel.writeString(embeddedUri)
        parcel.writeString(embeddedThumb)
        parcel.writeString(postUrl)
        parcel.writeString(POST_TYPE.name)
        // The local copy lets the null check smart-cast the mutable property.
        val replyInfo = this.replyInfo
        if(replyInfo == null)
            parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            replyInfo.writeToParcel(parcel, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<BlueskyPost> {
        override fun createFromParcel(parcel: Parcel): BlueskyPost {
            return BlueskyPost(parcel)
        }

        override fun newArray(size: Int): Array<BlueskyPost?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }
}
