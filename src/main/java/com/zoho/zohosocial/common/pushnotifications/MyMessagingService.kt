/*
 * Turns incoming Firebase Cloud Messaging data messages into app actions and keeps the latest
 * messaging token. The JSON payload in the "addInfo" entry supplies the text, ids, type and
 * refresh flag. A message is acted on only when its portal id matches a portal held locally
 * through SqlToModel. It then goes one of two ways: its type is sent to MyMessagingInteractorImpl,
 * which builds a notification, or, when a refresh value is present, a brand-refresh broadcast is
 * sent, at most one per ten seconds using a timestamp kept in preferences.
 */
package com.zoho.zohosocial.common.pushnotifications

import android.content.Intent

import androidx.core.app.NotificationCompat

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.zoho.zohosocial.common.data.IntentConstants
import com.zoho.zohosocial.common.data.PreferencesManager
import com.zoho.zohosocial.common.utils.data.MLog
import com.zoho.zohosocial.common.utils.data.SqlToModel
import com.zoho.zohosocial.compose.data.NetworkObject
import com.zoho.zohosocial.settings.model.NetworkNotificationConstants

import java.util.Calendar

import org.json.JSONObject

class MyMessagingService : FirebaseMessagingService() {
    lateinit var builder: NotificationCompat.Builder

