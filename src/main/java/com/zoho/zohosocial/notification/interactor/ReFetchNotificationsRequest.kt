/*
 * Takes a request builder, builds the request, logs its URL, and enqueues it on the client from a
 * new ApiCalls instance. The failure and success callbacks and the interactor are passed to a
 * ReFetchNotificationsCallback, which handles the response.
 */
package com.zoho.zohosocial.notification.interactor

import com.zoho.zohosocial.common.utils.data.MLog
import com.zoho.zohosocial.common.utils.network.api.ApiCalls
import com.zoho.zohosocial.notification.view.NotificationViewModel
import okhttp3.Request

/**
 * Builds and enqueues the HTTP request for re-fetching notifications.
 */
internal class ReFetchNotificationsRequest(
    private val onFailure: (message: String, errorCode: Int) -> Unit,
    private val onSuccess: (notifications: ArrayList<NotificationViewModel>) -> Unit,
    private val impl: TeamNotificationsInteractorImpl
) : (Request.Builder) -> Unit {
    override fun invoke(builder: Request.Builder) {
        val request = builder.build()
        MLog.e("LINK INFO URL", request.url.toString())
        // Enqueue returns at once and the callback runs later on an OkHttp thread, so invoke
        // itself never reports a result.
        ApiCalls().myClient.newCall(request).enqueue(ReFetchNotificationsCallback(onFailure, onSuccess, impl))
    }
}
