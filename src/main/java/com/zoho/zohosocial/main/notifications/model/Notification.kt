/*
 * Holds one notification's text fields and a list of values, and lets Android pass it between
 * components through a Parcel. writeToParcel writes the fields in a fixed order, with the list
 * written as a count followed by its entries. Creator.createFromParcel reads them back in exactly
 * that order, and the static CREATOR field is how the framework finds that reader. Any field that
 * is added, removed or moved must change both methods together.
 */
package com.zoho.zohosocial.main.notifications.model

import android.os.Parcel
import android.os.Parcelable

data class Notification(
    var channel: String = "",
    var read_status: String = "",
    var view_status: String = "",
    var story: String = "",
    var time: String = "",
    var formattedtime: String = "",
    var actiontype: String = "",
    var type: String = "",
    var userimg: String = "",
    var post_id: String = "",
    var actor: String = "",
    var actor_name: String = "",
    var from_id: String = "",
    var from_email: String = "",
    var from_name: String = "",
    var notificationvalue: ArrayList<String> = ArrayList<String>(),
    var notificationkey: String = "",
    var notificationid: String = ""
) : Parcelable {

    /**
     * Returns 0 because the parcel carries only strings and an int, with no special objects such
     * as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(channel)
        parcel.writeString(read_status)
        parcel.writeString(view_status)
        parcel.writeString(story)
        parcel.writeString(time)
        parcel.writeString(formattedtime)
        parcel.writeString(actiontype)
        parcel.writeString(type)
        parcel.writeString(userimg)
        parcel.writeString(post_id)
        parcel.writeString(actor)
        parcel.writeString(actor_name)
        parcel.writeString(from_id)
        parcel.writeString(from_email)
        parcel.writeString(from_name)
        // The size goes first so the reader knows how many strings belong to the list. For
        // example, a two-entry list writes 2, then both strings, then notificationkey.
        parcel.writeInt(notificationvalue.size)
        for (value in notificationvalue) {
            parcel.writeString(value)
        }
        parcel.writeString(notificationkey)
        parcel.writeString(notificationid)
    }

    class Creator : Parcelable.Creator<Notification> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): Notification {
            // Each string read uses !!, so a null in any string slot throws NullPointerException
            // instead of yielding an empty field.
            val channel = parcel.readString()!!
            val read_status = parcel.readString()!!
            val view_status = parcel.readString()!!
            val story = parcel.readString()!!
            val time = parcel.readString()!!
            val formattedtime = parcel.readString()!!
            val actiontype = parcel.readString()!!
            val type = parcel.readString()!!
            val userimg = parcel.readString()!!
            val post_id = parcel.readString()!!
            val actor = parcel.readString()!!
            val actor_name = parcel.readString()!!
            val from_id = parcel.readString()!!
            val from_email = parcel.readString()!!
            val from_name = parcel.readString()!!
            val count = parcel.readInt()
            // Entries are collected as nullable and then cast unchecked to ArrayList<String>,
            // which the suppression above covers.
            val notificationvalue = ArrayList<String?>(count)
            for (i in 0 until count) {
                notificationvalue.add(parcel.readString())
            }
            val notificationkey = parcel.readString()!!
            val notificationid = parcel.readString()!!
            return Notification(
                channel, read_status, view_status, story, time, formattedtime, actiontype, type,
                userimg, post_id, actor, actor_name, from_id, from_email, from_name,
                notificationvalue as ArrayList<String>, notificationkey, notificationid
            )
        }

        /**
         * Gives the framework a null-filled array of the requested size to fill.
         */
        override fun newArray(size: Int): Array<Notification?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Notification> = Creator()
    }
}
