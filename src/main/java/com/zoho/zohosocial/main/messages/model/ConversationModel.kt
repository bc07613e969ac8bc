/*
 * Holds one conversation message's data (participants, text, media and documents, file map, flags,
 * mentions and link lists) and moves it across Android components as a Parcelable. writeToParcel
 * flattens every constructor property in a fixed order, writing each list or map's size before its
 * items. The Parcel constructor reads them back in exactly that order, and the CREATOR companion
 * sends platform unparcelling to that constructor. Adding, removing or reordering a field must
 * change both sides the same way, or every later read consumes the wrong bytes.
 */
package com.zoho.zohosocial.main.messages.model

import kotlinx.parcelize.parcelableCreator

import android.os.Parcel
import android.os.Parcelable
import android.text.SpannableStringBuilder
import com.zoho.zohosocial.common.data.socialnetworksdata.model.bluesky.BlueskyURL
import com.zoho.zohosocial.common.data.socialnetworksdata.model.twitter.Mention
import com.zoho.zohosocial.data.socialnetworksdata.TwitterModel.TwitterUrl
import com.zoho.zohosocial.main.posts.model.SocialMedia

/**
 * Every property has a default, so an empty instance can be built and filled in later; network
 * starts at -1 and messageType at MessageTypes.SENT.
 */
data class ConversationModel(
    var media: ArrayList<SocialMedia> = ArrayList(),
    var document: ArrayList<SocialMedia> = ArrayList(),
    var id: String = "",
    var threadId: String = "",
    var handleId: String = "",
    var network: Int = -1,
    var from_id: String = "",
    var from_name: String = "",
    var fromScreenName: String = "",
    var from_image: String = "",
    var to_id: String = "",
    var to_name: String = "",
    var toScreenName: String = "",
    var to_image: String = "",
    var message: String = "",
    var column: String = "",
    var created_at: String = "",
    var created_at_without_formatting: String = "",
    var headerDate: String = "",
    var sticker: String = "",
    var idForPostingMessage: String = "",
    var recepientId: String = "",
    var messageType: Int = MessageTypes.SENT,
    val fileMap: LinkedHashMap<String, String> = LinkedHashMap(),
    var is_unsupported: Boolean = false,
    var is_ig_shared: Boolean = false,
    var is_ig_mentioned: Boolean = false,
    var is_deleted: Boolean = false,
    var mentions: ArrayList<Mention> = ArrayList(),
    var urls: ArrayList<TwitterUrl> = ArrayList(),
    var bsky_urls: ArrayList<BlueskyURL> = ArrayList()
) : Parcelable {
    /**
     * The arguments follow the write order: two SocialMedia lists, three strings, the network int,
     * sixteen strings, messageType, the file map, four booleans, then the mention, Twitter URL and
     * Bluesky URL lists.
     */
    constructor(parcel: Parcel) : this(
        parcel.let {
            val arrayList = ArrayList<SocialMedia>()
            // The count comes first; a count of 0 gives an empty list, and each
            // SocialMedia.CREATOR call reads exactly one item's bytes.
            val size = parcel.readInt()
            for (i in 0 until size) {
                arrayList.add(SocialMedia.CREATOR.createFromParcel(parcel))
            }
            arrayList
        }, parcel.let {
            val arrayList = ArrayList<SocialMedia>()
            val size = parcel.readInt()
            for (i in 0 until size) {
                arrayList.add(SocialMedia.CREATOR.createFromParcel(parcel))
            }
            arrayList
        },
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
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
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readInt().let { size ->
            LinkedHashMap<String, String>(size).apply {
                // Each entry is read as key then value, matching writeToParcel, and LinkedHashMap
                // keeps entries in the order they were written.
                for (i in 0 until size) put(parcel.readString()!!, parcel.readString()!!)
            }
        },
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.let {
            val arrayList = ArrayList<Mention>()
            val size = parcel.readInt()
            for (i in 0 until size) {
                arrayList.add(Mention.CREATOR.createFromParcel(parcel))
            }
            arrayList
        }, parcel.let {
            val arrayList = ArrayList<TwitterUrl>()
            val size = parcel.readInt()
            for (i in 0 until size) {
                // parcelableCreator from kotlinx.parcelize looks up TwitterUrl's creator, whereas
                // SocialMedia and Mention expose CREATOR directly.
                arrayList.add(parcelableCreator<TwitterUrl>().createFromParcel(parcel))
            }
            arrayList
        }, parcel.let {
            val arrayList = ArrayList<BlueskyURL>()
            val size = parcel.readInt()
            for (i in 0 until size) {
                arrayList.add(parcelableCreator<BlueskyURL>().createFromParcel(parcel))
            }
            arrayList
        }
    )

    /**
     * This is declared in the class body, not the constructor, so it is never parcelled and is
     * left out of equals, hashCode, copy and toString; an unparcelled instance always has null
     * here.
     */
    var messageSpannable: SpannableStringBuilder? = null

    /**
     * Two media items, for example, write 2 and then two SocialMedia blocks, before the document
     * list starts. The string fields are non-null, so the readString()!! calls succeed on parcels
     * written here.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(media.size)
        for (mediaItem in media) {
            mediaItem.writeToParcel(parcel, flags)
        }
        parcel.writeInt(document.size)
        for (documentItem in document) {
            documentItem.writeToParcel(parcel, flags)
        }
        parcel.writeString(id)
        parcel.writeString(threadId)
        parcel.writeString(handleId)
        parcel.writeInt(network)
        parcel.writeString(from_id)
        parcel.writeString(from_name)
        parcel.writeString(fromScreenName)
        parcel.writeString(from_image)
        parcel.writeString(to_id)
        parcel.writeString(to_name)
        parcel.writeString(toScreenName)
        parcel.writeString(to_image)
        parcel.writeString(message)
        parcel.writeString(column)
        parcel.writeString(created_at)
        parcel.writeString(created_at_without_formatting)
        parcel.writeString(headerDate)
        parcel.writeString(sticker)
        parcel.writeString(idForPostingMessage)
        parcel.writeString(recepientId)
        parcel.writeInt(messageType)
        // Writing the size first lets the reader presize the map and know how many key/value pairs
        // follow.
        parcel.writeInt(fileMap.size)
        for (dataItem in fileMap) {
            parcel.writeString(dataItem.key)
            parcel.writeString(dataItem.value)
        }
        // Parcel has no boolean write here, so each flag is an int 1 or 0; the reader treats any
        // non-zero value as true.
        parcel.writeInt(if (is_unsupported) 1 else 0)
        parcel.writeInt(if (is_ig_shared) 1 else 0)
        parcel.writeInt(if (is_ig_mentioned) 1 else 0)
        parcel.writeInt(if (is_deleted) 1 else 0)
        // The last three lists use the same size-then-items layout as media.
        parcel.writeInt(mentions.size)
        for (mentionItem in mentions) {
            mentionItem.writeToParcel(parcel, flags)
        }
        parcel.writeInt(urls.size)
        for (urlItem in urls) {
            urlItem.writeToParcel(parcel, flags)
        }
        parcel.writeInt(bsky_urls.size)
        for (bskyUrl in bsky_urls) {
            bskyUrl.writeToParcel(parcel, flags)
        }
    }

    /**
     * Returning 0 reports that the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ConversationModel> {
        override fun createFromParcel(parcel: Parcel): ConversationModel {
            return ConversationModel(parcel)
        }

        /**
         * The platform uses this to build typed arrays; every slot starts null.
         */
        override fun newArray(size: Int): Array<ConversationModel?> {
            return arrayOfNulls(size)
        }
    }
}
