/*
 * Sends the user's per-network notification preferences to the server and requests the server's
 * notification types. The context, brand, portal and user ids, HTTP client and base domain are
 * read once when the interactor is built, and every request URL uses them.
 * saveNetworkNotificationData reads on/off flags from a preferences file and sorts each key into
 * an enabled list or a disabled list. It then sends both lists as query parameters in a PUT
 * through IAMUtil.makeApiCall, which hands the builder a token, user agent and app version.
 * getNotificationsData sends a GET but only logs the outcome.
 */
package com.zoho.zohosocial.settings.notification.interactor

import android.content.Context

import com.zoho.zohosocial.common.data.APIHeaders
import com.zoho.zohosocial.common.data.PreferencesManager
import com.zoho.zohosocial.common.data.brandsyncmanager.data.Build
import com.zoho.zohosocial.common.utils.data.IAMUtil
import com.zoho.zohosocial.common.utils.data.MLog
import com.zoho.zohosocial.common.utils.data.ParamCheck
import com.zoho.zohosocial.common.utils.data.SessionManager
import com.zoho.zohosocial.common.utils.network.NetworkUtil
import com.zoho.zohosocial.common.utils.network.api.ApiCalls
import com.zoho.zohosocial.settings.model.NetworkNotificationConstants
import com.zoho.zohosocial.settings.notification.presenter.NotificationSettingsPresenterImpl

import okhttp3.Call
import okhttp3.Callback
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import java.io.IOException

/**
 * Built by the presenter, and reads the presenter's context during construction, so the
 * presenter's contract must already be set up.
 */
class NotificationSettingsInteractorImpl(presenter: NotificationSettingsPresenterImpl) : NotificationSettingsInteractor {
    var presenter = presenter
    val TAG = "NotificationSettingsInteractorImpl"
    /**
     * Taken from the presenter's contract once; every preferences read, session lookup and API
     * helper call in this class uses this context.
     */
    val ctx: Context = presenter.contract.myContext
    /**
     * The three session ids are captured at construction, so a brand or portal switch made later
     * is not seen by this instance.
     */
    val brandId = SessionManager(ctx).currentBrandId
    val portalId = SessionManager(ctx).currentPortalId
    val zuid = SessionManager(ctx).currentZuid
    /**
     * One client is shared by both requests; enqueue runs each call and its callback off the
     * calling thread.
     */
    val client: OkHttpClient = ApiCalls().getMyClient()
    /**
     * Prefix for both request URLs; the path and query are appended directly after it.
     */
    val baseDomain = Build(ctx).baseDomain

