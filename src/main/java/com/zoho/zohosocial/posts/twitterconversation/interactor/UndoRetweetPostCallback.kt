/*
 * Reads the JSON reply to an undo-retweet request and passes the same TwitterReplyViewModel to
 * success or failure. Unlike RetweetPostCallback, it checks a boolean success flag inside data
 * instead of a target string.
 */
package com.zoho.zohosocial.posts.twitterconversation.interactor

import com.zoho.zohosocial.common.utils.data.MLog
import com.zoho.zohosocial.posts.twitterreply.view.viewmodel.TwitterReplyViewModel
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import org.json.JSONObject
import java.io.IOException

internal class UndoRetweetPostCallback(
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

        try {
            val responseJson = JSONObject(responseText)
            val data =
                if (responseJson.has("data")) (responseJson.getJSONObject("data")) else null
            // For example, {"data":{"success":true}} succeeds. {"data":{"success":false}}, a reply
            // without data or success, or text that is not JSON all go to failure.
            if (data != null && data.has("success") && data.getBoolean("success")) {
                success(post)
            } else {
                failure(post)
            }
        } catch (exception: Exception) {
            failure(post)
        }
    }

}
