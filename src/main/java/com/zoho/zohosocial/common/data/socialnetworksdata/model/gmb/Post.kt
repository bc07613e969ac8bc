package com.zoho.zohosocial.common.data.socialnetworksdata.model.gmb

import android.os.Parcel
import android.os.Parcelable
import com.zoho.zohosocial.main.posts.model.SocialMedia

/**
 * A business profile's local post as GmbParsers reads it. id is the last segment of name; the
 * views and clicks counts come from the post's insights and stay 0 without them.
 */
data class Post(
    var id: String = "",
    var name: String = "",
    var time: String = "",
    var userName: String = "",
    var summary: String = "",
    var searchUrl: String = "",
    var actionType: String = "",
    var actionUrl: String = "",
    var media: ArrayList<SocialMedia> = arrayListOf(),
    var POST_TYPE: String = "",
    var viewsCount: Int = 0,
    var clicksCount: Int = 0
) : Parcelable {
    // Fields are read back in exactly the order they are written here.
    private constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        arrayListOf<SocialMedia>().apply {
            repeat(parcel.readInt()) {
                add(SocialMedia.CREATOR.createFromParcel(parcel))
            }
        },
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeString(time)
        parcel.writeString(userName)
        parcel.writeString(summary)
        parcel.writeString(searchUrl)
        parcel.writeString(actionType)
        parcel.writeString(actionUrl)
        parcel.writeInt(media.size)
        media.forEach { it.writeToParcel(parcel, flags) }
        parcel.writeString(POST_TYPE)
        parcel.writeInt(viewsCount)
        parcel.writeInt(clicksCount)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Post> {
        override fun createFromParcel(parcel: Parcel): Post = Post(parcel)
        override fun newArray(size: Int): Array<Post?> = arrayOfNulls(size)
    }
}
