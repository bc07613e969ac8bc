/*
 * Registers this device for push notifications with the app's server and keeps that registration
 * current. initiatePNSRegistration either asks the server for an installation id or, if one is
 * stored, goes straight to checkFCMTokenStatus. checkFCMTokenStatus compares the fetched Firebase
 * token with the stored one, then either verifies the registration with a GET or re-registers with
 * a POST. NOTIFICATION_PREFS holds the installation id and the token, which is cleared before each
 * registration attempt and written back only after a confirmed one. SETTINGS_PREFS holds the last
 * sync time, and unRegisterFCM sends a DELETE and clears the stored token on success.
 */
package com.zoho.zohosocial.pns

import android.content.SharedPreferences
import com.google.firebase.messaging.FirebaseMessaging
import com.zoho.zohosocial.common.ApplicationSingleton
import com.zoho.zohosocial.common.data.PreferencesManager
import com.zoho.zohosocial.common.utils.data.MLog
import com.zoho.zohosocial.common.utils.data.zanalytics.ZAnalyticsUtil
import com.zoho.zohosocial.common.utils.network.AppInfo
import com.zoho.zohosocial.common.utils.network.api.ApiUtil
import com.zoho.zohosocial.common.utils.network.data.URLConstants
import okhttp3.FormBody
import org.json.JSONObject
import java.net.URLEncoder
import java.util.Calendar
import java.util.concurrent.TimeUnit

class PNSUtil {

    /**
     * Built when the class is constructed, so ApplicationSingleton.mContext must already be set,
     * or the non-null assertion throws.
     */
    private val customPrefs: SharedPreferences = PreferencesManager.customPrefs(ApplicationSingleton.mContext!!, "NOTIFICATION_PREFS")

    private fun setInstallationId(instanceID: String) {
        customPrefs.edit().putString("INSID", instanceID).apply()
    }

    private val installationId: String
        get() {
            // Returns an empty string when no id has been saved; the elvis covers a null read from
            // the preferences.
            return customPrefs.getString("INSID", "") ?: ""
        }

    private fun setFCMToken(fToken: String) {
        customPrefs.edit().putString("FIREBASE_TOKEN", fToken).apply()
    }

    private val currentFCMToken: String
        get() {
            return customPrefs.getString("FIREBASE_TOKEN", "") ?: ""
        }

    fun initiatePNSRegistration() {
        // An empty id means no id has been saved yet, including after an earlier creation request
        // that failed.
        if (installationId.isEmpty()) {
            MLog.e("PNSUtil", "Create Installation ID Case")
            createInstallationID()
        } else {
            MLog.e("PNSUtil", "Existing Installation ID Case")
            checkFCMTokenStatus()
        }
    }

    private fun createInstallationID() {
        val context = ApplicationSingleton.mContext
        if (context != null) {
            val installationURL = URLConstants(context).getInstallationID()
            ApiUtil().executeSync(context, ApiUtil.Action.GET, installationURL, null, null, object : ApiUtil.ZSCallBack {
                override fun onSuccess(response: String) {
                    try {
                        MLog.e("PNSUtil", "createInstallationID onSuccess $response")
                        val responseObject = JSONObject(response)
                        // A missing data object, a missing insid or an empty insid stores nothing,
                        // so the next initiatePNSRegistration call tries to create an id again.
                        if (responseObject.has("data")) {
                            val dataObj = responseObject.getJSONObject("data")
                            if (dataObj.has("insid")) {
                                val insid = dataObj.optString("insid")
                                if (insid.isNotEmpty()) {
                                    setInstallationId(insid)
                                    setFCMToken("")
                                    // Forcing skips the token-equality shortcut, because a
                                    // registration made before this id existed cannot count for
                                    // the new id.
                                    checkFCMTokenStatus(true)
                                }
                            }
                        }
                    } catch (e: Exception) { e.printStackTrace() }
                }

                override fun onFailure(message: String, type: String) {
                    MLog.e("PNSUtil", "createInstallationID onFailure $message")
                }
            })
        }
    }

