package com.zoho.zohosocial.main.home.view.main

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import com.google.android.material.snackbar.Snackbar
import com.zoho.apptics.analytics.ZAEvents
import com.zoho.zohosocial.R
import com.zoho.zohosocial.base.ZSBaseActivity
import com.zoho.zohosocial.boards.presenter.BoardsPresenterImpl
import com.zoho.zohosocial.boards.view.BoardContract
import com.zoho.zohosocial.common.IntentScreenActions
import com.zoho.zohosocial.common.data.IntentConstants
import com.zoho.zohosocial.common.pushnotifications.PNData
import com.zoho.zohosocial.common.utils.getCompatParcelable
import com.zoho.zohosocial.common.utils.SocialNetworkUtil
import com.zoho.zohosocial.common.utils.data.zanalytics.ZAnalyticsUtil
import com.zoho.zohosocial.compose.data.NetworkObject
import com.zoho.zohosocial.login.interactors.LoginApiManager
import com.zoho.zohosocial.main.home.presenter.MainActivityPresenterImpl
import com.zoho.zohosocial.main.posts.model.SocialPostTypes
import com.zoho.zohosocial.main.posts.model.approvalposts.ApprovalCommentType
import com.zoho.zohosocial.main.posts.model.approvalposts.ApprovalPostStatusType
import com.zoho.zohosocial.notification.data.Notification
import com.zoho.zohosocial.notification.interactor.AllNotificationCommonInteractorImpl
import com.zoho.zohosocial.settings.model.NetworkNotificationConstants

// Reads the intent that opened the screen, including its view URL parameters
// and push notification extras, and routes the user to the matching page.
class MainActivity : ZSBaseActivity(), MainContract, LoginApiManager.CallBack, BoardContract {
    //region Global Variables
    private var REDIRECTSCREEN = 0
    private lateinit var ctx: Context
    /**
     * Lazy, so findViewById runs on first use, after the layout that holds mainActivityCL is set.
     * The duration is 5000 ms.
     */
    private val mNetworkSnackbar by lazy {
        Snackbar.make(findViewById(R.id.mainActivityCL), getString(R.string.no_network_connection), 5000)
    }
    var showApprovalPostReminder: Boolean = false
    // Approval Posts
    var approvalPostCount: Int = 0
    // Presenter
    private val mainActivityPresenter by lazy {
        MainActivityPresenterImpl(this, this)
    }
    /**
     * Bound to the main looper, so posted work runs on the UI thread.
     */
    val handler by lazy { Handler(Looper.getMainLooper()) }
    private val boardsPresenter by lazy { BoardsPresenterImpl(this) }
    //endregion

