/*
 * Deletes one scheduled post on the server with an authenticated HTTP DELETE and reports the
 * result through two callbacks. It first checks connectivity. It then works out the networks
 * string from the post and from the network selection held by the calling activity. It checks that
 * every id needed for the call is present, gets an access token from IAMUtil, and enqueues the
 * request on the interactor's shared OkHttp client. The outcome arrives only through onSuccess
 * with the post id or onFailure with a message.
 */
package com.zoho.zohosocial.main.posts.model.interactors.scheduledposts

import com.zoho.zohosocial.common.data.APIHeaders
import com.zoho.zohosocial.common.data.brandsyncmanager.data.Build
import com.zoho.zohosocial.common.utils.CommonUtil
import com.zoho.zohosocial.common.utils.SocialNetworkUtil
import com.zoho.zohosocial.common.utils.data.IAMUtil
import com.zoho.zohosocial.common.utils.data.MLog
import com.zoho.zohosocial.common.utils.data.ParamCheck
import com.zoho.zohosocial.common.utils.network.NetworkUtil
import com.zoho.zohosocial.main.home.view.main.MainActivity
import com.zoho.zohosocial.main.posts.model.SocialPostModel
import com.zoho.zohosocial.main.posts.view.SocialPostDetailActivity
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import org.json.JSONObject

internal class DeleteScheduledPostCoroutine(
    private val scheduledPost: SocialPostModel,
    private val interactor: ScheduledPostsInteractorImpl,
    private val onFailure: (message: String) -> Unit,
    private val onSuccess: (postId: String) -> Unit
) {

    /**
     * Returns as soon as the request is enqueued or a pre-check fails, so callers cannot rely on
     * the deletion having finished when this returns. Each branch below ends in a single callback.
     */
    suspend operator fun invoke() {
        if (NetworkUtil.isConnected()) {
            val postId = scheduledPost.postid
            val msgId = scheduledPost.msgid
            val postType = scheduledPost.POST_TYPE
            val networkString = CommonUtil.getNetworkStringFromSocialPost(scheduledPost)
            // The context must be either SocialPostDetailActivity or MainActivity; any other type
            // makes the cast throw ClassCastException before any request is sent.
            val selectedNetwork =
                if(interactor.ctx is SocialPostDetailActivity)
                    interactor.ctx.selectedNetwork
                else
                    (interactor.ctx as MainActivity).scheduledPostFilterModel.networks
            val networks =
                SocialNetworkUtil.getNetworkName(selectedNetwork, networkString)

            // If any of these values fails ParamCheck, no request is made and the caller gets
            // "Missing Params".
            if (ParamCheck.canMakeCall(
                    interactor.brand_id,
                    interactor.portal_id,
                    interactor.zuid,
                    postId,
                    msgId,
                    postType,
                    networks
                )) {

                // The first lambda receives the token, user agent and app version and builds the
                // request. The second lambda runs when no token can be obtained and is reported as
                // "Invalid Token".
                IAMUtil.makeApiCall(interactor.ctx, interactor.TAG, "deleteScheduledPost", { accessToken, userAgent, appVersion ->
                    val url = "${Build(interactor.ctx).baseDomain}/brands/${interactor.brand_id}/posts/${postId}?action_type=schedule&prcode=ZR&zuid=${interactor.zuid}&portal_id=${interactor.portal_id}&brand_id=${interactor.brand_id}&post_type=${postType}&message_id=${msgId}&networks=${networks}&filter=true"
                    val requestBuilder = okhttp3.Request.Builder().url(url)
                        .addHeader(
                            APIHeaders.AUTHORIZATION,
                            APIHeaders.OAUTHTOKEN + " " + accessToken
                        )
                        .addHeader(APIHeaders.USER_AGENT, userAgent)
                        .addHeader(APIHeaders.APP_VERSION, appVersion).delete().build()
                    MLog.e("LINK INFO URL", url)

                    // OkHttp runs these callbacks on its own worker thread, so onSuccess and
                    // onFailure must switch to the main thread before touching views.
                    interactor.scheduleDatesclient.newCall(requestBuilder)
                        .enqueue(object : Callback {
                            // Transport errors such as timeouts or a lost connection reach the
                            // caller as the exception's text, not the generic message.
                            override fun onFailure(call: Call, e: IOException) {
                                onFailure.invoke(e.toString())
                            }

                            override fun onResponse(call: Call, response: Response) {
                                try {
                                    val responseBodyString = response.body?.string()

                                    MLog.e(
                                        "SCHEDULE POSTS DELETE",
                                        responseBodyString
                                    )

                                    // Success needs a non-empty body whose data object has status
                                    // true. For example, {"data":{"status":true}} gives
                                    // onSuccess(postId). {"data":{"status":false}}, a data object
                                    // without status, or a body without data all give "Something
                                    // went wrong!!!".
                                    if (responseBodyString != null && responseBodyString.isNotEmpty()) {
                                        val socialResponseObject = JSONObject(
                                            responseBodyString
                                        )

                                        if (socialResponseObject.has("data")) {
                                            val dataObject =
                                                socialResponseObject.optJSONObject("data")

                                            // If data is present but is not an object,
                                            // optJSONObject yields null and this has call throws;
                                            // the catch below turns that into the same generic
                                            // failure.
                                            if (dataObject.has("status")) {
                                                val status = dataObject.optBoolean("status", false)

                                                if (status) {
                                                    onSuccess.invoke(postId)
                                                } else {
                                                    onFailure.invoke("Something went wrong!!!")
                                                }
                                            } else {
                                                onFailure.invoke("Something went wrong!!!")
                                            }
                                        } else {
                                            onFailure.invoke("Something went wrong!!!")
                                        }
                                    } else {
                                        onFailure.invoke("Something went wrong!!!")
                                    }
                                } catch (ex: Exception) {
                                    MLog.e(
                                        "SCHEDULED POSTS DELETE",
                                        ex.toString()
                                    )

                                    onFailure.invoke(
                                        "Something went wrong!!!"
                                    )
                                }
                            }
                        })
                }, {
                    onFailure.invoke("Invalid Token")
                })
            } else {
                onFailure.invoke("Missing Params")
            }
        } else {
            onFailure.invoke("No Internet Available")
        }
    }
}
