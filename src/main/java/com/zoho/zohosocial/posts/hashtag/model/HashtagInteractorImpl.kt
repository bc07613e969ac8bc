/*
 * Saves a monitor column by posting its search key to the brand's monitor endpoint and turns the
 * reply into success or a failure message. Connection, parameter and token checks run first, and
 * each ends in its own failure string. A request is built only for a Twitter keyword column or an
 * Instagram hashtag column, and OkHttp sends it asynchronously. The JSON response is checked for a
 * creatorId to decide success; if that is missing, other flags pick the error shown to the user.
 */
package com.zoho.zohosocial.posts.hashtag.model

import android.content.Context
import com.zoho.zohosocial.R
import com.zoho.zohosocial.common.data.APIHeaders
import com.zoho.zohosocial.common.data.brandsyncmanager.data.Build
import com.zoho.zohosocial.common.utils.data.IAMUtil
import com.zoho.zohosocial.common.utils.data.MLog
import com.zoho.zohosocial.common.utils.data.ParamCheck
import com.zoho.zohosocial.common.utils.data.SessionManager
import com.zoho.zohosocial.common.utils.network.NetworkUtil
import com.zoho.zohosocial.common.utils.network.api.ApiCalls
import com.zoho.zohosocial.main.monitor.model.data.MonitorTypeConstants
import com.zoho.zohosocial.monitor.monitorcards.model.MonitorCardsModel
import com.zoho.zohosocial.posts.hashtag.presenter.HashtagPresenterImpl
import java.io.IOException
import java.net.URLEncoder
import okhttp3.Call
import okhttp3.Callback
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import org.json.JSONObject

class HashtagInteractorImpl(var presenter: HashtagPresenterImpl) : HashtagInteractor {

    val TAG = "HashtagInteractorImpl"
    lateinit var req: Request
    /**
     * Context, client and session values are read once when the interactor is built. The
     * presenter's contract must already be set by then, and later session changes are not seen by
     * this instance.
     */
    var ctx: Context = presenter.contract.myContext
    val client: OkHttpClient = ApiCalls().myClient
    val brand_id = SessionManager(ctx).currentBrandId
    val portal_id = SessionManager(ctx).currentPortalId
    val zuid = SessionManager(ctx).currentZuid
    val base_domain = Build(ctx).baseDomain

