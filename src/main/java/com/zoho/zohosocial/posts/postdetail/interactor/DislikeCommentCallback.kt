/*
 * Turns the reply to a comment dislike into a success or failure call that hands back the comment.
 * The network picks the check. Facebook pages and Twitter users need "data.success" to be true.
 * TikTok only needs a "data" key. Any other network value matches no branch, so neither callback
 * runs.
 */
package com.zoho.zohosocial.posts.postdetail.interactor

import com.zoho.zohosocial.common.utils.data.MLog
import com.zoho.zohosocial.compose.data.NetworkObject
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import org.json.JSONObject

internal class DislikeCommentCallback(
    private val failureCallback: (Any) -> Unit,
    private val comment: Any,
    private val network: Int,
    private val successCallback: (Any) -> Unit
) : Callback {

    override fun onFailure(call: Call, e: IOException) {
        MLog.e("Error: ", e.toString())
        // Failures pass the comment, not a message, so the caller can undo the change for that
        // item.
        failureCallback.invoke(comment)
    }

    override fun onResponse(call: Call, response: Response) {
        val resp = response.body?.string()
        MLog.e("FACEBOOK DISLIKE ACTION", resp)

        try {
            val jsonObject = JSONObject(resp)
            when (network) {
                NetworkObject.FACEBOOK_PAGE -> {
                    if (jsonObject.has("data")) {
                        // getJSONObject and getBoolean throw on a wrong type, so a non-object
                        // "data" or a non-boolean "success" reaches the catch and reports failure.
                        val data = jsonObject.getJSONObject("data")
                        if (data.has("success") && data.getBoolean("success")) {
                            successCallback.invoke(comment)
                        } else {
                            failureCallback.invoke(comment)
                        }
                    } else {
                        failureCallback.invoke(comment)
                    }
                }

                NetworkObject.TWITTER_USER -> {
                    if (jsonObject.has("data")) {
                        val data = jsonObject.getJSONObject("data")
                        if (data.has("success") && data.getBoolean("success")) {
                            successCallback.invoke(comment)
                        } else {
                            failureCallback.invoke(comment)
                        }
                    } else {
                        failureCallback.invoke(comment)
                    }
                }

                NetworkObject.TIKTOK -> {
                    if (jsonObject.has("data")) {
                        // For TikTok any "data" value counts as success, even one with "success":
                        // false.
                        successCallback.invoke(comment)
                    } else {
                        failureCallback.invoke(comment)
                    }
                }
            }
        } catch (e: Exception) {
            failureCallback.invoke(comment)
        }
    }
}
