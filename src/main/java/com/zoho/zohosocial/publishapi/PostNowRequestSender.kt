/*
 * Builds an authenticated POST of the given body to url and queues it, so the reply is handled
 * later by a PostNowCallback bound to the same interactor. It is a three-string function value,
 * called with the access token, user agent and app version.
 */
package com.zoho.zohosocial.publishapi

import com.zoho.zohosocial.common.data.APIHeaders
import com.zoho.zohosocial.common.utils.network.api.ApiCalls


import okhttp3.Request
import okhttp3.RequestBody

/**
 * Sends the post-now request to url with the token it is given.
 */
internal class PostNowRequestSender(
    private val url: String,
    private val body: RequestBody,
    private val interactor: PostPublishInteractorImpl
) : (String, String, String) -> Unit {
    override fun invoke(accessToken: String, userAgent: String, appVersion: String) {
        val request: Request = Request.Builder().url(url)
            .addHeader(APIHeaders.AUTHORIZATION, APIHeaders.OAUTHTOKEN + " " + accessToken)
            .addHeader(APIHeaders.USER_AGENT, userAgent)
            .addHeader(APIHeaders.APP_VERSION, appVersion)
            .post(body)
            .build()
        // enqueue returns at once, and the callback later runs off the calling thread.
        ApiCalls().myClient.newCall(request).enqueue(PostNowCallback(interactor))
    }
}
