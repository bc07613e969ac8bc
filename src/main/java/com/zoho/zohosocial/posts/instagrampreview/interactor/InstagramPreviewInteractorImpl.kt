/*
 * Fetches one notification's Instagram data from the brand's notifications endpoint and returns
 * the parsed result or an error through the two callbacks. The checks run in a fixed order:
 * connectivity first, then the required session and id values, then a token from IAMUtil, and only
 * then the HTTP GET. Every failure path calls onFailure with a message and either NO_INTERNET or
 * GENERAL_ERROR, and only the parsed result reaches onSuccess.
 */
package com.zoho.zohosocial.posts.instagrampreview.interactor

import android.content.Context

import com.zoho.zohosocial.common.data.APIHeaders
import com.zoho.zohosocial.common.data.brandsyncmanager.data.Build
import com.zoho.zohosocial.common.utils.data.IAMUtil
import com.zoho.zohosocial.common.utils.data.MLog
import com.zoho.zohosocial.common.utils.data.ParamCheck
import com.zoho.zohosocial.common.utils.data.SessionManager
import com.zoho.zohosocial.common.utils.network.NetworkConstants
import com.zoho.zohosocial.common.utils.network.NetworkUtil
import com.zoho.zohosocial.common.utils.network.api.ApiCalls
import com.zoho.zohosocial.common.data.socialnetworksdata.InstagramParsers
import com.zoho.zohosocial.notification.data.InstagramData
import com.zoho.zohosocial.posts.instagrampreview.presenter.InstagramPreviewPresenterImpl

import java.io.IOException
import java.net.URLEncoder

import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

class InstagramPreviewInteractorImpl(var presenter: InstagramPreviewPresenterImpl) : InstagramPreviewInteractor {
    val TAG: String = "InstagramPreviewInteractorImpl"
    val ctx: Context = presenter.contract.myContext
    private val client: OkHttpClient = ApiCalls().myClient
    /**
     * These three ids are read from SessionManager once, when the interactor is built, so an
     * existing instance keeps using the brand, portal and user that were current at that moment.
     */
    val brand_id: String = SessionManager(ctx).getCurrentBrandId()
    val portal_id: String = SessionManager(ctx).getCurrentPortalId()
    val zuid: String = SessionManager(ctx).getCurrentZuid()
    override fun fetchInstagramData(notificationid: String?, onSuccess: (InstagramData) -> Unit, onFailure: (String, Int) -> Unit) {
        if (NetworkUtil.isConnected()) {
            if (ParamCheck.canMakeCall(brand_id, portal_id, zuid, notificationid)) {
                // The first lambda receives the token, user agent and app version that become
                // request headers; the second lambda reports "Invalid Token".
                IAMUtil.makeApiCall(ctx, TAG, "fetchInstagramData", { token, ua, ver ->
                    var url = Build(ctx).baseDomain + "/brands/" + brand_id + "/notifications?prcode=ZR&zuid=" + zuid + "&portal_id=" + portal_id + "&id=" + URLEncoder.encode(notificationid, "UTF-8")
                    // Only the notification id is URL-encoded. For example, id "a b" becomes
                    // "a+b", giving .../notifications?prcode=ZR&zuid=Z&portal_id=P&id=a+b.
                    val request = Request.Builder()
                            .url(url)
                            .addHeader(APIHeaders.AUTHORIZATION, APIHeaders.OAUTHTOKEN + " " + token)
                            .addHeader(APIHeaders.USER_AGENT, ua)
                            .addHeader(APIHeaders.APP_VERSION, ver)
                            .get()
                            .build()
                    MLog.e("LINK INFO URL", request.url.toString())
                    // enqueue returns at once, and both callbacks below run later on an OkHttp
                    // worker thread, not on the caller's thread.
                    client.newCall(request).enqueue(object : Callback {
                        override fun onFailure(call: Call, e: IOException) {
                            onFailure(e.toString(), NetworkConstants.GENERAL_ERROR)
                        }
                        override fun onResponse(call: Call, response: Response) {
                            try {
                                // The body is read and parsed whatever the status code, and any
                                // exception from reading or parsing ends in onFailure with
                                // GENERAL_ERROR.
                                var r: String? = response.body?.string()
                                MLog.e("NOTIFICATIONS", r)
                                val instagramData = InstagramParsers.getInstagramNotificationData(r)
                                onSuccess(instagramData)
                            } catch (e:Exception) {
                                onFailure(e.toString(), NetworkConstants.GENERAL_ERROR)
                            }
                        }
                    })
                }, {onFailure("Invalid Token", NetworkConstants.GENERAL_ERROR)})
            } else {
                onFailure("Missing Params", NetworkConstants.GENERAL_ERROR)
            }
        } else {
            onFailure("No Internet Available", NetworkConstants.NO_INTERNET)
        }
    }
}
