package com.zoho.zohosocial.main.posts.model.interactors.postactions

import com.zoho.zohosocial.common.data.APIHeaders
import com.zoho.zohosocial.common.data.brandsyncmanager.data.Build
import com.zoho.zohosocial.common.data.socialnetworksdata.model.bluesky.BlueskyPost
import com.zoho.zohosocial.common.utils.data.IAMUtil
import com.zoho.zohosocial.common.utils.data.MLog
import com.zoho.zohosocial.common.utils.data.ParamCheck
import com.zoho.zohosocial.common.utils.network.NetworkUtil
import com.zoho.zohosocial.common.utils.network.api.ApiUtil
import com.zoho.zohosocial.main.posts.view.publishedposts.viewmodel.ViewModel

import java.io.File
import java.io.IOException

import okhttp3.Call
import okhttp3.Callback
import okhttp3.FormBody
import okhttp3.Request
import okhttp3.Response

import org.json.JSONObject

class PostActionsInteractorImpl {

    // Function to like a Twitter post
    private fun likeTwitterPost(
        post: ViewModel,
        onFailure: (ViewModel) -> Unit, onSuccess: (ViewModel) -> Unit
    ) {
        // Check for internet connection, if not, call the failure callback
        if (!NetworkUtil.isConnected()) {
            // Returning here means no API call is attempted while offline.
            onFailure.invoke(post)
            return
        }

        // Check if parameters are correctly provided, if not, call the failure callback
        if (!ParamCheck.canMakeCall(
                post.data?.twitterPost?.id.toString(),
                brand_id,
                portal_id,
                zuid
            )
        )
            // A null id reaches the check as the text "null", because toString on a null Kotlin
            // value yields that string.
            return onFailure.invoke(post)

        // Make an API call for liking a Twitter post
        IAMUtil.makeApiCall(ctx, tag, "likeTwitterPost", { token, userAgent, version ->
            val formBody = FormBody.Builder()

            // Build the URL for the Twitter API call
            val url =
                "${Build(ctx).baseDomain}/directapi/twitter/${post.data?.twitterPost?.id}/likes?prcode=ZR&zuid=$zuid&portal_id=$portal_id&brand_id=$brand_id"

            // Create the HTTP request
            val request = Request.Builder()
                .url(url)
                .addHeader(APIHeaders.AUTHORIZATION, "${APIHeaders.OAUTHTOKEN} $token")
                .addHeader(APIHeaders.USER_AGENT, userAgent)
                .addHeader(APIHeaders.APP_VERSION, version)
                .post(formBody.build())
                .build()

            MLog.e("LINK INFO URL", request.url.toString())

            // Enqueue the API call and handle the response
            client.newCall(request)
                .enqueue(object : Callback {
                    // Handle API call failure
                    override fun onFailure(call: Call, e: IOException) {
                        // OkHttp runs enqueue callbacks on its own worker thread, so both
                        // callbacks fire off the main thread.
                        MLog.e("Error: ", e.toString())
                        onFailure.invoke(post)
                    }

                    // Handle API response
                    override fun onResponse(call: Call, response: Response) {
                        try {
                            // An empty or missing body becomes "", which JSONObject rejects by
                            // throwing, so the catch below reports it as a failure.
                            val resp = response.body?.string() ?: ""
                            MLog.e("TWITTER LIKE ACTION", resp)
                            val result = JSONObject(resp)

                            // Check the response for a successful like action
                            var target = ""
                            // Only data.target equal to exactly "success" counts as liked. The
                            // HTTP status is not consulted, so a missing key or any other value
                            // means failure.
                            if (result.has("data")) {
                                val data = result.getJSONObject("data")
                                if (data.has("target"))
                                    target = data.getString("target")
                            }

                            // Call the appropriate callback based on the result
                            (if (target == "success") onSuccess else onFailure).invoke(post)
                        } catch (ex: Exception) {
                            // Handle exceptions
                            ex.printStackTrace()
                            onFailure.invoke(post)
                        }
                    }
                })
        }, { onFailure.invoke(post) })
    }

