/*
 * Builds the failed-posts request from the supplied builder without changing its method, which
 * defaults to GET in OkHttp unless set. It then logs the URL and enqueues the request on the
 * interactor's client, and HandleFailedPostsCallback handles the reply.
 */
package com.zoho.zohosocial.main.posts.model.interactors.failedposts

import com.zoho.zohosocial.common.utils.data.MLog
import com.zoho.zohosocial.main.posts.model.SocialPostModel

import okhttp3.Request

internal class HandleFailedPostsRequest(
    private val interactor: FailedPostsInteractorImpl,
    private val onFailure: (String, Int) -> Unit,
    private val onSuccess: (ArrayList<SocialPostModel>) -> Unit
) : (Request.Builder) -> Unit {

    override operator fun invoke(b: Request.Builder) {
        val request = b.build()
        MLog.e("LINK INFO URL", request.url.toString())
        interactor.client.newCall(request).enqueue(HandleFailedPostsCallback(onFailure, interactor, onSuccess))
    }
}
