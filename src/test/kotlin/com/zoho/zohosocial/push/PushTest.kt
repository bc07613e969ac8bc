/*
 * Exercises push notifications and the live messaging connection against the in-process
 * SocialServer under Robolectric. setUp signs in a paid user, marks the privacy consent as shown,
 * and gives the device a Firebase app and a cached push token, which tearDown clears again. Tests
 * launch the main screen, then either hand a data message to PushNotificationService through
 * push() and replay the resulting notification's intent with tapNotification(), or call the
 * registration, messaging and token helpers directly. Because the app handles answers off the main
 * thread, each check first waits with settleUntil on the same condition it then asserts.
 */
package com.zoho.zohosocial.push

import android.app.NotificationManager
import android.os.Bundle
import android.widget.TextView
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import com.google.firebase.messaging.RemoteMessage
import com.zoho.messenger.api.ZohoMessenger
import com.zoho.wms.common.pex.credentials.OauthToken
import com.zoho.zohosocial.AppStart
import com.zoho.zohosocial.R
import com.zoho.zohosocial.common.data.PreferencesManager
import com.zoho.zohosocial.common.pushnotifications.PushNotificationService
import com.zoho.zohosocial.common.pushnotifications.NotificationReplyReceiver
import com.zoho.zohosocial.common.utils.data.IAMUtil
import com.zoho.zohosocial.common.wms.WMSManager
import com.zoho.zohosocial.main.home.view.main.MainActivity
import com.zoho.zohosocial.pns.PNSUtil
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import com.zoho.zohosocial.common.utils.data.SqlToModel
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import socialserver.Net
import socialserver.Post
import socialserver.SocialServer

@RunWith(RobolectricTestRunner::class)
class PushTest {

    private val app get() = RuntimeEnvironment.getApplication()
    private val host = AppStart()
    private val s get() = SocialServer.state
    private val brand get() = s.brands.first()
    private val token = "device-token-1"

    @Before
    fun setUp() {
        AppStart.paidUser(app)
        PreferencesManager.customPrefs(app, "PRIVACY_CONSENT").edit().putBoolean("IS_PRIVACY_CONSENT_SHOWN", true).commit()
        // The device side: Google Play services has given this install a push token earlier.
        FirebaseApp.clearInstancesForTest()
        // Instances are cleared first because initializing the default Firebase app while one
        // already exists throws.
        FirebaseApp.initializeApp(app, FirebaseOptions.Builder().setApplicationId("1:1234:android:5678")
            .setApiKey("local-test-key").setProjectId("local-test").setGcmSenderId("1234").build())
        // The version code comes from the installed package, so the cached token entry records the
        // running build's version.
        val version = app.packageManager.getPackageInfo(app.packageName, 0).versionCode.toString()
        // commit() writes synchronously, so the cached token is on disk before launch() runs.
        app.getSharedPreferences("com.google.android.gms.appid", 0).edit().putString("|T|1234|*",
            JSONObject().put("token", token).put("appVersion", version).put("timestamp", System.currentTimeMillis()).toString()).commit()
    }

    @After
    fun tearDown() {
        FirebaseApp.clearInstancesForTest() // the next test class's device has no push set up
    }

    private fun launch(): MainActivity {
        host.launch()
        host.settleUntil { host.front() is MainActivity } // sign-in loads the portal and brands off the main thread
        return host.front() as MainActivity
    }

    /**
     * Adds the post straight to the server's state under a fresh id, with no request from the app.
     */
    private fun post(): Post = Post(s.newId(), brand.id, "published").also { it.message = "Fresh roast"; s.posts.add(it) }

    /** The system hands a data message to the app's push service. */
    private fun push(msg: String, addInfo: JSONObject) {
        val data = Bundle().apply { putString("msg", msg); putString("addInfo", addInfo.toString()) }
        // create() runs the service's onCreate before the message is handed to onMessageReceived
        // directly, as the system would after delivery.
        Robolectric.buildService(PushNotificationService::class.java).create().get().onMessageReceived(RemoteMessage(data))
    }

