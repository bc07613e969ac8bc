/*
 * OkHttp callback for the LinkedIn like request. Transport errors, and any response whose
 * data.target is not "success", go to onFailure with the post. Only a "success" target goes to
 * onSuccess.
 */
package com.zoho.zohosocial.main.posts.model.interactors.postactions

import com.zoho.zohosocial.common.utils.data.MLog
import com.zoho.zohosocial.main.posts.view.publishedposts.viewmodel.ViewModel

import java.io.IOException

import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

import org.json.JSONObject

class LinkedinLikeCallback(
    private val onFailure: (ViewModel) -> Unit,
    private val post: ViewModel,
    private val onSuccess: (ViewModel) -> Unit
) : Callback {

    override fun onFailure(call: Call, e: IOException) {
        MLog.e("Error: ", e.toString())
        onFailure(post)
    }

    @Throws(IOException::class)
    override fun onResponse(call: Call, response: Response) {
        try {
            // A missing body becomes an empty string, which JSONObject rejects, so that case ends
            // in the catch block and calls onFailure.
            val responseString = response.body?.string().orEmpty()
            MLog.e("LINKEDIN LIKE ACTION", responseString)
            val jsonObj = JSONObject(responseString)
            // Stays empty unless both data and data.target exist, so any other response shape
            // counts as a failure.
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
        } catch (e: Exception) {
            e.printStackTrace()
            onFailure(post)
        }
    }
}
