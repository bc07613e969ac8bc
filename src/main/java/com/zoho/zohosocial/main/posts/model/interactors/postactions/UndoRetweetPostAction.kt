/*
 * Undoes a retweet by sending an authenticated DELETE to the same Twitter share endpoint the
 * retweet uses, then reports through onSuccess or onFailure with the given ViewModel. The guards
 * run in the same order: connectivity, the parameter check on the tweet and account ids, then
 * IAMUtil.makeApiCall for the token, user agent and app version. The request is enqueued on the
 * shared client, so the callbacks run on an OkHttp worker thread. Success requires a JSON body
 * whose data.success is true. Every other outcome, including an exception while reading the body,
 * ends in onFailure.
 */
package com.zoho.zohosocial.main.posts.model.interactors.postactions

import com.zoho.zohosocial.common.data.APIHeaders
import com.zoho.zohosocial.common.data.brandsyncmanager.data.Build
import com.zoho.zohosocial.common.utils.data.IAMUtil
import com.zoho.zohosocial.common.utils.data.MLog
import com.zoho.zohosocial.common.utils.data.ParamCheck
import com.zoho.zohosocial.common.utils.network.NetworkUtil
import com.zoho.zohosocial.main.posts.view.publishedposts.viewmodel.ViewModel
import okhttp3.Call
import okhttp3.Callback
import okhttp3.FormBody
import okhttp3.Request
import okhttp3.Response
import org.json.JSONObject
import java.io.IOException

internal fun PostActionsInteractorImpl.undoRetweetPostAction(post: ViewModel,
                                                             onFailure: (ViewModel) -> Unit, onSuccess: (ViewModel) -> Unit) {
    if (NetworkUtil.isConnected()) {
        if (ParamCheck.canMakeCall(post.data?.twitterPost?.id.toString(), brand_id, portal_id, zuid)) {
            IAMUtil.makeApiCall(ctx, tag, "undoRetweetPost", { token, userAgent, version ->
                val formBody = FormBody.Builder()
                val url = Build(ctx).baseDomain + "/directapi/twitter/" + post.data?.twitterPost?.id + "/share?prcode=ZR&zuid=$zuid&portal_id=$portal_id&brand_id=$brand_id"
                // The URL is identical to the retweet call. Only the DELETE method, sent with an
                // empty form body, distinguishes this request from the retweet.
                val request = Request.Builder()
                    .url(url)
                    .addHeader(APIHeaders.AUTHORIZATION, APIHeaders.OAUTHTOKEN + " " + token)
                    .addHeader(APIHeaders.USER_AGENT, userAgent)
                    .addHeader(APIHeaders.APP_VERSION, version)
                    .delete(formBody.build())
                    .build()

                MLog.e("LINK INFO URL", request.url.toString())
                client.newCall(request).enqueue(object : Callback {
                    override fun onFailure(call: Call, e: IOException) {
                        MLog.e("Error: ", e.toString())
                        onFailure.invoke(post)
                    }

                    override fun onResponse(call: Call, response: Response) {
                        try {
                            // A null body becomes an empty string, which makes JSONObject throw
                            // and routes to onFailure through the catch.
                            val responseString = response.body?.string() ?: ""
                            MLog.e("TWITTER LIKE ACTION", responseString)
                            val jsonResponse = JSONObject(responseString)
                            var jsonData: JSONObject? = null
                            if (jsonResponse.has("data")) {
                                jsonData = jsonResponse.getJSONObject("data")

                            }
                            // This nested check has the same outcome as the retweet's single
                            // condition: success must be present and true. A success value that is
                            // not a boolean, such as 1, makes getBoolean throw into the catch.
                            if (jsonData != null && jsonData.has("success")) {
                                val success = jsonData.getBoolean("success")
                                if (success) {
                                    onSuccess.invoke(post)
                                } else {
                                    onFailure.invoke(post)
                                }
                            } else {
                                onFailure.invoke(post)
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                            onFailure.invoke(post)
                        }
                    }
                })
            }, {
                onFailure.invoke(post)
            })
        } else {
            onFailure.invoke(post)
        }
    } else {
        onFailure.invoke(post)
    }

}
