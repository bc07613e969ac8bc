/*
 * Carries an Instagram notification payload as a Parcelable: nine strings in declaration order,
 * then a media count and each SocialMedia's own parcel data. Reading mirrors writing field by
 * field, so adding or reordering a property means updating both the Parcel constructor and
 * writeToParcel.
 */
package com.zoho.zohosocial.notification.data

import android.os.Parcel
import android.os.Parcelable

import com.zoho.zohosocial.main.posts.model.SocialMedia

data class InstagramData(
    var drafttime:String = "",
    var fileid:String = "",
    var imageurl:String = "",
    var message:String = "",
    var portalid:String = "",
    var prid:String = "",
    var profilepic:String = "",
    var screenname:String = "",
    var type:String = "",
    var medias:ArrayList<SocialMedia> = arrayListOf()
):Parcelable
{
    // The nine strings are read in the order writeToParcel writes them. The !! throws
    // NullPointerException if a null string is read.
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        arrayListOf<SocialMedia>().apply {
            (0 until parcel.readInt()).forEach {
                 // The media count is read once as the range end, and each pass reads one
                 // SocialMedia. A count of 2 reads two items, and 0 reads none.
                 SocialMedia.CREATOR.createFromParcel(parcel).apply {
                    add(this)
                }
            }
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(drafttime)
        parcel.writeString(fileid)
        parcel.writeString(imageurl)
        parcel.writeString(message)
        parcel.writeString(portalid)
        parcel.writeString(prid)
        parcel.writeString(profilepic)
        parcel.writeString(screenname)
        parcel.writeString(type)
        // The size goes before the items so the reader knows how many SocialMedia records follow.
        // An empty list writes just 0.
        parcel.writeInt(medias.size)
        medias.forEach {sm->
            sm.writeToParcel(parcel,flags)
        }
    }

    // Naming the companion CREATOR exposes it as the static creator that Android's Parcelable
    // lookup requires.
    companion object CREATOR : Parcelable.Creator<InstagramData> {
        override fun createFromParcel(parcel: Parcel): InstagramData {
            return InstagramData(parcel)
        }

        override fun newArray(size: Int): Array<InstagramData?> {
            return arrayOfNulls(size)
        }
    }
    override fun describeContents(): Int {
        return 0
    }

}
