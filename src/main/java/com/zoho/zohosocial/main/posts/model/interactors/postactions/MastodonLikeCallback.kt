/*
 * Handles the result of a Mastodon like sent through ApiUtil, carrying the post and its view type
 * back to the caller. A reply counts as success only when data.target is "success". Every other
 * reply, parse error or reported failure goes to onFailure.
 */
package com.zoho.zohosocial.main.posts.model.interactors.postactions

import com.zoho.zohosocial.common.data.socialnetworksdata.model.mastodon.Post
import com.zoho.zohosocial.common.utils.data.MLog
import com.zoho.zohosocial.common.utils.network.api.ApiUtil

import org.json.JSONObject

class MastodonLikeCallback(
    private val onSuccess: (Post, Int) -> Unit,
    private val post: Post,
    private val viewType: Int,
    private val onFailure: (Post, Int) -> Unit
) : ApiUtil.ZSCallBack {

    override fun onSuccess(response: String) {
        MLog.e("likeMastodonPost Response ", response)
        try {
            val jsonResponse = JSONObject(response)
            // A missing data object is replaced by an empty one, so optString returns an empty
            // target and the like is treated as failed.
            val jsonObj = jsonResponse.optJSONObject("data") ?: JSONObject()
            if (jsonObj.optString("target") == "success") {
                onSuccess(post, viewType)
            } else {
                onFailure(post, viewType)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            onFailure(post, viewType)
        }
    }

    override fun onFailure(errorMsg: String, reSync: String) {
        MLog.e("likeMastodonPost Failure ", errorMsg)
        onFailure(post, viewType)
    }
}
