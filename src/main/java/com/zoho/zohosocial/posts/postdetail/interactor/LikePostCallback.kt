/*
 * Interprets the reply to a post like request and signals success or failure through no-argument
 * callbacks. Transport errors and bodies that fail JSON parsing report failure. Facebook pages
 * need data.target to equal success, and Twitter needs the parsed reply to contain at least one
 * post.
 */
package com.zoho.zohosocial.posts.postdetail.interactor

import com.zoho.zohosocial.common.data.socialnetworksdata.TwitterParsers
import com.zoho.zohosocial.common.utils.data.MLog
import com.zoho.zohosocial.compose.data.NetworkObject
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import org.json.JSONObject

class LikePostCallback(
    private val onFailureCallback: () -> Unit,
    private val network: Int,
    private val onSuccessCallback: () -> Unit
) : Callback {
    override fun onFailure(call: Call, e: IOException) {
        MLog.e("Error: ", e.toString())
        onFailureCallback()
    }

    override fun onResponse(call: Call, response: Response) {
        val result = response.body?.string()
        MLog.e("FACEBOOK LIKE ACTION", result)
        try {
            val res = JSONObject(result)
            when (network) {
                // A missing data object or target field leaves target empty, which counts as
                // failure.
                NetworkObject.FACEBOOK_PAGE -> {
                    var target = ""
                    if (res.has("data")) {
                        val data: JSONObject = res.getJSONObject("data")
                        if (data.has("target")) {
                            target = data.getString("target")
                        }
                    }
                    if (target == "success") onSuccessCallback() else onFailureCallback()
                }

                // The raw body text, not the parsed JSON, is handed to the Twitter parser.
                NetworkObject.TWITTER_USER -> {
                    val parsedObj =
                        TwitterParsers.getSingleTweet(result)
                    if (parsedObj.posts.isNotEmpty()) onSuccessCallback() else onFailureCallback()
                }
            }
        } catch (e: Exception) {
            onFailureCallback()
        }
    }
}
