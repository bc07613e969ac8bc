/*
 * A function object that completes a request builder and sends it. It builds the Request, logs its
 * URL, and enqueues it on the interactor's shared OkHttp client with a LinkInfoCallback that
 * carries the same notification fields. enqueue returns at once; OkHttp handles the response later
 * on its own worker thread.
 */
package com.zoho.zohosocial.common.pushnotifications

import com.zoho.zohosocial.common.utils.data.MLog

import okhttp3.Request

private class LinkInfoRequestLambda(
    private val interactor: MyMessagingInteractorImpl,
    private val network: Int,
    private val notificationType: String,
    private val notificationTitle: String,
    private val brandId: String,
    private val portalId: String,
    private val postId: String,
    private val notificationId: String,
    private val channelId: String
) : (Request.Builder) -> Unit {
    override fun invoke(builder: Request.Builder) {
        val request = builder.build()
        MLog.e("LINK INFO URL", request.url.toString())
        interactor.client.newCall(request).enqueue(LinkInfoCallback(network, notificationType, interactor, notificationTitle, brandId, portalId, postId, notificationId, channelId))
    }
}
