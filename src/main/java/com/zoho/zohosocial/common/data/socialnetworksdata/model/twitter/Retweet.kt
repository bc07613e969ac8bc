/*
 * Packs a retweet's data into an Android Parcel and rebuilds it from one. writeToParcel writes
 * every field in one fixed order, and CREATOR.createFromParcel reads them back in that same order,
 * passing each value by position to the constructor. Nested objects (entities, quoted status, user
 * and each list element) are written by their own writeToParcel with no type or null tag, so the
 * reader must call the matching creator at exactly the same point. Nullable Ints and lists are
 * preceded by an Int header. Any change to field order must be made the same way in the writer,
 * the reader and the constructor.
 */
package com.zoho.zohosocial.common.data.socialnetworksdata.model.twitter

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator
import com.zoho.zohosocial.data.socialnetworksdata.TwitterModel.Entities
import com.zoho.zohosocial.data.socialnetworksdata.TwitterModel.TwitterUrl
import com.zoho.zohosocial.main.posts.model.SocialMedia

/**
 * Every property has a default, so Retweet() builds an empty instance. The order of the
 * constructor parameters is also the order createFromParcel relies on when it passes values by
 * position.
 */
data class Retweet(

    var created_at: String = "",
    var entities: Entities = Entities(),
    var favorite_count: String = "",
    var favorited: Boolean = false,
    var startText: Int? = null,
    var endText: Int? = null,
    var full_text: String = "",
    var id: String = "",
    var in_reply_to_screen_name: String = "",
    var in_reply_to_status_id: String = "",
    var in_reply_to_user_id: String = "",
    var is_quote_status: Boolean = false,
    var quoted_status_id: String = "",
    var lang: String = "",
    var place: String = "",
    var retweet_count: String = "",
    var retweeted: Boolean = false,
    var quoted_status: Quote = Quote(),
    var mentions: ArrayList<Mention> = arrayListOf(),
    var urls: ArrayList<TwitterUrl> = arrayListOf(),
    var source: String = "",
    var media: ArrayList<SocialMedia> = arrayListOf(),
    var user: User = User(),
    var POST_TYPE:String = "",
    var quoted_status_permalink_url:String = "",
):Parcelable
{

    // The order of these writes is the whole format, because a Parcel stores no field names.
    // Adding or moving one write shifts every later read in createFromParcel.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(created_at)
        entities.writeToParcel(parcel, flags)
        parcel.writeString(favorite_count)
        // Booleans are written as 1 or 0 and read back as true for any value other than 0.
        parcel.writeInt(if (favorited) 1 else 0)
        // A nullable Int is written as a marker and then the value. startText = 5 writes 1 then 5,
        // while null writes only 0, so null and zero stay distinct.
        if (startText == null) {
            parcel.writeInt(0) // Null marker
        } else {
            parcel.writeInt(1) // Non-null marker
            parcel.writeInt(startText!!) // Write the value
        }
        if (endText == null) {
            parcel.writeInt(0) // Null marker
        } else {
            parcel.writeInt(1) // Non-null marker
            parcel.writeInt(endText!!) // Write the value
        }
        parcel.writeString(full_text)
        parcel.writeString(id)
        parcel.writeString(in_reply_to_screen_name)
        parcel.writeString(in_reply_to_status_id)
        parcel.writeString(in_reply_to_user_id)
        parcel.writeInt(if (is_quote_status) 1 else 0)
        parcel.writeString(quoted_status_id)
        parcel.writeString(lang)
        parcel.writeString(place)
        parcel.writeString(retweet_count)
        parcel.writeInt(if (retweeted) 1 else 0)

        // quoted_status and user are non-null and are always written in full, even when they hold
        // only default values.
        quoted_status.writeToParcel(parcel, flags)

        // The count is written first so the reader knows how many elements to read. An empty list
        // writes only 0.
        parcel.writeInt(mentions.size)
        mentions.forEach { it.writeToParcel(parcel, flags) }

        parcel.writeInt(urls.size)
        urls.forEach { it.writeToParcel(parcel, flags) }

        parcel.writeString(source)

        parcel.writeInt(media.size)
        media.forEach { it.writeToParcel(parcel, flags) }

        user.writeToParcel(parcel, flags)
        parcel.writeString(POST_TYPE)
        parcel.writeString(quoted_status_permalink_url)
    }

    // Returning 0 declares that the parcel holds no file descriptors.
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Retweet> {
        /**
         * Each argument consumes the next value in write order. readString()!! throws a
         * NullPointerException if a null string is read at that position.
         */
        override fun createFromParcel(parcel: Parcel): Retweet {
            return Retweet(
                parcel.readString()!!,
                parcelableCreator<Entities>().createFromParcel(parcel),
                parcel.readString()!!,
                parcel.readInt() != 0,
                if (parcel.readInt() != 0) parcel.readInt() else null,
                if (parcel.readInt() != 0) parcel.readInt() else null,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0,
                Quote.CREATOR.createFromParcel(parcel),
                // Lists are written as a size followed by the bare elements
                parcel.readInt().let { size ->
                    val list = ArrayList<Mention>(size)
                    // ArrayList(size) reserves room for all elements up front, and a size of 0
                    // produces an empty list.
                    repeat(size) { list.add(Mention.CREATOR.createFromParcel(parcel)) }
                    list
                },
                parcel.readInt().let { size ->
                    val list = ArrayList<TwitterUrl>(size)
                    repeat(size) { list.add(parcelableCreator<TwitterUrl>().createFromParcel(parcel)) }
                    list
                },
                parcel.readString()!!,
                parcel.readInt().let { size ->
                    val list = ArrayList<SocialMedia>(size)
                    repeat(size) { list.add(SocialMedia.CREATOR.createFromParcel(parcel)) }
                    list
                },
                User.CREATOR.createFromParcel(parcel),
                parcel.readString()!!,
                parcel.readString()!!,

                )
        }

        /**
         * Returns an array of nulls of the requested size, which Parcel uses when reading arrays
         * of Retweet.
         */
        override fun newArray(size: Int): Array<Retweet?> {
            return arrayOfNulls(size)
        }
    }

}