    /**
     * isForceRegister makes the method register even when the fetched token matches the stored
     * one.
     */
    private fun checkFCMTokenStatus(isForceRegister: Boolean = false) {
        val settingsPrefs: SharedPreferences = PreferencesManager.customPrefs(ApplicationSingleton.mContext!!, "SETTINGS_PREFS")
        val lastRegisteredAt = settingsPrefs.getLong("FCM_TOKEN_LAST_SYNC", 0L)
        MLog.e("PNSUtil", "FCM Token registration time $lastRegisteredAt")
        // A stored time of 0 means no sync has been recorded yet, so the current time is stamped
        // without clearing the token.
        if (lastRegisteredAt > 0L) {
            // toHours truncates, so an age of 12 hours 59 minutes gives 12 and keeps the token,
            // while 13 full hours clears it. A negative value appears when the stored time is
            // later than the clock.
            val hours = TimeUnit.MILLISECONDS.toHours(Calendar.getInstance().timeInMillis - lastRegisteredAt)
            MLog.e("PNSUtil", "FCM Token registration time $hours")
            // A last sync more than 12 hours old (or in the future) forces a re-registration
            if ((hours < 0) || (hours > 12)) {
                // Clearing the stored token makes the fetched token differ from it, so the
                // listener below takes the registration branch.
                setFCMToken("")
            }
        } else {
            val editor = settingsPrefs.edit()
            editor.putLong("FCM_TOKEN_LAST_SYNC", Calendar.getInstance().timeInMillis)
            editor.apply()
        }
        // The token arrives in a listener that runs after this method has returned.
        FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
            if (!task.isSuccessful) {
                // On failure the exception is reported and the stored token is left as it was, but
                // the sync stamp above may already have been written.
                task.exception?.let { ZAnalyticsUtil.sendNonFatalException(it) }
                return@addOnCompleteListener
            }
            val token = task.result as String
            MLog.e("FIREBASE TOKEN", token)
            // When the token is unchanged and not forced, the server is only asked whether this
            // installation is still registered.
            if ((token == currentFCMToken) && !isForceRegister) {
                MLog.e("PNSUtil", "FCM Token already exists")
                checkRegistrationStatus(token)
            } else {
                MLog.e("PNSUtil", "FCM Token changed")
                // The sync time is restamped before the request, so it advances even if
                // registration then fails.
                val editor = settingsPrefs.edit()
                editor.putLong("FCM_TOKEN_LAST_SYNC", Calendar.getInstance().timeInMillis)
                editor.apply()
                // Clearing first means a failed registration leaves no stored token, so the next
                // check tries to register again.
                setFCMToken("")
                registerFCMToken(token)
            }
        }
    }

    private fun checkRegistrationStatus(fToken: String) {
        val context = ApplicationSingleton.mContext
        if (context != null) {
            val registerUrl = URLConstants(context).mobileRegister()
            ApiUtil().executeSync(context, ApiUtil.Action.GET, registerUrl, null, null, object : ApiUtil.ZSCallBack {
                override fun onSuccess(response: String) {
                    try {
                        MLog.e("PNSUtil", "getRegisterStatus Success $response")
                        val responseObject = JSONObject(response)
                        val dataArray = responseObject.optJSONArray("data")
                        var isAlreadyRegistered = false
                        if (dataArray != null) {
                            // Each entry is read as a string and counts as a match if it contains
                            // the installation id as a substring. With an empty id, every entry
                            // matches.
                            for (i in 0 until dataArray.length()) {
                                val data = dataArray.getString(i)
                                if (data.contains(installationId)) {
                                    isAlreadyRegistered = true
                                    break
                                }
                            }
                        }
                        // A missing or null data array, or no matching entry, leads to a new
                        // registration with the current token.
                        if (!isAlreadyRegistered) {
                            setFCMToken("")
                            registerFCMToken(fToken)
                        }
                    } catch (e: Exception) { e.printStackTrace() }
                }

                override fun onFailure(message: String, type: String) {
                    MLog.e("PNSUtil", "mobile register onFailure $message")
                }
            })
        }
    }

    private fun registerFCMToken(fToken: String) {
        val context = ApplicationSingleton.mContext
        if (context != null) {
            val registerUrl = URLConstants(context).mobileRegister()
            // Builds the registration form, sending the token with the installation id and device
            // details.
            val formBuilder = FormBody.Builder().apply {
                add("nfid", fToken)
                add("nfchannel", "CNS,UNS")
                add("dinfo", AppInfo.getDeviceName())
                add("insid", installationId)
                add("duid", AppInfo.getDeviceId())
                add("sinfo", AppInfo.getAndroidVersion())
                add("appid", "com.zoho.zohosocial")
                add("action", "register")
                add("oscode", "AND")
            }
            ApiUtil().executeSync(context, ApiUtil.Action.POST_WITH_PAYLOAD, registerUrl, formBuilder.build(), null, object : ApiUtil.ZSCallBack {
                override fun onSuccess(response: String) {
                    try {
                        MLog.e("PNSUtil", "RegisterForPushNotifications Success $response")
                        val responseObject = JSONObject(response)
                        if (responseObject.has("data")) {
                            // optJSONObject falls back to an empty object, where optInt gives 0,
                            // so a malformed data value never counts as success.
                            val dataObj = responseObject.optJSONObject("data") ?: JSONObject()
                            val code = dataObj.optInt("code")
                            // Only code 200 inside data counts as success. Storing the token there
                            // lets later checks take the verify path instead of registering again.
                            if (code == 200) {
                                setFCMToken(fToken)
                                val editor = PreferencesManager.customPrefs(ApplicationSingleton.mContext!!, "SETTINGS_PREFS").edit()
                                editor.putLong("CACHE_DATE", Calendar.getInstance().timeInMillis)
                                editor.apply()
                            }
                        }
                    } catch (e: Exception) { e.printStackTrace() }
                }

                override fun onFailure(message: String, type: String) {
                    MLog.e("PNSUtil", "RegisterForPushNotifications Failure $message")
                }
            })
        }
    }

    fun unRegisterFCM() {
        val context = ApplicationSingleton.mContext
        if (context != null) {
            // Each value is URL-encoded because it is added to the request URL as a query
            // parameter.
            val unregisterUrl = URLConstants(context).mobileRegister() +
                    "&nfid=${URLEncoder.encode(currentFCMToken, "UTF-8")}" +
                    "&nfchannel=CNS,UNS" +
                    "&dinfo=${URLEncoder.encode(AppInfo.getDeviceName(), "UTF-8")}" +
                    "&insid=${URLEncoder.encode(installationId, "UTF-8")}" +
                    "&duid=${URLEncoder.encode(AppInfo.getDeviceId(), "UTF-8")}" +
                    "&sinfo=${URLEncoder.encode(AppInfo.getAndroidVersion(), "UTF-8")}" +
                    "&scope=zohosocial.client.ALL&appid=${URLEncoder.encode("com.zoho.zohosocial", "UTF-8")}" +
                    "&action=unregister&oscode=AND"

            ApiUtil().executeSync(context, ApiUtil.Action.DELETE, unregisterUrl, null, null, object : ApiUtil.ZSCallBack {
                override fun onSuccess(response: String) {
                    try {
                        MLog.e("PNSUtil", "UnregisterForPushNotifications Success $response")
                        // Only the token is cleared and the installation id is kept, so the next
                        // initiatePNSRegistration takes the existing-id path and registers again.
                        setFCMToken("")
                    } catch (e: Exception) { e.printStackTrace() }
                }

                override fun onFailure(message: String, type: String) {
                    MLog.e("PNSUtil", "UnregisterForPushNotifications Failure $message")
                }
            })
        }
    }
}