    /**
     * Reports the result only through the two lambdas. A failure before the request is made
     * arrives on the calling thread, while the HTTP result arrives on OkHttp's callback thread.
     */
    override fun saveNetworkNotificationData(onSuccess: () -> Unit, onFailure: (String) -> Unit) {
        // When offline, no preferences are read and the caller gets "Network not available".
        if (NetworkUtil.isConnected()) {
            //compose fb notification
            var enabledNotificationTypes = ""
            var disabledNotificationTypes = ""
            // A missing key falls back to OFF, so a network the user never toggled is sent as
            // disabled, not left out.
            val preferences = PreferencesManager.customPrefs(ctx, "NETWORK_NOTIFICATION_PREFS")
            // Every key goes into exactly one of the two lists, followed by a comma. 20 keys are
            // checked in all, so the enabled and disabled counts always add up to 20.
            if (preferences.getString(NetworkNotificationConstants.FB_POST_BY_OTHERS, NetworkNotificationConstants.OFF) == NetworkNotificationConstants.ON) {
                enabledNotificationTypes += NetworkNotificationConstants.FB_POST_BY_OTHERS + ","
            } else {
                disabledNotificationTypes += NetworkNotificationConstants.FB_POST_BY_OTHERS + ","
            }
            // Example: if only FB_POST_BY_OTHERS and FB_COMMENTS are ON, the enabled list ends up
            // as those two names with a comma after each, and the other 18 keys go into the
            // disabled list.
            if (preferences.getString(NetworkNotificationConstants.FB_COMMENTS, NetworkNotificationConstants.OFF) == NetworkNotificationConstants.ON) {
                enabledNotificationTypes += NetworkNotificationConstants.FB_COMMENTS + ","
            } else {
                disabledNotificationTypes += NetworkNotificationConstants.FB_COMMENTS + ","
            }
            if (preferences.getString(NetworkNotificationConstants.FB_MESSAGES, NetworkNotificationConstants.OFF) == NetworkNotificationConstants.ON) {
                enabledNotificationTypes += NetworkNotificationConstants.FB_MESSAGES + ","
            } else {
                disabledNotificationTypes += NetworkNotificationConstants.FB_MESSAGES + ","
            }
            if (preferences.getString(NetworkNotificationConstants.FB_LIKES, NetworkNotificationConstants.OFF) == NetworkNotificationConstants.ON) {
                enabledNotificationTypes += NetworkNotificationConstants.FB_LIKES + ","
            } else {
                disabledNotificationTypes += NetworkNotificationConstants.FB_LIKES + ","
            }

            //compose twitter notification
            if (preferences.getString(NetworkNotificationConstants.TW_MENTIONS, NetworkNotificationConstants.OFF) == NetworkNotificationConstants.ON) {
                enabledNotificationTypes += NetworkNotificationConstants.TW_MENTIONS + ","
            } else {
                disabledNotificationTypes += NetworkNotificationConstants.TW_MENTIONS + ","
            }
            if (preferences.getString(NetworkNotificationConstants.TW_MESSAGES, NetworkNotificationConstants.OFF) == NetworkNotificationConstants.ON) {
                enabledNotificationTypes += NetworkNotificationConstants.TW_MESSAGES + ","
            } else {
                disabledNotificationTypes += NetworkNotificationConstants.TW_MESSAGES + ","
            }
            if (preferences.getString(NetworkNotificationConstants.TW_RETWEETS, NetworkNotificationConstants.OFF) == NetworkNotificationConstants.ON) {
                enabledNotificationTypes += NetworkNotificationConstants.TW_RETWEETS + ","
            } else {
                disabledNotificationTypes += NetworkNotificationConstants.TW_RETWEETS + ","
            }
            if (preferences.getString(NetworkNotificationConstants.TW_LIKES, NetworkNotificationConstants.OFF) == NetworkNotificationConstants.ON) {
                enabledNotificationTypes += NetworkNotificationConstants.TW_LIKES + ","
            } else {
                disabledNotificationTypes += NetworkNotificationConstants.TW_LIKES + ","
            }
            if (preferences.getString(NetworkNotificationConstants.TW_REPLY, NetworkNotificationConstants.OFF) == NetworkNotificationConstants.ON) {
                enabledNotificationTypes += NetworkNotificationConstants.TW_REPLY + ","
            } else {
                disabledNotificationTypes += NetworkNotificationConstants.TW_REPLY + ","
            }

            //compose google plus notification
            if (preferences.getString(NetworkNotificationConstants.GP_COMMENTS, NetworkNotificationConstants.OFF) == NetworkNotificationConstants.ON) {
                enabledNotificationTypes += NetworkNotificationConstants.GP_COMMENTS + ","
            } else {
                disabledNotificationTypes += NetworkNotificationConstants.GP_COMMENTS + ","
            }
            if (preferences.getString(NetworkNotificationConstants.GP_PLUSONE, NetworkNotificationConstants.OFF) == NetworkNotificationConstants.ON) {
                enabledNotificationTypes += NetworkNotificationConstants.GP_PLUSONE + ","
            } else {
                disabledNotificationTypes += NetworkNotificationConstants.GP_PLUSONE + ","
            }

            // These two keys have no group comment but are sorted the same way as the other
            // groups.
            if (preferences.getString(NetworkNotificationConstants.IN_COMMENTS, NetworkNotificationConstants.OFF) == NetworkNotificationConstants.ON) {
                enabledNotificationTypes += NetworkNotificationConstants.IN_COMMENTS + ","
            } else {
                disabledNotificationTypes += NetworkNotificationConstants.IN_COMMENTS + ","
            }
            if (preferences.getString(NetworkNotificationConstants.IN_MESSAGES, NetworkNotificationConstants.OFF) == NetworkNotificationConstants.ON) {
                enabledNotificationTypes += NetworkNotificationConstants.IN_MESSAGES + ","
            } else {
                disabledNotificationTypes += NetworkNotificationConstants.IN_MESSAGES + ","
            }

            //compose linkedin notification
            if (preferences.getString(NetworkNotificationConstants.LINKEDIN_MESSAGES, NetworkNotificationConstants.OFF) == NetworkNotificationConstants.ON) {
                enabledNotificationTypes += NetworkNotificationConstants.LINKEDIN_MESSAGES + ","
            } else {
                disabledNotificationTypes += NetworkNotificationConstants.LINKEDIN_MESSAGES + ","
            }

            //compose bluesky notification
            if (preferences.getString(NetworkNotificationConstants.BLUESKY_MENTIONS, NetworkNotificationConstants.OFF) == NetworkNotificationConstants.ON) {
                enabledNotificationTypes += NetworkNotificationConstants.BLUESKY_MENTIONS + ","
            } else {
                disabledNotificationTypes += NetworkNotificationConstants.BLUESKY_MENTIONS + ","
            }
            if (preferences.getString(NetworkNotificationConstants.BLUESKY_MESSAGES, NetworkNotificationConstants.OFF) == NetworkNotificationConstants.ON) {
                enabledNotificationTypes += NetworkNotificationConstants.BLUESKY_MESSAGES + ","
            } else {
                disabledNotificationTypes += NetworkNotificationConstants.BLUESKY_MESSAGES + ","
            }
            if (preferences.getString(NetworkNotificationConstants.BLUESKY_REPOSTS, NetworkNotificationConstants.OFF) == NetworkNotificationConstants.ON) {
                enabledNotificationTypes += NetworkNotificationConstants.BLUESKY_REPOSTS + ","
            } else {
                disabledNotificationTypes += NetworkNotificationConstants.BLUESKY_REPOSTS + ","
            }
            if (preferences.getString(NetworkNotificationConstants.BLUESKY_FOLLOW, NetworkNotificationConstants.OFF) == NetworkNotificationConstants.ON) {
                enabledNotificationTypes += NetworkNotificationConstants.BLUESKY_FOLLOW + ","
            } else {
                disabledNotificationTypes += NetworkNotificationConstants.BLUESKY_FOLLOW + ","
            }
            if (preferences.getString(NetworkNotificationConstants.BLUESKY_LIKES, NetworkNotificationConstants.OFF) == NetworkNotificationConstants.ON) {
                enabledNotificationTypes += NetworkNotificationConstants.BLUESKY_LIKES + ","
            } else {
                disabledNotificationTypes += NetworkNotificationConstants.BLUESKY_LIKES + ","
            }
            if (preferences.getString(NetworkNotificationConstants.BLUESKY_REPLY, NetworkNotificationConstants.OFF) == NetworkNotificationConstants.ON) {
                enabledNotificationTypes += NetworkNotificationConstants.BLUESKY_REPLY + ","
            } else {
                disabledNotificationTypes += NetworkNotificationConstants.BLUESKY_REPLY + ","
            }

            //remove last comma from string
            if (enabledNotificationTypes.length > 0) enabledNotificationTypes = enabledNotificationTypes.substring(0, enabledNotificationTypes.length - 1)
            // Removes the trailing comma. The length checks matter because one list can be empty,
            // and substring(0, -1) would throw. Example: "A,B," has length 4, so substring(0, 3)
            // gives "A,B".
            if (disabledNotificationTypes.length > 0) disabledNotificationTypes = disabledNotificationTypes.substring(0, disabledNotificationTypes.length - 1)

            // If this check fails, no request is made and the caller gets "Missing Params".
            if (ParamCheck.canMakeCall(brandId, portalId, zuid)) {
                // The first lambda receives the token, user agent and version and sends the
                // request. The second lambda is the failure path, which reports "Something went
                // wrong".
                IAMUtil.makeApiCall(ctx, TAG,
                        "saveNetworkNotificationData",
                        {
                            // An empty list leaves out its query parameter completely rather than
                            // sending an empty value. OkHttp's put needs a request body, so an
                            // empty form body is attached.
                            token, userAgent, version ->
                            val request = Request.Builder().url(baseDomain + "/brands/" + brandId + "/settings?prcode=ZR&zuid=" + zuid + "&portal_id=" + portalId + "&device_type=mobile&type=notifications&&action=network_notification" + (if (enabledNotificationTypes.length > 0) "&enabled_notification_types=" + enabledNotificationTypes else "") + (if (disabledNotificationTypes.length > 0) "&disabled_notification_types=" + disabledNotificationTypes else ""))
                                    .addHeader(APIHeaders.AUTHORIZATION, APIHeaders.OAUTHTOKEN + " " + token)
                                    .addHeader(APIHeaders.USER_AGENT, userAgent)
                                    .addHeader(APIHeaders.APP_VERSION, version)
                                    .put(FormBody.Builder().build())
                                    .build()
                            // Logs the full URL, with the brand, portal and user ids, at error
                            // level.
                            MLog.e("LINK INFO URL", request.url.toString())
                            // The request is sent asynchronously, so saveNetworkNotificationData
                            // returns before either callback runs.
                            client.newCall(request).enqueue(object : Callback {
                                override fun onFailure(call: Call, e: IOException) {
                                    // IOException messages can be null, so a fixed text is passed
                                    // in that case.
                                    onFailure.invoke(e.message ?: "Request failed")
                                }

                                override fun onResponse(call: Call, response: Response) {
                                    MLog.e(TAG, response.code.toString())
                                    // isSuccessful covers 2xx codes only. Any other status passes
                                    // the HTTP status message to onFailure, and the body is not
                                    // read.
                                    if (response.isSuccessful) onSuccess() else onFailure.invoke(response.message)
                                }
                            })
                        },
                        { onFailure("Something went wrong") }
                )
            } else {
                // Reached when the session ids fail ParamCheck; the preference lists are built but
                // not sent.
                onFailure("Missing Params")
            }
        } else {
            // Offline path; nothing is queued for a later retry.
            onFailure("Network not available")
        }
    }

