/*
 * OkHttp callback for deleting a Facebook comment. A network error, an unreadable or non-JSON
 * body, and a reply without a true flag all end in onFailure with the same text, so the caller
 * cannot tell them apart. Only a confirmed delete returns the comment object.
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
 * Judges a comment delete: data.status (or data.success) true counts as deleted and hands the
 * comment back; anything else reports one fixed message.
 */
internal class DeleteCommentCallback(
    private val onSuccess: (FBComments) -> Unit,
    private val comment: FBComments,
    private val onFailure: (String) -> Unit
) : Callback {
    override fun onFailure(call: Call, e: IOException) {
        MLog.e("Error: ", e.toString())
        onFailure("Something went wrong!!!")
    }

    override fun onResponse(call: Call, response: Response) {
        try {
            val resp = response.body?.string()
            MLog.e("COMMENT DELETE", resp)
            val data = JSONObject(resp).optJSONObject("data")
            // optBoolean defaults a missing or non-boolean value to false. Example:
            // {"data":{"status":false,"success":true}} counts as deleted, while {"data":{}} does
            // not.
            val deleted = data != null && (data.optBoolean("status", false) || data.optBoolean("success", false))
            if (deleted) onSuccess(comment) else onFailure("Something went wrong!!!")
        } catch (e: Exception) {
            onFailure("Something went wrong!!!")
        }
    }
}
