/*
 * OkHttp callback for a LinkedIn dislike request, enqueued by DislikeLinkedinPostRequest, that
 * calls onSuccess only when the reply's data.success is true and onFailure for network errors,
 * other replies or bodies that cannot be parsed.
 */
package com.zoho.zohosocial.main.posts.model.interactors.postactions

import com.zoho.zohosocial.common.utils.data.MLog
import com.zoho.zohosocial.main.posts.view.publishedposts.viewmodel.ViewModel
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import org.json.JSONObject

internal class DislikeLinkedinPostCallback constructor(
  private val onFailure: (post: ViewModel) -> Unit, private val post: ViewModel,
  private val onSuccess: (post: ViewModel) -> Unit
) : Callback {

    override fun onFailure(call: Call, e: IOException) {
        MLog.e("Error: ", e.toString())
        onFailure.invoke(post)
    }

    @Throws(IOException::class)
    override fun onResponse(call: Call, response: Response) {
        try {
            val responseText = response.body?.string() ?: ""
            MLog.e("LINKEDIN DISLIKE ACTION", responseText)
            val responseBody = JSONObject(responseText)
            // getBoolean throws if "success" holds a value that cannot be read as a boolean; the
            // catch turns that into onFailure too.
            val status = responseBody.has("data") && responseBody.getJSONObject("data").let { it.has("success") && it.getBoolean("success") }
            if(status) onSuccess.invoke(post) else onFailure.invoke(post)
        } catch (e: Exception) {
            e.printStackTrace()
            onFailure.invoke(post)
        }
    }
}
