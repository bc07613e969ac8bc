/*
 * Turns an OkHttp block-user response into one of two string callbacks: transport errors, parse
 * errors, non-2xx statuses and bodies without "data" all reach onFailure.
 */
package com.zoho.zohosocial.main.posts.model.interactors.postactions

import com.zoho.zohosocial.common.utils.data.MLog

import java.io.IOException

import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

import org.json.JSONObject

class BlockUserCallback(
    private val onFailure: (String) -> Unit,
    private val onSuccess: (String) -> Unit
) : Callback {
    override fun onFailure(call: Call, e: IOException) {
        MLog.e("Error: ", e.toString())
        onFailure(e.toString())
    }

    override fun onResponse(call: Call, response: Response) {

        try {
            // A missing body becomes "", which JSONObject rejects, so the catch reports it.
            val responseBody: String = response.body?.string() ?: ""
            MLog.e("TWITTER BLOCK RESPONSE ", responseBody)
            val responseJson = JSONObject(responseBody)
            // Success needs both a "data" key and a 2xx status.
            if (responseJson.has("data") && response.isSuccessful) {
                onSuccess("success")
            } else {
                onFailure("failed to block")
            }
        } catch (e: Exception) {
            e.printStackTrace()
            onFailure(e.toString())
        }
    }
}
