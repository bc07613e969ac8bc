/*
 * Contract for clearing all notifications through a success or a failure callback.
 */
package com.zoho.zohosocial.notification.interactor

interface NotificationSettingsDialogInteractor{
    fun clearAllNotifications(onSuccess: () -> Unit, onFailure: (message: String) -> Unit)
}
