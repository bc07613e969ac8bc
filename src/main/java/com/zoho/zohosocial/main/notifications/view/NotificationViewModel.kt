/*
 * A parcelable list item whose type field selects between a notification row and a header row.
 */
package com.zoho.zohosocial.main.notifications.view

import android.os.Parcelable
import com.zoho.zohosocial.main.notifications.model.Notification
import com.zoho.zohosocial.main.posts.model.IllustrationModel
import kotlinx.android.parcel.Parcelize

@Parcelize
data class NotificationViewModel(var type: Int, var data: Notification? = null, var headerData: String? = null, var illustration: IllustrationModel? = null) :
    Parcelable {

    /**
     * These are the values used for type. Every other constructor field is optional and defaults
     * to null.
     */
    companion object {
        val NOTIFICATION = 1
        val HEADER = 2
    }
}
