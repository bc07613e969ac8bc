/*
 * Marks a notification as read by sending a PUT with an empty form body to the brand's
 * notifications endpoint, using a request builder supplied by IAMUtil. The brand, portal and user
 * ids are read from the session once, when the object is built, and every call reuses them. Each
 * refusal or error reaches the caller only as a message through onFailure. A response that arrives
 * is logged and checked for a throttle marker, so success produces no callback.
 */
package com.zoho.zohosocial.main.notifications.model.interactor

import com.zoho.zohosocial.common.data.brandsyncmanager.data.Build
import com.zoho.zohosocial.common.utils.data.IAMUtil
import com.zoho.zohosocial.common.utils.data.MLog
import com.zoho.zohosocial.common.utils.data.ParamCheck
import com.zoho.zohosocial.common.utils.data.SessionManager
import com.zoho.zohosocial.common.utils.data.zanalytics.ZAnalyticsUtil
import com.zoho.zohosocial.common.utils.network.ApiCalls
import com.zoho.zohosocial.common.utils.network.NetworkUtil
import com.zoho.zohosocial.main.notifications.presenter.AllNotificationsPresenterImpl
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.FormBody
import okhttp3.Response

class AllNotificationsInteractorImpl(
    var presenter: AllNotificationsPresenterImpl
) : AllNotificationsInteractor {
    val TAG = "AllNotificationsInteractorImpl"
    /**
     * Requires the presenter's contract to already expose a context when this object is
     * constructed.
     */
    val ctx = presenter.contract.myContext
    /**
     * Captured once, so a later brand or portal change in the session is not seen by this
     * instance.
     */
    val brandId =SessionManager(ctx).currentBrandId
    val portalId = SessionManager(ctx).currentPortalId
    val zuid = SessionManager(ctx).currentZuid


    override fun markAsRead(postid: String?, notificationid: String?, onFailure: (String) -> Unit) {
        // The checks run in order, so an offline call with missing ids reports "No Internet
        // Available", not "Missing Params".
        if (NetworkUtil.isConnected(ctx)) {
            if (ParamCheck.canMakeCall(
                    brandId,portalId,zuid,postid,notificationid)
            )
            {
                // With brand b1, zuid z1, portal p1, postid n5 and notificationid read, the base
                // domain is followed by
                // /brands/b1/notifications?prcode=ZR&zuid=z1&portal_id=p1&notification_ids=n5&column_names=read.
                var url = Build(ctx).baseDomain+"/brands/"+brandId+"/notifications?prcode=ZR&zuid="+zuid+"&portal_id="+portalId+"&notification_ids="+postid+"&column_names="+notificationid

                IAMUtil.makeApiRequest(ctx,TAG, "markAsRead",url, requestbuilder = {
                    var formBodyRequest = FormBody.Builder()
                    val request = it.put(formBodyRequest.build()).build()
                    MLog.e("LINK INFO URL",request.url.toString())
                    val client = ApiCalls().myClient
                    client.newCall(request).enqueue(object : Callback {
                        // OkHttp calls this on a background thread, so onFailure must not touch
                        // views directly.
                        override fun onFailure(call: Call, e: IOException) {
                            onFailure.invoke(e.toString())
                        }
                        override fun onResponse(call: Call, response: Response) {
                            try {
                                val body = response.body?.string()
                                if(body?.contains("URL_ROLLING_THROTTLES_LIMIT_EXCEEDED") == true) {
                                    ZAnalyticsUtil.addThrottleEvent(request)
                                }
                                MLog.e("NOTIFICATIONS", body)
                            } catch (ex: Exception) {
                                onFailure.invoke(ex.toString())
                            }
                        }
                    })
                }, failure={
                    onFailure.invoke("Invalid Token")
                })
            } else {
                onFailure.invoke("Missing Params")
            }
        } else {
            onFailure.invoke("No Internet Available")
        }
    }
}
