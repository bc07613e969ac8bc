/*
 * Parses the notification settings response and caches it in the "NETWORK_NOTIFICATION_PREFS"
 * preferences. Network notification types are stored as two comma-joined strings, one for enabled
 * types and one for disabled types. Mail notification types are reduced to ON/OFF values for two
 * constants: published posts and failed posts. Transport failures and parse errors are never
 * reported to a caller, so the cached values simply stay as they were.
 */
package com.zoho.zohosocial.settings.notification.interactor

import android.content.Context
import com.zoho.zohosocial.common.data.PreferencesManager

import com.zoho.zohosocial.common.utils.data.MLog
import com.zoho.zohosocial.settings.model.NetworkNotificationConstants
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import org.json.JSONObject
import java.io.IOException

class NotificationsDataCallback(private val ctx: Context) : Callback {
    /**
     * Nothing is written here, so the settings cached from an earlier successful load stay
     * unchanged.
     */
    override fun onFailure(call: Call, e: IOException) {
        // Failures while loading the settings are ignored
    }

    override fun onResponse(call: Call, response: Response) {
        try {
            // The body can be read only once, and it is reused for logging and parsing. A missing
            // or malformed body makes the parsing below throw, and the catch at the end only logs
            // the error.
            val str = response.body?.string()
            MLog.e("info", str.toString())
            val jsonObj = JSONObject(str)
            if (jsonObj.has("data")) {
                // If "data" is present but is not an object, this assignment fails and the catch
                // below handles it.
                val notificationObj: JSONObject = jsonObj.optJSONObject("data")

                if(notificationObj.has("network_notification_types")) {
                    val enabledNotification = notificationObj.optJSONObject("network_notification_types")
                        val map = mutableMapOf<String, Boolean>()
                    /*Enabled network notifications*/
                    var enabledMapString: String? = ""
                    var disabledMapString: String? = ""
                    if (enabledNotification.has("enabled_notification_types")) {
                        val array = enabledNotification.optJSONArray("enabled_notification_types")
                        // join keeps each element in its JSON form, so ["a","b"] becomes
                        // "\"a\",\"b\"" with the quotes kept. Anything that reads this string back
                        // must split on commas and strip the quotes.
                        val jsonString = array.join(",")
                        // An empty array and a missing key both end up stored as "".
                        enabledMapString = if(array.length() > 0) { jsonString } else { null }
                        if (enabledMapString == null)
                            enabledMapString = ""
                    }
                    /*Disabled network notifications*/
                    if (enabledNotification.has("disabled_notification_types")) {
                        val array = enabledNotification.optJSONArray("disabled_notification_types")
                        val jsonString = array.join(",")
                        disabledMapString = if(array.length() > 0) { jsonString } else { null }
                        if (disabledMapString == null)
                            disabledMapString = ""
                    }
                    // Both lists are written together, after both have been computed. The second
                    // key is spelled "DIABLED_NOTIFICATIONS", and any reader must use that exact
                    // spelling.
                    val preferences = PreferencesManager.customPrefs(ctx, "NETWORK_NOTIFICATION_PREFS")
                    PreferencesManager.set(preferences, "ENABLED_NOTIFICATIONS", enabledMapString)
                    PreferencesManager.set(preferences, "DIABLED_NOTIFICATIONS", disabledMapString)
                }
                if(notificationObj.has("mail_notification_types")) {
                    val enabledMailNotification = notificationObj.optJSONObject("mail_notification_types")
                    val map = mutableMapOf<String, Boolean>()
                    /*Enabled mail notifications*/
                    if(enabledMailNotification.has("enabled_notification_types")) {
                        val array = enabledMailNotification.optJSONArray("enabled_notification_types")
                        // Every listed mail type is marked true here, before the disabled list is
                        // applied.
                        for (i in 0 until array.length()) {
                            val key = array.get(i).toString()
                            map[key] = true
                        }
                    }
                    /*Disabled mail notifications*/
                    if(enabledMailNotification.has("disabled_notification_types")) {
                        val array = enabledMailNotification.optJSONArray("disabled_notification_types")
                        // The disabled list is applied second, so a type that appears in both
                        // lists ends up false. For example, "x" in both lists gives map["x"] =
                        // false.
                        for (i in 0 until array.length()) {
                            val key = array.get(i).toString()
                            map[key] = false
                        }
                    }
                    // This uses the same preference file as the network lists, keyed by the
                    // constant names.
                    val preferences = PreferencesManager.customPrefs(ctx, "NETWORK_NOTIFICATION_PREFS")
                    // Only an explicit true stores ON. A false value or an absent key both store
                    // OFF.
                    if(map.containsKey(NetworkNotificationConstants.PUBLISHED_POSTS)) {
                        val value = map[NetworkNotificationConstants.PUBLISHED_POSTS]
                        if(value != null) {
                            if(value) {
                                PreferencesManager.set(preferences, NetworkNotificationConstants.PUBLISHED_POSTS, NetworkNotificationConstants.ON)
                            } else {
                                PreferencesManager.set(preferences, NetworkNotificationConstants.PUBLISHED_POSTS, NetworkNotificationConstants.OFF)
                            }
                        } else {
                            PreferencesManager.set(preferences, NetworkNotificationConstants.PUBLISHED_POSTS, NetworkNotificationConstants.OFF)
                        }
                    } else {
                        PreferencesManager.set(preferences, NetworkNotificationConstants.PUBLISHED_POSTS, NetworkNotificationConstants.OFF)
                    }

                    // Failed posts follow the same rule. Any other mail types in the map are not
                    // stored.
                    if(map.containsKey(NetworkNotificationConstants.FAILED_POSTS)) {
                        val value = map[NetworkNotificationConstants.FAILED_POSTS]
                        if(value != null) {
                            if (value) {
                                PreferencesManager.set(preferences, NetworkNotificationConstants.FAILED_POSTS, NetworkNotificationConstants.ON)
                            } else {
                                PreferencesManager.set(preferences, NetworkNotificationConstants.FAILED_POSTS, NetworkNotificationConstants.OFF)
                            }
                        } else {
                            PreferencesManager.set(preferences, NetworkNotificationConstants.FAILED_POSTS, NetworkNotificationConstants.OFF)
                        }
                    } else {
                        PreferencesManager.set(preferences, NetworkNotificationConstants.FAILED_POSTS, NetworkNotificationConstants.OFF)
                    }
                }
            }
        } catch (e: Exception) {
            // By this point the network keys may already be written while the mail keys are not,
            // so a failure can leave the cache partly updated.
            MLog.e("FAILED", e.toString())
        }
    }
}
