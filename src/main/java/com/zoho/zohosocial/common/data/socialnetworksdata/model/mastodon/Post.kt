/*
 * Holds one Mastodon status with its author, link card and the viewer's interaction flags, and
 * lets it pass between Android components as a Parcelable. writeToParcel flattens the fields into
 * a Parcel in a fixed sequence, and the CREATOR companion rebuilds a Post by reading that same
 * sequence back, so the two methods share one unstated layout. Mentions and media are handed to
 * their own parcel code, and booleans travel as ints.
 */
package com.zoho.zohosocial.common.data.socialnetworksdata.model.mastodon

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator
import com.zoho.zohosocial.main.posts.model.SocialMedia

/**
 * Every property has a default, so Post() yields an empty post that can be filled field by field;
 * reply, boost and favourite counts are kept as Strings.
 */
data class Post(
    var createdAt: String = "",
    var content: String = "",
    var id: String = "",
    var inReplyToId: String = "",
    var inReplyToAccountId: String = "",
    var postUrl: String = "",
    var mentions: ArrayList<Mention> = arrayListOf(),
    var media: ArrayList<SocialMedia> = arrayListOf(),
    var visibility: String = "",
    var repliesCount: String = "",
    var reblogsCount: String = "",
    var favouritesCount: String = "",
    var application: String = "",
    var isBoostedPost: Boolean = false,
    var cardTitle: String = "",
    var cardDescription: String = "",
    var cardImage: String = "",
    var cardURL: String = "",
    var cardType: String = "",
    var username: String = "",
    var displayName: String = "",
    var avatarUrl: String = "",
    var accountUrl: String = "",
    var accountId: String = "",
    var favourited: Boolean = false,
    var reblogged: Boolean = false,
    var muted: Boolean = false,
    var POST_TYPE: String = ""
) : Parcelable {

    /**
     * The order of writes here is the layout itself; a field added, removed or moved must change
     * the same way in createFromParcel, or every later read picks up the wrong data.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(createdAt)
        parcel.writeString(content)
        parcel.writeString(id)
        parcel.writeString(inReplyToId)
        parcel.writeString(inReplyToAccountId)
        parcel.writeString(postUrl)
        // Lists are written as a size followed by each element's own parcel data
        parcel.writeInt(mentions.size)
        for (mention in mentions) {
            mention.writeToParcel(parcel, flags)
        }
        // For example, two media items write 2 followed by two SocialMedia records, and the reader
        // then loops exactly twice.
        parcel.writeInt(media.size)
        for (mediaItem in media) {
            mediaItem.writeToParcel(parcel, flags)
        }
        parcel.writeString(visibility)
        parcel.writeString(repliesCount)
        parcel.writeString(reblogsCount)
        parcel.writeString(favouritesCount)
        parcel.writeString(application)
        // Booleans are stored as 1 or 0 and read back with nonzero meaning true.
        parcel.writeInt(if (isBoostedPost) 1 else 0)
        parcel.writeString(cardTitle)
        parcel.writeString(cardDescription)
        parcel.writeString(cardImage)
        parcel.writeString(cardURL)
        parcel.writeString(cardType)
        parcel.writeString(username)
        parcel.writeString(displayName)
        parcel.writeString(avatarUrl)
        parcel.writeString(accountUrl)
        parcel.writeString(accountId)
        parcel.writeInt(if (favourited) 1 else 0)
        parcel.writeInt(if (reblogged) 1 else 0)
        parcel.writeInt(if (muted) 1 else 0)
        parcel.writeString(POST_TYPE)
    }

    /**
     * Returning 0 declares no special content such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android locates a Parcelable's factory through a static member named CREATOR, which a
     * companion object with that name provides.
     */
    companion object CREATOR : Parcelable.Creator<Post> {
        override fun createFromParcel(parcel: Parcel): Post {
            // Reads follow writeToParcel's order exactly; each readString()!! throws a
            // NullPointerException on a null string, which this writer does not produce because
            // every String field is non-null.
            return Post(
                createdAt = parcel.readString()!!,
                content = parcel.readString()!!,
                id = parcel.readString()!!,
                inReplyToId = parcel.readString()!!,
                inReplyToAccountId = parcel.readString()!!,
                postUrl = parcel.readString()!!,
                mentions = ArrayList<Mention>().apply {
                    // The count read first decides how many Mention records follow; Mention is
                    // read back through the parcelize-generated creator but written by calling its
                    // writeToParcel.
                    repeat(parcel.readInt()) {
                        add(parcelableCreator<Mention>().createFromParcel(parcel))
                    }
                },
                media = ArrayList<SocialMedia>().apply {
                    repeat(parcel.readInt()) {
                        add(SocialMedia.CREATOR.createFromParcel(parcel))
                    }
                },
                visibility = parcel.readString()!!,
                repliesCount = parcel.readString()!!,
                reblogsCount = parcel.readString()!!,
                favouritesCount = parcel.readString()!!,
                application = parcel.readString()!!,
                isBoostedPost = parcel.readInt() != 0,
                cardTitle = parcel.readString()!!,
                cardDescription = parcel.readString()!!,
                cardImage = parcel.readString()!!,
                cardURL = parcel.readString()!!,
                cardType = parcel.readString()!!,
                username = parcel.readString()!!,
                displayName = parcel.readString()!!,
                avatarUrl = parcel.readString()!!,
                accountUrl = parcel.readString()!!,
                accountId = parcel.readString()!!,
                favourited = parcel.readInt() != 0,
                reblogged = parcel.readInt() != 0,
                muted = parcel.readInt() != 0,
                POST_TYPE = parcel.readString()!!
            )
        }

        /**
         * Lets the framework allocate typed Post arrays when unparcelling; every slot starts as
         * null.
         */
        override fun newArray(size: Int): Array<Post?> {
            return arrayOfNulls(size)
        }
    }
}