    /** Taps the last posted notification: the system starts its content intent. */
    private fun tapNotification() {
        val nm = app.getSystemService(NotificationManager::class.java)
        // Takes the most recently posted notification; with none posted, last() throws.
        val n = shadowOf(nm).allNotifications.last()
        // savedIntent is the intent wrapped in the notification's PendingIntent, which the host
        // then starts as the system would.
        host.open(shadowOf(n.contentIntent).savedIntent)
        host.settle()
    }

    @Test
    fun `PUSH-1 the device registers its push token with the server`() {
        launch()
        // The trailing semicolon in the match keeps a longer token that merely starts with the
        // same text from counting; the failure message lists every registration seen.
        host.settleUntil { s.pushRegistrations.any { it.contains("nfid=$token;") } } // registration runs off the main thread
        assertTrue(s.pushRegistrations.toString(), s.pushRegistrations.any { it.contains("nfid=$token;") })
    }

    @Test
    fun `PUSH-6 sign-out unregisters the device`() {
        launch() // registers the device (PUSH-1)
        host.settleUntil { s.pushRegistrations.isNotEmpty() } // registration runs off the main thread
        assertTrue(s.pushRegistrations.isNotEmpty())
        // Calls the unregister step directly instead of going through the sign-out screens.
        PNSUtil().unRegisterFCM()
        host.settle()
        host.settleUntil { s.pushRegistrations.isEmpty() }
        assertTrue(s.pushRegistrations.isEmpty())
    }

    @Test
    fun `PUSH-2 a network push shows a notification whose tap opens the post and marks it read`() {
        val p = post()
        // The outside comment also creates the server notice whose id the push carries, so being
        // marked read can be checked on the notice itself.
        socialserver.Outside.comment(p.id, Net.FACEBOOK, "Sam Lee", "Looks great")
        val notice = s.notices.first { it.postId == p.id }
        launch()
        push("Sam Lee commented on your post", JSONObject().put("portalid", brand.portalId).put("prid", brand.id)
            .put("type", "4").put("id", p.id).put("notification_id", notice.id))
        tapNotification()
        // the tap goes through the portal load, and the post is marked read, off the main thread
        host.settleUntil { notice.read && host.front().intent.getStringExtra("id") == p.id }
        assertTrue(notice.read)
        assertEquals(p.id, host.front().intent.getStringExtra("id"))
    }

    @Test
    fun `PUSH-3 an approval push opens the approval post with its activity`() {
        val p = post()
        launch()
        push("Sam commented on a post", JSONObject().put("activityType", "comment").put("prid", brand.id)
            .put("spaceid", brand.portalId).put("associateid", p.id).put("commentType", "3"))
        tapNotification()
        host.settleUntil { host.front().intent.getStringExtra("PostID") == p.id } // routed after the portal load off the main thread
        val started = host.front().intent
        assertEquals(p.id, started.getStringExtra("PostID"))
        // getBooleanExtra defaults to false, so a missing extra fails the check just as a false
        // one does.
        assertTrue(started.getBooleanExtra("showActivity", false))
    }

    @Test
    fun `PUSH-5 reply to an X reply from the notification shade`() {
        val p = Post(s.newId(), brand.id, "published").also { it.networks.add(Net.TWITTER); s.posts.add(it) }
        launch()
        push("Sam replied to your post", JSONObject().put("portalid", brand.portalId).put("prid", brand.id).put("type", "11").put("id", p.id))
        // first() expects the reply action to be the notification's first action and throws if it
        // has none.
        val action = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.last().actions.first()
        // the shade puts the typed text on the action's intent and delivers it to the receiver
        val intent = shadowOf(action.actionIntent).savedIntent
        // addResultsToIntent stores the typed text under the remote input's result key, where a
        // receiver reads it back with RemoteInput.getResultsFromIntent.
        android.app.RemoteInput.addResultsToIntent(action.remoteInputs, intent,
            Bundle().apply { putCharSequence(action.remoteInputs[0].resultKey, "Thanks, Sam!") })
        // The receiver is called directly with the filled intent instead of through a broadcast.
        NotificationReplyReceiver().onReceive(app, intent)
        host.settle()
        host.settleUntil { p.comments.any { it.message == "Thanks, Sam!" && it.network == Net.TWITTER } } // sent off the main thread
        assertTrue(p.comments.any { it.message == "Thanks, Sam!" && it.network == Net.TWITTER })
    }

