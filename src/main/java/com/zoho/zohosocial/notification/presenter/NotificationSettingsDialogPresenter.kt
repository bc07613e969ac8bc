/*
 * Declares the settings dialog presenter's one action: clearing all notifications.
 */
package com.zoho.zohosocial.notification.presenter

interface NotificationSettingsDialogPresenter {

    fun clearAllNotifications()
}
