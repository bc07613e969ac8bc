/*
 * Sends brand-level publishing actions to the server for the session's current brand: resuming
 * posts, pausing them with a message, and setting the default link shortener. Every public method
 * follows the same chain: check connectivity, check the session ids, get a token through
 * IAMUtil.makeApiCall, send a PUT with an empty form body to the brand URL with an action_type,
 * then report through onSuccess or onFailure. Request URLs use ids and the domain captured when
 * the object is built. The preference key in updateDefaultLinkShortener is instead read fresh from
 * SessionManager.
 */
package com.zoho.zohosocial.settings.publishing.interactor

import android.content.Context
import com.zoho.zohosocial.common.data.APIHeaders
import com.zoho.zohosocial.common.data.PreferencesManager
import com.zoho.zohosocial.common.data.PreferencesManager.set
import com.zoho.zohosocial.common.data.brandsyncmanager.data.Build
import com.zoho.zohosocial.common.data.brandsyncmanager.interactor.BrandSyncInteractorImpl
import com.zoho.zohosocial.common.utils.data.IAMUtil
import com.zoho.zohosocial.common.utils.data.MLog
import com.zoho.zohosocial.common.utils.data.ParamCheck
import com.zoho.zohosocial.common.utils.data.SessionManager
import com.zoho.zohosocial.common.utils.data.zanalytics.ZAnalyticsUtil
import com.zoho.zohosocial.common.utils.network.NetworkUtil
import com.zoho.zohosocial.common.utils.network.api.ApiCalls
import com.zoho.zohosocial.settings.publishing.presenter.PublishingPresenterImpl
import java.io.IOException
import java.net.URLEncoder
import okhttp3.Call
import okhttp3.Callback
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import org.json.JSONObject

/**
 * Gets its Context from the presenter's contract, so the presenter must already have a contract
 * with a usable context when this is constructed.
 */
class PublishingInteractorImpl(var presenter: PublishingPresenterImpl) : PublishingInteractor {

    val tag = "PublishingInteractorImpl"
    /**
     * The ids, client and base domain below are read once here, so a brand or portal change after
     * construction does not reach the request URLs of this instance.
     */
    val ctx: Context = presenter.contract.myContext
    val brandId = SessionManager(ctx).currentBrandId
    val portalId = SessionManager(ctx).currentPortalId
    val zuid = SessionManager(ctx).currentZuid
    val client: OkHttpClient = ApiCalls().myClient
    val baseDomain = Build(ctx).baseDomain

