/*
 * Turns the builder supplied for the delete call into an HTTP DELETE request. It enqueues the
 * request asynchronously on the interactor's client, and DeleteFailedPostCallback handles the
 * reply.
 */
package com.zoho.zohosocial.main.posts.model.interactors.failedposts

import com.zoho.zohosocial.common.utils.data.MLog
import com.zoho.zohosocial.main.posts.model.SocialPostModel

import okhttp3.Request

internal class DeleteFailedPostRequest(
    private val interactor: FailedPostsInteractorImpl,
    private val onFailure: (String) -> Unit,
    private val onSuccess: (String) -> Unit,
    private val post: SocialPostModel
) : (Request.Builder) -> Unit {

    override operator fun invoke(b: Request.Builder) {
        // delete() with no body only sets the method, so the URL and headers are whatever the
        // builder already holds.
        val request = b.delete().build()
        MLog.e("LINK INFO URL", request.url.toString())
        interactor.client.newCall(request).enqueue(DeleteFailedPostCallback(onFailure, onSuccess, post))
    }
}
