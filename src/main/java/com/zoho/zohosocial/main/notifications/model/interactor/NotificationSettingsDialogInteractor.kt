/*
 * Contract for clearing all notifications, with separate success and message-bearing failure
 * callbacks.
 */
package com.zoho.zohosocial.main.notifications.model.interactor

interface NotificationSettingsDialogInteractor {
    fun clearAllNotifications(
        onSuccess: () -> Unit,
        onFailure: (String) -> Unit)
}
