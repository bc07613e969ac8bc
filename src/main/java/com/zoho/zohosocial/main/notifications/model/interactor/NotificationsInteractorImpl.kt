/*
 * Loads the notifications of the brand in the given session and passes the parsed lists to the
 * caller. The whole call runs inside anko's doAsync, so even the connectivity and parameter
 * failures are reported off the main thread, and the HTTP reply then arrives on OkHttp's callback
 * thread. Parsing is delegated to NotificationsJsonManager, which receives onSuccess directly.
 * Failures carry a code: NO_INTERNET only when offline and GENERAL_ERROR in every other case.
 */
package com.zoho.zohosocial.main.notifications.model.interactor

import com.zoho.zohosocial.common.data.Session
import com.zoho.zohosocial.common.data.notificationsdata.NotificationsJsonManager
import com.zoho.zohosocial.common.utils.data.IAMUtil
import com.zoho.zohosocial.common.utils.data.MLog
import com.zoho.zohosocial.common.utils.data.ParamCheck
import com.zoho.zohosocial.common.utils.data.zanalytics.ZAnalyticsUtil
import com.zoho.zohosocial.common.utils.network.ApiCalls
import com.zoho.zohosocial.common.utils.network.NetworkConstants
import com.zoho.zohosocial.common.utils.network.NetworkUtil
import com.zoho.zohosocial.main.notifications.presenter.NotificationsPresenterImpl
import com.zoho.zohosocial.main.notifications.view.NotificationViewModel
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import org.jetbrains.anko.doAsync
import java.io.IOException
import java.util.ArrayList

class NotificationsInteractorImpl(presenter: NotificationsPresenterImpl): NotificationsInteractor
{
    // Used only to get the Android context for the connectivity check and for IAMUtil.
    var presenter: NotificationsPresenterImpl
    val tag = "NotificationsInteractorImpl"

    init {
        this.presenter = presenter
    }

    override fun fetchNotifications(session: Session, onSuccess:(notIncludedNots:ArrayList<NotificationViewModel>,includedNots:ArrayList<NotificationViewModel>) -> Unit,onFailure:(msg:String,code: Int) -> Unit)
    {
        doAsync {
            if (NetworkUtil.isConnected(presenter.contract.getMyContext())) {

                // The ids and the base domain are read from the session argument on every call
                // rather than cached, so each fetch uses the caller's current brand.
                val canMakeCall = ParamCheck.canMakeCall(session.brand.brand_id, session.portalId, session.zuid)

                if (canMakeCall){

                    val url = "${session.baseDomain}/brands/${session.brand.brand_id}/notifications?prcode=ZR&zuid=${session.zuid}&portal_id=${session.portalId}"

                    // If IAMUtil takes the failure path, the caller gets "Invalid Token" with
                    // GENERAL_ERROR and no request is sent.
                    IAMUtil.makeApiRequest(ctx = presenter.contract.getMyContext(), TAG = tag, NetworkCallFor = "fetchNotifications", url = url, onSuccessBuilder = { builder ->
                        val request = builder.build()
                        MLog.e("LINK INFO URL",request.url.toString())
                        val client = ApiCalls().myClient

                        client.newCall(request).enqueue(object : Callback
                        {
                           override fun onFailure(call: Call, e: IOException) {
                               onFailure(e.toString(),NetworkConstants.GENERAL_ERROR)
                           }

                            override fun onResponse(call: Call, response: Response) {
                                try{
                                    val responseString = response.body?.string()

                                    // The throttle marker is only logged to analytics, and the
                                    // body is still handed to the parser.
                                    if (responseString != null && responseString.contains("URL_ROLLING_THROTTLES_LIMIT_EXCEEDED"))
                                    {
                                        ZAnalyticsUtil.addThrottleEvent(request)
                                    }
                                    MLog.e("NOTIFICATIONS", responseString)
                                    // onSuccess is invoked from NotificationsJsonManager, not
                                    // here. Any exception escaping getNotifications is caught
                                    // below and reported as a GENERAL_ERROR failure.
                                    NotificationsJsonManager.getNotifications(responseString,onSuccess)

                                }
                                catch (e:Exception){
                                    onFailure(e.toString(),NetworkConstants.GENERAL_ERROR)
                                }

                            }
                        })

                    }, onFailureBuilder = {
                        onFailure("Invalid Token",NetworkConstants.GENERAL_ERROR)
                    })
                } else {
                    onFailure("Missing Params",NetworkConstants.GENERAL_ERROR)
                }



            } else{
                onFailure("No Internet Available", NetworkConstants.NO_INTERNET)
            }
        }
    }
}
