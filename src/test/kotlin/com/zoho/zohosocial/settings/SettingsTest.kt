/*
 * Drives the settings screens end to end under Robolectric against the in-process SocialServer.
 * Each test seeds the server's first brand, opens Settings through the drawer with settings(),
 * walks into sub-screens with open() and acts through the host's "tap:", "type:" and "back"
 * commands, then checks the server state and what the screens or stored preferences show.
 * settings() returns only after the notification preferences from the server are stored, since
 * later notification screens read them. Answers arrive off the main thread, so each check is
 * preceded by settleUntil on the condition it asserts; inDialog and click reach views inside the
 * latest dialog and the clickable row around a label.
 */
package com.zoho.zohosocial.settings

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import android.widget.TimePicker
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout

import com.zoho.zohosocial.AppStart
import com.zoho.zohosocial.R
import com.zoho.zohosocial.common.data.PreferencesManager
import com.zoho.zohosocial.common.utils.data.SessionManager
import com.zoho.zohosocial.common.utils.data.zanalytics.ZAnalyticsUtil
import com.zoho.zohosocial.common.utils.views.CustomCheckBox
import com.zoho.zohosocial.compose.dialogs.DarkThemeSettingsFragment
import com.zoho.zohosocial.compose.dialogs.hastagmanager.view.HashtagManagerFragment
import com.zoho.zohosocial.main.home.view.main.MainActivity
import com.zoho.zohosocial.settings.about.AboutActivity
import com.zoho.zohosocial.settings.apppreferences.AppPreferencesActivity
import com.zoho.zohosocial.settings.brand.view.BrandImageCropWindow
import com.zoho.zohosocial.settings.brand.view.BrandSettingsActivity
import com.zoho.zohosocial.common.utils.data.PermissionsConstants
import com.zoho.zohosocial.settings.main.view.SettingsActivity
import com.zoho.zohosocial.settings.model.NetworkNotificationConstants
import com.zoho.zohosocial.settings.networknotification.FacebookSettings
import com.zoho.zohosocial.settings.networknotification.InstagramSettings
import com.zoho.zohosocial.settings.networknotification.NetworkNotificationSettingsActivity
import androidx.fragment.app.FragmentActivity
import androidx.viewpager.widget.ViewPager
import com.zoho.zohosocial.settings.notification.view.NotificationSettingsActivity
import com.zoho.zohosocial.settings.privacy.PrivacySettingsActivity
import com.zoho.zohosocial.settings.publishing.view.PublishingSettingsActivity
import com.zoho.zohosocial.settings.queue.view.QueueSettingsActivity
import com.zoho.zohosocial.settings.timezone.view.TimeZoneActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import socialserver.HashtagGroup
import socialserver.SocialServer

@RunWith(RobolectricTestRunner::class)
class SettingsTest {

    private val app get() = RuntimeEnvironment.getApplication()
    private val host = AppStart()
    private val brand get() = SocialServer.state.brands.first()
    /**
     * Read afresh on each access; settings() waits on it, and SET-1 checks the values stored in
     * it.
     */
    private val prefs get() = PreferencesManager.customPrefs(app, "NETWORK_NOTIFICATION_PREFS")

    @Before
    fun setUp() {
        AppStart.paidUser(app)
    }

    /** Launch, open the drawer and tap Settings. */
    private fun settings(): SettingsActivity {
        host.launch()
        // Opening without animation lets the settings row be tapped after a single settle.
        host.front().findViewById<DrawerLayout>(R.id.drawerLayout).openDrawer(GravityCompat.START, false)
        host.settle()
        host.act("tap:settingsFrame")
        host.settle()
        host.settleUntil { prefs.contains(NetworkNotificationConstants.FAILED_POSTS) && prefs.contains(NetworkNotificationConstants.DO_NOT_DISTURB) } // server answers stored off the main thread; the notification screens read them
        return host.front() as SettingsActivity
    }

