/*
 * Wraps Apptics calls: it sets the signed-in user's email and records events, non-fatal exceptions
 * and request throttle events. It also opens the feedback screen and reads or writes the tracking
 * consent level. The event, exception and throttle helpers catch and print any exception, so
 * analytics errors do not reach callers. Tracking consent is handled as three flags (usage, crash
 * and PII): getTrackingStatus decodes them from the Apptics tracking state, and
 * changeTrackingStatus encodes them back.
 */
package com.zoho.zohosocial.common.utils.data.zanalytics

import android.app.Activity
import com.zoho.accounts.zohoaccounts.IAMOAuth2SDK
import com.zoho.apptics.analytics.AppticsEvents
import com.zoho.apptics.analytics.ZAEvents
import com.zoho.apptics.common.AppticsSettings
import com.zoho.apptics.common.AppticsTrackingState
import com.zoho.apptics.common.AppticsUser
import com.zoho.apptics.crash.AppticsNonFatals
import com.zoho.apptics.feedback.AppticsFeedback
import com.zoho.zohosocial.common.ApplicationSingleton
import java.net.URL
import okhttp3.Request
import org.json.JSONObject

object ZAnalyticsUtil {
    const val TAG = "ZAnalyticsUtil"

    fun setUser(){
        // When no user is signed in or the user has no email, an empty string is passed as the
        // user.
        AppticsUser.setUser(IAMOAuth2SDK.getInstance(ApplicationSingleton.mContext).currentUser?.email?:"")
    }
    /**
     * Makes the same call as the HashMap overload of addEvent but accepts any read-only Map.
     */
    fun addEventNew(event: ZAEvents.Event, eventMap: Map<String, Any>) {
        try {
            AppticsEvents.addEvent(event.eventName, event.groupName, eventMap)
        } catch (e:Exception) {
            e.printStackTrace()
        }
    }
    fun addEvent(event: ZAEvents.Event) {
        try {
            AppticsEvents.addEvent(event.eventName, event.groupName)
        } catch (e:Exception) {
            e.printStackTrace()
        }
    }
    fun addEvent(event: ZAEvents.Event, eventMap:HashMap<String,Any>) {
        try {
            AppticsEvents.addEvent(event.eventName, event.groupName, eventMap)
        } catch (e:Exception) {
            e.printStackTrace()
        }
    }
    /**
     * customObject is optional extra context attached to the recorded exception.
     */
    fun sendNonFatalException(e:Exception, customObject: JSONObject? = null) {
        try {
            AppticsNonFatals.recordException(e, customObject)
        } catch (e:Exception) {
            e.printStackTrace()
        }
    }
    fun addThrottleEvent(request: Request?) {
        try {
            // A null request records nothing.
            request?.let { request ->
                // Reported as "METHOD::host/path"
                val map = HashMap<String, Any>()
                // Only method, host and path are kept, so scheme, port and query string are
                // dropped: a POST to a URL whose path is /v1/feed?page=2 is reported as "POST::"
                // plus the host plus "/v1/feed". A URL the java.net.URL constructor rejects throws
                // here and is caught below.
                map[ZAnalyticsConstants.GENERAL.URL_ROLLING_THROTTLE_LIMIT_KEYS.URL] =
                    request.method + "::" + URL(request.url.toString()).host + URL(request.url.toString()).path
                addEventNew(ZAEvents.General.URLRollingThrottleLimit, map)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    fun openFeedback(activity: Activity) {
        AppticsFeedback.openFeedback(activity)
    }


    /**
     * The flags are, in order, usage tracking, crash tracking and PII included. UNKNOWN and any
     * other state map to all false.
     */
    fun getTrackingStatus(): Triple<Boolean, Boolean,Boolean> {
        return when(AppticsSettings.getTrackingStatus()){
            AppticsTrackingState.NO_TRACKING -> Triple(first = false, second = false, third = false)
            AppticsTrackingState.ONLY_USAGE_TRACKING_WITHOUT_PII -> Triple(first = true, second = false, third =false )
            AppticsTrackingState.ONLY_USAGE_TRACKING_WITH_PII -> Triple(first = true, second = false, third = true)
            AppticsTrackingState.ONLY_CRASH_TRACKING_WITHOUT_PII -> Triple(first = false, second = true, third = false)
            AppticsTrackingState.ONLY_CRASH_TRACKING_WITH_PII -> Triple(first = false, second = true, third = true)
            AppticsTrackingState.USAGE_AND_CRASH_TRACKING_WITHOUT_PII -> Triple(first = true, second = true, third = false)
            AppticsTrackingState.USAGE_AND_CRASH_TRACKING_WITH_PII -> Triple(first = true, second = true, third = true)
            else -> Triple(first = false, second = false, third =false)
        }
    }
    fun changeTrackingStatus(isUsageTrackingEnabled: Boolean, isCrashReportingEnabled: Boolean, includeEmailAddress:Boolean){
        // Branches are checked top to bottom, and the first true condition picks the state. With
        // true, true, false, for example, the second branch sets
        // USAGE_AND_CRASH_TRACKING_WITHOUT_PII, which getTrackingStatus reads back as the same
        // triple.
        when{
            (isUsageTrackingEnabled && isCrashReportingEnabled && includeEmailAddress)  -> {
                AppticsSettings.setTrackingStatus(AppticsTrackingState.USAGE_AND_CRASH_TRACKING_WITH_PII)
            }
            (isUsageTrackingEnabled && isCrashReportingEnabled && !includeEmailAddress)  -> {
                AppticsSettings.setTrackingStatus(AppticsTrackingState.USAGE_AND_CRASH_TRACKING_WITHOUT_PII)
            }
            (isUsageTrackingEnabled && !isCrashReportingEnabled && includeEmailAddress)  -> {
                AppticsSettings.setTrackingStatus(AppticsTrackingState.ONLY_USAGE_TRACKING_WITH_PII)
            }
            (isUsageTrackingEnabled && !isCrashReportingEnabled && !includeEmailAddress)  -> {
                AppticsSettings.setTrackingStatus(AppticsTrackingState.ONLY_USAGE_TRACKING_WITHOUT_PII)
            }
            (!isUsageTrackingEnabled && isCrashReportingEnabled && includeEmailAddress)  -> {
                AppticsSettings.setTrackingStatus(AppticsTrackingState.ONLY_CRASH_TRACKING_WITH_PII)
            }
            (!isUsageTrackingEnabled && isCrashReportingEnabled && !includeEmailAddress)  -> {
                AppticsSettings.setTrackingStatus(AppticsTrackingState.ONLY_CRASH_TRACKING_WITHOUT_PII)
            }
            (!isUsageTrackingEnabled && !isUsageTrackingEnabled && !includeEmailAddress)  -> {
                AppticsSettings.setTrackingStatus(AppticsTrackingState.NO_TRACKING)
            }
            else -> {
                AppticsSettings.setTrackingStatus(AppticsTrackingState.UNKNOWN)
            }
        }
    }
}
