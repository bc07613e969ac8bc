/*
 * Turns incoming Firebase Cloud Messaging data pushes into app notifications or a brand refresh.
 * The JSON in the "addInfo" data field decides the path. Without an "activityType" key, the push
 * is a social-network event: it is handled only when its portal exists in the local database, and
 * then either dispatched by "type" to MyMessagingInteractorImpl or, when "refresh" is set, turned
 * into a throttled brand-sync broadcast whose last run time is kept in shared preferences. With
 * "activityType", it becomes a team approval notification through TeamMessagingInteractorImpl.
 * Pushes without "addInfo" are only logged, and so are new tokens.
 */
package com.zoho.zohosocial.common.pushnotifications

import android.content.Intent
import androidx.core.app.NotificationCompat
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.zoho.zohosocial.common.data.IntentConstants
import com.zoho.zohosocial.common.data.PreferencesManager
import com.zoho.zohosocial.common.utils.extractDid
import com.zoho.zohosocial.common.utils.data.MLog
import com.zoho.zohosocial.common.utils.data.SqlToModel
import com.zoho.zohosocial.compose.data.NetworkObject
import com.zoho.zohosocial.main.posts.model.approvalposts.ApprovalCommentType
import com.zoho.zohosocial.settings.model.NetworkNotificationConstants
import org.json.JSONObject
import java.util.Calendar

class PushNotificationService : FirebaseMessagingService() {
    lateinit var builder: NotificationCompat.Builder

    /**
     * Types whose object id is passed through extractDid before dispatch; every other type keeps
     * the raw "id" value unchanged.
     */
    private var blueskyNotifications = listOf(
        NetworkNotificationConstants.BLUESKY_FOLLOW,
        NetworkNotificationConstants.BLUESKY_MESSAGES,
        NetworkNotificationConstants.BLUESKY_LIKES,
        NetworkNotificationConstants.BLUESKY_REPOSTS,
        NetworkNotificationConstants.BLUESKY_REPLY,
        NetworkNotificationConstants.BLUESKY_MENTIONS
    )

