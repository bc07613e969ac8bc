package com.zoho.zohosocial.settings.main.interactor

import com.zoho.zohosocial.common.utils.data.MLog

import java.io.IOException

import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

import org.json.JSONObject

/**
 * Reports the save of a settings change. On success [refresh] reads the saved settings again, so the
 * stored preferences follow the server.
 */
class SaveSettingsCallback(
    private val onSuccess: () -> Unit,
    private val onFailure: (String) -> Unit,
    private val refresh: () -> Unit
) : Callback {
    override fun onFailure(call: Call, e: IOException) {
        onFailure(e.toString())
    }

    override fun onResponse(call: Call, response: Response) {
        try {
            val str = response.body?.string()
            MLog.e("info", str.toString())
            // Only data.status == "success" counts as saved.
            if (JSONObject(str).optJSONObject("data")?.optString("status") == "success") {
                onSuccess()
                refresh()
            } else {
                onFailure("Couldn't save data.")
            }
        } catch (e: Exception) {
            onFailure(e.toString())
        }
    }
}
