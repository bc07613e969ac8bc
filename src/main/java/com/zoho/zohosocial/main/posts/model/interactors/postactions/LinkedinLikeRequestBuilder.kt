/*
 * Builds and sends the LinkedIn like request once makeApiCall supplies the token, user agent and
 * app version. The URL joins the base domain, a path containing post_id, and the zuid, portal_id
 * and brand_id query values. LinkedinLikeCallback handles the response.
 */
package com.zoho.zohosocial.main.posts.model.interactors.postactions

import com.zoho.zohosocial.common.data.APIHeaders
import com.zoho.zohosocial.common.data.brandsyncmanager.data.Build
import com.zoho.zohosocial.common.utils.data.MLog
import com.zoho.zohosocial.main.posts.view.publishedposts.viewmodel.ViewModel

import okhttp3.FormBody
import okhttp3.Request

internal class LinkedinLikeRequestBuilder(
    private val interactor: PostActionsInteractorImpl,
    private val post: ViewModel,
    private val onFailure: (ViewModel) -> Unit,
    private val onSuccess: (ViewModel) -> Unit
) : (String, String, String) -> Unit {
    override fun invoke(token: String, userAgent: String, appVersion: String) {
        // The form has no fields and only gives the POST an empty body.
        val formBody = FormBody.Builder()
        val urlBuilder = StringBuilder()
        // Example: with post_id 42 the path is /directapi/linkedin/42/likes, and a null post_id is
        // appended as "null".
        urlBuilder.append(Build(interactor.ctx).baseDomain).append("/directapi/linkedin/")
            .append(post.data?.linkedinPost?.post_id).append("/likes?prcode=ZR&zuid=")
            .append(interactor.zuid).append("&portal_id=")
            .append(interactor.portal_id).append("&brand_id=")
            .append(interactor.brand_id)
        val request = Request.Builder()
            .url(urlBuilder.toString())
            .addHeader(
                APIHeaders.AUTHORIZATION,
                "${APIHeaders.OAUTHTOKEN} $token"
            )
            .addHeader(APIHeaders.USER_AGENT, userAgent)
            .addHeader(APIHeaders.APP_VERSION, appVersion)
            .post(formBody.build())
            .build()
        MLog.e("LINK INFO URL", request.url.toString())
        // enqueue returns at once, and OkHttp invokes the callback later on one of its own
        // threads.
        interactor.client.newCall(request).enqueue(LinkedinLikeCallback(onFailure, post, onSuccess))
    }
}
