/*
 * Sends a DELETE to the current brand's notifications endpoint to clear its notifications, then
 * reports the result through the caller's onSuccess or onFailure lambdas. The constructor reads
 * the context, the brand, portal and user ids, and the HTTP client once, through the presenter.
 * Each call therefore uses the values that were current when this object was built. A call checks
 * connectivity and the ids, lets IAMUtil supply a request builder, enqueues the request and parses
 * the JSON reply on OkHttp's callback thread.
 */
package com.zoho.zohosocial.main.notifications.model.interactor

import android.content.Context
import com.zoho.zohosocial.common.data.brandsyncmanager.data.Build
import com.zoho.zohosocial.common.utils.data.IAMUtil
import com.zoho.zohosocial.common.utils.data.MLog
import com.zoho.zohosocial.common.utils.data.ParamCheck
import com.zoho.zohosocial.common.utils.data.SessionManager
import com.zoho.zohosocial.common.utils.data.zanalytics.ZAnalyticsUtil
import com.zoho.zohosocial.common.utils.network.ApiCalls
import com.zoho.zohosocial.common.utils.network.NetworkUtil
import com.zoho.zohosocial.main.notifications.presenter.NotificationSettingsDialogPresenterImpl
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Response
import org.json.JSONObject
import java.io.IOException

class NotificationSettingsDialogInteractorImpl(presenter: NotificationSettingsDialogPresenterImpl): NotificationSettingsDialogInteractor {

    var presenter: NotificationSettingsDialogPresenterImpl
    val TAG: String

    val ctx: Context
    val zuid: String?
    val brand_id: String?
    val portal_id: String?

    val base_domain: String?
    val client: OkHttpClient

    init {
        TAG = "NotificationSettingsDialogInteractorImpl"
        this.presenter = presenter
        this.ctx = presenter.contract.getMyContext()
        brand_id = SessionManager(ctx).getCurrentBrandId()
        portal_id = SessionManager(ctx).currentPortalId
        zuid = SessionManager(ctx).currentZuid
        client = ApiCalls().getMyClient()
        base_domain = Build(ctx).baseDomain
    }

    /**
     * The checks run in order: with no connection the caller gets "No Internet Available", and if
     * ParamCheck rejects the ids the caller gets "Missing Params". Only after both checks pass is
     * a request built.
     */
    override fun clearAllNotifications(onSuccess: () -> Unit, onFailure: (String) -> Unit) {


        if (NetworkUtil.isConnected(ctx)) {

            if (ParamCheck.canMakeCall(brand_id,portal_id,zuid)){

                // For example, brand 12, user 34 and portal 56 give
                // <base>/brands/12/notifications?prcode=ZR&zuid=34&portal_id=56. The delete() call
                // below is what turns this into a clear-all request.
                val url = "${Build(ctx = ctx).baseDomain}/brands/$brand_id/notifications?prcode=ZR&zuid=$zuid&portal_id=$portal_id"

                // The success lambda receives a builder for url. If IAMUtil takes the failure path
                // instead, the caller gets "Invalid Token" and nothing is enqueued.
                IAMUtil.makeApiRequest(ctx = ctx, TAG = TAG, NetworkCallFor = "clearAllNotifications", url = url, onSuccessBuilder = { builder ->

                    val request = builder.delete().build()
                    MLog.e("LINK INFO URL", request.url.toString())
                    client.newCall(request).enqueue(object : Callback {

                        override fun onFailure(call: Call, e: IOException) {
                            onFailure(e.toString())
                        }

                        override fun onResponse(call: Call, response: Response) {
                            try {
                                // string() consumes the body, so it is read once and the same text
                                // is reused for the throttle check, the log and parsing.
                                val responseString = response.body?.string()
                                if (responseString != null && responseString.contains("URL_ROLLING_THROTTLES_LIMIT_EXCEEDED"))
                                {
                                    // A throttled reply is only recorded for analytics, and the
                                    // parsing below still decides the outcome.
                                    ZAnalyticsUtil.addThrottleEvent(request)
                                }
                                MLog.e("CLEAR NOTIFICATIONS", responseString)
                                val jsonObj = JSONObject(responseString)
                                if (jsonObj.has("data")) {
                                    val data = jsonObj.optJSONObject("data")
                                    if (data.has("status")) {
                                        val status = data.optString("status")
                                        // Only the exact text "success" in data.status counts as
                                        // success; any other status, a missing status or missing
                                        // data gives "Unable to clear notifications". A null or
                                        // non-JSON body throws and is reported by the catch.
                                        if (status == "success") {
                                            onSuccess()
                                        } else {
                                            onFailure("Unable to clear notifications")
                                        }
                                    } else {
                                        onFailure("Unable to clear notifications")
                                    }
                                } else {
                                    onFailure("Unable to clear notifications")
                                }
                            } catch (e: Exception) {
                                onFailure(e.toString())
                            }
                        }
                    })

                }, onFailureBuilder = {
                    onFailure("Invalid Token")
                })

            } else{
                onFailure("Missing Params")
            }

        } else{
            onFailure("No Internet Available")
        }
    }
}