    @Test
    fun `PUSH-4 a refresh push re-syncs the brands`() {
        launch()
        // The name changes only on the server after launch, so it can reach the local brand list
        // only through the re-sync the push asks for.
        brand.name = "Morgan Coffee Roasters"
        push("", JSONObject().put("portalid", brand.portalId).put("prid", brand.id).put("refresh", "true"))
        host.settle()
        // firstOrNull lets the wait keep polling while the brand is absent locally, where first()
        // below would throw.
        host.settleUntil { SqlToModel(app).brandsList.firstOrNull { it.brand_id == brand.id }?.channel_name == "Morgan Coffee Roasters" } // synced off the main thread
        assertEquals("Morgan Coffee Roasters", SqlToModel(app).brandsList.first { it.brand_id == brand.id }.channel_name)
    }

    @Test
    fun `BG-1 the live connection relays upload-status messages to its listeners and passes over plain text`() {
        launch()
        val got = ArrayList<Any?>()
        WMSManager.addCallBack(object : WMSManager.CallBack {
            override fun onConnect() {}
            override fun onFailure() {}
            override fun onMessage(msg: Any?) { got.add(msg) }
        })
        host.settleUntil { WMSManager.isConnected() } // its message handler is set before it connects, off the main thread
        ZohoMessenger.deliverCustomMessage("Maintenance tonight")
        // Of the three deliveries only the map carrying an uploadid is expected to reach the
        // listener, leaving exactly one entry in got, and deliverCustomMessage is expected to
        // return a positive value for it.
        assertTrue(ZohoMessenger.deliverCustomMessage(mapOf("uploadid" to "U1", "fileid" to "F1")) > 0)
        ZohoMessenger.deliverCustomMessage(mapOf("other" to "x"))
        host.settle()
        assertEquals(1, got.size)
    }

    @Test
    fun `BG-1 the live connection is handed the synced domain and subdomain`() {
        launch()
        host.settleUntil { WMSManager.getCurrentWMSSubDomain() == "wms" } // the domain is synced off the main thread
        // The handler is built directly on WMSManager, so the domain and subdomain it reports are
        // those WMSManager holds after the sync.
        val handler = WMSManager.CustomConnectionHandler(WMSManager) // what the messaging library asks while connecting
        // start() is read as the server's address here; its host part must equal the domain handed
        // to the connection.
        assertEquals(java.net.URI(SocialServer.start()).host to "wms", handler.getDomain() to handler.getSubDomain())
    }

    @Test
    fun `BG-1 a token refresh the live connection asks for is answered`() {
        launch()
        var first: OauthToken? = null
        IAMUtil.getWMSToken(app, { first = it }, { })
        host.settleUntil { first != null } // fetched off the main thread
        // The messaging library keeps the refresher it was handed and calls it when the token runs out.
        val refresher = OauthToken::class.java.getDeclaredField("refresher").apply { isAccessible = true }.get(first) as OauthToken.Refresher
        var refreshed: OauthToken? = null
        refresher.refresh { refreshed = it }
        // The refresh is expected to yield the same token string as the first fetch.
        assertEquals(first!!.token, refreshed?.token)
    }

    @Test
    fun `BG-4 an unread reminder lights the notifications tab dot through the in-app broadcast`() {
        val p = post()
        socialserver.InboxApi.addReminder(s, brand, p, Net.INSTAGRAM)
        val main = launch()
        host.act("tap:bsNotificationsNavigation")
        host.settle()
        // The dot frame's scaleX serves as the sign that the dot is shown, with 1f meaning fully
        // scaled up.
        host.settleUntil { main.mBinding.publishNotificationDotFrame.scaleX == 1f } // the reminders are fetched off the main thread
        assertEquals(1f, main.mBinding.publishNotificationDotFrame.scaleX)
    }

    @Test
    fun `BG-5 the feature property is reported to the server`() {
        launch()
        // Posts the feature property by calling LoginApiManager directly, with no screen involved.
        com.zoho.zohosocial.login.interactors.LoginApiManager(app).postFeaturePropChangeFromMobile()
        host.settle()
        host.settleUntil { s.featureProps.containsKey("fb_reels_mobile_start_time") } // sent off the main thread
        assertTrue(s.featureProps.containsKey("fb_reels_mobile_start_time"))
    }
}
