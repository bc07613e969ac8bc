/*
 * Holds one list row, which is either a notification or a header; @Parcelize makes the row
 * writable to a Parcel so it can be passed between Android components.
 */
package com.zoho.zohosocial.main.publishnotification.model

import android.os.Parcelable
import com.zoho.zohosocial.main.posts.model.IllustrationModel
import kotlinx.parcelize.Parcelize

@Parcelize
data class PublishNotificationReminderViewModel(
    var type:Int,
    var data:PublishReminderNotificationData?=null,
    var offset:Int=-1,
    var headerData:String?=null,
    var illustration:IllustrationModel?=null

) : Parcelable {
    /**
     * Values for the type field, telling notification rows apart from header rows.
     */
    companion object {
        val NOTIFICATION = 1
        val HEADER = 2
    }
}
