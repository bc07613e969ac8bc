/*
 * Sends a Facebook dislike as an authenticated DELETE on the post's likes endpoint and reports the
 * result through onSuccess or onFailure with the same post. Before any request it checks
 * connectivity and that the post id, brand, portal and zuid pass ParamCheck; if either check
 * fails, onFailure runs at once. The request is built inside the lambda given to
 * IAMUtil.makeApiCall, which receives token, user agent and app version; the second lambda only
 * reports onFailure. The call is enqueued on the interactor's OkHttp client, so its callbacks run
 * on an OkHttp thread, not the caller's.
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

/**
 * Handles Facebook DisLike Action for ViewModel based post items
 * @param post Post to be DisLiked
 * @param onFailure will be invoked if operation failed
 * @param onSuccess will be invoked if operation succeeded
 */
internal fun PostActionsInteractorImpl.dislikeFacebookPostAction(
    post: ViewModel, onFailure: (post: ViewModel) -> Unit,
    onSuccess: (post: ViewModel) -> Unit
) {
    if (NetworkUtil.isConnected()) {
        if (ParamCheck.canMakeCall(post.data?.facebookPost?.id.toString(), brand_id, portal_id, zuid)) {
            IAMUtil.makeApiCall(
                ctx, tag, "dislikeFacebookPost",
                { token: String, userAgent: String, version: String ->
                    val emptyBody = FormBody.Builder()

                    // The Facebook post id goes in the path and zuid, portal_id and brand_id in
                    // the query; for post 123 the URL ends in
                    // /directapi/facebook/123/likes?prcode=ZR&zuid=...&portal_id=...&brand_id=...
                    val request = Request.Builder()
                      .url(Build(ctx).baseDomain + "/directapi/facebook/${post.data?.facebookPost?.id}/likes?prcode=ZR&zuid=" + zuid + "&portal_id=" + portal_id + "&brand_id=" + brand_id)
                      .addHeader(APIHeaders.AUTHORIZATION, APIHeaders.OAUTHTOKEN + " " + token)
                      .addHeader(APIHeaders.USER_AGENT, userAgent)
                      .addHeader(APIHeaders.APP_VERSION, version)
                      .delete(emptyBody.build()).build()
                    MLog.e("LINK INFO URL", request.url.toString())
                    client.newCall(request).enqueue(object : Callback {
                        override fun onFailure(call: Call, e: IOException) {
                            MLog.e("Error: ", e.toString())
                            onFailure.invoke(post)
                        }

                        @Throws(IOException::class)
                        override fun onResponse(call: Call, response: Response) {
                            try {
                                // A null body is replaced, so parsing decides the outcome rather
                                // than a null dereference; any parse error lands in the catch and
                                // reports failure.
                                val responseText = response.body?.string() ?: ""
                                MLog.e("FACEBOOK DISLIKE ACTION", responseText)
                                val responseBody = JSONObject(responseText)
                                // Success needs a "data" object whose "success" is true; for
                                // example {"data":{"success":false}} or a body without "data" both
                                // give false and call onFailure.
                                val status = responseBody.has("data") && responseBody.getJSONObject("data").let { it.has("success") && it.getBoolean("success") }
                                if(status) onSuccess.invoke(post) else onFailure.invoke(post)
                            } catch (e: Exception) {
                                e.printStackTrace()
                                onFailure.invoke(post)
                            }
                        }
                    })
                }, { onFailure.invoke(post) })
        } else onFailure.invoke(post)
    } else onFailure.invoke(post)
}
