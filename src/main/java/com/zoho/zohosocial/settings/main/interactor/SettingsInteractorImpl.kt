/*
 * Sends the settings screen's notification, do-not-disturb and link-shortener requests to the
 * brand settings endpoints, and unregisters the device from push notifications. Each network
 * method checks connectivity and that the brand, portal and user ids pass ParamCheck. It then
 * hands a lambda to IAMUtil.makeApiCall, which receives an access token, user agent and app
 * version, builds an OkHttp request with them as headers and enqueues it with a callback object.
 * The save methods read their values from the "NETWORK_NOTIFICATION_PREFS" preferences, so those
 * must be written before the save is called. Unregistering is a chain: the installation id, then
 * the Firebase token, then the unregister request.
 */
package com.zoho.zohosocial.settings.main.interactor

import android.provider.Settings
import com.google.firebase.messaging.FirebaseMessaging
import com.zoho.zohosocial.common.data.APIHeaders
import com.zoho.zohosocial.common.data.PreferencesManager
import com.zoho.zohosocial.common.data.brandsyncmanager.data.Build
import com.zoho.zohosocial.common.utils.data.IAMUtil
import com.zoho.zohosocial.common.utils.data.MLog
import com.zoho.zohosocial.common.utils.data.ParamCheck
import com.zoho.zohosocial.common.utils.data.SessionManager
import com.zoho.zohosocial.common.utils.data.zanalytics.ZAnalyticsUtil
import com.zoho.zohosocial.common.utils.network.NetworkUtil
import com.zoho.zohosocial.common.utils.network.api.ApiCalls
import com.zoho.zohosocial.settings.main.presenter.SettingsPresenterImpl
import com.zoho.zohosocial.settings.notification.interactor.InvalidTokenAction
import com.zoho.zohosocial.settings.notification.interactor.NoOpSuccessAction
import com.zoho.zohosocial.settings.notification.interactor.NotificationsDataCallback

import com.zoho.zohosocial.settings.model.NetworkNotificationConstants
import okhttp3.FormBody
import okhttp3.Request

/**
 * Callback objects receive this instance, so they can reach the presenter and the helper methods
 * below.
 */
class SettingsInteractorImpl(var presenter: SettingsPresenterImpl) : SettingsInteractor {

    val TAG = "SettingsInteractorImpl"
    /**
     * The context and ids are read once, when the object is built; if the session switches brand
     * or portal later, this instance keeps sending the old values.
     */
    val ctx = presenter.contract.myContext
    val brandId = SessionManager(ctx).currentBrandId
    val portalId = SessionManager(ctx).currentPortalId
    val zuid = SessionManager(ctx).currentZuid
    /**
     * One client is shared by every request except those in the unregister chain, which create
     * their own.
     */
    val client = ApiCalls().myClient
    val baseDomain = Build(ctx).baseDomain

    override fun savePostNotificationData(onSuccess: () -> Unit, onFailure: (msg: String) -> Unit) {
        if (NetworkUtil.isConnected()) {
            var enabledNotificationTypes = ""
            var disabledNotificationTypes = ""
            val preferences = PreferencesManager.customPrefs(ctx, "NETWORK_NOTIFICATION_PREFS")
            // Each type goes into exactly one of the two lists, and a missing preference counts as
            // OFF. For example, with PUBLISHED_POSTS ON and FAILED_POSTS unset, the enabled list
            // holds PUBLISHED_POSTS and the disabled list holds FAILED_POSTS, each followed by a
            // comma.
            if (preferences.getString(NetworkNotificationConstants.PUBLISHED_POSTS, NetworkNotificationConstants.OFF) == NetworkNotificationConstants.ON) enabledNotificationTypes += "${NetworkNotificationConstants.PUBLISHED_POSTS}," else disabledNotificationTypes += "${NetworkNotificationConstants.PUBLISHED_POSTS},"
            if (preferences.getString(NetworkNotificationConstants.FAILED_POSTS, NetworkNotificationConstants.OFF) == NetworkNotificationConstants.ON) enabledNotificationTypes += "${NetworkNotificationConstants.FAILED_POSTS}," else disabledNotificationTypes += "${NetworkNotificationConstants.FAILED_POSTS},"

            // Drop the trailing comma
            if (enabledNotificationTypes.isNotEmpty()) enabledNotificationTypes = enabledNotificationTypes.substring(0, enabledNotificationTypes.length - 1)
            if (disabledNotificationTypes.isNotEmpty()) disabledNotificationTypes = disabledNotificationTypes.substring(0, disabledNotificationTypes.length - 1)

            // The form body stays empty and only lets the request be a PUT; all values travel in
            // the query string.
            val builder = FormBody.Builder()
            // Here missing ids are reported to the caller as "Missing Params", while the getter
            // methods below return silently in the same case.
            if (ParamCheck.canMakeCall(brandId, portalId, zuid)) {
                // InvalidTokenAction wraps onFailure and is passed to makeApiCall as its second
                // action, beside the request lambda.
                IAMUtil.makeApiCall(ctx, TAG, "savePostNotificationData", { accessToken, userAgent, appVersion ->

                    val request = Request.Builder()
                        .url("$baseDomain/brands/$brandId/settings?prcode=ZR&zuid=$zuid&portal_id=$portalId&device_type=mobile&type=notifications&action=post_notification" +
                                (if (enabledNotificationTypes.isNotEmpty()) "&enabled_notification_types=$enabledNotificationTypes" else "") +
                                (if (disabledNotificationTypes.isNotEmpty()) "&disabled_notification_types=$disabledNotificationTypes" else ""))
                        .addHeader( APIHeaders.AUTHORIZATION, APIHeaders.OAUTHTOKEN + " " + accessToken)
                        .addHeader( APIHeaders.USER_AGENT, userAgent)
                        .addHeader( APIHeaders.APP_VERSION, appVersion)
                        .put(builder.build()).build()

                    MLog.e("LINK INFO URL", request.url.toString())

                    // The callback gets both caller lambdas and this interactor, so success and
                    // failure are reported from there, not from this method.
                    client.newCall(request).enqueue(SavePostNotificationCallback( onFailure, onSuccess, this@SettingsInteractorImpl))

                }, InvalidTokenAction(onFailure))
            } else onFailure("Missing Params")
        } else
            onFailure("Network not available")
    }

