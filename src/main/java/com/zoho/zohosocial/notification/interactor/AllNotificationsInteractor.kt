/*
 * Contract for loading notifications as view models and marking them read. Results come back
 * through success and failure callbacks, not through return values.
 */
package com.zoho.zohosocial.notification.interactor

import com.zoho.zohosocial.notification.view.NotificationViewModel

import java.util.ArrayList

interface AllNotificationsInteractor{
    fun fetchNotifications(onSuccess: (viewModelList: ArrayList<NotificationViewModel>) -> Unit, onFailure: (message: String, error: Int) -> Unit)
    fun markAsRead(postid: String, notificationid: String,onFailure: (message: String) -> Unit)
}
