/*
 * Sends the move-to-drafts call as a POST with a prebuilt body and logs the url and finalJSON it
 * was given. It then enqueues the request on the interactor's client, and MoveToDraftsCallback
 * handles the reply.
 */
package com.zoho.zohosocial.main.posts.model.interactors.failedposts

import com.zoho.zohosocial.common.utils.data.MLog
import com.zoho.zohosocial.main.posts.model.SocialPostModel

import okhttp3.Request
import okhttp3.RequestBody

import org.json.JSONObject

internal class MoveToDraftsRequest(
    private val body: RequestBody,
    private val url: String,
    private val finalJSON: JSONObject,
    private val interactor: FailedPostsInteractorImpl,
    private val onFailure: (String) -> Unit,
    private val onSuccess: (String) -> Unit,
    private val post: SocialPostModel
) : (Request.Builder) -> Unit {

    override operator fun invoke(b: Request.Builder) {
        val request = b.post(body).build()
        // url and finalJSON are used only for logging, because the request's address comes from
        // the builder.
        MLog.e("LINK INFO URL", url)
        MLog.e("FINAL JSON", finalJSON.toString())
        interactor.client.newCall(request).enqueue(MoveToDraftsCallback(onFailure, onSuccess, post))
    }
}