    /**
     * There are no result lambdas: if the checks fail nothing happens, and any response is handled
     * by NotificationsDataCallback with the context alone.
     */
    override fun getNotificationsData() {
        if (NetworkUtil.isConnected() && ParamCheck.canMakeCall(brandId, portalId, zuid)) {
            IAMUtil.makeApiCall(ctx, TAG, "getNotificationsData", { accessToken, userAgent, appVersion ->

                val request = Request.Builder()
                    .url("$baseDomain/brands/$brandId/settings?prcode=ZR&zuid=$zuid&portal_id=$portalId&device_type=mobile&type=notifications&action=notification_types")
                    .addHeader( APIHeaders.AUTHORIZATION, APIHeaders.OAUTHTOKEN + " " + accessToken)
                    .addHeader( APIHeaders.USER_AGENT, userAgent)
                    .addHeader( APIHeaders.APP_VERSION, appVersion).build()

                MLog.e("LINK INFO URL", request.url.toString())

                client.newCall(request).enqueue(NotificationsDataCallback(ctx))

            }, NoOpSuccessAction())
        }
    }

    override fun getDNDStatus() {
        if (NetworkUtil.isConnected() && ParamCheck.canMakeCall(brandId, portalId, zuid)) {
            IAMUtil.makeApiCall(ctx, TAG, "getDNDStatus", { accessToken, userAgent, appVersion ->

                val request = Request.Builder()
                    .url("$baseDomain/brands/$brandId/settings?prcode=ZR&zuid=$zuid&portal_id=$portalId&device_type=mobile&type=notifications&action=do_not_distrub")
                    .addHeader( APIHeaders.AUTHORIZATION, APIHeaders.OAUTHTOKEN + " " + accessToken)
                    .addHeader( APIHeaders.USER_AGENT, userAgent)
                    .addHeader( APIHeaders.APP_VERSION, appVersion).build()

                MLog.e("LINK INFO URL", request.url.toString())

                // Unlike the notification-types fetch, this callback receives the interactor
                // rather than the context.
                client.newCall(request).enqueue(DndStatusCallback(this@SettingsInteractorImpl))

            }, NoOpSuccessAction())
        }
    }

    override fun saveDNDData(onSuccess: () -> Unit, onFailure: (msg: String) -> Unit) {
        if (NetworkUtil.isConnected()) {
            // The flag is read before the token request starts, so the value sent is the
            // preference at call time, not at send time.
            val isDndOn = PreferencesManager.customPrefs(ctx, "NETWORK_NOTIFICATION_PREFS")
                    .getString(NetworkNotificationConstants.DO_NOT_DISTURB, NetworkNotificationConstants.OFF) == NetworkNotificationConstants.ON

            if (ParamCheck.canMakeCall(brandId, portalId, zuid)) {
                IAMUtil.makeApiCall(ctx, TAG, "saveDNDData", { accessToken, userAgent, appVersion ->

                    val builder = FormBody.Builder()
                    val request = Request.Builder()
                        .url("$baseDomain/brands/$brandId/settings?prcode=ZR&zuid=$zuid&portal_id=$portalId&status=${if (isDndOn) "true" else "false"}" +
                                "&device_type=mobile&type=notifications&action=do_not_distrub")
                        .addHeader( APIHeaders.AUTHORIZATION, APIHeaders.OAUTHTOKEN + " " + accessToken)
                        .addHeader( APIHeaders.USER_AGENT, userAgent)
                        .addHeader( APIHeaders.APP_VERSION, appVersion)
                        .put(builder.build()).build()

                    MLog.e("LINK INFO URL", request.url.toString())

                    client.newCall(request).enqueue(SaveDndCallback(onSuccess, this@SettingsInteractorImpl, onFailure))

                }, InvalidTokenAction(onFailure))
            } else onFailure("Missing Params")
        } else
            onFailure("Network not available")
    }

