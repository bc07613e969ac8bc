/*
 * Handles the HTTP reply to a failed-post delete. The post counts as deleted only when the body's
 * data object has a status field that is true, and then onSuccess receives the post's id. Any
 * other response shape gives the same fixed failure message. Transport errors pass the exception
 * text to onFailure.
 */
package com.zoho.zohosocial.main.posts.model.interactors.failedposts

import com.zoho.zohosocial.common.utils.data.MLog
import com.zoho.zohosocial.main.posts.model.SocialPostModel

import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

import org.json.JSONObject

import java.io.IOException

class DeleteFailedPostCallback(
    private val onFailure: (String) -> Unit,
    private val onSuccess: (String) -> Unit,
    private val post: SocialPostModel
) : Callback {

    override fun onFailure(call: Call, e: IOException) {
        onFailure.invoke(e.toString())
    }

    override fun onResponse(call: Call, response: Response) {
        // The body is read once here and logged before it is parsed.
        val resStr = response.body?.string()
        MLog.e("FAILED POST DELETE", resStr)
        val resJson = JSONObject(resStr)
        if (resJson.has("data")) {
            val dataJson = resJson.optJSONObject("data")
            if (dataJson.has("status")) {
                if (dataJson.optBoolean("status")) {
                    onSuccess.invoke(post.postid)
                } else {
                    onFailure.invoke("Unable to delete failed post")
                }
            } else {
                onFailure.invoke("Unable to delete failed post")
            }
        } else {
            onFailure.invoke("Unable to delete failed post")
        }
    }
}
