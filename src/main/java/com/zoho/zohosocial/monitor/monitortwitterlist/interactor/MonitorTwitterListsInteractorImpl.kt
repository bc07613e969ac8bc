/*
 * Fetches a Twitter profile's lists from the backend's direct API and passes parsed models or an
 * error to the caller's two callbacks. The context, session ids and HTTP client are read once,
 * when the presenter creates this object. Each fetch checks connectivity and parameters, gets a
 * token through IAMUtil, and enqueues an OkHttp request whose body TwitterParsers turns into list
 * models.
 */
package com.zoho.zohosocial.monitor.monitortwitterlist.interactor

import com.zoho.zohosocial.common.data.APIHeaders
import com.zoho.zohosocial.common.data.brandsyncmanager.data.Build
import com.zoho.zohosocial.common.utils.data.IAMUtil
import com.zoho.zohosocial.common.utils.data.MLog
import com.zoho.zohosocial.common.utils.data.ParamCheck
import com.zoho.zohosocial.common.utils.data.SessionManager
import com.zoho.zohosocial.common.utils.network.NetworkConstants
import com.zoho.zohosocial.common.utils.network.NetworkUtil
import com.zoho.zohosocial.common.utils.network.api.ApiCalls
import com.zoho.zohosocial.common.data.socialnetworksdata.TwitterParsers
import com.zoho.zohosocial.monitor.monitortwitterlist.presenter.MonitorTwitterListsPresenterImpl
import com.zoho.zohosocial.monitor.monitortwitterlist.view.viewholders.TwitterListViewModel
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Request
import okhttp3.Response
import java.io.IOException

class MonitorTwitterListsInteractorImpl(monitorTwitterListsPresenter: MonitorTwitterListsPresenterImpl) : MonitorTwitterListsInteractor {

    val TAG = "MonitorTwitterListsInteractorImpl"

    /**
     * This is read during construction, so the presenter's contract must already be set when this
     * object is created.
     */
    val ctx = monitorTwitterListsPresenter.contract.getMyContext()
    /**
     * Brand, portal and zuid are captured once here, and every later fetch reuses them instead of
     * rereading the session.
     */
    val brand_id = SessionManager(ctx).currentBrandId
    val portal_id = SessionManager(ctx).currentPortalId
    val zuid = SessionManager(ctx).currentZuid
    val client = ApiCalls().myClient
    val base_domain = Build(ctx).baseDomain

    override fun fetchLists(profile_id: String, onSuccess: (listsList: ArrayList<TwitterListViewModel>) -> Unit, onFailure: (error: String, errorCode: Int) -> Unit) {

        // Failures are reported in the order they are checked: no network with NO_INTERNET, then
        // missing parameters, then a token error, the last two with GENERAL_ERROR.
        if (NetworkUtil.isConnected()) {
            if (ParamCheck.canMakeCall(profile_id, brand_id, portal_id, zuid)) {
                IAMUtil.makeApiCall(ctx, TAG, "fetchLists", { token, ua, version ->
                    val link = Build(ctx).baseDomain + "/directapi/twitter/" + profile_id + "/lists?prcode=ZR" + "&zuid=" + zuid + "&portal_id=" + portal_id + "&brand_id=" + brand_id
                    val request = Request.Builder().url(link)
                        .addHeader(APIHeaders.AUTHORIZATION, APIHeaders.OAUTHTOKEN + " " + token)
                        .addHeader(APIHeaders.USER_AGENT, ua)
                        .addHeader(APIHeaders.APP_VERSION, version).build()
                    MLog.e("LINK INFO URL", request.url.toString())
                    // enqueue returns at once, and OkHttp later calls onFailure or onResponse on
                    // its own worker thread, so the caller's callbacks run off the main thread.
                    client.newCall(request).enqueue(object : Callback {
                        override fun onFailure(call: Call, e: IOException) {
                            onFailure(e.toString(), NetworkConstants.GENERAL_ERROR)
                        }

                        override fun onResponse(call: Call, response: Response) {
                            try {
                                val obj = response.body?.string()
                                MLog.e("TWITTER LISTS", obj)
                                val twitterLists = TwitterParsers.getTwitterLists(obj)
                                // onSuccess runs inside the try, so an exception thrown by the
                                // caller's success handler is also reported through onFailure.
                                onSuccess(twitterLists)
                            } catch (e: Exception) {
                                onFailure(e.toString(), NetworkConstants.GENERAL_ERROR)
                            }
                        }

                    })
                },{
                    // This is the second lambda given to IAMUtil; it reports a token error, and no
                    // request is built on this path.
                    onFailure("Invalid Token", NetworkConstants.GENERAL_ERROR)
                })
            } else {
                onFailure("Missing Params", NetworkConstants.GENERAL_ERROR)
            }
        } else {
            onFailure("No Internet Available", NetworkConstants.NO_INTERNET)
        }

    }

}
