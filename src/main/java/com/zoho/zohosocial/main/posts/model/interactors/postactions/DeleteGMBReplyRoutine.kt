/*
 * Deletes the reply on a Google My Business review and, on success, clears that reply from the
 * local ViewModel. The review id is read from post.data.gmbMonitorPost. After the connectivity and
 * parameter checks, a token is fetched and a DELETE request is enqueued. Its JSON response is
 * parsed in the OkHttp callback. Every outcome, including a token failure, returns the same
 * ViewModel instance, which is changed only on success.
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
import java.net.URLEncoder

import okhttp3.Call
import okhttp3.Callback
import okhttp3.FormBody
import okhttp3.Request
import okhttp3.Response

import org.json.JSONObject

internal fun PostActionsInteractorImpl.deleteGMBReplyRoutine(
    post: ViewModel,
    onFailure: (ViewModel) -> Unit,
    onSuccess: (ViewModel) -> Unit
) {
    // This is null when either data or gmbMonitorPost is null. It goes through the parameter check
    // before being URL-encoded.
    val reviewId = post.data?.gmbMonitorPost?.id

    if (NetworkUtil.isConnected()) {
        if (ParamCheck.canMakeCall(reviewId, brand_id, portal_id, zuid))
            IAMUtil.makeApiCall(ctx, tag, "deleteGMBReply", { token, userAgent, version ->
                val fBody = FormBody.Builder()
                val url =
                    "${Build(ctx).baseDomain}/directapi/googlemybusiness/comments/${URLEncoder.encode(reviewId,"UTF-8")}?prcode=ZR&zuid=$zuid&portal_id=$portal_id&brand_id=$brand_id"
                val request = Request.Builder().url(url)
                    .addHeader(APIHeaders.AUTHORIZATION, APIHeaders.OAUTHTOKEN + " " + token)
                    .addHeader(APIHeaders.USER_AGENT, userAgent)
                    .addHeader(APIHeaders.APP_VERSION, version)
                    .delete(fBody.build())
                    .build()
                MLog.e("LINK INFO URL", request.url.toString())

                client.newCall(request)
                    .enqueue(object : Callback {
                        override fun onFailure(call: Call, e: IOException) {
                            MLog.e("Error: ", e.toString())
                            onFailure.invoke(post)
                        }

                        // OkHttp runs this on a background thread, so onSuccess and onFailure are
                        // called off the main thread.
                        override fun onResponse(call: Call, response: Response) {
                            try {
                                // A null body becomes an empty string. JSONObject rejects it, so
                                // control falls into the catch and onFailure.
                                val detailJs = response.body?.string()?:""
                                MLog.e("GMB REPLY DELETE", detailJs)
                                val gmbDetail = JSONObject(detailJs)
                                // Success needs a status that reads as true. A missing key or
                                // false goes to onFailure, and a value getBoolean cannot read
                                // throws into the catch.
                                if (gmbDetail.has("status") && gmbDetail.getBoolean("status")) {
                                    // The reply text and its time are blanked, and the type is
                                    // reset to GMB_MONITOR, so the item no longer carries the
                                    // deleted reply.
                                    post.data?.gmbMonitorPost?.reply = ""
                                    post.data?.gmbMonitorPost?.replyTime = ""
                                    post.type = ViewModel.GMB_MONITOR
                                    onSuccess.invoke(post)
                                } else
                                    onFailure.invoke(post)
                            } catch (e: Exception) {
                                e.printStackTrace()
                                onFailure.invoke(post)
                            }

                        }

                    })
            }, {
                onFailure.invoke(post)
            })
        else
            onFailure.invoke(post)

    } else {
        onFailure.invoke(post)

    }
}