    /**
     * Returns whatever activity is in front after the tap, which stays the current one if the tap
     * opened no new screen; callers cast it or check its class.
     */
    private fun open(tap: String): Activity {
        host.act("tap:$tap")
        host.settle()
        return host.front()
    }

    /** The host hands a finished activity's result to the one below, as Android would. */
    private fun deliverResult(top: Activity) {
        val below = host.front()
        host.settle()
    }

    /**
     * Several notification screens save their choices only when they are left, so tests wait on
     * the server after calling this.
     */
    private fun back() {
        val top = host.front()
        host.act("back")
        host.settle()
        deliverResult(top)
    }

    /**
     * Looks the key up in the most recently shown dialog's view tree; the !! makes a missing view
     * fail right here with a NullPointerException.
     */
    private fun inDialog(key: String): View = AppStart.find(ShadowDialog.getLatestDialog().window!!.decorView, key)!!

    /** A tap lands on the clickable row that holds the view. */
    private fun click(v: View) {
        var c = v
        // Walks up from the view to its first clickable ancestor, for example from the "Coffee"
        // label to the list row around it; if none is clickable, the top-most view is the one
        // clicked.
        while (!c.isClickable && c.parent is View) c = c.parent as View
        c.performClick()
    }

    /**
     * T is fixed at the call site, so a view of another type throws ClassCastException.
     */
    private fun <T : View> view(a: Activity, id: Int): T = a.findViewById(id)

    @Test
    fun `SET-1 settings home loads notification types, do-not-disturb and the link shortener`() {
        // Seeded before settings() so that the first load already reads these values.
        brand.settings.put("mail_enabled", "0").put("mail_disabled", "1").put("dnd", true)
        brand.shortenType = "2"
        val s = settings()
        assertEquals("Morgan Coffee", s.findViewById<TextView>(R.id.userName).text.toString())
        // The seeded enabled and disabled lists are expected to come back as ON for published
        // posts and OFF for failed posts, with do-not-disturb ON from the true flag.
        assertEquals(NetworkNotificationConstants.ON, prefs.getString(NetworkNotificationConstants.PUBLISHED_POSTS, ""))
        assertEquals(NetworkNotificationConstants.OFF, prefs.getString(NetworkNotificationConstants.FAILED_POSTS, ""))
        assertEquals(NetworkNotificationConstants.ON, prefs.getString(NetworkNotificationConstants.DO_NOT_DISTURB, ""))
        // The same string, portal id then brand id then the suffix, names both the preferences
        // file and the key inside it.
        val key = SessionManager(app).getCurrentPortalId() + SessionManager(app).getCurrentBrandId() + "DEFAULT_LINK_SHORTENER"
        host.settleUntil { PreferencesManager.customPrefs(app, key).getString(key, "") == "2" } // stored from the server's answer off the main thread
        assertEquals("2", PreferencesManager.customPrefs(app, key).getString(key, ""))
    }

    @Test
    fun `SET-2 brand settings save a new name and description`() {
        settings()
        val b = open("brandSettingsFrame")
        assertEquals(BrandSettingsActivity::class.java, b.javaClass)
        host.act("tap:edit")
        host.act("type:brandName=Morgan Roasters")
        host.act("type:description=Roasted to order")
        host.act("tap:save")
        host.settle()
        host.settleUntil { b.isFinishing } // after the save's answer and the brand sync
        assertEquals("Morgan Roasters", brand.name)
        assertEquals("Roasted to order", brand.description)
        assertTrue(b.isFinishing)
        assertEquals("Morgan Roasters", SessionManager(app).getCurrentBrand().channel_name)
        deliverResult(b)
        // Once the brand screen closes, the main screen rather than Settings is expected in front.
        assertEquals(MainActivity::class.java, host.front().javaClass)
    }

