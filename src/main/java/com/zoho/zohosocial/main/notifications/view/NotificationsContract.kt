/*
 * Callbacks a notifications screen implements. They deliver fetched results as two lists, all and
 * Instagram, report errors with a type code, and toggle the shimmers and the illustration.
 */
package com.zoho.zohosocial.main.notifications.view

import android.content.Context
import com.zoho.zohosocial.main.posts.model.IllustrationModel

interface NotificationsContract {
    fun getMyContext(): Context
    fun fetchNotificationsSuccess(allNotificationsList: ArrayList<NotificationViewModel>, instagramNotificationsList: ArrayList<NotificationViewModel>)
    fun fetchNotificationsFailure(error: String, type: Int)
    fun showShimmers()
    fun hideShimmers()
    fun showIllustration(illus: IllustrationModel)
    fun hideIllustration()
}
