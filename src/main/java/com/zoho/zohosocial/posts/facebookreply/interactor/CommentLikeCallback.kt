/*
 * OkHttp callback for liking or unliking a Facebook comment. A transport error is logged and sent
 * to onFailure. Otherwise the body is read once and parsed as a JSON object, and its verdict picks
 * the callback. Any exception, including one from a non-JSON body, also counts as failure.
 */
package com.zoho.zohosocial.posts.facebookreply.interactor

import com.zoho.zohosocial.common.data.socialnetworksdata.model.facebookdetail.FBComments
import com.zoho.zohosocial.common.utils.data.MLog

import java.io.IOException

import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

import org.json.JSONObject

/**
 * Judges a comment like or unlike: only data.target == "success" counts. The comment is handed
 * back to either callback.
 */
internal class CommentLikeCallback(
    private val onFailure: (FBComments) -> Unit,
    private val comment: FBComments,
    private val onSuccess: (FBComments) -> Unit
) : Callback {
    override fun onFailure(call: Call, e: IOException) {
        MLog.e("Error: ", e.toString())
        onFailure(comment)
    }

    override fun onResponse(call: Call, response: Response) {
        try {
            val result = response.body?.string()
            MLog.e("FB COM LIKE ACTION", result)
            // A missing "data" or "target" gives "", which is not "success". Example:
            // {"data":{"target":"failed"}} leads to onFailure(comment).
            val target = JSONObject(result).optJSONObject("data")?.optString("target") ?: ""
            if (target == "success") onSuccess(comment) else onFailure(comment)
        } catch (e: Exception) {
            onFailure(comment)
        }
    }
}