    @Test
    fun `SET-2 a new logo, cropped, is uploaded with the brand`() {
        // The read and write permissions are granted before the screen opens, ahead of the image
        // pick below.
        shadowOf(app).grantPermissions(*PermissionsConstants.READ_WRITE_GROUP_PERMISSION)
        settings()
        val b = open("brandSettingsFrame") as BrandSettingsActivity
        host.act("tap:edit")
        host.act("tap:editableFalseLayout")
        val png = java.io.File(app.cacheDir, "logo.png")
        // A plain 64 by 64 bitmap saved as PNG, so the upload can later be checked by its
        // image/png content type.
        png.outputStream().use { android.graphics.Bitmap.createBitmap(64, 64, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, it) }
        // Robolectric matches this intent against the one the screen started for result, so it
        // must equal that request or the result has nowhere to go.
        shadowOf(b).receiveResult(Intent(Intent.ACTION_GET_CONTENT).setType("*/*"), Activity.RESULT_OK, Intent().setData(android.net.Uri.fromFile(png)))
        host.settle()
        // The picked image first opens a crop window in the outer frame instead of going straight
        // to upload.
        assertTrue(b.supportFragmentManager.findFragmentById(R.id.brandSettingsOuterFrame) is BrandImageCropWindow)
        host.settleUntil { (b.supportFragmentManager.findFragmentById(R.id.brandSettingsOuterFrame) as BrandImageCropWindow).mBinding.cropImageView.croppedImage != null } // decoded off the main thread
        host.act("tap:done")
        host.settle()
        // selectedImage is expected to be set once done is tapped on the crop window.
        assertTrue(b.selectedImage != null)
        host.act("tap:save")
        host.settle()
        host.settleUntil { b.isFinishing } // after the upload's answer and the brand sync
        // The server files the upload under the brand's new picture id; the !! throws if the brand
        // was saved without the logo.
        assertEquals("image/png", SocialServer.state.files[brand.picture]!!.contentType)
        assertTrue(b.isFinishing)
    }

    @Test
    fun `SET-3 brand time zone from a place search`() {
        settings()
        val b = open("brandSettingsFrame")
        host.act("tap:edit")
        val tz = open("timezone")
        assertEquals(TimeZoneActivity::class.java, tz.javaClass)
        host.act("type:searchEditText=Paris")
        Thread.sleep(1800) // the search waits 1.5 s after the last key
        host.settle()
        // Taps the search result row by its label.
        host.act("tap:Paris, France")
        host.settle()
        host.settleUntil { tz.isFinishing } // after the save's answer and the brand sync
        assertEquals("Europe/Paris", brand.timeZone)
        assertTrue(tz.isFinishing)
        deliverResult(tz)
        // After the time zone screen closes, the brand screen underneath shows the new zone.
        assertEquals("Europe/Paris", view<TextView>(b, R.id.timezone).text.toString())
    }

    @Test
    fun `SET-4 pause publishing with a note, then resume`() {
        settings()
        val p = open("publishingSettingsFrame") as PublishingSettingsActivity
        // The first tap on the pause row opens a dialog for the note; the second tap, further
        // down, resumes with no dialog involved.
        host.act("tap:pausePostsFrame")
        host.settle()
        (inDialog("noteContent") as EditText).setText("Holiday break")
        inDialog("pauseButton").performClick()
        host.settle()
        host.settleUntil { view<CustomCheckBox>(p, R.id.pausePostsToggle).isChecked() } // set from the server's answer
        assertTrue(brand.paused)
        assertEquals("Holiday break", brand.pauseNote)
        assertTrue(view<CustomCheckBox>(p, R.id.pausePostsToggle).isChecked())
        // The pause is also written to the locally stored current brand, not only to the server.
        assertTrue(SessionManager(app).getCurrentBrand().is_brand_paused)
        host.act("tap:pausePostsFrame")
        host.settle()
        host.settleUntil { !view<CustomCheckBox>(p, R.id.pausePostsToggle).isChecked() } // set from the server's answer
        assertFalse(brand.paused)
        assertFalse(view<CustomCheckBox>(p, R.id.pausePostsToggle).isChecked())
    }

