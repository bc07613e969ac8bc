/*
 * Contract with one entry point that starts loading notifications.
 */
package com.zoho.zohosocial.main.notifications.presenter

interface NotificationsPresenter {

    fun fetchNotifications()
}
