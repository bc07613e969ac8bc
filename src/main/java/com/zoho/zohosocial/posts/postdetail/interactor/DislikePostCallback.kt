/*
 * Interprets the server's reply to a post dislike request and turns it into one of two no-argument
 * callbacks. OkHttp calls onFailure on transport errors and onResponse otherwise. The body is read
 * once as text, parsed as JSON and checked according to the network code. For Facebook pages and
 * Twitter, only a data object with success set to true counts as success.
 */
package com.zoho.zohosocial.posts.postdetail.interactor

import com.zoho.zohosocial.common.utils.data.MLog
import com.zoho.zohosocial.compose.data.NetworkObject
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import org.json.JSONObject

class DislikePostCallback(
    private val onFailureCallback: () -> Unit,
    private val network: Int,
    private val onSuccessCallback: () -> Unit
) : Callback {
    override fun onFailure(call: Call, e: IOException) {
        MLog.e("Error: ", e.toString())
        onFailureCallback()
    }

    /**
     * A missing body or non-JSON text makes the JSONObject constructor throw, and the catch
     * reports that as a failure.
     */
    override fun onResponse(call: Call, response: Response) {
        val result = response.body?.string()
        MLog.e("DISLIKE ACTION", result)
        try {
            val res = JSONObject(result)
            if (network == NetworkObject.FACEBOOK_PAGE) {
                if (res.has("data")) {
                    val data: JSONObject = res.getJSONObject("data")
                    if (data.has("success") && data.getBoolean("success")) onSuccessCallback() else onFailureCallback()
                } else onFailureCallback()
            } else if (network == NetworkObject.TWITTER_USER) {
                if (res.has("data")) {
                    val data: JSONObject = res.getJSONObject("data")
                    if (data.has("success") && data.getBoolean("success")) onSuccessCallback() else onFailureCallback()
                } else onFailureCallback()
            }
        } catch (e: Exception) {
            onFailureCallback()
        }
    }
}
