/*
 * Logs the server's reply to a feature property change for one key and changes no state. onSuccess
 * parses the body as JSON. An "error" field logs a failure. A "data" object with a boolean
 * "status" logs either that the key was updated or that it was already updated. Parse errors are
 * caught and logged, and onFailure only logs the message.
 */
package com.zoho.zohosocial.login.interactors

import com.zoho.zohosocial.common.utils.data.MLog
import com.zoho.zohosocial.common.utils.network.api.ApiUtil

import org.json.JSONObject

class FeaturePropChangeCallBack(private val key: String) : ApiUtil.ZSCallBack {

    override fun onSuccess(response: String) {
        MLog.e("postFeaturePropChangeFromMobile", "response $response")
        try {
            val obj = JSONObject(response)
            // When a reply has both error and data, the error branch wins because `when` takes the
            // first match.
            when {
                obj.has("error") -> MLog.e(
                    "postFeaturePropChangeFromMobile",
                    "Failed to update KEY-$key"
                )
                obj.has("data") -> {
                    // If data is not an object, an empty object stands in, so nothing is logged.
                    val dataObj = obj.optJSONObject("data") ?: JSONObject()
                    if (dataObj.has("status")) {
                        if (dataObj.optBoolean("status")) {
                            MLog.e("postFeaturePropChangeFromMobile", "Updated KEY-$key")
                        } else {
                            MLog.e(
                                "postFeaturePropChangeFromMobile",
                                "Already updated KEY-$key"
                            )
                        }
                    }
                }
            }
        } catch (e: Exception) {
            MLog.e("postFeaturePropChangeFromMobile", "error $e")
            e.printStackTrace()
        }
    }

    override fun onFailure(msg: String, errorType: String) {
        MLog.e("postFeaturePropChangeFromMobile", "onFailure $msg")
    }
}
