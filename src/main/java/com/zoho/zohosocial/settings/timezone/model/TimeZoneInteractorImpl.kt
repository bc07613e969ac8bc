/*
 * Looks up places matching a search string and stores a chosen place or offset on the current
 * brand, using HTTP calls to the backend through OkHttp. The constructor takes the context from
 * the presenter's contract and captures the brand, portal and user ids and the base domain once,
 * so every later call reuses those values. Each public method checks connectivity, builds a URL,
 * then passes a request-building lambda to IAMUtil, which supplies an access token, user agent and
 * app version. The request is then enqueued asynchronously. Results reach the caller only through
 * the onSuccess or onFailure lambdas, and every failure path reports a string.
 */
package com.zoho.zohosocial.settings.timezone.model

import android.content.Context
import com.zoho.zohosocial.common.data.APIHeaders
import com.zoho.zohosocial.common.data.brandsyncmanager.data.Build
import com.zoho.zohosocial.common.utils.data.IAMUtil
import com.zoho.zohosocial.common.utils.data.MLog
import com.zoho.zohosocial.common.utils.data.ParamCheck
import com.zoho.zohosocial.common.utils.data.SessionManager
import com.zoho.zohosocial.common.utils.network.NetworkUtil
import com.zoho.zohosocial.common.utils.network.api.ApiCalls
import com.zoho.zohosocial.settings.timezone.presenter.TimeZonePresenterImpl
import java.io.IOException
import java.net.URLEncoder
import okhttp3.Call
import okhttp3.Callback
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import org.json.JSONObject

class TimeZoneInteractorImpl(presenter: TimeZonePresenterImpl) : TimeZoneInteractor {

    val TAG = "TimeZoneInteractorImpl"
    /**
     * Used in init to reach the contract that supplies the Context.
     */
    var presenter: TimeZonePresenterImpl
    val ctx: Context
    /**
     * Session values are read once at construction, so a brand or portal switch after this object
     * exists is not seen by later calls.
     */
    val brandId: String
    val portalId: String
    val zuid: String
    val baseDomain: String
    val client: OkHttpClient

    init {
        this.presenter = presenter
        ctx = presenter.contract.getMyContext()

        brandId = SessionManager(ctx).currentBrandId
        portalId = SessionManager(ctx).currentPortalId
        zuid = SessionManager(ctx).currentZuid

        // Client from ApiCalls that both requests are enqueued on.
        client = ApiCalls().myClient

        // Prefix of every URL built below.
        baseDomain = Build(ctx).baseDomain
    }

    /**
     * Searches places matching text. On success the callback gets one TimeZoneModel per entry of
     * the response's data array.
     */
    override fun fetchTimeZones(text: String, onSuccess: (timezones: ArrayList<TimeZoneModel>) -> Unit, onFailure: (s: String?) -> Unit) {
        if (NetworkUtil.isConnected()) {
            // The search text is checked together with the session ids before any token work
            // starts.
            if (ParamCheck.canMakeCall(brandId, portalId, zuid, text)) {
                // The first lambda builds and sends the request with the supplied credentials; the
                // second lambda reports Invalid Token.
                IAMUtil.makeApiCall(ctx, TAG, "fetchTimeZones", { accessToken, userAgent, appVersion ->
                    val url =
                        baseDomain +
                                "/geocode?prcode=ZR&zuid=" +
                                zuid +
                                "&portal_id=" +
                                portalId +
                                "&searchkey=" +
                                URLEncoder.encode(text.replace("\\s".toRegex(), ""), "UTF-8")
                    // All whitespace is stripped from the search text before encoding, so "New
                    // York" is sent as searchkey=NewYork. The request is a GET carrying the auth,
                    // user agent and app version headers.
                    val request = Request.Builder().url(url)
                        .addHeader(APIHeaders.AUTHORIZATION, APIHeaders.OAUTHTOKEN + " " + accessToken)
                        .addHeader(APIHeaders.USER_AGENT, userAgent)
                        .addHeader(APIHeaders.APP_VERSION, appVersion)
                        .get()
                        .build()
                    MLog.e("LINK INFO URL", request.url.toString())
                    // Asynchronous: this method returns before the response arrives, and both
                    // callbacks below run on OkHttp's thread.
                    client.newCall(request).enqueue(object : Callback {
                        override fun onFailure(call: Call, e: IOException) {
                            // Transport errors reach the caller as the exception's text.
                            onFailure.invoke(e.toString())
                        }

                        override fun onResponse(call: Call, response: Response) {
                            try {
                                // Any parse error or non-object body is caught below and turned
                                // into a failure.
                                val jsonDataString = response.body?.string()
                                MLog.e("info", jsonDataString.toString())
                                val jsonObject = JSONObject(jsonDataString)
                                if (jsonObject.has("data")) {
                                    val arr = jsonObject.optJSONArray("data")
                                    val list = ArrayList<TimeZoneModel>()
                                    for (i in 0 until arr.length()) {
                                        // Each element is cast to JSONObject; one non-object
                                        // element throws and fails the whole search.
                                        val obj = arr.get(i) as JSONObject
                                        val tz = TimeZoneModel()
                                        // Missing keys leave the model's defaults in place, so an
                                        // entry can lack coordinates.
                                        if (obj.has("display_name")) tz.name = obj.optString("display_name")
                                        if (obj.has("lat")) tz.lat = obj.optString("lat")
                                        if (obj.has("lon")) tz.lon = obj.optString("lon")
                                        list.add(tz)
                                    }
                                    // The list keeps the server's array order.
                                    onSuccess.invoke(list)
                                } else {
                                    onFailure.invoke("Something went wrong!!!")
                                }
                            } catch (e: Exception) {
                                onFailure.invoke(e.toString())
                            }
                        }
                    })
                }, {
                    onFailure.invoke("Invalid Token")
                })
            } else {
                onFailure.invoke("Missing Params")
            }
        } else {
            // Reported synchronously on the calling thread, unlike response failures.
            onFailure.invoke("Network not available")
        }
    }

