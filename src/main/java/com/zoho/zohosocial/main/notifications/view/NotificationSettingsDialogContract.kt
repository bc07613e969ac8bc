/*
 * Callbacks the settings dialog provides: clearing notifications and supplying a Context.
 */
package com.zoho.zohosocial.main.notifications.view

import android.content.Context

interface NotificationSettingsDialogContract {
    fun clearNotifications()
    fun getMyContext() : Context
}
