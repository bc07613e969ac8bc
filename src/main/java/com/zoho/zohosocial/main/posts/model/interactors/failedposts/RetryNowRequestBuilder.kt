/*
 * Turns a prepared request builder into a POST carrying the given body and enqueues it on the
 * interactor's client. The response goes to a RetryNowCallback built from the same callbacks,
 * interactor and post.
 */
package com.zoho.zohosocial.main.posts.model.interactors.failedposts

import com.zoho.zohosocial.common.utils.data.MLog
import com.zoho.zohosocial.main.posts.model.SocialPostModel

import okhttp3.Request
import okhttp3.RequestBody

internal class RetryNowRequestBuilder(
    private val body: RequestBody,
    private val impl: FailedPostsInteractorImpl,
    private val onFailure: (String) -> Unit,
    private val onSuccess: (String) -> Unit,
    private val post: SocialPostModel
) : Function1<Request.Builder, Unit> {
    override fun invoke(builder: Request.Builder) {
        val request = builder.post(body).build()
        MLog.e("LINK INFO URL", request.url.toString())
        impl.client.newCall(request).enqueue(
            RetryNowCallback(onFailure, impl, onSuccess, post)
        )
    }
}
