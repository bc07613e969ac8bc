/*
 * OkHttp callback for the Twitter like request. It reports success only when data.target is
 * "success" and calls onFailure otherwise. Separately, it shows any non-empty error.message from
 * the response as a long toast on the UI thread through TwitterLikeToastAction.
 */
package com.zoho.zohosocial.main.posts.model.interactors.postactions

import com.zoho.zohosocial.common.utils.data.MLog
import com.zoho.zohosocial.common.utils.data.RunOnUiThread
import com.zoho.zohosocial.main.posts.view.publishedposts.viewmodel.ViewModel

import java.io.IOException

import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

import org.json.JSONObject

class TwitterLikeCallback(
    private val onFailure: (ViewModel) -> Unit,
    private val post: ViewModel,
    private val onSuccess: (ViewModel) -> Unit,
    private val interactor: PostActionsInteractorImpl
) : Callback {

    override fun onFailure(call: Call, e: IOException) {
        MLog.e("Error: ", e.toString())
        onFailure(post)
    }

    @Throws(IOException::class)
    override fun onResponse(call: Call, response: Response) {
        try {
            // A missing body becomes an empty string, which JSONObject rejects, so the catch block
            // calls onFailure.
            val responseString = response.body?.string().orEmpty()
            MLog.e("TWITTER LIKE ACTION", responseString)
            val jsonObj = JSONObject(responseString)
            // Remains empty unless data.target exists, so a reply without it is treated as a
            // failure.
            var target = ""
            if (jsonObj.has("data")) {
                val jsonData = jsonObj.getJSONObject("data")
                if (jsonData.has("target")) {
                    target = jsonData.getString("target")
                }
            }
            if (target == "success") {
                onSuccess(post)
            } else {
                onFailure(post)
            }
            // Show the server's error message, if any, to the user
            if (jsonObj.has("error")) {
                // The error check runs after the outcome callback, so a reply can report success
                // and still show a message.
                val errorObject = jsonObj.optJSONObject("error") ?: JSONObject()
                if (errorObject.has("message")) {
                    val errorMsg = errorObject.optString("message")
                    if (errorMsg.isNotEmpty())
                        // The toast is posted to the UI thread because OkHttp delivers enqueued
                        // callbacks off the main thread.
                        RunOnUiThread(interactor.ctx).safely(
                            dothis = TwitterLikeToastAction(interactor, errorMsg)
                        )
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            onFailure(post)
        }
    }
}