    override fun saveMonitorColumn(selectedMonitorColumn: MonitorCardsModel, selectedUserId: String, onSuccess: () -> Unit, onFailure: (error: String) -> Unit) {
        if (NetworkUtil.isConnected()) {
            // When this check fails, the call stops with "Params missing" and no request is made.
            if (ParamCheck.canMakeCall(brand_id, portal_id, zuid, selectedMonitorColumn.network, selectedMonitorColumn.type)) {
                // The first lambda receives the token, user agent and app version that are sent as
                // headers; the second lambda reports "Invalid Token".
                IAMUtil.makeApiCall(ctx, TAG, "saveMonitorColumn", { portalToken, userAgent, appVersion ->

                    var request: Request? = null
                    // Only two combinations build a request: a Twitter column of type TW_KEYWORD
                    // and an Instagram column of type IN_HASHTAG. Any other network or type leaves
                    // request null.
                    if (selectedMonitorColumn.network == "twitter") {
                        if (selectedMonitorColumn.type == MonitorTypeConstants.TW_KEYWORD) {
                            // The column id is the search key and is URL-encoded, so a key such as
                            // "#sale" is sent as "%23sale". The form body is empty, so every
                            // parameter travels in the query string.
                            request = Request.Builder()
                                    .url(base_domain + "/brands/" + brand_id + "/monitor?prcode=ZR&zuid=$zuid&portal_id=$portal_id&network=twitter&searchtype=search&searchkey=" + URLEncoder.encode(selectedMonitorColumn.columnId, "UTF-8"))
                                    .addHeader(APIHeaders.AUTHORIZATION, APIHeaders.OAUTHTOKEN + " " + portalToken)
                                    .addHeader(APIHeaders.USER_AGENT, userAgent)
                                    .addHeader(APIHeaders.APP_VERSION, appVersion)
                                    .post(FormBody.Builder().build())
                                    .build()
                        }

                    } else if (selectedMonitorColumn.network == "instagram") {
                        if (selectedMonitorColumn.type == MonitorTypeConstants.IN_HASHTAG) {
                            request = Request.Builder()
                                    .url(base_domain + "/brands/" + brand_id + "/monitor?prcode=ZR&zuid=" + zuid + "&portal_id=$portal_id&network=instagram&searchtype=search&searchkey=" + URLEncoder.encode(selectedMonitorColumn.columnId, "UTF-8"))
                                    .addHeader(APIHeaders.AUTHORIZATION, APIHeaders.OAUTHTOKEN + " " + portalToken)
                                    .addHeader(APIHeaders.USER_AGENT, userAgent)
                                    .addHeader(APIHeaders.APP_VERSION, appVersion)
                                    .post(FormBody.Builder().build())
                                    .build()
                        }
                    }


                    // A null request reports the generic failure and returns from the token lambda
                    // without calling the client.
                    req = request ?: run {
                        onFailure.invoke("Something went wrong!!!")
                        return@makeApiCall
                    }

                    MLog.e("LINK INFO URL", req.url.toString())

                    // enqueue runs the call on OkHttp's worker threads, so onSuccess and onFailure
                    // are invoked off the main thread.
                    client.newCall(req).enqueue(object : Callback {
                        override fun onFailure(call: Call, e: IOException) {
                            onFailure(e.toString())
                        }

                        override fun onResponse(call: Call, response: Response) {
                            try {
                                val data = response.body?.string()
                                MLog.e("Rep", data.toString())
                                // If the body is not a JSON object, or if data is not an object,
                                // the code throws and the catch reports the exception text.
                                val obj = JSONObject(data)
                                if (obj.has("data")) {
                                    val dataObject = obj.optJSONObject("data")
                                    // Success depends only on creatorId being present; the other
                                    // flags matter only when it is missing.
                                    val is_success = dataObject.has("creatorId")
                                    val isAlreadySaved = if (dataObject.has("is_already_saved")) {
                                        val savedMonitorObject = dataObject.optJSONObject("is_already_saved")
                                        // The column counts as already saved only when the nested
                                        // object has a status field set to true.
                                        savedMonitorObject.has("status") && savedMonitorObject.optBoolean("status")
                                    } else {
                                        false
                                    }
                                    // An absent is_allowed_to_add is treated as allowed.
                                    val is_allowed = if (dataObject.has("is_allowed_to_add")) {
                                        dataObject.optBoolean("is_allowed_to_add")
                                    } else {
                                        true
                                    }

                                    if (is_success) {
                                        onSuccess.invoke()
                                    } else {
                                        // Example: data {"is_allowed_to_add": false} gives the
                                        // keyword validation message, data {"is_already_saved":
                                        // {"status": true}} gives the already-saved message, and
                                        // an empty data object gives the generic message.
                                        if (is_allowed) {
                                            if (isAlreadySaved) {
                                                onFailure.invoke(ctx.resources.getString(R.string.label_monitor_already_saved))
                                            } else {
                                                onFailure.invoke("Something went wrong!!!")
                                            }
                                        } else {
                                            onFailure.invoke(ctx.resources.getString(R.string.label_monitor_keyword_validation))
                                        }
                                    }

                                } else {
                                    onFailure.invoke("Something went wrong!!!")
                                }

                            } catch (e: Exception) {
                                onFailure.invoke(e.toString())
                            }

                        }

                    })
                }, { onFailure.invoke("Invalid Token") })
            } else {
                onFailure("Params missing")
            }
        } else {
            onFailure("No Internet Available")
        }
    }
}
