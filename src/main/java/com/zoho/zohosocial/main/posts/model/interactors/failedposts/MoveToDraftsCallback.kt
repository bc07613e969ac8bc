/*
 * Handles the reply to moving a failed post to drafts. Success requires the body's data object to
 * hold a success flag that is true, and then onSuccess receives the post id. Any other response
 * shape gives "Something went wrong!!!". Parse exceptions and transport errors pass their own text
 * to onFailure.
 */
package com.zoho.zohosocial.main.posts.model.interactors.failedposts

import com.zoho.zohosocial.common.utils.data.MLog
import com.zoho.zohosocial.main.posts.model.SocialPostModel

import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

import org.json.JSONObject

import java.io.IOException

class MoveToDraftsCallback(
    private val onFailure: (String) -> Unit,
    private val onSuccess: (String) -> Unit,
    private val post: SocialPostModel
) : Callback {

    override fun onFailure(call: Call, e: IOException) {
        onFailure.invoke(e.toString())
    }

    override fun onResponse(call: Call, response: Response) {
        val respStr = response.body?.string()
        MLog.e("FAILED MOVE TO DRAFTS", respStr)
        try {
            val respJson = JSONObject(respStr)
            if (respJson.has("data")) {
                val dataJson = respJson.optJSONObject("data")
                // The has() check makes a missing flag a failure, instead of relying on
                // optBoolean's false default.
                if (dataJson.has("success") && dataJson.optBoolean("success")) {
                    onSuccess(post.postid)
                } else {
                    onFailure.invoke("Something went wrong!!!")
                }
            } else {
                onFailure.invoke("Something went wrong!!!")
            }
        } catch (err: Exception) {
            onFailure.invoke(err.toString())
        }
    }
}
