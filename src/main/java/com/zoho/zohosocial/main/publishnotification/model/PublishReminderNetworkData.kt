/*
 * Describes one network attached to a publish reminder; every field defaults to -1 or an empty
 * string, so any of them may be omitted when building it.
 */
package com.zoho.zohosocial.main.publishnotification.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class PublishReminderNetworkData(
    var mappingId:String = "",
    var read_staus:Int=-1,
    var published_status:Int=-1,
    var network_author_picture:String="",
    var network:Int=-1,
    var notificationType:Int=-1,
    var network_author_name:String="",

) : Parcelable
