/*
 * Sends an authorized POST that moves an approval post and reports the outcome through the given
 * callbacks. An instance acts as a function of token, user agent and app version, so the caller
 * supplies credentials only when it invokes it. The URL is built from the interactor's brand, user
 * and portal ids. A transport error goes to onFailure with the exception text. A reply whose
 * data.success is true goes to onSuccess with the post id, and any other parsed reply goes to
 * onFailure.
 */
package com.zoho.zohosocial.main.posts.model.interactors.approvalposts

import com.zoho.zohosocial.common.NotifyDataUpdate
import com.zoho.zohosocial.common.data.APIHeaders
import com.zoho.zohosocial.common.data.brandsyncmanager.data.Build
import com.zoho.zohosocial.common.utils.data.MLog
import com.zoho.zohosocial.main.posts.model.SocialPostModel
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import org.json.JSONObject

internal class MoveToDraftsRequestBuilder(
    private val interactor: ApprovalPostsInteractorImpl,
    private val body: RequestBody,
    private val finalJSON: JSONObject,
    private val onFailure: (message: String) -> Unit,
    private val onSuccess: (message: String) -> Unit,
    private val approvalPost: SocialPostModel
) : (String, String, String) -> Unit {
    override fun invoke(token: String, userAgent: String, version: String) {
        val url = (Build(interactor.ctx).baseDomain + "/brands/" + interactor.brand_id +
                "/postsaction?&prcode=ZR" +
                "&zuid=" + interactor.zuid +
                "&portal_id=" + interactor.portal_id +
                "&action_type=schedule" +
                "&action=move")

        val urlWithSource = url + "&source=4"

        val request = Request.Builder().url(urlWithSource)
            .addHeader(APIHeaders.AUTHORIZATION, APIHeaders.OAUTHTOKEN + " " + token)
            .addHeader(APIHeaders.USER_AGENT, userAgent)
            .addHeader(APIHeaders.APP_VERSION, version)
            .post(body).build()

        // finalJSON is only logged; the payload actually posted is the separate RequestBody passed
        // in.
        MLog.e("LINK INFO URL", urlWithSource)
        MLog.e("FINAL JSON", finalJSON.toString())

        interactor.approvalsclient.newCall(request)
            .apply{
                // enqueue runs these callbacks on OkHttp's worker thread, so onSuccess and
                // onFailure are called off the main thread.
                enqueue(object : Callback {
                    override fun onFailure(call: Call, e: IOException) {
                        onFailure(e.toString())
                    }

                    override fun onResponse(call: Call, response: Response) {
                        val json_result = response.body?.string()

                        MLog.e("APPROVAL MOVE TO DRAFTS", json_result)

                        try {
                            val json_data = JSONObject(json_result)
                            // A missing or non-object data field counts as failure:
                            // {"data":{"success":false}} and {"error":{}} both lead to "Something
                            // went wrong!!!".
                            val succeeded = if (json_data.has("data")) {
                                val data = json_data.optJSONObject("data") ?: JSONObject()

                                data.has("success") && data.optBoolean("success")
                            } else {
                                false
                            }

                            if (succeeded) {
                                onSuccess(approvalPost.postid)
                            } else {
                                onFailure("Something went wrong!!!")
                            }

                            //Data Refresh
                            NotifyDataUpdate.updateAll(interactor.ctx)

                        } catch (e: Exception) {
                            // A reply that is not valid JSON lands here. It skips the data refresh
                            // that otherwise follows both the success and the failure outcome.
                            onFailure(e.toString())
                        }
                    }
                })
            }
    }
}
