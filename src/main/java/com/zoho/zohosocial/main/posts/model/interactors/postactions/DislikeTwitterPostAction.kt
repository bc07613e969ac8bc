/*
 * Removes a like from a Twitter post with an authenticated DELETE to the direct API's likes
 * resource for that post id. run first requires a connection and the identifiers that ParamCheck
 * accepts. It then gives IAMUtil.makeApiCall one lambda that gets the token, user agent and app
 * version and builds and sends the request, and a second lambda that only reports failure. The
 * reply arrives through OkHttp's enqueue callback, off the calling thread. Only a JSON body with
 * data.success true reaches onSuccessHandler, and every other outcome reaches onFailureHandler.
 */
package com.zoho.zohosocial.main.posts.model.interactors.postactions

import com.zoho.zohosocial.common.data.APIHeaders
import com.zoho.zohosocial.common.data.brandsyncmanager.data.Build
import com.zoho.zohosocial.common.utils.data.IAMUtil
import com.zoho.zohosocial.common.utils.data.MLog
import com.zoho.zohosocial.common.utils.data.ParamCheck
import com.zoho.zohosocial.common.utils.network.NetworkUtil
import com.zoho.zohosocial.main.posts.view.publishedposts.viewmodel.ViewModel

import java.io.IOException

import okhttp3.Call
import okhttp3.Callback
import okhttp3.FormBody
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response

import org.json.JSONObject

internal class DislikeTwitterPostAction(
        private val post: ViewModel,
        private val impl: PostActionsInteractorImpl,
        private val onFailureHandler: (ViewModel) -> Unit,
        private val onSuccessHandler: (ViewModel) -> Unit
) {
    fun run() {
        if(NetworkUtil.isConnected()){
            // As with the other post actions, a missing id is passed to ParamCheck as the string
            // "null".
            if(ParamCheck.canMakeCall(post.data?.twitterPost?.id.toString(),impl.brand_id, impl.portal_id, impl.zuid)){
                IAMUtil.makeApiCall(impl.ctx,impl.tag,
                        "dislikeTwitterPost", {token: String, userAgent: String, appVersion: String ->
                    val body: RequestBody = FormBody.Builder().build()
                    // For example, id 123, zuid 5, portal 7 and brand 9 give baseDomain +
                    // "/directapi/twitter/123/likes?prcode=ZR&zuid=5&portal_id=7&brand_id=9". A
                    // null id puts "null" into the path.
                    val url = "${Build(impl.ctx).baseDomain}${"/directapi/twitter/${post.data?.twitterPost?.id}/likes?prcode=ZR&zuid=${impl.zuid}&portal_id=${impl.portal_id}&brand_id=${impl.brand_id}"}"
                    // Removing the like is sent as a DELETE on the likes resource
                    val request: Request = Request.Builder()
                            .url(url)
                            .addHeader(APIHeaders.AUTHORIZATION, APIHeaders.OAUTHTOKEN + " " + token)
                            .addHeader(APIHeaders.USER_AGENT, userAgent)
                            .addHeader(APIHeaders.APP_VERSION, appVersion)
                            .delete(body)
                            .build()
                    MLog.e("LINK INFO URL", request.url.toString())
                    // enqueue returns at once, and the post is reported later from one of the two
                    // callbacks below.
                    impl.client.newCall(request).enqueue(object : Callback {
                        override fun onFailure(call: Call, e: IOException) {
                            MLog.e("Error: ", e.toString())
                            onFailureHandler(post)
                        }

                        override fun onResponse(call: Call, response: Response) {
                            try {
                                // A missing body becomes "", which makes JSONObject throw, so it
                                // ends in the catch as a failure.
                                val responseString = response.body?.string().orEmpty()
                                MLog.e("TWITTER DISLIKE ACTION", responseString)
                                val json = JSONObject(responseString)
                                val data = if (json.has("data")) {
                                    json.getJSONObject("data")
                                } else {
                                    null
                                }

                                // {"data":{"success":true}} selects success.
                                // {"data":{"success":false}}, or a reply without data, selects
                                // failure.
                                val handler = if((data != null) && data.has("success") && data.getBoolean("success")){
                                    onSuccessHandler
                                }else{
                                    onFailureHandler
                                }

                                handler(post)
                            } catch (e: Exception) {
                                // Malformed JSON, a wrong type under data, or an exception from
                                // the chosen handler all land here and report failure.
                                e.printStackTrace()
                                onFailureHandler(post)
                            }
                        }
                    })
                }, {
                            // Second lambda for makeApiCall; it only reports the post as failed.
                            onFailureHandler(post)
                        })
            }else{
                onFailureHandler(post)
            }
        }else{
            onFailureHandler(post)
        }
    }
}
