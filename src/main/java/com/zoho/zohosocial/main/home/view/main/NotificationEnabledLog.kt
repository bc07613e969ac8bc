/*
 * Stateless callable that writes a verbose log entry saying that notifications are enabled.
 */
package com.zoho.zohosocial.main.home.view.main

import com.zoho.zohosocial.common.utils.data.MLog

internal object NotificationEnabledLog: () -> Unit {

    override fun invoke() {
        MLog.v("Notification Settings", "Notification enabled")
    }
}
