/*
 * Decides whether a post delete worked from the JSON reply and reports it with the post id. The
 * delete succeeds only when "data.success" is true.
 */
package com.zoho.zohosocial.posts.postdetail.interactor

import com.zoho.zohosocial.common.utils.data.MLog
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import org.json.JSONObject

internal class DeletePostCallback(
    private val failureCallback: (String, String) -> Unit,
    private val postId: String,
    private val successCallback: (String) -> Unit
) : Callback {
    override fun onFailure(call: Call, e: IOException) {
        MLog.e("Error: ", e.toString())
        failureCallback.invoke(e.toString(), postId)
    }

    override fun onResponse(call: Call, response: Response) {
        try
        {
            // The raw reply is logged before parsing.
            val apiResp = response.body?.string()
            MLog.e("POST DELETE ACTION", apiResp)
            val jsonObject = JSONObject(apiResp)
            // Starts false, so a missing "data", a missing "success" or a false value all end as
            // "Post cannot be deleted".
            var deleteSuccess = false

            if (jsonObject.has("data"))
            {
                val data = jsonObject.optJSONObject("data")

                if (data.has("success"))
                {
                    if (data.optBoolean("success", false))
                    {
                        deleteSuccess = true
                    }
                }
            }

            if (deleteSuccess)
            {
                successCallback.invoke(postId)
            }
            else
            {
                // postId goes with every failure so the caller can match it to the post it tried
                // to remove.
                failureCallback.invoke("Post cannot be deleted", postId)
            }
        }
        catch (e: Exception)
        {
            // Parse errors and transport errors (above) pass the exception text instead of a fixed
            // message.
            failureCallback.invoke(e.toString(), postId)
        }
    }
}
