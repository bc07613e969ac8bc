package com.zoho.zohosocial.publishapi

import com.zoho.zohosocial.common.data.APIHeaders
import com.zoho.zohosocial.common.utils.network.api.ApiCalls

import kotlin.jvm.internal.Ref

import okhttp3.Request
import okhttp3.RequestBody

/**
 * url is a shared reference, so the value it holds when invoke runs is used, not the value at
 * construction.
 */
private class PostNowRequestSender(
    private val url: Ref.ObjectRef<String>,
    private val body: RequestBody,
    private val interactor: PostPublishInteractorImpl
) : (String, String, String) -> Unit {
    override fun invoke(accessToken: String, userAgent: String, appVersion: String) {
        val request: Request = Request.Builder().url(url.element)
            .addHeader(APIHeaders.AUTHORIZATION, APIHeaders.OAUTHTOKEN + " " + accessToken)
            .addHeader(APIHeaders.USER_AGENT, userAgent)
            .addHeader(APIHeaders.APP_VERSION, appVersion)
            .post(body)
            .build()
        // The call is sent asynchronously; the outcome arrives in PostNowCallback on an OkHttp
        // worker thread.
        ApiCalls().myClient.newCall(request).enqueue(PostNowCallback(interactor))
    }
}