    // Function to report a user
    private fun reportUser(userID: String, onFailure: (String) -> Unit, onSuccess: (String) -> Unit) {
        // Check for internet connection, if not, call the failure callback
        if (!NetworkUtil.isConnected())
            // Each early exit passes a distinct label, so callers can tell a connectivity failure
            // from missing parameters or a token failure.
            return onFailure.invoke("no internet")

        // Check if parameters are correctly provided, if not, call the failure callback
        if (!ParamCheck.canMakeCall(userID, brand_id, portal_id, zuid))
            return onFailure.invoke("param missing")

        // Make an API call for reporting a user
        IAMUtil.makeApiCall(ctx, tag, "reportUser", { token, userAgent, version ->
            val formBody = FormBody.Builder()

            // Build the URL for the user report API call
            val url =
                "${Build(ctx).baseDomain}/directapi/twitter/reportspam?prcode=ZR&zuid=$zuid&portal_id=$portal_id&brand_id=$brand_id&user_id=$userID"

            // Create the HTTP request
            val request = Request.Builder()
                .url(url)
                .addHeader(APIHeaders.AUTHORIZATION, "${APIHeaders.OAUTHTOKEN} $token")
                .addHeader(APIHeaders.USER_AGENT, userAgent)
                .addHeader(APIHeaders.APP_VERSION, version)
                .post(formBody.build())
                .build()

            MLog.e("LINK INFO URL", request.url.toString())

            // Enqueue the API call and handle the response
            client.newCall(request)
                .enqueue(object : Callback {
                    // Handle API call failure
                    override fun onFailure(call: Call, e: IOException) {
                        MLog.e("Error: ", e.toString())
                        // The exception text is passed on here, unlike the fixed labels used for
                        // the precondition failures above.
                        onFailure.invoke(e.toString())
                    }

                    // Handle API response
                    override fun onResponse(call: Call, response: Response) {
                        try {
                            val resp = response.body?.string() ?: ""
                            MLog.e("TWITTER REPORT RESPONSE", resp)
                            val result = JSONObject(resp)

                            // Check the response for a successful report action
                            if (result.has("data") && response.isSuccessful)
                                onSuccess.invoke("success")
                            else
                                onFailure.invoke("failed to block")
                        } catch (ex: Exception) {
                            // Handle exceptions
                            ex.printStackTrace()
                            onFailure.invoke(ex.toString())
                        }
                    }
                })
        }, { onFailure.invoke("token failure") })
    }

    // Handles the response of a retweet API call
    class RetweetPostCallback(
        private val onFailure: (ViewModel) -> Unit,
        private val post: ViewModel,
        private val onSuccess: (ViewModel) -> Unit
    ) : Callback {
        override fun onFailure(call: Call, e: IOException) {
            MLog.e("Error: ", e.toString())
            onFailure.invoke(post)
        }

        /**
         * The outcome rule matches the like flow: only data.target == "success" triggers
         * onSuccess, and parse errors go to onFailure.
         */
        override fun onResponse(call: Call, response: Response) {
            try {
                val resp = response.body?.string() ?: ""
                MLog.e("TWITTER LIKE ACTION", resp)
                val result = JSONObject(resp)

                var target = ""
                if (result.has("data")) {
                    val data = result.getJSONObject("data")
                    if (data.has("target"))
                        target = data.getString("target")
                }

                (if (target == "success") onSuccess else onFailure).invoke(post)
            } catch (ex: Exception) {
                ex.printStackTrace()
                onFailure.invoke(post)
            }
        }
    }

    /**
     * Bridges an ApiUtil response to the Bluesky repost callbacks. The viewType is passed back
     * unchanged so the caller can locate the item it came from.
     */
    class RepostBlueskyPostCallback(
        private val post: BlueskyPost,
        private val onSuccess: (BlueskyPost, Int) -> Unit,
        private val viewType: Int,
        private val onFailure: (BlueskyPost, Int) -> Unit
    ) : ApiUtil.ZSCallBack {
        /**
         * The file response is not used for reposts and is left to the default handling.
         */
        override fun onSuccess(file: File) {
            super.onSuccess(file)
        }

        override fun onSuccess(response: String) {
            MLog.e("repostBlueskyPost Response ", response)
            try {
                val result = JSONObject(response)

                    // A missing "data" object falls back to an empty one, so it ends in onFailure
                    // instead of throwing.
                    val data = result.optJSONObject("data") ?: JSONObject()
                    if (data.has(
                            "repost_id")) {
                        val repostId = data.optString(
                            "repost_id")

                        // The id is stored on the post before onSuccess runs, so the callback
                        // already sees the repost id.
                        post.repostId = repostId
                        onSuccess.invoke(post,viewType)
                    }else{
                        onFailure.invoke(post,viewType)
                    }
            } catch (e: Exception) {
                e.printStackTrace()
                onFailure.invoke(post,viewType)
            }
        }


        /**
         * The failure type is ignored. Every failure reaches the caller the same way, with the
         * post and its viewType.
         */
        override fun onFailure(message: String, type: String) {
            MLog.e("repostBlueskyPost Failure ", message)
            onFailure.invoke(post,viewType)

        }
    }
}