    /**
     * Saves tz on the current brand with a PUT. Coordinates take priority: with lat, lon and name
     * all non-empty the URL carries lat, lon and location. Otherwise, a non-empty name with a
     * non-zero offset sends timezone and location instead.
     */
    override fun saveTimeZone(tz: TimeZoneModel, onSuccess: () -> Unit, onFailure: (s: String?) -> Unit) {
        if (NetworkUtil.isConnected()) {
            // Stays empty when neither branch applies, for example an empty name, or an empty lat
            // with offset 0. The empty URL is then passed to the check below.
            var url = ""
            if (tz.lat.isNotEmpty() && tz.lon.isNotEmpty() && tz.name.isNotEmpty()) {
                url =
                    baseDomain +
                            "/brands/" +
                            brandId +
                            "?prcode=ZR" +
                            "&zuid=" +
                            zuid +
                            "&portal_id=" +
                            portalId +
                            "&brand_id=" +
                            brandId +
                            "&lat=" +
                            URLEncoder.encode(tz.lat, "UTF-8") +
                            "&lon=" +
                            URLEncoder.encode(tz.lon, "UTF-8") +
                            "&location=" +
                            URLEncoder.encode(tz.name, "UTF-8")
            } else if (tz.name.isNotEmpty() && tz.offset != 0) {
                // An offset of 0 skips this branch, so a zone with offset 0 and no coordinates
                // never builds a URL. Example: name "Kolkata" with offset 330 gives
                // ...&timezone=330&location=Kolkata.
                url =
                    baseDomain +
                            "/brands/" +
                            brandId +
                            "?prcode=ZR" +
                            "&zuid=" +
                            zuid +
                            "&portal_id=" +
                            portalId +
                            "&brand_id=" +
                            brandId +
                            "&timezone=" +
                            URLEncoder.encode(tz.offset.toString(), "UTF-8") +
                            "&location=" +
                            URLEncoder.encode(tz.name, "UTF-8")
            }
            // The built URL is checked together with the session ids.
            if (ParamCheck.canMakeCall(brandId, portalId, zuid, url)) {
                // Inside the token lambda the request is a PUT with an empty form body, so every
                // value travels in the query string built above.
                IAMUtil.makeApiCall(ctx, TAG, "saveTimeZone", { accessToken, userAgent, appVersion ->
                    val request: Request = Request.Builder()
                        .url(url)
                        .addHeader(APIHeaders.AUTHORIZATION, APIHeaders.OAUTHTOKEN + " " + accessToken)
                        .addHeader(APIHeaders.USER_AGENT, userAgent)
                        .addHeader(APIHeaders.APP_VERSION, appVersion)
                        .put(FormBody.Builder().build())
                        .build()
                    MLog.e("LINK INFO URL", request.url.toString())
                    client.newCall(request).enqueue(object : Callback {
                        override fun onFailure(call: Call, e: IOException) {
                            onFailure.invoke(e.toString())
                        }

                        override fun onResponse(call: Call, response: Response) {
                            try {
                                val jsonDataString = response.body?.string()
                                MLog.e("info", jsonDataString.toString())
                                val jsonObject = JSONObject(jsonDataString)
                                if (jsonObject.has("data")) {
                                    // Success needs data to be an object whose status is exactly
                                    // "success". A missing or different status counts as a
                                    // failure.
                                    val jObj = jsonObject.optJSONObject("data")
                                    var status = ""
                                    if (jObj.has("status")) status = jObj.optString("status")
                                    if (status == "success") {
                                        onSuccess.invoke()
                                    } else {
                                        onFailure.invoke("Something went wrong!!!")
                                    }
                                } else {
                                    onFailure.invoke("Something went wrong!!!")
                                }
                            } catch (e: Exception) {
                                // Parse errors, and a data value that is not an object, end here
                                // and report the exception's text.
                                onFailure.invoke(e.toString())
                            }
                        }
                    })
                }, {
                    onFailure.invoke("Invalid Token")
                })
            } else {
                onFailure.invoke("Missing Params")
            }
        } else {
            // Connectivity is checked before the URL is built, so offline calls fail at once on
            // the calling thread.
            onFailure.invoke("Network not available")
        }
    }
}
