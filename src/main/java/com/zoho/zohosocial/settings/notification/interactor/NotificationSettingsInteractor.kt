/*
 * Contract for loading notification settings and saving network notification settings with result
 * callbacks.
 */
package com.zoho.zohosocial.settings.notification.interactor

interface NotificationSettingsInteractor {
    fun getNotificationsData()
    fun saveNetworkNotificationData(onSuccess: () -> Unit, onFailure: (String) -> Unit)
}