    private fun getParamsFromURL(url: String): java.util.LinkedHashMap<String, String> {
        val params = linkedMapOf<String, String>()
        try {
            val urlParts = url.split("&")
            for (str in urlParts) {
                val queryParts = str.split("=")
                params[queryParts[0]] = if (queryParts.size == 2) queryParts[1] else ""
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        return params
    }

    //region Method for receive intent
    private fun handleIntent(intent: Intent) {
        var pnData: PNData? = null
        if (Intent.ACTION_VIEW == intent.action) {
            val intentURi = intent.dataString
            if (intentURi != null) {
                val params = getParamsFromURL(intentURi)
                var sm_postid = params["id"]
                var p_name = params["network"]
                if (p_name == null) {
                    p_name = ""
                }
                val pageType = SocialNetworkUtil.getNetworkObjectFromName(p_name)
                // A post page opens only when both "id" is present and the network name resolves.
                // Otherwise the URL falls through to tab selection below, even if it carries an
                // id.
                if (sm_postid != null && pageType != -1) {
                    when (pageType) {
                        NetworkObject.TWITTER_USER -> IntentScreenActions(this).gotoTwitterConversationPage(null, sm_postid,
                            type = IntentConstants.NONE)
                        else -> IntentScreenActions(this).openPostDetailPage(pageType, null, sm_postid,
                            type = IntentConstants.NONE)
                    }
                } else {
                    // Tab codes are 100 home, 101 posts, 102 messages and 103 monitor. They are
                    // checked in this order and the first match wins. Any other view URL defaults
                    // to 100.
                    when {
                        intentURi.contains("Home.do#home") -> REDIRECTSCREEN = 100
                        intentURi.contains("Home.do#posts") -> REDIRECTSCREEN = 101
                        intentURi.contains("Home.do#messages") -> REDIRECTSCREEN = 102
                        intentURi.contains("Home.do#monitor") -> REDIRECTSCREEN = 103
                        else -> REDIRECTSCREEN = 100
                    }
                }
            }
        }
        // Push extras are read even after a view URL was handled, so one intent can trigger both a
        // URL-driven page and a notification-driven page.
        if (intent.extras != null) pnData = intent.extras?.getCompatParcelable("PNDATA", kotlin.run { PNData::class.java })

        if (pnData != null) {
            // A network of -1 marks an approval-post notification, handled in the else branch. Any
            // other value is routed per network.
            if (pnData.network != -1) {
                when (pnData.network) {
                    NetworkObject.FACEBOOK_PAGE -> {
                        when (pnData.notificationType) {
                            NetworkNotificationConstants.FB_COMMENTS, NetworkNotificationConstants.FB_LIKES, NetworkNotificationConstants.FB_POST_BY_OTHERS -> {
                                // Every route below checks its id for emptiness. An empty id opens
                                // nothing, but the mark-as-read step after the when still runs.
                                if (pnData.postId.isNotEmpty()) {
                                    IntentScreenActions(this).openPostDetailPage(NetworkObject.FACEBOOK_PAGE, null, pnData.postId,
                                        type = IntentConstants.NONE)
                                }
                            }
                            NetworkNotificationConstants.FB_MESSAGES -> {
                                if (pnData.notificationId.isNotEmpty())
                                    IntentScreenActions(this).openConversationPage(null,
                                        notification = Notification(
                                            network = "facebook",
                                            networkType = "fbmessage",
                                            notificationId = pnData.notificationId))
                            }
                        }
                    }
                    NetworkObject.TWITTER_USER -> {
                        when (pnData.notificationType) {
                            NetworkNotificationConstants.TW_LIKES, NetworkNotificationConstants.TW_MENTIONS, NetworkNotificationConstants.TW_REPLY, NetworkNotificationConstants.TW_RETWEETS -> {
                                if (pnData.postId.isNotEmpty())
                                    IntentScreenActions(this).gotoTwitterConversationPage(null, pnData.postId,
                                        type = IntentConstants.NONE)
                            }
                            NetworkNotificationConstants.TW_MESSAGES -> {
                                if (pnData.notificationId.isNotEmpty())
                                    IntentScreenActions(this).openConversationPage(null,
                                        notification = Notification(
                                            network = "twitter",
                                            networkType = "message",
                                            notificationId = pnData.notificationId))
                            }
                        }

                    }
                    NetworkObject.INSTAGRAM_USER -> {
                        when (pnData.notificationType) {
                            NetworkNotificationConstants.IN_COMMENTS -> {
                                if (pnData.postId.isNotEmpty()) {
                                    IntentScreenActions(this).openPostDetailPage(NetworkObject.INSTAGRAM_USER, null, pnData.postId,
                                        type = IntentConstants.NONE)
                                }
                            }
                            NetworkNotificationConstants.IN_MESSAGES -> {
                                if (pnData.notificationId.isNotEmpty())
                                    IntentScreenActions(this).openConversationPage(null,
                                        notification = Notification(
                                            network = "instagram",
                                            networkType = "igmessage",
                                            notificationId = pnData.notificationId))
                            }
                            // Direct and video publishing share one route. The network list always
                            // holds just the notification's own network.
                            NetworkNotificationConstants.IN_DIRECT_PUBLISHING,
                            NetworkNotificationConstants.IN_VIDEO_PUBLISHING -> {
                                if (pnData.notificationId.isNotEmpty()) {
                                    val networks = ArrayList<Int>().apply {
                                        add(pnData.network)
                                    }
                                    ZAnalyticsUtil.addEvent(ZAEvents.ManualPublishPost.OpenFromPush)
                                    IntentScreenActions(this).openInstagramDataFromNotification(
                                        id = pnData.notificationId,
                                        notificationType = pnData.notificationType,
                                        networkList = networks)
                                }
                            }
                            NetworkNotificationConstants.IN_STORY_PUBLISHING -> {
                                if (pnData.notificationId.isNotEmpty()) {
                                    ZAnalyticsUtil.addEvent(ZAEvents.ManualPublishStory.OpenFromPush)
                                    IntentScreenActions(this).openIGStoryFromNotification(
                                        id = pnData.notificationId,
                                        notificationType = pnData.notificationType)
                                }
                            }
                        }
                    }
                    NetworkObject.TIKTOK -> {
                        // The TikTok manual-publish route is keyed on manualNotificationId, not
                        // notificationId. The post id is passed along as is.
                        if ((pnData.notificationType == NetworkNotificationConstants.TIKTOK_MANUAL_PUBLISHING) and pnData.manualNotificationId.isNotEmpty()) {
                            ZAnalyticsUtil.addEvent(ZAEvents.ManualPublishPost.OpenFromPush)
                            val networks = ArrayList<Int>().apply {
                                add(NetworkObject.TIKTOK)
                            }
                            IntentScreenActions(ctx).openManualPostPreviewPage(
                                socialPostId = pnData.postId,
                                manualNotificationId = pnData.manualNotificationId,
                                networkList = networks)

                        }
                    }
                    NetworkObject.LINKEDIN_PAGE -> {
                        // LinkedIn conversations are looked up by sender and thread, not by
                        // notificationId.
                        if ((pnData.notificationType == NetworkNotificationConstants.LINKEDIN_MESSAGES) and pnData.senderId.isNotEmpty()) {
                            IntentScreenActions(this).openConversationPage(null,
                                notification = Notification(
                                    network = "linkedin",
                                    accountId = pnData.senderId,
                                    threadId = pnData.threadId,
                                    networkType = "linkedinmessage",
                                    profileImg = pnData.profileImgUrl,
                                    senderProfileName = pnData.profileName))
                        }
                    }
                    NetworkObject.BLUESKY -> {
                        when (pnData.notificationType) {
                            NetworkNotificationConstants.BLUESKY_LIKES, NetworkNotificationConstants.BLUESKY_MENTIONS, NetworkNotificationConstants.BLUESKY_REPLY, NetworkNotificationConstants.BLUESKY_REPOSTS -> {
                                if (pnData.postId.isNotEmpty()) {
                                    IntentScreenActions(this).openPostDetailPage(NetworkObject.BLUESKY, null, pnData.postId,
                                        type = IntentConstants.NONE)
                                }
                            }
                            NetworkNotificationConstants.BLUESKY_MESSAGES -> {
                                if (pnData.notificationId.isNotEmpty())
                                    IntentScreenActions(this).openConversationPage(null,
                                        notification = Notification(
                                            network = "bluesky",
                                            networkType = "message",
                                            notificationId = pnData.notificationId))
                            }
                        }

                    }
                }
                // Only these four networks are marked as read. LinkedIn and Bluesky are still
                // routed above, but they reach the error-log branch instead.
                val supportedNetworks = arrayOf(NetworkObject.FACEBOOK_PAGE, NetworkObject.TWITTER_USER, NetworkObject.INSTAGRAM_USER, NetworkObject.TIKTOK)
                var markAsRead = false
                for (network in supportedNetworks) {
                    if (network == pnData.network) {
                        markAsRead = true
                        break
                    }
                }
                // The read call uses notificationId, falling back to manualNotificationId when
                // that is empty (the TikTok manual-publish case).
                if (markAsRead) AllNotificationCommonInteractorImpl(this).markAsRead(pnData.postId, pnData.notificationId.ifEmpty { pnData.manualNotificationId })
                else ZAnalyticsUtil.addEventNew(ZAEvents.Error.ErrorLog, hashMapOf("Notification type not handled" to pnData.network.toString()))
            } else {
                ZAnalyticsUtil.addEvent(ZAEvents.ApprovalPostsGeneral.OpenPushNotification)
                // notificationType is parsed as an Int here. A non-numeric value throws
                // NumberFormatException, and nothing in this method catches it.
                when (pnData.notificationType.toInt()) {
                    ApprovalCommentType.APPROVAL_STATUS_CHANGE -> {
                        if (pnData.statusType.isNotEmpty()) {
                            // statusType gets the same Int parsing. Only a non-empty value is
                            // parsed, and an empty one takes the default detail page.
                            val statusId = pnData.statusType.toInt()
                            // Published posts are opened with SocialPostTypes.UNDEFINED, while
                            // other statuses use the default post type of
                            // openSocialPostDetailPage.
                            if (statusId == ApprovalPostStatusType.PUBLISHED) {
                                IntentScreenActions(ctx).openSocialPostDetailPage(
                                    socialPostId = pnData.postId,
                                    socialPostType = SocialPostTypes.UNDEFINED,
                                    fromPush = true
                                )
                            } else {
                                IntentScreenActions(ctx).openSocialPostDetailPage(
                                    socialPostId = pnData.postId,
                                    fromPush = true
                                )
                            }
                        } else {
                            IntentScreenActions(ctx).openSocialPostDetailPage(
                                socialPostId = pnData.postId,
                                fromPush = true
                            )
                        }
                    }
                    ApprovalCommentType.APPROVAL_POST_COMMENT -> {
                        IntentScreenActions(ctx).openSocialPostDetailPage(
                            socialPostId = pnData.postId,
                            pushApprovalComment = true,
                            fromPush = true
                        )
                    }
                    // Drafted approval posts open with the DRAFT type. Unrecognised approval types
                    // fall to the default detail page.
                    ApprovalCommentType.APPROVAL_POST_DRAFTED -> {
                        IntentScreenActions(ctx).openSocialPostDetailPage(
                            socialPostId = pnData.postId,
                            socialPostType = SocialPostTypes.DRAFT,
                            fromPush = true
                        )
                    }
                    else -> {
                        IntentScreenActions(ctx).openSocialPostDetailPage(
                            socialPostId = pnData.postId,
                            fromPush = true
                        )
                    }
                }
            }
        }
    }
    //endregion
}
