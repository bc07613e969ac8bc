/*
 * Maps the reply to a Mastodon dislike call onto the caller's success or failure callback, always
 * passing back the post and view type captured at construction.
 */
package com.zoho.zohosocial.main.posts.model.interactors.postactions

import com.zoho.zohosocial.common.data.socialnetworksdata.model.mastodon.Post
import com.zoho.zohosocial.common.utils.data.MLog
import com.zoho.zohosocial.common.utils.network.api.ApiUtil
import org.json.JSONObject

class DisLikeMastodonPostCallback constructor(
    private val onSuccess: (post: Post, viewType: Int) -> Unit, private val post: Post, private val viewType: Int,
    private val onFailure: (post: Post, viewType: Int) -> Unit
) :
    ApiUtil.ZSCallBack {
    override fun onSuccess(response: String) {
        MLog.e("disLikeMastodonPost Response ", response)
        try {
            val jsonObject = JSONObject(response).optJSONObject("data")
            // A missing "data" object falls back to an empty one, so optBoolean returns false and
            // failure runs; a body that is not JSON throws and also ends in failure.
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
        MLog.e("disLikeMastodonPost Failure ", message)
        onFailure.invoke(post, viewType)
    }
}
