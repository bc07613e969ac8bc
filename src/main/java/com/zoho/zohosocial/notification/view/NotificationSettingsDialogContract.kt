/*
 * Defines what the settings dialog presenter can call back on.
 */
package com.zoho.zohosocial.notification.view

import android.content.Context

interface NotificationSettingsDialogContract {

    fun getMyContext(): Context
    fun clearNotifications()
}