    /**
     * This is a plain GET on a separate shortenurl path, and its callback takes no arguments, so
     * the result is not routed back through this interactor.
     */
    override fun getLinkShortener() {
        if (NetworkUtil.isConnected() && ParamCheck.canMakeCall(brandId, portalId, zuid)) {
            IAMUtil.makeApiCall(ctx, TAG, "getLinkShortener", { accessToken, userAgent, appVersion ->

                val request = Request.Builder()
                    .url("$baseDomain/brands/$brandId/shortenurl/type?prcode=ZR&zuid=$zuid&portal_id=$portalId")
                    .addHeader( APIHeaders.AUTHORIZATION, APIHeaders.OAUTHTOKEN + " " + accessToken)
                    .addHeader( APIHeaders.USER_AGENT, userAgent)
                    .addHeader( APIHeaders.APP_VERSION, appVersion).get().build()

                MLog.e("LINK INFO URL", request.url.toString())

                client.newCall(request).enqueue(LinkShortenerCallback())
            }, NoOpSuccessAction())
        }
    }

    /**
     * These parameters shadow the fields of the same names, so the caller's ids are used here
     * rather than the ones captured from the session.
     */
    override fun unregisterNotifications(zuid: String, portalId: String, brandId: String) {
        val preferences = PreferencesManager.customPrefs(ctx, "NOTIFICATION_PREFS")
        // A missing or null stored value both become the empty string, which sends the flow down
        // the fetch branch.
        val deviceId = preferences.getString("INSID", "") ?: ""
        // Without a stored installation id, fetch it first
        if (deviceId.isEmpty())
            // The callback gets the still-empty deviceId together with the preferences and the
            // caller's ids.
            IAMUtil.makeApiCall(ctx, TAG, "unregisterNotifications", { accessToken, userAgent, appVersion ->
                val client = ApiCalls().myClient
                val request = Request.Builder()
                    .url("${Build(ctx).baseDomain}/mobile/instalationid")
                    .addHeader( APIHeaders.AUTHORIZATION, APIHeaders.OAUTHTOKEN + " " + accessToken)
                    .addHeader( APIHeaders.USER_AGENT, userAgent)
                    .addHeader( APIHeaders.APP_VERSION, appVersion).build()

                MLog.e("LINK INFO URL", request.url.toString())

                client.newCall(request).enqueue(UnregisterNotificationsCallback(deviceId, preferences, this@SettingsInteractorImpl, zuid, portalId, brandId))
            }, UnregisterNotificationsAction)
        else
            unregisterForPushNotifications(deviceId, zuid, portalId, brandId)
    }

    // Fetches the Firebase token and unregisters this device from push notifications
    fun unregisterForPushNotifications(deviceId: String, zuid: String, portalId: String, brandId: String) {
        // The token fetch is asynchronous, so this method returns before any request is sent.
        FirebaseMessaging.getInstance().token.addOnCompleteListener {
            // A failed token fetch is only logged as a non-fatal exception, and the caller learns
            // nothing about it.
            if (!it.isSuccessful) {
                it.exception?.let { e->
                    ZAnalyticsUtil.sendNonFatalException(e)
                }
                return@addOnCompleteListener
            }
            val token = it.result as String
            val client = ApiCalls().myClient
            val builder = FormBody.Builder()

            // Unlike the save methods, this step neither checks connectivity nor reports missing
            // ids; it simply skips the call.
            if (ParamCheck.canMakeCall(brandId, portalId, zuid))
                // The request is built by an UnregisterPushRequest object instead of an inline
                // lambda, and it carries the token, device id, empty form builder and local
                // client.
                IAMUtil.makeApiCall(ctx, TAG, "unregisterForPushNotifications", UnregisterPushRequest(this@SettingsInteractorImpl, zuid, brandId, portalId, token, deviceId, builder, client), UnregisterPushNotificationsAction)
        }
    }

    fun getAndroidVersion(): String {
        // This is the user-visible release string, not the numeric SDK level.
        return android.os.Build.VERSION.RELEASE
    }

    fun getDeviceName(): String {
        val manufacturer = android.os.Build.MANUFACTURER
        val model = android.os.Build.MODEL
        // For manufacturer "Maker" and model "Maker X1", the model is returned as it is; for model
        // "X1" the result is "Maker X1". The prefix test is case-sensitive.
        return if (model.startsWith(manufacturer)) model else "$manufacturer $model"
    }

    fun getDeviceId(): String {
        // The id is read through the application context's content resolver, so it does not depend
        // on the presenter's context staying alive.
        return  Settings.Secure.getString(ctx.applicationContext.contentResolver, Settings.Secure.ANDROID_ID)
    }
}
