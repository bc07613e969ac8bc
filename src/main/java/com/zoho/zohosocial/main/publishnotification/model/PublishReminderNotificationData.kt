/*
 * Holds one publish reminder notification together with its list of per-network entries; since
 * every field has a default, an empty instance can be built without arguments.
 */
package com.zoho.zohosocial.main.publishnotification.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class PublishReminderNotificationData(
    var notification_type:Int=-1,
    var created_time:String="",
    var reference_id:String="",
    var notification_id:String="",
    var created_by:String="",
    var formattedtime:String="",
    var networks:ArrayList<PublishReminderNetworkData> = arrayListOf()
) : Parcelable