    /**
     * Each failure path passes a short reason: "No Internet Available", "Missing Params", "Invalid
     * Token", "Throttle limit reached", or the text of an exception.
     */
    override fun resumePosts(onSuccess: () -> Unit, onFailure: (String) -> Unit) {
        if (NetworkUtil.isConnected()) {
            // Only brandId, portalId and zuid are checked here, since the resume URL needs nothing
            // else.
            if (ParamCheck.canMakeCall(brandId, portalId, zuid)) {
                // The first lambda runs with a token, user agent and app version; the second runs
                // when no token can be obtained and reports "Invalid Token".
                IAMUtil.makeApiCall(ctx, tag, "resumePosts",
                    { token, userAgent, version ->
                        var request = Request.Builder()
                            .url("$baseDomain/brands/$brandId?prcode=ZR&zuid=$zuid&portal_id=$portalId&brand_id=$brandId&action_type=resume")
                            .addHeader(
                                APIHeaders.AUTHORIZATION, "${APIHeaders.OAUTHTOKEN} $token"
                            )
                            .addHeader(APIHeaders.USER_AGENT, userAgent)
                            .addHeader(APIHeaders.APP_VERSION, version)
                            .put(FormBody.Builder().build())
                            .build()

                        // Logs the full URL, including zuid and ids, at error level.
                        MLog.e("LINK INFO URL", request.url.toString())
                        // The call is asynchronous, so both callbacks run later on an OkHttp
                        // worker thread, not on the caller's thread.
                        client.newCall(request).enqueue(object : Callback {
                            override fun onFailure(call: Call, e: IOException) {
                                onFailure.invoke(e.toString())
                            }

                            override fun onResponse(call: Call, response: Response) {
                                try {
                                    val info = response.body?.string()
                                    // The HTTP status code is not inspected, so any body without
                                    // the throttle marker, even an empty or null one, ends in
                                    // onSuccess.
                                    if (info?.contains("URL_FIXED_THROTTLES_LIMIT_EXCEEDED") == true) {
                                        // The throttle is recorded with the request that hit it
                                        // before the caller is told.
                                        ZAnalyticsUtil.addThrottleEvent(request)
                                        onFailure.invoke("Throttle limit reached")
                                    } else {
                                        onSuccess.invoke()
                                    }
                                    // Logging happens after the caller's callback has already run.
                                    MLog.e("info", info.toString())
                                } catch (err: Exception) {
                                    // Because the callbacks run inside this try, an exception
                                    // thrown by onSuccess is also reported through onFailure.
                                    onFailure.invoke(err.toString())
                                }
                            }
                        })
                    }, {
                        onFailure.invoke("Invalid Token")
                    }
                )
            } else {
                onFailure.invoke("Missing Params")
            }
        } else {
            onFailure.invoke("No Internet Available")
        }
    }

    /**
     * Works like resumePosts, except that action_type is pause and status is sent as the message
     * query value.
     */
    override fun pausePosts(status:String,onSuccess: () -> Unit, onFailure: (String) -> Unit) {
        if (NetworkUtil.isConnected()) {
            if (ParamCheck.canMakeCall(brandId, portalId, zuid)) {
                IAMUtil.makeApiCall(ctx, tag, "pausePosts",
                    { token, userAgent, version ->
                        // the message is free text, so it is encoded to stay a single query value
                        val message = URLEncoder.encode(status, "UTF-8")
                        // With URLEncoder, a status such as "on hold & review" becomes
                        // "on+hold+%26+review", so the ampersand cannot start a new query
                        // parameter.
                        var request = Request.Builder()
                            .url("$baseDomain/brands/$brandId?prcode=ZR&zuid=$zuid&portal_id=$portalId&brand_id=$brandId&action_type=pause&message=$message")
                            .addHeader(
                                APIHeaders.AUTHORIZATION, "${APIHeaders.OAUTHTOKEN} $token"
                            )
                            .addHeader(APIHeaders.USER_AGENT, userAgent)
                            .addHeader(APIHeaders.APP_VERSION, version)
                            .put(FormBody.Builder().build())
                            .build()

                        MLog.e("LINK INFO URL", request.url.toString())
                        client.newCall(request).enqueue(object : Callback {
                            override fun onFailure(call: Call, e: IOException) {
                                onFailure.invoke(e.toString())
                            }

                            override fun onResponse(call: Call, response: Response) {
                                try {
                                    val info = response.body?.string()
                                    // As in resumePosts, only the throttle marker in the body is
                                    // treated as failure here.
                                    if (info?.contains("URL_FIXED_THROTTLES_LIMIT_EXCEEDED") == true) {
                                        ZAnalyticsUtil.addThrottleEvent(request)
                                        onFailure.invoke("Throttle limit reached")
                                    } else {
                                        onSuccess.invoke()
                                    }
                                    MLog.e("info", info.toString())
                                } catch (err: Exception) {
                                    onFailure.invoke(err.toString())
                                }
                            }
                        })
                    }, {
                        onFailure.invoke("Invalid Token")
                    }
                )
            } else {
                onFailure.invoke("Missing Params")
            }
        } else {
            onFailure.invoke("No Internet Available")
        }
    }

