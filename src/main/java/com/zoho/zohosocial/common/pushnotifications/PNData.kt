/*
 * Carries push-notification fields as a Parcelable so they can travel in an Intent extra; every
 * field defaults to an empty string, -1 or false.
 */
package com.zoho.zohosocial.common.pushnotifications

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class PNData(
    var portalId: String = "",
    var brandId: String = "",
    var notificationType: String = "",
    var notificationId : String = "",
    var manualNotificationId : String = "",
    var channelId: String = "",
    var postId: String = "",
    var network: Int = -1,
    var showActivity: Boolean = false,
    var skey: String = "",
    var fdk: String = "",
    var statusType : String = "",
    var senderId: String = "",
    var threadId: String = "",
    var profileImgUrl: String = "",
    var profileName: String = "",
) : Parcelable