    @Test
    fun `SET-5 default link shortener, auto-shorten and auto-compress`() {
        // A configured Bitly account is what makes it selectable in the shortener dialog.
        brand.settings.put("bitly_configured", true).put("bitly_name", "morgan")
        settings()
        val p = open("publishingSettingsFrame")
        // Before any change, the link type shows the zurl label.
        assertEquals(p.getString(R.string.zurl), view<TextView>(p, R.id.linkType).text.toString())
        host.act("tap:linkShortenerFrame")
        host.settle()
        click(inDialog(p.getString(R.string.bitly)))
        inDialog("linkShortenDoneButton").performClick()
        host.settle()
        host.settleUntil { view<TextView>(p, R.id.linkType).text.toString() == p.getString(R.string.bitly) } // set from the server's answer
        // Choosing Bitly stores shorten type "2" on the brand, the same value SET-1 seeds.
        assertEquals("2", brand.shortenType)
        assertEquals(p.getString(R.string.bitly), view<TextView>(p, R.id.linkType).text.toString())
        host.act("tap:autoShortenFrame")
        host.act("tap:autoCompressFrame")
        val sp = PreferencesManager.customPrefs(app, "SETTINGS_PREFS")
        // Both defaults are true, so these checks pass only if each tap wrote false.
        assertFalse(sp.getBoolean("AUTO_SHORTEN_LINK", true))
        assertFalse(sp.getBoolean("AUTO_COMPRESS_VIDEO", true))
    }

    @Test
    fun `SET-6 queue slots per day - add and delete`() {
        brand.queueSlots.add(20930) // Monday 09:30
        settings()
        open("publishingSettingsFrame")
        val q = open("queueSettingsFrame") as QueueSettingsActivity
        // Index 1 is the page that holds the seeded Monday slot.
        view<ViewPager>(q, R.id.viewpager).currentItem = 1 // Monday
        host.settle()
        host.settleUntil { AppStart.find(q.window.decorView, "09 : 30 AM") != null } // the slots are the server's answer
        assertTrue(AppStart.find(q.window.decorView, "09 : 30 AM") != null)
        host.act("tap:add")
        host.settle()
        (inDialog("timepicker") as TimePicker).apply { hour = 14; minute = 15 }
        inDialog("addTimeSlot").performClick()
        host.settle()
        host.settleUntil { AppStart.find(q.window.decorView, "02 : 15 PM") != null } // listed again after the server's answer
        // Slot values put the day before the time as HHMM: the 14:15 slot added on Monday is
        // 21415, next to the seeded 20930 for 09:30.
        assertEquals(setOf(20930, 21415), brand.queueSlots.toSet())
        assertTrue(AppStart.find(q.window.decorView, "02 : 15 PM") != null)
        // In edit mode, tapping a slot selects it for the delete button.
        host.act("tap:edit")
        host.settle()
        host.act("tap:09 : 30 AM")
        host.act("tap:delete")
        host.settle()
        host.settleUntil { brand.queueSlots.toSet() == setOf(21415) }
        assertEquals(setOf(21415), brand.queueSlots.toSet())
    }

    @Test
    fun `SET-7 hashtag groups from publishing settings - listed, one edited`() {
        brand.hashtagGroups.add(HashtagGroup(SocialServer.state.newId(), "Coffee", "#coffee #latte", System.currentTimeMillis()))
        settings()
        val p = open("publishingSettingsFrame") as PublishingSettingsActivity
        host.settleUntil { p.hashtagGroups.isNotEmpty() } // the groups are the server's answer; the row shows before them
        host.act("tap:hashtagGroupFrame")
        host.settle()
        // The hashtag manager opens as a fragment tagged HASHTAG_MANAGER on the publishing screen,
        // and its view is searched for the group.
        val m = (p.supportFragmentManager.findFragmentByTag("HASHTAG_MANAGER") as HashtagManagerFragment).requireView()
        click(AppStart.find(m, "Coffee")!!)
        host.settle()
        (AppStart.find(m, "txtHashtags") as EditText).setText("#coffee #mocha")
        click(AppStart.find(m, "txtsave")!!)
        host.settle()
        // single() also checks that the edit changed the one group and did not add another.
        host.settleUntil { brand.hashtagGroups.single().content == "#coffee #mocha" }
        assertEquals("#coffee #mocha", brand.hashtagGroups.single().content)
    }

