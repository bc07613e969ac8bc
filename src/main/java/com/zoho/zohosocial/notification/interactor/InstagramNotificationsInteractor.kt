/*
 * Contract for marking a notification read that reports only failures, as a message.
 */
package com.zoho.zohosocial.notification.interactor

interface InstagramNotificationsInteractor{
    fun markAsRead(postid: String, notificationid: String,onFailure: (message: String) -> Unit)
}
