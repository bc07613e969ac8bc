/*
 * Reads the answer to a do-not-disturb status request and copies it into local preferences for the
 * settings screens to read. A network failure, a missing body, JSON that cannot be parsed or a
 * missing field leaves the stored value unchanged.
 */
package com.zoho.zohosocial.settings.main.interactor

import com.zoho.zohosocial.common.data.PreferencesManager
import com.zoho.zohosocial.common.utils.data.MLog
import com.zoho.zohosocial.settings.model.NetworkNotificationConstants

import java.io.IOException

import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

import org.json.JSONObject

/**
 * Stores the do-not-disturb state read from the server (data.status, true or false) as ON or OFF
 * in the "NETWORK_NOTIFICATION_PREFS" preferences. Failures are only logged.
 */
class DndStatusCallback(private val interactor: SettingsInteractorImpl) : Callback {
    override fun onFailure(call: Call, e: IOException) {
        MLog.e("DND STATUS", e.toString())
    }

    override fun onResponse(call: Call, response: Response) {
        try {
            val str = response.body?.string()
            MLog.e("DND STATUS", str.toString())
            // With no data object the method returns quietly, so the previous ON or OFF stays
            // stored.
            val data = JSONObject(str).optJSONObject("data") ?: return
            if (data.has("status")) {
                // Only the exact string "true" means ON. Any other value, such as "false" or "1",
                // stores OFF.
                val isOn = data.optString("status") == "true"
                val preferences = PreferencesManager.customPrefs(interactor.ctx, "NETWORK_NOTIFICATION_PREFS")
                PreferencesManager.set(preferences, NetworkNotificationConstants.DO_NOT_DISTURB,
                    if (isOn) NetworkNotificationConstants.ON else NetworkNotificationConstants.OFF)
            }
        } catch (e: Exception) {
            MLog.e("DND STATUS", e.toString())
        }
    }
}