    @Test
    fun `SET-8 post notifications and do-not-disturb are saved on the way back`() {
        settings()
        val n = open("notificationSettingsFrame")
        assertEquals(NotificationSettingsActivity::class.java, n.javaClass)
        host.act("tap:publishPostSwitch")
        host.act("tap:doNotDisturbSwitch")
        // With do-not-disturb on, the notification frame is hidden.
        assertEquals(View.GONE, n.findViewById<View>(R.id.notifyFrame).visibility)
        back()
        host.settleUntil { brand.settings.optString("mail_enabled").split(",").contains(NetworkNotificationConstants.PUBLISHED_POSTS) && brand.settings.optBoolean("dnd") } // two requests made on the way back
        assertTrue(brand.settings.optString("mail_enabled").split(",").contains(NetworkNotificationConstants.PUBLISHED_POSTS))
        assertTrue(brand.settings.optBoolean("dnd"))
    }

    @Test
    fun `SET-9 per-network notification toggles`() {
        // Seeded before settings() so the per-network screens start from these lists.
        brand.settings.put("enabled_notification_types", "4").put("disabled_notification_types", "3,5,6")
        settings()
        open("notificationSettingsFrame")
        val nn = open("socialNetworksNotificationsFrame")
        assertEquals(NetworkNotificationSettingsActivity::class.java, nn.javaClass)
        val vp = nn.findViewById<ViewPager>(R.id.networkNotificationViewpager)
        assertEquals(5, vp.adapter!!.count) // Facebook, X, Instagram, LinkedIn page, Bluesky
        val fb = (nn as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<FacebookSettings>().single()
        // The Facebook comments switch starts on from the seeded enabled list; tapping messages
        // must add messages while keeping comments.
        assertTrue(fb.requireView().findViewById<CustomCheckBox>(R.id.fbcommentsSwitch).isChecked())
        host.act("tap:fbMessagesSwitch")
        back()
        host.settleUntil { brand.settings.optString("enabled_notification_types").split(",").containsAll(listOf(NetworkNotificationConstants.FB_COMMENTS, NetworkNotificationConstants.FB_MESSAGES)) } // saved by a request made on the way back
        val on = brand.settings.optString("enabled_notification_types").split(",")
        assertTrue(on.containsAll(listOf(NetworkNotificationConstants.FB_COMMENTS, NetworkNotificationConstants.FB_MESSAGES)))
    }

    @Test
    fun `SET-9 an Instagram toggle still shows when the screen is reopened`() {
        brand.settings.put("enabled_notification_types", NetworkNotificationConstants.IN_COMMENTS).put("disabled_notification_types", "3")
        settings()
        open("notificationSettingsFrame")
        // Each call reopens the per-network screen and moves to page 2, the Instagram page, so the
        // check after back reads a freshly built screen.
        fun igComments(): CustomCheckBox {
            val nn = open("socialNetworksNotificationsFrame") as FragmentActivity
            nn.findViewById<ViewPager>(R.id.networkNotificationViewpager).currentItem = 2
            host.settle()
            val ig = nn.supportFragmentManager.fragments.filterIsInstance<InstagramSettings>().single()
            return ig.requireView().findViewById(R.id.igcommentsSwitch)
        }
        igComments().performClick()
        back()
        // The switch started checked from the seeded list, so a fresh screen showing it off means
        // the tap survived leaving and reopening.
        assertFalse(igComments().isChecked())
    }

    @Test
    fun `SET-9 the Bluesky follow notification shows and is turned off`() {
        brand.settings.put("enabled_notification_types", NetworkNotificationConstants.BLUESKY_FOLLOW).put("disabled_notification_types", "3")
        settings()
        open("notificationSettingsFrame")
        val nn = open("socialNetworksNotificationsFrame")
        // Page 4 is the Bluesky page, the last of the five.
        nn.findViewById<ViewPager>(R.id.networkNotificationViewpager).currentItem = 4
        host.settle()
        val page = nn.window.decorView
        assertTrue(AppStart.find(page, "New followers") != null && (AppStart.find(page, "switchFollow") as CustomCheckBox).isChecked())
        host.act("tap:switchFollow")
        back()
        host.settleUntil { brand.settings.optString("disabled_notification_types").split(",").contains(NetworkNotificationConstants.BLUESKY_FOLLOW) } // saved by a request made on the way back
        // Once turned off, the type must leave the enabled list as well as join the disabled one.
        assertFalse(brand.settings.optString("enabled_notification_types").split(",").contains(NetworkNotificationConstants.BLUESKY_FOLLOW))
    }

    @Test
    fun `SET-10 app preferences - theme, clear cache`() {
        // Light: the host's configuration is light already, so AppCompat recreates no activity
        // (the host has no step for a recreated activity).
        settings()
        val a = open("otherSettingsFrame")
        assertEquals(AppPreferencesActivity::class.java, a.javaClass)
        host.act("tap:rlTheme")
        host.settle()
        inDialog(a.getString(R.string.theme_light_mode)).performClick()
        host.settle()
        // The light choice stores 2 under DARK_THEME.
        assertEquals(2, PreferencesManager.customPrefs(app, "DARK_THEME").getInt("DARK_THEME", 0))
        assertEquals(a.getString(R.string.theme_light_mode), view<TextView>(a, R.id.tvSelectedTheme).text.toString())
        java.io.File(app.cacheDir, "old.tmp").writeText("x")
        host.act("tap:rlClearCache")
        host.settle()
        host.settleUntil { !java.io.File(app.cacheDir, "old.tmp").exists() } // cleared on an IO coroutine
        assertFalse(java.io.File(app.cacheDir, "old.tmp").exists())
    }

    @Test
    fun `SET-10 app preferences can be recreated while the theme sheet is open`() {
        settings()
        val a = open("otherSettingsFrame")
        host.act("tap:rlTheme")
        host.settle()
        a.recreate() // as a rotation does: the screen and the sheet over it are built anew from saved state
        host.settle()
        val again = host.front() as AppPreferencesActivity
        // The new instance must differ from the old one and have restored the theme sheet under
        // its tag.
        assertTrue(again !== a && again.supportFragmentManager.findFragmentByTag("DarkThemeSettings") is DarkThemeSettingsFragment)
    }

    @Test
    fun `SET-11 privacy toggles and policy link`() {
        settings()
        val p = open("privacySettingsFrame")
        assertEquals(PrivacySettingsActivity::class.java, p.javaClass)
        val before = ZAnalyticsUtil.getTrackingStatus()
        host.act("tap:sendDiagnosticToggle")
        // Toggling diagnostics flips the first value of the tracking status pair.
        assertEquals(!before.first, ZAnalyticsUtil.getTrackingStatus().first)
        host.act("tap:textCopySwitch")
        // TEXT_COPY defaults to true, so only a stored false passes.
        assertFalse(PreferencesManager.customPrefs(app, "SETTINGS_PREFS").getBoolean("TEXT_COPY", true))
        host.act("tap:privacyPolicyFrame")
        // handedOn lists the intents passed to other apps; the last one carries the policy page.
        assertEquals("https://www.socialapp.example/privacy.html", host.handedOn().last().dataString)
    }

    @Test
    fun `SET-12 about, rate and share the app`() {
        val s = settings()
        host.act("tap:reviewFrame")
        // Rating opens the store page for this package through its market address.
        assertEquals("market://details?id=" + app.packageName, host.handedOn().last().dataString)
        host.act("tap:tweetFrame")
        assertTrue(host.handedOn().last().dataString!!.startsWith("https://twitter.com/intent/tweet?text="))
        val a = open("aboutFrame")
        assertEquals(AboutActivity::class.java, a.javaClass)
        assertTrue(view<TextView>(a, R.id.versionLabel).text.startsWith("Version: "))
        // Settings is expected to stay open beneath About after the rate and share taps.
        assertFalse(s.isFinishing)
    }
}
