/*
 * Handles the server's reply to moving a scheduled post to drafts. An OkHttp network error, a body
 * that fails to parse, or a reply without a true data.success goes to the failure callback, and a
 * confirmed reply passes the post's id to the success callback.
 */
package com.zoho.zohosocial.main.posts.model.interactors.scheduledposts

import com.zoho.zohosocial.common.NotifyDataUpdate
import com.zoho.zohosocial.common.utils.data.MLog
import com.zoho.zohosocial.main.posts.model.SocialPostModel

import java.io.IOException

import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

import org.json.JSONObject

class MoveToDraftsCallback(private val onFailureCallback: (String) -> Unit,
                           private val onSuccessCallback: (String) -> Unit,
                           private val scheduledPost: SocialPostModel,
						   private val interactor: ScheduledPostsInteractorImpl) :
    Callback {
    override fun onFailure(call: Call, e: IOException) {
        onFailureCallback.invoke(e.toString())
    }

    override fun onResponse(call: Call, response: Response) {
        val res = response.body?.string()
        MLog.e("SCHEDULE MOVE TO DRAFTS", res)
        try {
            // A null or non-JSON body makes this constructor throw, so control lands in the catch
            // and the failure callback gets the exception text.
            val json = JSONObject(res)
            val data = json.optJSONObject("data")
            // All three checks must hold: a data object, a success key in it, and that key being
            // true; for example {"data":{"success":false}} takes the failure branch.
            if (json.has("data") && data!!.has("success") && data.optBoolean("success")) {
                onSuccessCallback.invoke(scheduledPost.postid)
            } else {
                onFailureCallback.invoke("Something went wrong!!!")
            }
            // Runs after both the success and failure branches, so data listeners refresh either
            // way; it is skipped when parsing throws.
            NotifyDataUpdate.updateAll(interactor.ctx)
        } catch (e: Exception) {
            onFailureCallback.invoke(e.toString())
        }
    }
}
