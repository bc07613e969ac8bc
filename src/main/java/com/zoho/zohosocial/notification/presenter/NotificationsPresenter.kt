/*
 * Declares the one call a notifications presenter needs: loading notifications.
 */
package com.zoho.zohosocial.notification.presenter

interface NotificationsPresenter{
    fun fetchNotifications()
}
