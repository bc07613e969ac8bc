/*
 * Holds one quoted tweet and flattens it into an Android Parcel and back, field by field.
 * writeToParcel and CREATOR.createFromParcel must walk the same fields in the same order, because
 * a Parcel stores values without names and is read back sequentially. Nested objects (entities,
 * mentions, urls, media, user) are written and read by their own parcel logic, inline in the same
 * stream. Each list is preceded by its element count.
 */
package com.zoho.zohosocial.common.data.socialnetworksdata.model.twitter

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator
import com.zoho.zohosocial.data.socialnetworksdata.TwitterModel.Entities
import com.zoho.zohosocial.data.socialnetworksdata.TwitterModel.TwitterUrl
import com.zoho.zohosocial.main.posts.model.SocialMedia

/**
 * Every property has a non-null default, so a Quote can be built empty and filled in field by
 * field; several counts and flags are kept as strings.
 */
data class Quote(
    var created_at: String = "",
    var entities: Entities = Entities(),
    var favorite_count: String = "",
    var favorited: Boolean = false,
    var full_text: String = "",
    var id: String = "",
    var in_reply_to_screen_name: String = "",
    var in_reply_to_status_id: String = "",
    var in_reply_to_user_id: String = "",
    var is_quote_status: String = "",
    var quoted_status_id: String = "",
    var lang: String = "",
    var place: String = "",
    var retweet_count: String = "",
    var retweeted: String = "",
    var mentions: ArrayList<Mention> = ArrayList(),
    var urls: ArrayList<TwitterUrl> = ArrayList(),
    var source: String = "",
    var media: ArrayList<SocialMedia> = ArrayList(),
    var user: User = User(),
    var POST_TYPE:String="",
    var isBeingDeleted: Boolean = false,
    var quoted_status_permalink_url: String = ""

) : Parcelable {

    /**
     * Any field added, removed or reordered here needs the same change in createFromParcel, or
     * every later read picks up the wrong bytes.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(created_at)
        entities.writeToParcel(parcel, flags)
        parcel.writeString(favorite_count)
        // Booleans go out as ints, 1 or 0, and are read back as true for any non-zero value.
        parcel.writeInt(if (favorited) 1 else 0)
        parcel.writeString(full_text)
        parcel.writeString(id)
        parcel.writeString(in_reply_to_screen_name)
        parcel.writeString(in_reply_to_status_id)
        parcel.writeString(in_reply_to_user_id)
        parcel.writeString(is_quote_status)
        parcel.writeString(quoted_status_id)
        parcel.writeString(lang)
        parcel.writeString(place)
        parcel.writeString(retweet_count)
        parcel.writeString(retweeted)
        // The count comes before the elements so the reader knows how many to read; two mentions
        // give the int 2 followed by two mention records.
        parcel.writeInt(mentions.size)
        for (mention in mentions) mention.writeToParcel(parcel, flags)
        parcel.writeInt(urls.size)
        for (url in urls) url.writeToParcel(parcel, flags)
        parcel.writeString(source)
        parcel.writeInt(media.size)
        for (m in media) m.writeToParcel(parcel, flags)
        // User is written inline after the media list, so User.CREATOR must consume exactly what
        // this call writes.
        user.writeToParcel(parcel, flags)
        parcel.writeString(POST_TYPE)
        parcel.writeInt(if (isBeingDeleted) 1 else 0)
        parcel.writeString(quoted_status_permalink_url)
    }

    /**
     * Returns 0, meaning the contents are flagged as holding no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Quote> {
            // Reads in writeToParcel's order; each readString()!! throws if a null string was
            // read, and every string written comes from a non-null property.
            override fun createFromParcel(parcel: Parcel): Quote {
                return Quote(
                    parcel.readString()!!,
                    parcelableCreator<Entities>().createFromParcel(parcel),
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
                    parcel.readString()!!,
                    parcel.readString()!!,
                    run {
                        // The stored count sizes the list and bounds the loop; a count of 0 yields
                        // an empty list without reading any elements.
                        val count = parcel.readInt()
                        ArrayList<Mention>(count).apply {
                            for (i in 0 until count) {
                                this.add(Mention.CREATOR.createFromParcel(parcel))
                            }
                        }
                    },
                    run {
                        val count = parcel.readInt()
                        ArrayList<TwitterUrl>(count).apply {
                            for (i in 0 until count) {
                                // parcelableCreator looks up the CREATOR of TwitterUrl, which must
                                // read back exactly what TwitterUrl.writeToParcel wrote.
                                this.add(parcelableCreator<TwitterUrl>().createFromParcel(parcel))
                            }
                        }
                    },
                    parcel.readString()!!,
                    run {
                        val count = parcel.readInt()
                        ArrayList<SocialMedia>(count).apply {
                            for (i in 0 until count) {
                                this.add(SocialMedia.CREATOR.createFromParcel(parcel))
                            }
                        }
                    },
                    User.CREATOR.createFromParcel(parcel),
                    parcel.readString()!!,
                    parcel.readInt() != 0,
                    parcel.readString()!!
                )
            }

            // Used by Android to build typed arrays of Quote, with every slot starting as null.
            override fun newArray(size: Int): Array<Quote?> {
                return arrayOfNulls(size)
            }
        }
    }
}
