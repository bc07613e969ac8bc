/*
 * Likes a Facebook post. The class implements a function of three strings, so an instance can be
 * handed over wherever a token, user-agent and app-version callback is expected. invoke builds an
 * authenticated POST with an empty form body to the direct API's likes URL for the post's Facebook
 * id and enqueues it on impl.client. The reply arrives on OkHttp's callback thread. It counts as a
 * success only when data.target equals "success", and any other reply, a parse error or an I/O
 * error goes to onFailureHandler.
 */
package com.zoho.zohosocial.main.posts.model.interactors.postactions

import com.zoho.zohosocial.common.data.APIHeaders
import com.zoho.zohosocial.common.data.brandsyncmanager.data.Build
import com.zoho.zohosocial.common.utils.data.MLog
import com.zoho.zohosocial.main.posts.view.publishedposts.viewmodel.ViewModel

import java.io.IOException

import okhttp3.Call
import okhttp3.Callback
import okhttp3.FormBody
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response

import org.json.JSONObject

internal class LikeFacebookPostRequest(private val impl: PostActionsInteractorImpl, private val post: ViewModel, private val onFailureHandler: (ViewModel) -> Unit, private val onSuccessHandler: (ViewModel) -> Unit) : (String, String, String) -> Unit {
    override fun invoke(token: String, userAgent: String, appVersion: String) {
        val body: RequestBody = FormBody.Builder().build()

        // For example, id 42, zuid 5, portal 7 and brand 9 give baseDomain +
        // "/directapi/facebook/42/likes?prcode=ZR&zuid=5&portal_id=7&brand_id=9".
        val url =
                "${Build(impl.ctx).baseDomain}${"/directapi/facebook/${post.data?.facebookPost?.id}/likes?prcode=ZR&zuid=${impl.zuid}&portal_id=${impl.portal_id}&brand_id=${impl.brand_id}"}"

        val request: Request = Request.Builder()
                .url(url)
                .addHeader(APIHeaders.AUTHORIZATION, APIHeaders.OAUTHTOKEN + " " + token)
                .addHeader(APIHeaders.USER_AGENT, userAgent)
                .addHeader(APIHeaders.APP_VERSION, appVersion)
                .post(body)
                .build()
        MLog.e("LINK INFO URL", request.url.toString())

        // The call is asynchronous, so invoke returns before either handler runs.
        impl.client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                MLog.e("Error: ", e.toString())
                onFailureHandler(post)
            }

            override fun onResponse(call: Call, response: Response) {
                try {
                    // A null body becomes "", which JSONObject rejects, so the catch reports a
                    // failure.
                    val responseString = response.body?.string().orEmpty()
                    MLog.e("FACEBOOK LIKE ACTION", responseString)
                    val json = JSONObject(responseString)
                    val data = if (json.has("data")) {
                        json.getJSONObject("data")
                    } else {
                        null
                    }

                    // The like succeeded only when data.target is "success"
                    val target = if (data != null) {
                        // getString throws if target is present but cannot be read as a string,
                        // and that also ends in the catch.
                        if (data.has("target")) {
                            data.getString("target")
                        } else {
                            ""
                        }
                    } else {
                        ""
                    }

                    // {"data":{"target":"success"}} selects success. {"data":{"target":"error"}},
                    // a data object without target, or no data selects failure.
                    val handler = if(target == "success"){
                        onSuccessHandler
                    }else{
                        onFailureHandler
                    }

                    handler(post)
                } catch (e: Exception) {
                    // handler(post) runs inside the try, so an exception thrown by
                    // onSuccessHandler is also caught here and then reported through
                    // onFailureHandler.
                    e.printStackTrace()
                    onFailureHandler(post)
                }
            }
        })
    }
}
