/*
 * Holds one team notification as eleven string fields and makes it Parcelable so it can be passed
 * between Android components. writeToParcel writes the fields in declaration order and CREATOR
 * reads them back by position into the constructor, so both lists must change together whenever a
 * field is added, removed or reordered.
 */
package com.zoho.zohosocial.notification.data

import android.os.Parcel
import android.os.Parcelable

data class TeamNotification (
        var read_status:String = "",
        var view_status : String = "",
        var story : String = "",
        var time : String = "",
        var formattedtime : String = "",
        var actiontype : String = "",
        var postType: String ="",
        var post_id : String = "",
        var type: String ="",
        var brandId: String ="",
        var portalId: String=""

): Parcelable{
    /**
     * Zero means the parcel carries no special objects such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.run {
            writeString(read_status)
            writeString(view_status)
            writeString(story)
            writeString(time)
            writeString(formattedtime)
            writeString(actiontype)
            writeString(postType)
            writeString(post_id)
            writeString(type)
            writeString(brandId)
            writeString(portalId)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TeamNotification> = object : Parcelable.Creator<TeamNotification> {
            override fun createFromParcel(parcel: Parcel): TeamNotification {
                // Each readString fills the next constructor slot, so the eleventh read becomes
                // portalId, matching the last write in writeToParcel.
                return TeamNotification(parcel.readString(), parcel.readString(),
                        parcel.readString(),parcel.readString(),parcel.readString(),
                        parcel.readString(),parcel.readString(),parcel.readString(),
                        parcel.readString(),parcel.readString(),parcel.readString())
            }

            // Every slot in the returned array starts as null.
            override fun newArray(size: Int): Array<TeamNotification?> {
                return arrayOfNulls(size)
            }
        }
    }

}
