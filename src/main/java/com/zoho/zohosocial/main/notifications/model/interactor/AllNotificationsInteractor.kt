/*
 * Contract for marking a notification as read, with problems reported only as messages through a
 * failure callback.
 */
package com.zoho.zohosocial.main.notifications.model.interactor

interface AllNotificationsInteractor {
    fun markAsRead(
        postid: String?,
        notificationid: String?,
        onFailure: (String)->Unit
    )
}