    /**
     * Reads only the string map remoteMessage.data; the notification payload of the message is not
     * used here.
     */
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)
        // A missing "msg" key becomes an empty string, so the "story" fallback below can fill it.
        var msg = remoteMessage.data.get("msg")?:""
        MLog.e(" ", "PNS MESSAGE==> ${remoteMessage.data}")
        var addinfo : JSONObject

        // When "addInfo" is absent, the method ends after logging and no notification is built.
        val addInfoString = remoteMessage.data.get("addInfo")
        if (addInfoString != null) {
            // The JSONObject constructor throws JSONException if the string is not valid JSON.
            addinfo = JSONObject(addInfoString)
            // Only the presence of "activityType" is checked, not its value, so even an empty
            // value selects the team branch.
            if(!addinfo.has("activityType")){
                val interactor = MyMessagingInteractorImpl(applicationContext)
                if (msg.isEmpty()) {
                    // optString returns an empty string for a missing key, so msg can still be
                    // empty after this fallback.
                    msg = addinfo.optString("story")
                }
                // Two spellings are accepted; "portal_id" is read only when "portalid" is missing
                // or empty. "prid" and "brand_id" are handled the same way below.
                val portalId = addinfo.optString("portalid").ifEmpty { addinfo.optString("portal_id") }
                val channelId = addinfo.optString("channel_id")
                val brandId = addinfo.optString("prid").ifEmpty { addinfo.optString("brand_id") }
                val objectId = addinfo.optString("id")
                val notificationId = addinfo.optString("notification_id")
                // This differs from "notification_id" above and is forwarded only for TikTok
                // manual publishing.
                val manualPublishId = addinfo.optString("notificationId")
                val type = addinfo.optString("type","")
                val refreshBrand = addinfo.optString("refresh","")
                val senderUserId = addinfo.optString("sender_id","")
                val threadId = addinfo.optString("thread_id","")
                val senderProfile = addinfo.optString("profile_image","")
                // For example, a BLUESKY_LIKES push sends extractDid(objectId) onward, while an
                // FB_LIKES push sends objectId as received.
                val objectIdFixed = if(blueskyNotifications.contains(type)) objectId.extractDid() else objectId
                // The push counts only when a locally stored portal has the same id; otherwise it
                // is dropped with no notification and no refresh.
                val portals = SqlToModel(this).getPortals()
                val countSelectedPortals = portals.count { it.portal_id == portalId }
                if (countSelectedPortals > 0) {
                    // Any non-empty "refresh" value sends the push to the brand-sync branch, and
                    // "type" is then ignored.
                    if (refreshBrand.isEmpty()) {
                        // Post-like events go to handlePost with the network constant; message
                        // events go to buildNetworkNotification with a fixed title and null as the
                        // fourth argument. A type that matches no branch produces nothing.
                        if (type == NetworkNotificationConstants.FB_POST_BY_OTHERS) {
                            interactor.handlePost(
                                NetworkObject.FACEBOOK_PAGE, brandId, portalId, msg, type, objectIdFixed,
                                notificationId,channelId
                            )
                        }
                        else if (type == NetworkNotificationConstants.FB_COMMENTS) {
                            interactor.handlePost(
                                NetworkObject.FACEBOOK_PAGE, brandId, portalId, msg, type, objectIdFixed, notificationId,channelId
                            )
                        } else if (type == NetworkNotificationConstants.FB_MESSAGES) {
                            interactor.buildNetworkNotification(
                                NetworkObject.FACEBOOK_PAGE, "Facebook Message", msg, null, brandId, portalId,
                                type, objectIdFixed, notificationId,channelId
                            )
                        } else if (type == NetworkNotificationConstants.FB_LIKES) {
                            interactor.handlePost(
                                NetworkObject.FACEBOOK_PAGE, brandId, portalId, msg, type, objectIdFixed, notificationId,channelId
                            )
                        } else if (type == NetworkNotificationConstants.TW_MENTIONS) {
                            interactor.handlePost(
                                NetworkObject.TWITTER_USER, brandId, portalId, msg, type, objectIdFixed, notificationId,channelId
                            )
                        } else if (type == NetworkNotificationConstants.TW_MESSAGES) {
                            interactor.buildNetworkNotification(
                                NetworkObject.TWITTER_USER, "Twitter Message", msg, null, brandId, portalId,
                                type, objectIdFixed, notificationId,channelId
                            )
                        } else if (type == NetworkNotificationConstants.TW_RETWEETS) {
                            interactor.handlePost(
                                NetworkObject.TWITTER_USER, brandId, portalId, msg, type, objectIdFixed, notificationId,channelId
                            )
                        } else if (type == NetworkNotificationConstants.TW_LIKES) {
                            interactor.handlePost(
                                NetworkObject.TWITTER_USER, brandId, portalId, msg, type, objectIdFixed, notificationId,channelId
                            )
                        } else if (type == NetworkNotificationConstants.TW_REPLY) {
                            interactor.handlePost(
                                NetworkObject.TWITTER_USER, brandId, portalId, msg, type, objectIdFixed, notificationId,channelId
                            )
                        } else if (type == NetworkNotificationConstants.IN_COMMENTS) {
                            interactor.handlePost(
                                NetworkObject.INSTAGRAM_USER, brandId, portalId, msg, type, objectIdFixed, notificationId,channelId
                            )
                        } else if (type == NetworkNotificationConstants.IN_MESSAGES) {
                            interactor.buildNetworkNotification(
                                NetworkObject.INSTAGRAM_USER, "Instagram Message", msg, null, brandId, portalId,
                                type, objectIdFixed, notificationId,channelId
                            )
                        }else if (type == NetworkNotificationConstants.LINKEDIN_MESSAGES) {
                            // Only LinkedIn messages pass the sender id, thread id and profile
                            // image URL; the other calls leave those named parameters at their
                            // defaults.
                            interactor.buildNetworkNotification(
                                NetworkObject.LINKEDIN_PAGE, "LinkedIn Message", msg, null, brandId, portalId,
                                type, objectIdFixed, notificationId,channelId,
                                mSenderId = senderUserId, mThreadId = threadId, mProfileImgUrl = senderProfile)
                        } else if (type == NetworkNotificationConstants.IN_DIRECT_PUBLISHING ||
                            type == NetworkNotificationConstants.IN_VIDEO_PUBLISHING || type == NetworkNotificationConstants.IN_STORY_PUBLISHING
                        ) {
                            interactor.handlePost(
                                NetworkObject.INSTAGRAM_USER, brandId, portalId, msg, type, objectIdFixed, notificationId,channelId
                            )
                        } else if (type == NetworkNotificationConstants.PUBLISHED_POSTS) {
                            // Published and failed post notices are not tied to one network, so -1
                            // is passed where the others pass a NetworkObject constant.
                            interactor.handlePost(
                                -1, brandId, portalId, msg, type, objectIdFixed, notificationId,channelId
                            )
                        } else if (type == NetworkNotificationConstants.FAILED_POSTS) {
                            interactor.handlePost(
                                -1, brandId, portalId, msg, type, objectIdFixed, notificationId,channelId
                            )
                        } else if (type == NetworkNotificationConstants.TIKTOK_MANUAL_PUBLISHING) {
                            // Only the TikTok manual-publishing case passes manualPublishId as an
                            // extra argument.
                            interactor.handlePost(
                                NetworkObject.TIKTOK, brandId, portalId, msg, type, objectIdFixed, notificationId,channelId,manualPublishId
                            )
                        } else if (type == NetworkNotificationConstants.BLUESKY_MESSAGES) {
                            // BLUESKY_MESSAGES is also in blueskyNotifications, so its object id
                            // has already been passed through extractDid.
                            interactor.buildNetworkNotification(
                                NetworkObject.BLUESKY, "Bluesky Message", msg, null, brandId, portalId,
                                type, objectIdFixed, notificationId,channelId)
                        } else if (type == NetworkNotificationConstants.BLUESKY_MENTIONS || type == NetworkNotificationConstants.BLUESKY_REPLY
                            || type == NetworkNotificationConstants.BLUESKY_FOLLOW || type == NetworkNotificationConstants.BLUESKY_LIKES) {
                            interactor.handlePost(
                                NetworkObject.BLUESKY, brandId, portalId, msg, type, objectIdFixed, notificationId,channelId
                            )
                        }

                    } else {
                        MLog.e("REFRESHING", "BRAND")
                        // The preferences file and the key inside it share the same name.
                        val preferences = PreferencesManager.customPrefs(
                            applicationContext,
                            "BRAND_SYNC_FROM_NOTIFICATION_TIME"
                        )
                        // The default of 0 is also kept when the read throws, so the first
                        // refresh, or one after a failed read, sees a huge difference and
                        // proceeds.
                        var brandRefreshTime = 0L
                        try {
                            brandRefreshTime = PreferencesManager.get(preferences,
                                    "BRAND_SYNC_FROM_NOTIFICATION_TIME", 0L)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        val currentTime = Calendar.getInstance().getTimeInMillis();
                        // Worked numbers: with a stored time of 1,000 ms and a current time of
                        // 9,000 ms, the difference is 8,000, so the refresh is skipped. At 12,000
                        // ms the difference is 11,000, so it runs. A difference of exactly 10,000
                        // is skipped because the test is strict.
                        val difference = currentTime - brandRefreshTime
                        // Brand refreshes from notifications are throttled to one per 10 seconds
                        if (difference > 10000L) {
                            // The new timestamp is saved before the broadcast, so a push arriving
                            // inside the window is throttled. It takes a fresh Calendar reading
                            // rather than reusing currentTime.
                            PreferencesManager.set(
                                preferences, "BRAND_SYNC_FROM_NOTIFICATION_TIME",
                                Calendar.getInstance()
                                    .timeInMillis
                            )
                            // setPackage limits delivery to receivers in this app's own package
                            // that listen for BRAND_INTENT_FILTER.
                            Intent(IntentConstants.BRAND_INTENT_FILTER)
                                .also { intent ->
                                    intent.setPackage(applicationContext.packageName)
                                    sendBroadcast(intent)
                                }
                        } else {
                            // When throttled, only this log line is written and no broadcast is
                            // sent.
                            MLog.e(
                                "BRAND SYNC FAILED",
                                "threshold REACHED"
                            )
                        }

                    }

                }
            }else{
                // This branch does no local portal check, and here "prid" is read as the workspace
                // id instead of the brand id.
                val interactor = TeamMessagingInteractorImpl(applicationContext)
                val workSpaceId = addinfo.optString("prid")
                val teamId = addinfo.optString("spaceid")
                val approvalId = addinfo.optString("associateid")
                val commentType = addinfo.optString("commentType","")
                val statusType = addinfo.optString("statusType","")
                // An absent or empty "commentType" means no team notification is built.
                if(commentType.isNotEmpty()){
                    // commentType must be a decimal integer string, because toInt() throws
                    // NumberFormatException on anything else.
                    when (commentType.toInt()) {
                        ApprovalCommentType.APPROVAL_POST_COMMENT -> {
                            // Only comment notifications set showActivity, and only
                            // status changes pass statusType.
                            interactor.buildTeamNotification(msg, workSpaceId, teamId, commentType, approvalId,showActivity = true)
                        }
                        // statusType is passed even when the key was absent, in which case it is
                        // an empty string.
                        ApprovalCommentType.APPROVAL_STATUS_CHANGE -> {
                            interactor.buildTeamNotification(msg, workSpaceId, teamId, commentType, approvalId,statusType = statusType)
                        }
                        else ->{
                            // Any other numeric comment type is built with neither showActivity
                            // nor statusType set.
                            interactor.buildTeamNotification(msg, workSpaceId, teamId, commentType, approvalId)
                        }
                    }
                }
            }

        }
    }

    /**
     * The refreshed token is only written to the log here and is not stored or sent anywhere.
     */
    override fun onNewToken(token: String) {
        super.onNewToken(token)
        MLog.e("FIREBASE TOKEN", token)
    }

}
