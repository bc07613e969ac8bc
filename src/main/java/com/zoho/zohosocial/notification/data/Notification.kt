package com.zoho.zohosocial.notification.data

import android.os.Parcel
import android.os.Parcelable

/**
 * One notification of the lists (network, Instagram and team notifications) or of a push that
 * opens a conversation. channel is the network's name, actiontype what happened, post_id the item
 * it is about and notificationid the notification's own id.
 */
class Notification() : Parcelable {

    var channel: String = ""
    var read_status: String = ""
    var view_status: String = ""
    var story: String = ""
    var time: String = ""
    var formattedtime: String = ""
    var actiontype: String = ""
    var type: String = ""
    var post_type: String = ""
    var postType: String = ""
    var userimg: String = ""
    var post_id: String = ""
    var actor: String = ""
    var actor_name: String = ""
    var from_id: String = ""
    var from_email: String = ""
    var from_name: String = ""
    var notificationvalue: ArrayList<String> = ArrayList()
    var notificationkey: String = ""
    var notificationid: String = ""
    var networkid: String = ""
    var convoId: String = ""
    var brandId: String = ""
    var portalId: String = ""
    var brandName: String = ""
    var sKey: String = ""
    var fdk: String = ""
    var isRead: Boolean = false

    /**
     * A notification built from a push: network is the channel's name, networkType the action,
     * accountId the sender's id, threadId the conversation's id, profileImg and senderProfileName
     * the sender's picture and name.
     */
    constructor(
        network: String = "",
        networkType: String = "",
        notificationId: String = "",
        accountId: String = "",
        threadId: String = "",
        profileImg: String = "",
        senderProfileName: String = ""
    ) : this() {
        channel = network
        actiontype = networkType
        notificationid = notificationId
        from_id = accountId
        post_id = threadId
        userimg = profileImg
        from_name = senderProfileName
    }

    override fun describeContents(): Int = 0

    /**
     * Written in declaration order; the creator reads back in the same order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        listOf(
            channel, read_status, view_status, story, time, formattedtime, actiontype, type, post_type,
            postType, userimg, post_id, actor, actor_name, from_id, from_email, from_name
        ).forEach { parcel.writeString(it) }
        parcel.writeStringList(notificationvalue)
        listOf(notificationkey, notificationid, networkid, convoId, brandId, portalId, brandName, sKey, fdk)
            .forEach { parcel.writeString(it) }
        parcel.writeInt(if (isRead) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Notification> = object : Parcelable.Creator<Notification> {
            override fun createFromParcel(parcel: Parcel): Notification = Notification().apply {
                fun next() = parcel.readString() ?: ""
                channel = next(); read_status = next(); view_status = next(); story = next(); time = next()
                formattedtime = next(); actiontype = next(); type = next(); post_type = next(); postType = next()
                userimg = next(); post_id = next(); actor = next(); actor_name = next(); from_id = next()
                from_email = next(); from_name = next()
                notificationvalue = ArrayList<String>().also { parcel.readStringList(it) }
                notificationkey = next(); notificationid = next(); networkid = next(); convoId = next()
                brandId = next(); portalId = next(); brandName = next(); sKey = next(); fdk = next()
                isRead = parcel.readInt() != 0
            }

            override fun newArray(size: Int): Array<Notification?> = arrayOfNulls(size)
        }
    }
}
