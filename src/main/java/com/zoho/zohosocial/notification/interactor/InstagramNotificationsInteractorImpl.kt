/*
 * Loads the brand's Instagram notifications and marks single notifications as read over the
 * network. Session ids, the HTTP client and the context are captured once from the presenter and
 * session when the object is built. fetchNotifications hands the raw GET response to
 * NotificationsJsonManager, which delivers the parsed rows to onSuccess. markAsRead checks
 * connectivity and ids, gets an OAuth token, user agent and app version from IAMUtil, and enqueues
 * a PUT that carries them as headers. Its outcome reaches the caller only through onFailure,
 * because a response that arrives is only logged and checked for a throttle marker.
 */
package com.zoho.zohosocial.notification.interactor

import com.zoho.zohosocial.common.data.APIHeaders
import com.zoho.zohosocial.common.data.notificationsdata.NotificationsJsonManager
import com.zoho.zohosocial.common.data.brandsyncmanager.data.Build
import com.zoho.zohosocial.common.utils.data.IAMUtil
import com.zoho.zohosocial.common.utils.data.MLog
import com.zoho.zohosocial.common.utils.data.ParamCheck
import com.zoho.zohosocial.common.utils.data.SessionManager
import com.zoho.zohosocial.common.utils.data.zanalytics.ZAnalyticsUtil
import com.zoho.zohosocial.common.utils.network.api.ApiCalls
import com.zoho.zohosocial.common.utils.network.api.ApiUtil
import com.zoho.zohosocial.common.utils.network.data.URLConstants
import com.zoho.zohosocial.common.utils.network.NetworkUtil
import com.zoho.zohosocial.notification.presenter.InstagramNotificationsPresenterImpl
import com.zoho.zohosocial.notification.view.NotificationViewModel
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.FormBody
import okhttp3.Request
import okhttp3.Response

class InstagramNotificationsInteractorImpl(
    var presenter: InstagramNotificationsPresenterImpl
) : InstagramNotificationsInteractor {
    val tag = "InstagramNotificationsInteractorImpl"
    val ctx = presenter.contract.getMyContext()
    val brandId = SessionManager(ctx).currentBrandId
    val portalId = SessionManager(ctx).currentPortalId
    val zuid = SessionManager(ctx).currentZuid
    /**
     * Shared by every markAsRead call made through this instance.
     */
    val client = ApiCalls().myClient
    val base_domain = Build(ctx).baseDomain

    /**
     * Lists the brand's Instagram media (manual publishing) notifications as header and
     * notification rows.
     */
    fun fetchNotifications(onSuccess: (ArrayList<NotificationViewModel>) -> Unit, onFailure: (String) -> Unit) {
        // The URL is built from an empty parameter map, so only what URLConstants adds by itself
        // is sent.
        ApiUtil().executeSync(ctx, ApiUtil.Action.GET, URLConstants(ctx).getInstagramNotification(HashMap<String, String>()), callback = object : ApiUtil.ZSCallBack {
            override fun onSuccess(response: String) {
                // Parsed with instagram = true. onSuccess is passed straight through, so
                // NotificationsJsonManager decides whether and when it runs.
                NotificationsJsonManager.getNotifications(response, onSuccess, instagram = true)
            }

            override fun onFailure(message: String, type: String) {
                // The failure type is dropped, and only the message reaches the caller.
                onFailure(message)
            }
        })
    }

    override fun markAsRead(postid: String, notificationid: String, onFailure: (String) -> Unit) {
        if (NetworkUtil.isConnected()) {
            if (ParamCheck.canMakeCall(
                    brandId, portalId, zuid, postid, notificationid
                )
            ) {
                // The second lambda is the failure path, and it reports every problem it gets as
                // "Invalid Token".
                IAMUtil.makeApiCall(
                    ctx,
                    tag,
                    "markAsRead",
                    { oAuthToken, user_agent, app_version ->
                        var form_body_request = FormBody.Builder()
                        // postid fills notification_ids and notificationid fills column_names. For
                        // example, postid n5 and notificationid read give
                        // ...&notification_ids=n5&column_names=read.
                        var url =
                            Build(ctx).baseDomain + "/brands/" + brandId + "/notifications?prcode=ZR&zuid=" + zuid + "&portal_id=" + portalId + "&notification_ids=" + postid + "&column_names=" + notificationid

                        // The token is sent as the OAUTHTOKEN prefix, a space, then the token. The
                        // empty form body exists only to give the PUT a body.
                        var request = Request.Builder().url(url)
                            .addHeader(APIHeaders.AUTHORIZATION, APIHeaders.OAUTHTOKEN +" "+oAuthToken)
                            .addHeader(
                                APIHeaders.USER_AGENT,
                                user_agent
                            ).addHeader(
                                APIHeaders.APP_VERSION,
                                app_version
                            )
                            .put(form_body_request.build()).build()
                        MLog.e("LINK INFO URL", request.url.toString())
                        // OkHttp runs these callbacks on a background thread, so onFailure must
                        // switch threads before touching views.
                        client.newCall(request).enqueue(object : Callback {
                            override fun onFailure(call: Call, e: IOException) {
                                onFailure.invoke(e.toString())
                            }

                            // Any HTTP status counts as delivered, and only a failure while
                            // reading the body reaches onFailure here.
                            override fun onResponse(call: Call, response: Response) {
                                try {
                                    val body = response.body?.string()
                                    if(body?.contains("URL_ROLLING_THROTTLES_LIMIT_EXCEEDED") == true) {
                                        ZAnalyticsUtil.addThrottleEvent(request)
                                    }
                                    MLog.e("NOTIFICATIONS",body)
                                } catch (ex: Exception) {
                                    onFailure.invoke(ex.toString())
                                }
                            }
                        })
                    }, {
                        onFailure.invoke("Invalid Token")
                    })

            } else {
                onFailure("Missing Params")
            }
        } else {
            onFailure("No Internet Available")
        }
    }

}
