/*
 * Turns the server's reply to a comment delete into one success or failure call. The reply body is
 * parsed as JSON, and the network it was built with picks which fields count. Google My Business
 * page replies carry a top-level boolean "status". Every other network carries a "data" object
 * holding either "status" or "success". Each failure path, including a transport error, gives the
 * caller the same fixed message.
 */
package com.zoho.zohosocial.posts.postdetail.interactor

import com.zoho.zohosocial.common.utils.data.MLog
import com.zoho.zohosocial.compose.data.NetworkObject
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import org.json.JSONObject

/**
 * The comment is not read here; it goes back unchanged through successCallback so the caller can
 * tell which item was removed.
 */
internal class DeleteCommentCallback(
    private val failureCallback: (String) -> Unit,
    private val network: Int,
    private val successCallback: (Any) -> Unit,
    private val comment: Any
) : Callback {
    override fun onFailure(call: Call, e: IOException) {
        MLog.e("Error: ", e.toString())
        // The IOException itself is only logged, so callers cannot tell a transport error from a
        // rejected delete.
        failureCallback.invoke("Something went wrong!!!")
    }

    override fun onResponse(call: Call, response: Response) {
        try
        {
            val resp = response.body?.string()
            MLog.e("COMMENT DELETE", resp)
            val jsonObject = JSONObject(resp)

            // Example: {"status":true} succeeds for a Google My Business page, while
            // {"data":{"status":true}} fails there because "status" is not at the top level.
            if (network == NetworkObject.GOOGLE_MY_BUSINESS_PAGE)
            {
                if (jsonObject.has("status"))
                {
                    if (jsonObject.optBoolean("status"))
                    {
                        successCallback.invoke(comment)
                    }
                    else
                    {
                        failureCallback("Something went wrong!!!")
                    }
                }
                else
                {
                    failureCallback("Something went wrong!!!")
                }
            }
            else
            {
                if (jsonObject.has("data"))
                {
                    val data =  jsonObject.optJSONObject("data")

                    // "status" is checked before "success". So
                    // {"data":{"status":false,"success":true}} is reported as a failure.
                    if (data.has("status")) {

                        if (data.optBoolean("status", false)) {

                            successCallback.invoke(comment)
                        }
                        else {
                            failureCallback("Something went wrong!!!")
                        }
                    }
                    else if (data.has("success")) {

                        if (data.optBoolean("success", false)) {

                            successCallback.invoke(comment)
                        }
                        else {
                            failureCallback("Something went wrong!!!")
                        }
                    }
                    else
                    {
                        failureCallback("Something went wrong!!!")
                    }
                }
                else
                {
                    failureCallback("Something went wrong!!!")
                }
            }
        }
        catch (e: Exception)
        {
            e.printStackTrace()
            failureCallback("Something went wrong!!!")
        }
    }
}