    /**
     * Unlike the other two actions, this one reads the JSON reply and saves the chosen type
     * locally before reporting success with it.
     */
    override fun updateDefaultLinkShortener(
        type: String,
        onSuccess: (String) -> Unit,
        onFailure: (String) -> Unit
    ) {
        if (NetworkUtil.isConnected()) {
            // type is checked together with the ids because it is required in the query string; it
            // is inserted without encoding.
            if (ParamCheck.canMakeCall(brandId, portalId, zuid, type)) {
                IAMUtil.makeApiCall(ctx, tag, "updateDefaultLinkShortener",
                    { token, userAgent, version ->
                        var request = Request.Builder()
                            .url("$baseDomain/brands/$brandId?prcode=ZR&zuid=$zuid&portal_id=$portalId&brand_id=$brandId&action_type=shortenurl&shorten_type=$type")
                            .addHeader(
                                APIHeaders.AUTHORIZATION, "${APIHeaders.OAUTHTOKEN} $token"
                            )
                            .addHeader(APIHeaders.USER_AGENT, userAgent)
                            .addHeader(APIHeaders.APP_VERSION, version)
                            .put(FormBody.Builder().build())
                            .build()

                        MLog.e("LINK INFO URL", request.url.toString())
                        client.newCall(request).enqueue(object : Callback {
                            override fun onFailure(call: Call, e: IOException) {
                                onFailure.invoke(e.toString())
                            }

                            override fun onResponse(call: Call, response: Response) {
                                try {
                                    val info = response.body?.string()
                                    MLog.e("info", info.toString())
                                    // A body that is not valid JSON makes this constructor throw,
                                    // and the catch below turns that into onFailure.
                                    val data = JSONObject(info)
                                    if (data.has("data")) {
                                        // If "data" is present but not an object, responseData is
                                        // null and the has call below throws, which also ends in
                                        // the catch.
                                        val responseData = data.optJSONObject("data")
                                        val stat = if (responseData.has("status")) {
                                            responseData.optString("status")
                                        } else {
                                            ""
                                        }
                                        // Only an exact status of "success" counts, for example
                                        // {"data":{"status":"success"}}; a missing status gives ""
                                        // and fails.
                                        if (stat == "success") {
                                            // The preference file name and the key are the same
                                            // string, for example portal "p1" and brand "b2" give
                                            // "p1b2DEFAULT_LINK_SHORTENER".
                                            PreferencesManager.customPrefs(ctx,SessionManager(ctx).currentPortalId + SessionManager(ctx).currentBrandId + "DEFAULT_LINK_SHORTENER")[SessionManager(
                                                ctx
                                            ).currentPortalId + SessionManager(ctx).currentBrandId + "DEFAULT_LINK_SHORTENER"] =
                                                type
                                            // Starts a brand sync for the current portal with
                                            // empty callbacks, so its outcome does not change what
                                            // this method reports.
                                            BrandSyncInteractorImpl(ctx).syncData({
                                                                                  },{

                                                                                  }, SessionManager(ctx).currentPortalId)
                                            // The caller gets back the same type that was sent and
                                            // stored.
                                            onSuccess.invoke(type)
                                        } else {
                                            // A reply with a "data" object but no success status
                                            // falls here.
                                            onFailure.invoke("Something went wrong!!!")
                                        }
                                    } else {
                                        // A valid JSON reply without a "data" key falls here.
                                        onFailure.invoke("Something went wrong!!!")
                                    }
                                } catch (err: Exception) {
                                    onFailure.invoke(err.toString())
                                }
                            }
                        })
                    }, {
                        // Token failure is reported the same way as in the other two actions.
                        onFailure.invoke("Invalid Token")
                    }
                )
            } else {
                // Reached when any id or type fails ParamCheck, before any token is requested.
                onFailure.invoke("Missing Params")
            }
        } else {
            // Checked first, so no token or session check happens while offline.
            onFailure.invoke("No Internet Available")
        }
    }
}
