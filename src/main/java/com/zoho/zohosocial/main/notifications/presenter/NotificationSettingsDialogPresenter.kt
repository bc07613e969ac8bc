/*
 * Contract for a dialog action that clears every notification at once.
 */
package com.zoho.zohosocial.main.notifications.presenter

interface NotificationSettingsDialogPresenter {

    fun clearAllNotifications()
}
