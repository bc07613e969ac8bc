/*
 * Decides from its JSON reply whether a retweet request succeeded. Either way it hands the same
 * TwitterReplyViewModel back to success or failure, so each outcome carries the post it concerns.
 * Network errors are logged and reported as failure.
 */
package com.zoho.zohosocial.posts.twitterconversation.interactor

import com.zoho.zohosocial.common.utils.data.MLog
import com.zoho.zohosocial.posts.twitterreply.view.viewmodel.TwitterReplyViewModel
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import org.json.JSONObject
import java.io.IOException

internal class RetweetPostCallback(
    private val failure: (TwitterReplyViewModel) -> Unit,
    private val post: TwitterReplyViewModel,
    private val success: (TwitterReplyViewModel) -> Unit
) : Callback {
    override fun onFailure(call: Call, e: IOException) {
        MLog.e("Error: ", e.toString())
        failure(post)
    }

    override fun onResponse(call: Call, response: Response) {
        val responseText = response.body?.string()
        MLog.e("TWITTER LIKE ACTION", responseText)

        // Success needs a reply like {"data":{"target":"success"}}. A missing data key, any other
        // target value, a data value that is not an object, or text that is not JSON all end in
        // failure. The last two cases reach failure through the catch.
        try {
            val responseJson = JSONObject(responseText)
            val data =
                if (responseJson.has("data")) (responseJson.getJSONObject("data")) else null
            if (data != null && data.has("target") && data.getString("target") == "success") {
                success(post)
            } else {
                failure(post)
            }
        } catch (exception: Exception) {
            failure(post)
        }
    }

}
