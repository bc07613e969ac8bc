/*
 * Operation the settings view calls to save network notification settings.
 */
package com.zoho.zohosocial.settings.notification.presenter

interface NotificationSettingsPresenter {
    fun saveNetworkNotificationData()
}
