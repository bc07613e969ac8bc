/*
 * Declares what a notification settings view supplies: a context and a save action.
 */
package com.zoho.zohosocial.settings.notification.view

import android.content.Context

interface NotificationSettingsContract {

    val myContext: Context

    fun saveNetworkNotificationConfigurations()

}
