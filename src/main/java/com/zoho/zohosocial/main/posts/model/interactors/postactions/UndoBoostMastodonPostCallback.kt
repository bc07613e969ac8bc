/*
 * Handles the API response for undoing a Mastodon boost. It holds the post and viewType only so
 * that either outcome can hand them back unchanged to the caller's lambdas.
 */
package com.zoho.zohosocial.main.posts.model.interactors.postactions

import com.zoho.zohosocial.common.data.socialnetworksdata.model.mastodon.Post
import com.zoho.zohosocial.common.utils.data.MLog
import com.zoho.zohosocial.common.utils.network.api.ApiUtil
import org.json.JSONObject

/**
 * Reports the result of undoing a Mastodon boost: [onSuccess] only when the
 * response's data.success is true, [onFailure] otherwise.
 */
class UndoBoostMastodonPostCallback(
    private val onSuccess: (Post, Int) -> Unit,
    private val post: Post,
    private val viewType: Int,
    private val onFailure: (Post, Int) -> Unit
) : ApiUtil.ZSCallBack {

    override fun onSuccess(response: String) {
        MLog.e("undoBoostMastodonPost Response ", response)
        try {
            val jsonResponse = JSONObject(response)
            // A missing or non-object data field becomes an empty object, so optBoolean yields
            // false and the result is failure. For example, {"data":{}} leads to onFailure.
            val jsonData = jsonResponse.optJSONObject("data") ?: JSONObject()
            val success = jsonData.optBoolean("success")
            if (success) {
                onSuccess.invoke(post, viewType)
            } else {
                onFailure.invoke(post, viewType)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            onFailure.invoke(post, viewType)
        }
    }

    /**
     * Transport or server failure; the type argument is ignored.
     */
    override fun onFailure(message: String, type: String) {
        MLog.e("undoBoostMastodonPost Failure ", message)
        onFailure.invoke(post, viewType)
    }
}
