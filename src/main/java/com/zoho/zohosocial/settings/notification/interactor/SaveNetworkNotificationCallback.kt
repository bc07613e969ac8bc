/*
 * Handles the response to saving network notification settings. The success callback runs only
 * when the body has a "data" object whose "status" is "success", and the interactor then reloads
 * the settings so the cache matches the server. Every other outcome calls the failure callback
 * with a message.
 */
package com.zoho.zohosocial.settings.notification.interactor

import com.zoho.zohosocial.common.utils.data.MLog
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import org.json.JSONObject
import java.io.IOException

class SaveNetworkNotificationCallback(
        private val onFailureAction: (String) -> Unit,
        private val onSuccessAction: () -> Unit,
        private val interactor: NotificationSettingsInteractorImpl
) : Callback {
    override fun onFailure(call: Call, e: IOException) {
        // Transport errors pass the exception text to the failure callback.
        onFailureAction(e.toString())
    }

    override fun onResponse(call: Call, response: Response) {
        try {
            val str = response.body?.string()
            MLog.e("info", str.toString())
            val jsonObj = JSONObject(str)
            if(jsonObj.has("data")) {
                val innerObj = jsonObj.getJSONObject("data")
                if(innerObj.has("status")) {
                    if(innerObj.optString("status") == "success") {
                        // The success callback runs before the reload request is issued, so the
                        // cache may still hold old values when it runs.
                        onSuccessAction()
                        interactor.getNotificationsData()
                    } else {
                        onFailureAction("Couldn't save data.")
                    }
                } else {
                    onFailureAction("Couldn't save data.")
                }
            } else {
                onFailureAction("Couldn't save data.")
            }
        } catch (e: Exception) {
            // A missing body, invalid JSON, or a non-object "data" field ends here, with the
            // exception text as the message.
            onFailureAction(e.toString())
        }
    }
}
