/*
 * Receives the result of an API call. On success the response is logged, then parsed as JSON only
 * so it can be logged again. Parse errors and failures are logged, and nothing else happens.
 */
package com.zoho.zohosocial.login.interactors

import com.zoho.zohosocial.common.utils.data.MLog
import com.zoho.zohosocial.common.utils.network.api.ApiUtil

import org.json.JSONObject

internal class EnableNotificationCallBack : ApiUtil.ZSCallBack {
    override fun onSuccess(response: String) {
        MLog.e("enableNotificationAtMobileLevel", "response $response")
        try {
            val jsonObj = JSONObject(response)
            MLog.v("Login", jsonObj.toString())
        } catch (ex: Exception) {
            MLog.e("enableNotificationAtMobileLevel", "error $ex")
            ex.printStackTrace()
        }
    }

    override fun onFailure(message: String, type: String) {
        MLog.e("enableNotificationAtMobileLevel", "onFailure $message")
    }
}
