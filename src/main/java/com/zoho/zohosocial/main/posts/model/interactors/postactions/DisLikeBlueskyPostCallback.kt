/*
 * Turns the reply to a Bluesky dislike call into one of two caller callbacks, each given back the
 * post and view type fixed at construction so the caller can update the right list item.
 */
package com.zoho.zohosocial.main.posts.model.interactors.postactions

import com.zoho.zohosocial.common.data.socialnetworksdata.model.bluesky.BlueskyPost
import com.zoho.zohosocial.common.utils.data.MLog
import com.zoho.zohosocial.common.utils.network.api.ApiUtil
import org.json.JSONObject

class DisLikeBlueskyPostCallback constructor(
    private val onSuccess: (post: BlueskyPost, viewType: Int) -> Unit, private val post: BlueskyPost, private val viewType: Int,
    private val onFailure: (post: BlueskyPost, viewType: Int) -> Unit,
) :
    ApiUtil.ZSCallBack {
    override fun onSuccess(response: String) {
        MLog.e("disLikeBlueskyPost Response ", response)
        try {
            val jsonObject = JSONObject(response).optJSONObject("data")
            // A reply with no "data" object is read as an empty one, so optBoolean gives false and
            // the failure path runs; only data.success == true counts as success.
            val data = jsonObject ?: JSONObject()
            if (data.optBoolean("success")) {
                onSuccess.invoke(post, viewType)
            } else {
                onFailure.invoke(post, viewType)
            }

        } catch (e: Exception) {
            e.printStackTrace()
            onFailure.invoke(post, viewType)
        }
    }

    override fun onFailure(message: String, type: String) {
        MLog.e("disLikeBlueskyPost Failure ", message)
        onFailure.invoke(post, viewType)
    }
}
