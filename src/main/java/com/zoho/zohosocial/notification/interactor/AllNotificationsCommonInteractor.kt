/*
 * Contract for marking a notification as read without reporting any result.
 */
package com.zoho.zohosocial.notification.interactor

interface AllNotificationsCommonInteractor{
    fun markAsRead(postid: String, notificationid: String)
}
