/*
 * Clears all notifications for the current brand by sending an HTTP DELETE through OkHttp. The
 * brand, portal and user ids, the client and the context are read once, when the object is built
 * from its presenter, so an existing instance does not see a later brand switch.
 * clearAllNotifications checks connectivity and the ids first, then lets IAMUtil hand over a
 * request builder. It reports the outcome through one of its two callbacks, which may run on an
 * OkHttp background thread rather than the main thread.
 */
package com.zoho.zohosocial.notification.interactor

import android.content.Context

import com.zoho.zohosocial.common.data.brandsyncmanager.data.Build
import com.zoho.zohosocial.common.utils.data.IAMUtil
import com.zoho.zohosocial.common.utils.data.MLog
import com.zoho.zohosocial.common.utils.data.ParamCheck
import com.zoho.zohosocial.common.utils.data.SessionManager
import com.zoho.zohosocial.common.utils.network.NetworkUtil
import com.zoho.zohosocial.common.utils.network.api.ApiCalls
import com.zoho.zohosocial.notification.presenter.NotificationSettingsDialogPresenterImpl

import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Response

import org.json.JSONObject

import java.io.IOException

class NotificationSettingsDialogInteractorImpl(var presenter: NotificationSettingsDialogPresenterImpl) : NotificationSettingsDialogInteractor{

    val TAG = "NotificationSettingsDialogInteractorImpl"
    /**
     * The context comes from the presenter's contract during construction, so that contract must
     * already be usable when this object is created.
     */
    val ctx: Context = presenter.contract.getMyContext()
    val brand_id = SessionManager(ctx).currentBrandId
    val portal_id = SessionManager(ctx).currentPortalId
    val zuid = SessionManager(ctx).currentZuid
    val client: OkHttpClient = ApiCalls().myClient
    val base_domain = Build(ctx).baseDomain

    override fun clearAllNotifications(onSuccess: () -> Unit, onFailure: (message: String) -> Unit) {
        if(NetworkUtil.isConnected()){
            // If any of the three ids fails the check, "Missing Params" is reported and no request
            // is sent.
            if(ParamCheck.canMakeCall(brand_id, portal_id, zuid)){
                // Example: brand 12, portal 34 and zuid 56 give base domain +
                // "/brands/12/notifications?prcode=ZR&zuid=56&portal_id=34".
                val url = Build(ctx).baseDomain + "/brands/" + brand_id + "/notifications?prcode=ZR&zuid=" + zuid + "&portal_id=" + portal_id
                IAMUtil.makeApiRequest(ctx, TAG, "clearAllNotifications", url, {
                    // The DELETE is built on the builder that IAMUtil supplies, and the logged URL
                    // shows the request exactly as it will be sent.
                    var request = it.delete().build()
                    MLog.e("LINK INFO URL", request.url.toString())
                    client.newCall(request).enqueue(object : Callback {
                        override fun onFailure(call: Call, e: IOException) {
                            onFailure(e.toString())
                        }
                        override fun onResponse(call: Call, response: Response) {
                            try{
                                // The body can be read only once. A missing or non-JSON body makes
                                // the JSONObject constructor throw, which ends in the catch below.
                                val responseBody = response.body?.string()
                                MLog.e("CLEAR NOTIFICATIONS", responseBody)

                                val responseJSONObject = JSONObject(responseBody)
                                // Success requires a body shaped like
                                // {"data":{"status":"success"}}. A missing data, a missing status
                                // or any other status value all give the same failure message.
                                if(responseJSONObject.has("data")){
                                    // If "data" is not an object, this is null and the has call
                                    // throws, which the catch turns into a failure.
                                    val dataJSONObject = responseJSONObject.optJSONObject("data")
                                    if(dataJSONObject.has("status")){
                                        if(dataJSONObject.optString("status")=="success"){
                                            onSuccess.invoke()
                                        }
                                        else{
                                            onFailure("Unable to clear notifications")
                                        }
                                    }
                                    else{
                                        onFailure("Unable to clear notifications")
                                    }
                                }
                                else{
                                    onFailure("Unable to clear notifications")
                                }

                            }catch (e:Exception){
                                // Parse errors and other exceptions are reported as their toString
                                // text instead of a fixed message.
                                onFailure(e.toString())
                            }
                        }
                    })
                },{
                    // This second lambda is the path IAMUtil uses when it cannot provide a
                    // request, and it is reported as a token problem.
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
