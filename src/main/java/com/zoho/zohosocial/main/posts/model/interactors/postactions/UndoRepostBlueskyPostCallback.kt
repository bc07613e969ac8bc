/*
 * Turns the API response for undoing a Bluesky repost into one of two outcomes. It carries the
 * post and viewType so that each callback receives them unchanged.
 */
package com.zoho.zohosocial.main.posts.model.interactors.postactions

import com.zoho.zohosocial.common.data.socialnetworksdata.model.bluesky.BlueskyPost
import com.zoho.zohosocial.common.utils.data.MLog
import com.zoho.zohosocial.common.utils.network.api.ApiUtil
import org.json.JSONObject

/**
 * Reports the result of undoing a Bluesky repost: [onSuccess] only when the
 * response's data.success is true, [onFailure] otherwise.
 */
class UndoRepostBlueskyPostCallback(private val onSuccess: (BlueskyPost, Int) -> Unit,
                                    private val post: BlueskyPost,
                                    private val viewType: Int,
                                    private val onFailure: (BlueskyPost, Int) -> Unit) : ApiUtil.ZSCallBack {

    override fun onSuccess(response: String) {
        MLog.e("undoRepostBlueskyPost Response ", response)
        try {
            val jsonResponse = JSONObject(response)
            // If data is absent or not an object, an empty object is used in its place, so
            // optBoolean returns false. A response such as {"status":"ok"} therefore ends in
            // onFailure.
            val jsonData = jsonResponse.optJSONObject("data") ?: JSONObject()
            val success = jsonData.optBoolean("success")
            if (success) {
                onSuccess.invoke(post, viewType)
            } else {
                onFailure.invoke(post, viewType)
            }
        } catch (e: Exception) {
            // Malformed JSON, such as an empty string, lands here and is treated as failure.
            e.printStackTrace()
            onFailure.invoke(post, viewType)
        }
    }

    override fun onFailure(message: String, type: String) {
        MLog.e("undoRepostBlueskyPost Failure ", message)
        onFailure.invoke(post, viewType)
    }
}