    /**
     * Has no callbacks and returns nothing to the presenter. When offline or when ParamCheck
     * fails, it does nothing and gives no signal.
     */
    override fun getNotificationsData() {
        if (NetworkUtil.isConnected()) {
            // The same guard as the save path, except a failure here is silent, with no message.
            if (ParamCheck.canMakeCall(brandId, portalId, zuid)) {
                IAMUtil.makeApiCall(ctx, TAG,
                        "getNotificationsData",
                        {
                            // This builds a plain GET: no request method is set, so OkHttp
                            // defaults to GET and no body is sent.
                            token, userAgent, version ->
                            val request = Request.Builder().url(baseDomain + "/brands/" + brandId + "/settings?prcode=ZR&zuid=" + zuid + "&portal_id=" + portalId + "&device_type=mobile&type=notifications&action=notification_types")
                                    .addHeader(APIHeaders.AUTHORIZATION, APIHeaders.OAUTHTOKEN + " " + token)
                                    .addHeader(APIHeaders.USER_AGENT, userAgent)
                                    .addHeader(APIHeaders.APP_VERSION, version)
                                    .build()
                            // The URL is logged under the same tag as the save request, so the two
                            // are told apart only by their action parameter.
                            MLog.e("LINK INFO URL", request.url.toString())
                            // The result is never parsed or passed on; it is enqueued only so its
                            // outcome gets logged.
                            client.newCall(request).enqueue(object : Callback {
                                override fun onFailure(call: Call, e: IOException) {
                                    // Network errors are logged and dropped; the empty lambda
                                    // below drops failures from makeApiCall as well.
                                    MLog.e(TAG, e.toString())
                                }

                                override fun onResponse(call: Call, response: Response) {
                                    // Only the status code is logged; the response body is never
                                    // read.
                                    MLog.e(TAG, response.code.toString())
                                }
                            })

                        },
                        {})
            }
        }
    }
}
