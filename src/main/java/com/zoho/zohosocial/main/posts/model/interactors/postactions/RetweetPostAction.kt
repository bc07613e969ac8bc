/*
 * Retweets a post by sending an authenticated POST to the Twitter share endpoint for its tweet id,
 * and reports back through onSuccess or onFailure with the same ViewModel. Three guards run in
 * order: network connectivity, a parameter check on the ids, then IAMUtil.makeApiCall, which
 * supplies the token, user agent and app version for the headers. The call is enqueued on the
 * shared client, so the callbacks run on an OkHttp worker thread. A failed guard, a transport
 * error, an unparseable response or a response without data.success true each end in onFailure.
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

internal fun PostActionsInteractorImpl.retweetPostAction(post: ViewModel, onFailure: (ViewModel) -> Unit, onSuccess: (ViewModel) -> Unit) {
    if (NetworkUtil.isConnected()) {
        // A null tweet id is turned into the text "null" by toString() before the check, so the
        // check never receives a null id.
        if (ParamCheck.canMakeCall(post.data?.twitterPost?.id.toString(), brand_id, portal_id, zuid)) {
            IAMUtil.makeApiCall(ctx, tag, "retweetPost", { token, userAgent, version ->
                val formBody = FormBody.Builder()
                // OkHttp's post() needs a request body, so an empty form is sent. The tweet id
                // sits in the path: id 42 gives .../directapi/twitter/42/share?prcode=ZR&... with
                // the account ids in the query.
                val url = Build(ctx).baseDomain + "/directapi/twitter/" + post.data?.twitterPost?.id + "/share?prcode=ZR&zuid=$zuid&portal_id=$portal_id&brand_id=$brand_id"
                val request = Request.Builder()
                    .url(url)
                    .addHeader(APIHeaders.AUTHORIZATION, APIHeaders.OAUTHTOKEN + " " + token)
                    .addHeader(APIHeaders.USER_AGENT, userAgent)
                    .addHeader(APIHeaders.APP_VERSION, version)
                    .post(formBody.build())
                    .build()

                MLog.e("LINK INFO URL", request.url.toString())
                client.newCall(request).enqueue(object : Callback {
                    override fun onFailure(call: Call, e: IOException) {
                        MLog.e("Error: ", e.toString())
                        onFailure.invoke(post)
                    }

                    override fun onResponse(call: Call, response: Response) {
                        try {
                            // A missing body becomes an empty string, which JSONObject cannot
                            // parse, so it reaches the catch and onFailure.
                            val responseString = response.body?.string() ?: ""
                            MLog.e("TWITTER LIKE ACTION", responseString)
                            val jsonResponse = JSONObject(responseString)
                            var jsonData: JSONObject? = null
                            if (jsonResponse.has("data")) {
                                jsonData = jsonResponse.getJSONObject("data")
                            }
                            // Succeeds only when the response carries data.success == true
                            if (jsonData != null && jsonData.has("success") && jsonData.getBoolean("success")) {
                                onSuccess.invoke(post)
                            } else {
                                onFailure.invoke(post)
                            }
                        } catch (e: Exception) {
                            // The catch also wraps the onSuccess call, so an exception thrown by
                            // onSuccess leads to onFailure being invoked as well.
                            e.printStackTrace()
                            onFailure.invoke(post)
                        }
                    }
                })
            }, { onFailure.invoke(post) })
        } else {
            onFailure.invoke(post)
        }
    } else {
        onFailure.invoke(post)
    }
}
