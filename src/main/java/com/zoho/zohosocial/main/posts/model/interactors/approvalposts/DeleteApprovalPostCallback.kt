/*
 * OkHttp callback for the delete request that DeleteApprovalPostRequestAction enqueues: it reports
 * success with the stored post id only when the JSON body holds a data object whose status is
 * true, and turns every other outcome into a generic failure message.
 */
package com.zoho.zohosocial.main.posts.model.interactors.approvalposts

import com.zoho.zohosocial.common.utils.data.MLog
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import org.json.JSONObject

internal class DeleteApprovalPostCallback(val onFailure: (String) -> Unit, private val onSuccess : (postId : String) -> Unit, val postId : String) : Callback {

    override fun onFailure(call: Call, e: IOException) {
        // Transport errors pass the exception text rather than the generic message.
        onFailure.invoke(e.toString())
    }

    /**
     * OkHttp calls this on its worker thread, so both lambdas run off the main thread.
     */
    override fun onResponse(call: Call, response: Response) {
        try {
            val responseString: String? = response.body?.string()
            MLog.e("APPROVAL POSTS DELETE", responseString)
            // Example: {"data":{"status":true}} succeeds, while {"data":{"status":false}}, a
            // missing data key or an empty body all fail.
            if (!responseString.isNullOrEmpty()) {
                val responseObj = JSONObject(responseString)
                if (responseObj.has("data")) {
                    // A data value that is not an object becomes an empty object, so the status
                    // check fails instead of throwing.
                    val dataObj: JSONObject = responseObj.optJSONObject("data") ?: JSONObject()
                    if (dataObj.has("status")) {
                        if (dataObj.optBoolean("status", false)) {
                            onSuccess.invoke(postId)
                            // Returning here skips the shared failure call below.
                            return
                        }
                    }
                }
                onFailure.invoke("Something went wrong!!!")
            } else {
                onFailure.invoke("Something went wrong!!!")
            }
        } catch (e: java.lang.Exception) {
            // Malformed JSON lands here and is reported as the generic failure.
            MLog.e("APPROVAL POSTS DELETE", e.toString())
            onFailure.invoke("Something went wrong!!!")
        }
    }
}
