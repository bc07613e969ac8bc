/*
 * Sends one DELETE that unregisters the push token. The object is itself a function of access
 * token, user agent and app version, so it can be passed where a three-string callback is
 * expected. Device details come from the interactor at call time; the ids, token, device id, form
 * body and client are fixed at construction.
 */
package com.zoho.zohosocial.settings.main.interactor

import com.zoho.zohosocial.common.data.APIHeaders
import com.zoho.zohosocial.common.data.brandsyncmanager.data.Build
import com.zoho.zohosocial.common.utils.data.MLog

import java.io.IOException
import java.net.URLEncoder

import okhttp3.Call
import okhttp3.Callback
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

/**
 * Unregisters this device's push token for the given portal, brand and user, as the push set-up
 * does on sign-out. The outcome is only logged.
 */
class UnregisterPushRequest(
    private val interactor: SettingsInteractorImpl,
    private val zuid: String,
    private val brandId: String,
    private val portalId: String,
    private val pushToken: String,
    private val deviceId: String,
    private val builder: FormBody.Builder,
    private val client: OkHttpClient
) : (String, String, String) -> Unit {
    /**
     * The push token and the device strings are URL-encoded. zuid, brandId and portalId are
     * inserted as they are. The given FormBody builder is built again on each call and sent as the
     * DELETE body.
     */
    override fun invoke(accessToken: String, userAgent: String, appVersion: String) {
        // The same unregister call as the push set-up makes: the fields travel in the query string.
        val request = Request.Builder()
            .url("${Build(interactor.ctx).baseDomain}/mobile/register?prcode=ZR&zuid=$zuid&brand_id=$brandId&portal_id=$portalId" +
                    "&nfid=${URLEncoder.encode(pushToken, "UTF-8")}&nfchannel=CNS,UNS" +
                    "&dinfo=${URLEncoder.encode(interactor.getDeviceName(), "UTF-8")}" +
                    "&insid=${URLEncoder.encode(deviceId, "UTF-8")}" +
                    "&duid=${URLEncoder.encode(interactor.getDeviceId(), "UTF-8")}" +
                    "&sinfo=${URLEncoder.encode(interactor.getAndroidVersion(), "UTF-8")}" +
                    "&action=unregister&oscode=AND")
            .addHeader(APIHeaders.AUTHORIZATION, APIHeaders.OAUTHTOKEN + " " + accessToken)
            .addHeader(APIHeaders.USER_AGENT, userAgent)
            .addHeader(APIHeaders.APP_VERSION, appVersion)
            .delete(builder.build()).build()
        MLog.e("LINK INFO URL", request.url.toString())
        // There is no retry and no callback to the caller, so a failed unregister is only visible
        // in the log.
        client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                MLog.e("UNREGISTER PUSH", e.toString())
            }

            override fun onResponse(call: Call, response: Response) {
                // Reading the body with string() also closes the response.
                MLog.e("UNREGISTER PUSH", response.body?.string())
            }
        })
    }
}
