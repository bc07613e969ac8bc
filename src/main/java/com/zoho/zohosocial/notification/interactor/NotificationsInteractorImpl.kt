/*
 * Fetches the brand's notifications for one session on an IO coroutine. It first checks
 * connectivity and the brand, portal and user ids, then builds the notifications URL. IAMUtil
 * either supplies a request builder or runs the token-failure lambda, and the built request is
 * enqueued on the ApiCalls OkHttp client. The reply body goes to NotificationsJsonManager, which
 * hands the rows to onSuccess. A transport error, thrown exception, token failure, missing id or
 * lost connection instead reaches onFailure with a message and a NetworkConstants code.
 */
package com.zoho.zohosocial.notification.interactor

import android.content.Context

import com.zoho.zohosocial.common.data.Session
import com.zoho.zohosocial.common.data.notificationsdata.NotificationsJsonManager
import com.zoho.zohosocial.common.utils.data.IAMUtil
import com.zoho.zohosocial.common.utils.data.MLog
import com.zoho.zohosocial.common.utils.data.ParamCheck
import com.zoho.zohosocial.common.utils.data.zanalytics.ZAnalyticsUtil
import com.zoho.zohosocial.common.utils.network.NetworkConstants
import com.zoho.zohosocial.common.utils.network.NetworkUtil
import com.zoho.zohosocial.common.utils.network.api.ApiCalls
import com.zoho.zohosocial.notification.presenter.NotificationsPresenterImpl
import com.zoho.zohosocial.notification.view.NotificationViewModel

import java.io.IOException

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

/**
 * Fetches the brand's network notifications for the given session and parses them into rows.
 * Every path ends in exactly one callback, off the main thread.
 */
class NotificationsInteractorImpl(val ctx: Context?) : NotificationsInteractor {

    /**
     * Keeps only the presenter's nullable context, which is later passed to
     * IAMUtil.makeApiRequest.
     */
    constructor(presenter: NotificationsPresenterImpl) : this(presenter.context)

    /**
     * Passed to IAMUtil as the caller tag, next to the method name "fetchNotifications".
     */
    val tag = "NotificationsInteractorImpl"

    override fun fetchNotifications(session: Session, onSuccess: (viewModelList: ArrayList<NotificationViewModel>) -> Unit, onFailure: (message: String, error: Int) -> Unit) {
        // The scope is created for this call and not stored; the checks and the request setup run
        // on Dispatchers.IO.
        CoroutineScope(Dispatchers.IO).launch {
            if (NetworkUtil.isConnected()) {
                // Ids come from the session passed in on each call, not from stored fields.
                if (ParamCheck.canMakeCall(session.brand.brand_id, session.portalId, session.zuid)) {
                    // Example: for brand_id 5, zuid 7 and portalId 9 the URL is baseDomain
                    // followed by "/brands/5/notifications?prcode=ZR&zuid=7&portal_id=9".
                    val url = "${session.baseDomain}/brands/${session.brand.brand_id}/notifications?prcode=ZR&zuid=${session.zuid}&portal_id=${session.portalId}"
                    // The URL is handed to IAMUtil, and the first lambda calls build() on the
                    // builder it receives without setting a URL, so that builder must already
                    // carry it; the second lambda is the token-failure path.
                    IAMUtil.makeApiRequest(ctx, tag, "fetchNotifications", url, { builder ->
                        val request = builder.build()
                        MLog.e("LINK INFO URL", request.url.toString())
                        // The call is enqueued, so OkHttp runs one of the two callbacks below on
                        // its own thread, not in the coroutine.
                        ApiCalls().myClient.newCall(request).enqueue(object : Callback {
                            override fun onFailure(call: Call, e: IOException) {
                                onFailure(e.toString(), NetworkConstants.GENERAL_ERROR)
                            }

                            override fun onResponse(call: Call, response: Response) {
                                try {
                                    // The body can be read only once; a missing body gives null,
                                    // and that null still reaches the parser.
                                    val responseString = response.body?.string()
                                    // A throttled reply is still passed on to parsing after the
                                    // event is recorded.
                                    if (responseString != null && responseString.contains("URL_ROLLING_THROTTLES_LIMIT_EXCEEDED")) {
                                        // The request that hit the limit is what gets recorded.
                                        ZAnalyticsUtil.addThrottleEvent(request)
                                    }
                                    MLog.e("NOTIFICATIONS", responseString)
                                    // The parser calls onSuccess itself; any exception it throws
                                    // is caught below and reported with GENERAL_ERROR.
                                    NotificationsJsonManager.getNotifications(responseString, onSuccess)
                                } catch (e: Exception) {
                                    onFailure(e.toString(), NetworkConstants.GENERAL_ERROR)
                                }
                            }
                        })
                    }, {
                        onFailure("Invalid Token", NetworkConstants.GENERAL_ERROR)
                    })
                } else {
                    onFailure("Missing Params", NetworkConstants.GENERAL_ERROR)
                }
            } else {
                // NO_INTERNET lets callers tell a lost connection apart from other failures.
                onFailure("No Internet Available", NetworkConstants.NO_INTERNET)
            }
        }
    }
}
