/*
 * Turns the save-column HTTP reply into a call to onSuccess or onFailure. Transport errors and any
 * exception while reading or parsing the body become the generic message. The HTTP status code is
 * never checked, so the outcome rests only on the JSON fields under data.
 */
package com.zoho.zohosocial.monitor.monitorsave.interactor

import com.zoho.zohosocial.R
import com.zoho.zohosocial.common.utils.data.MLog
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import org.json.JSONObject

class SaveMonitorColumnCallback(
        private val onFailure: (message: String) -> Unit,
        private val onSuccess: () -> Unit,
        private val interactor: MonitorSaveInteractorImpl
) : Callback {

    override fun onFailure(call: Call, e: IOException) {
        onFailure("Something went wrong!!!")
    }

    override fun onResponse(call: Call, response: Response) {
        try {
            // The body can only be read once
            val responseString = response.body?.string()
            MLog.e("Rep", responseString.toString())
            val json = JSONObject(responseString)
            if (json.has("data")) {
                // If data is not an object, optJSONObject gives null, the following has() throws,
                // and the catch reports the generic failure.
                val data = json.optJSONObject("data")

                val isAlreadySavedJson: JSONObject? = if (data.has("is_already_saved")) {
                    data.optJSONObject("is_already_saved")
                } else {
                    null
                }

                val isAlreadySaved: Boolean = if (isAlreadySavedJson?.has("status") == true) {
                    isAlreadySavedJson.optBoolean("status")
                } else {
                    false
                }

                // A missing is_allowed_to_add counts as allowed, and a missing is_already_saved or
                // status counts as not saved.
                val isValidCreation: Boolean = if (data.has("is_allowed_to_add")) {
                    data.optBoolean("is_allowed_to_add")
                } else {
                    true
                }

                // creatorId alone decides success, whatever the two flags say. Otherwise a
                // disallowed keyword is reported before an already-saved column, so
                // is_allowed_to_add false plus status true gives the keyword validation message.
                if (data.has("creatorId")) {
                    onSuccess()
                } else {

                    if (!isValidCreation){
                        onFailure(interactor.ctx.resources.getString(R.string.label_monitor_keyword_validation))
                    }else if (isAlreadySaved){
                        onFailure(interactor.ctx.resources.getString(R.string.label_monitor_already_saved))
                    }else{
                        onFailure("Something went wrong!!!")
                    }
                }
            } else {
                onFailure("Something went wrong!!!")
            }
        } catch (e: Exception) {
            onFailure("Something went wrong!!!")
        }
    }
}