    /**
     * Reads every field first with fallbacks between alternative key spellings, then checks the
     * portal, then dispatches. Each branch hands the same parsed values to the interactor, so a
     * new key has to be read here before any branch can pass it on.
     */
    override fun onMessageReceived(message: RemoteMessage) {
        super.onMessageReceived(message)
        // A new interactor is built on the application context for each message, so no state
        // carries over between messages through it.
        val interactor = MyMessagingInteractorImpl(applicationContext)

        val data = message.data
        // A missing "msg" entry becomes an empty string, so the "story" fallback below still
        // applies.
        var msg = data["msg"] ?: ""

        MLog.e(" ", "PNS MESSAGE==> $data")

        // With no "addInfo" entry the message is dropped without logging the reason. A value that
        // is not valid JSON makes the JSONObject constructor throw.
        if (data["addInfo"] == null) return

        var json = JSONObject(data["addInfo"]!!)

        if (msg.isNullOrEmpty())
            // optString returns an empty string for a missing key, so msg can still be empty after
            // this fallback.
            msg = json.optString("story")

        // "prid" wins over "brand_id". A payload carrying only brand_id "77" ends with priorityID
        // "77".
        var priorityID = json.optString("prid")
        if (priorityID.isNullOrEmpty())
            priorityID = json.optString("brand_id")

        // Two spellings of the portal key are accepted, and "portalid" is tried first.
        var portalId = json.optString("portalid")
        if (portalId.isEmpty())
            portalId = json.optString("portal_id")

        var channelId = json.optString("channel_id")
        var postId = json.optString("id")

        var notificationId = json.optString("notification_id")

        // This is the camel-case "notificationId" key, kept apart from "notification_id". Only the
        // TikTok branch passes it on.
        val manualNotificationId = json.optString("notificationId")

        val type = json.optString("type", "")
        // Any non-empty refresh value sends the message to the brand-sync path, and its type is
        // then ignored.
        val refresh = json.optString("refresh", "")

        // Counts the stored portals whose id equals portalId. Any count above zero is enough, so a
        // duplicate portal entry changes nothing. An empty portal list drops every message.
        val dataSource = SqlToModel(this)
        var validBrand = 0
        val portals = dataSource.getPortals()
        for (portal in portals) {
            if (portal.portal_id == portalId) {
                validBrand += 1
            }
        }

         if (validBrand > 0) {

            if (refresh.isEmpty()) {
                // The when has no else branch, so a type matching none of the constants, including
                // an empty one, produces no notification.
                when (type) {
                    NetworkNotificationConstants.FB_POST_BY_OTHERS -> interactor.handlePost(
                        NetworkObject.FACEBOOK_PAGE, priorityID, portalId, msg, type, postId,
                        notificationId, channelId
                    )

                    NetworkNotificationConstants.FB_COMMENTS -> interactor.handlePost(
                        NetworkObject.FACEBOOK_PAGE,
                        priorityID,
                        portalId,
                        msg,
                        type,
                        postId,
                        notificationId,
                        channelId
                    )

                    // Message types skip handlePost and build the notification directly, with a
                    // fixed title and null as the fourth argument.
                    NetworkNotificationConstants.FB_MESSAGES -> interactor.buildNetworkNotification(
                        NetworkObject.FACEBOOK_PAGE,
                        "Facebook Message",
                        msg,
                        null,
                        priorityID, portalId, type, postId, notificationId, channelId
                    )

                    NetworkNotificationConstants.FB_LIKES -> interactor.handlePost(
                        NetworkObject.FACEBOOK_PAGE,
                        priorityID,
                        portalId,
                        msg,
                        type,
                        postId,
                        notificationId,
                        channelId
                    )

                    NetworkNotificationConstants.TW_MENTIONS -> interactor.handlePost(
                        NetworkObject.TWITTER_USER,
                        priorityID,
                        portalId,
                        msg,
                        type,
                        postId,
                        notificationId,
                        channelId
                    )

                    NetworkNotificationConstants.TW_MESSAGES -> interactor.buildNetworkNotification(
                        NetworkObject.TWITTER_USER,
                        "Twitter Message",
                        msg,
                        null,
                        priorityID, portalId, type, postId, notificationId, channelId
                    )

                    NetworkNotificationConstants.TW_RETWEETS -> interactor.handlePost(
                        NetworkObject.TWITTER_USER,
                        priorityID,
                        portalId,
                        msg,
                        type,
                        postId,
                        notificationId,
                        channelId
                    )

                    NetworkNotificationConstants.TW_LIKES -> interactor.handlePost(
                        NetworkObject.TWITTER_USER,
                        priorityID,
                        portalId,
                        msg,
                        type,
                        postId,
                        notificationId,
                        channelId
                    )

                    NetworkNotificationConstants.TW_REPLY -> interactor.handlePost(
                        NetworkObject.TWITTER_USER,
                        priorityID,
                        portalId,
                        msg,
                        type,
                        postId,
                        notificationId,
                        channelId
                    )


                    //Instagram
                    NetworkNotificationConstants.IN_MESSAGES -> interactor.buildNetworkNotification(
                        NetworkObject.INSTAGRAM_USER,
                        "Instagram Message",
                        msg,
                        null,
                        priorityID, portalId, type, postId, notificationId, channelId
                    )

                    NetworkNotificationConstants.IN_COMMENTS -> interactor.handlePost(
                        NetworkObject.INSTAGRAM_USER,
                        priorityID,
                        portalId,
                        msg,
                        type,
                        postId,
                        notificationId,
                        channelId
                    )

                    // All three Instagram publishing types share one branch and are told apart
                    // only by the type string passed along.
                    NetworkNotificationConstants.IN_DIRECT_PUBLISHING,
                    NetworkNotificationConstants.IN_VIDEO_PUBLISHING,
                    NetworkNotificationConstants.IN_STORY_PUBLISHING -> interactor.handlePost(
                        NetworkObject.INSTAGRAM_USER,
                        priorityID,
                        portalId,
                        msg,
                        type,
                        postId,
                        notificationId,
                        channelId
                    )

                    //Data specific Notification

                    NetworkNotificationConstants.PUBLISHED_POSTS -> interactor.handlePost(
                        -1,
                        priorityID,
                        portalId,
                        msg,
                        type,
                        postId,
                        notificationId,
                        channelId
                    )

                    // Like published posts, failed posts pass -1 where the other branches pass a
                    // NetworkObject constant.
                    NetworkNotificationConstants.FAILED_POSTS -> interactor.handlePost(
                        -1,
                        priorityID,
                        portalId,
                        msg,
                        type,
                        postId,
                        notificationId,
                        channelId
                    )

                    // This is the only call that adds a tenth argument, manualNotificationId.
                    NetworkNotificationConstants.TIKTOK_MANUAL_PUBLISHING -> interactor.handlePost(
                        NetworkObject.TIKTOK,
                        priorityID,
                        portalId,
                        msg,
                        type,
                        postId,
                        notificationId,
                        channelId,
                        manualNotificationId
                    )
                }
            } else {
                MLog.e("REFRESHING", "BRAND")
                // The preferences file and its key share the same name. A missing value reads as
                // 0, so the first refresh always passes the check below.
                val prefs = PreferencesManager.customPrefs(applicationContext, "BRAND_SYNC_FROM_NOTIFICATION_TIME")
                var autoTime = 0L
                // If the read throws, autoTime stays 0 and the refresh is allowed.
                try {
                    autoTime = prefs.getLong("BRAND_SYNC_FROM_NOTIFICATION_TIME", 0L)
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                // Brand refreshes from notifications are throttled to one per 10 seconds
                val currentTime = Calendar.getInstance().timeInMillis
                // With a stored 1,000,000 ms and a current time of 1,008,000 ms, the difference is
                // 8,000, which is not above 10,000, so the refresh is skipped. At 1,010,001 ms it
                // goes through.
                if (currentTime - autoTime > 10000L) {
                    // The timestamp is saved before broadcasting, so a message arriving during the
                    // broadcast is already throttled. Calendar is called again here, so the stored
                    // time can be a little later than currentTime.
                    PreferencesManager.set(prefs, "BRAND_SYNC_FROM_NOTIFICATION_TIME", Calendar.getInstance().timeInMillis)
                    // Only a broadcast with the BRAND_INTENT_FILTER action is sent. The actual
                    // sync depends on whichever receiver listens for that action.
                    sendBroadcast(Intent(IntentConstants.BRAND_INTENT_FILTER))
                } else
                    MLog.e("BRAND SYNC FAILED", "threshold REACHED")
            }
        }
    }

    /**
     * Saves each new token under "FIREBASE_TOKEN" in "NOTIFICATION_PREFS", overwriting the
     * previous one. apply writes in the background, so the value is visible in memory at once but
     * reaches disk later.
     */
    override fun onNewToken(firebase_token: String) {
        super.onNewToken(firebase_token)
        MLog.e("FIREBASE TOKEN", "received")
        val sharedPreferences = PreferencesManager.customPrefs(applicationContext, "NOTIFICATION_PREFS")
        sharedPreferences.edit().putString("FIREBASE_TOKEN", firebase_token).apply()
    }

}
