/*
 * Drives MainActivity under Robolectric against the in-memory SocialServer.state. It checks the
 * shell around the tabs: which tabs and home page a plan allows, the dashboard figures, paused
 * publishing, the compose entry, brand and portal switching from the drawer, settings and
 * notification navigation, the offline snackbar, first-run dialogs, and the publish result handed
 * back from compose. Each test first changes the server state (plan limits, brands, posts, flags)
 * and then launches through one AppStart host. It uses the host's act, settle and settleUntil
 * calls to give input and let queued work finish. Server answers arrive asynchronously, so each
 * assertion on them follows a settleUntil on the same condition.
 */
package com.zoho.zohosocial.main

import android.net.ConnectivityManager
import android.view.View
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import com.zoho.zohosocial.notification.view.CommonNotificationActivity
import com.zoho.zohosocial.settings.main.view.SettingsActivity
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.zoho.zohosocial.AppStart
import com.zoho.zohosocial.common.data.PreferencesManager
import com.zoho.zohosocial.common.utils.data.numberformatter.NumberFormatter
import com.zoho.zohosocial.compose.main.view.ComposeActivity
import com.zoho.zohosocial.main.home.view.dashboard.HomeFragment
import com.zoho.zohosocial.main.home.view.dashboard.PlanUpgradeFragment
import com.zoho.zohosocial.main.home.view.main.ComposeOptionsFragment
import com.zoho.zohosocial.main.home.view.main.MainActivity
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
import org.robolectric.shadows.ShadowLooper
import com.zoho.zohosocial.common.permissions.PrivacyConsentDialog
import com.zoho.zohosocial.common.permissions.NotificationPermissionDialog
import com.zoho.zohosocial.compose.dialogs.SurveyDialogFragment
import com.zoho.zohosocial.compose.data.ComposeContent
import com.zoho.zohosocial.compose.data.NetworkObject
import com.zoho.zohosocial.main.posts.view.approvalposts.viewmodel.ApprovalPostsReminderFragment
import android.content.Intent
import com.zoho.zohosocial.database.offlinedrafts.OfflineDbManipulation
import socialserver.Brand
import socialserver.Channel
import socialserver.Member
import socialserver.Portal
import socialserver.SocialServer
import com.zoho.zohosocial.common.utils.data.SessionManager
import com.zoho.zohosocial.common.utils.data.SqlToModel

@RunWith(RobolectricTestRunner::class)
class MainShellTest {

    /**
     * A getter, so each use reads the current application instead of one captured when the test
     * object was built.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * One host per test object; JUnit 4 builds a new instance of the class for every test, so
     * tests never share a host.
     */
    private val host = AppStart()
    /**
     * Read on each access, so it always returns the first brand in the current server state.
     * Changes made through it write to the object that state holds.
     */
    private val brand get() = SocialServer.state.brands.first()

    @Before
    fun setUp() {
        // Runs before every test, so whatever a test then changes in SocialServer.state is layered
        // on top of what this call sets up.
        AppStart.paidUser(app)
    }

    private fun launch(): MainActivity {
        // The cast fails with ClassCastException if the activity in front after launching is not
        // MainActivity.
        return host.launch() as MainActivity
    }

    /**
     * True when AppStart.find returns a view for id anywhere in the window's decor view tree, and
     * false when it returns null.
     */
    private fun shown(main: MainActivity, id: String) = AppStart.find(main.window.decorView, id) != null

    @Test
    fun `MAIN-1 the main screen shows the tabs the brand allows`() {
        val main = launch()
        // These are the five bottom navigation entries. Each id is also passed as the assertion
        // message, so a failure names the missing tab.
        listOf("bsHomeNavigation", "bsPostsNavigation", "bsMessageNavigation", "bsMonitorNavigation",
            "bsNotificationsNavigation").forEach { assertTrue(it, shown(main, it)) }
        assertTrue(main.supportFragmentManager.fragments.any { it is HomeFragment })
    }

    @Test
    fun `MAIN-1 without the Messages tab each tab opens its own page, and Back returns home`() {
        // The flag goes into planLacks before launch, so the screen is built from the start
        // without the Messages tab.
        brand.planLacks.add("is_message_tab_allowed")
        val main = launch()
        assertFalse(shown(main, "bsMessageNavigation"))
        host.act("tap:bsMonitorNavigation")
        host.settle()
        // mFragmentList is indexed by the pager's current item, so this checks the page actually
        // shown, not just one that exists in the list.
        assertTrue(main.mFragmentList[main.mBinding.mainViewPager.currentItem] is com.zoho.zohosocial.main.monitor.view.main.MonitorMainFragment)
        // Back from a tab other than Home must switch the pager to Home rather than finish the
        // activity.
        main.onBackPressed()
        host.settle()
        assertFalse(main.isFinishing)
        assertTrue(main.mFragmentList[main.mBinding.mainViewPager.currentItem] is HomeFragment)
    }

    @Test
    fun `HOME-2 a plan without brand health shows the upgrade page`() {
        // With brand health in planLacks, the Home tab stays, but PlanUpgradeFragment takes
        // HomeFragment's place.
        brand.planLacks.add("is_brand_health_allowed")
        val main = launch()
        assertTrue(shown(main, "bsHomeNavigation"))
        assertTrue(main.supportFragmentManager.fragments.any { it is PlanUpgradeFragment })
        assertFalse(main.supportFragmentManager.fragments.any { it is HomeFragment })
    }

    @Test
    fun `HOME-1 the dashboard shows the brand health the server computes`() {
        val main = launch()
        val root = main.window.decorView
        host.settleUntil { (AppStart.find(root, "totalAudienceCount") as? TextView)?.text?.isNotEmpty() == true } // the brand health is fetched, stored and read back off the main thread
        val name = (AppStart.find(root, "userName") as TextView).text.toString()
        val count = (AppStart.find(root, "totalAudienceCount") as TextView).text.toString()
        // Channels can share a name, so every channel whose name equals the shown user name gives
        // one NumberFormatter text, and the shown count must be one of them. The message carries
        // all three values for a failing run.
        val expected = brand.channels.filter { it.name == name }.map { NumberFormatter.format(it.followers.toString()) }
        assertTrue("$name $count $expected", count in expected)
    }

    @Test
    fun `MAIN-4 resume paused publishing from the home sheet`() {
        // Set before launch so the app starts with publishing paused. The !! calls below throw if
        // the behavior was never created.
        brand.paused = true
        val main = launch()
        // The sheet is expanded through its behavior instead of a drag, and settled before
        // resumeFrame is clicked.
        main.homePausedMessageBottomBehavior!!.state = BottomSheetBehavior.STATE_EXPANDED
        host.settle()
        main.findViewById<View>(com.zoho.zohosocial.R.id.resumeFrame).performClick()
        host.settle()
        host.settleUntil { !brand.paused && main.homePausedMessageBottomBehavior!!.state == BottomSheetBehavior.STATE_COLLAPSED } // after the server's answer
        assertFalse(brand.paused)
        assertEquals(BottomSheetBehavior.STATE_COLLAPSED, main.homePausedMessageBottomBehavior!!.state)
    }

    @Test
    fun `MAIN-7 the compose button offers a post or a story`() {
        val main = launch()
        host.act("tap:compose")
        host.settle()
        // host.dialog looks the sheet up by its tag, and the cast fails if another fragment holds
        // that tag.
        val sheet = host.dialog("COMPOSE_OPTIONS_DIALOG") as ComposeOptionsFragment
        sheet.requireView().findViewById<View>(com.zoho.zohosocial.R.id.optPostFrame).performClick()
        // the compose screen itself is COMP's: only the request to open it is checked here
        assertEquals(ComposeActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }

    /**
     * Builds a brand in the given portal and adds it to the server state. The signed-in user is an
     * Admin member with a false third flag, the same flag the approver test sets to true. The
     * brand has a single channel carrying the brand's name. Tests call this before launch().
     */
    private fun addBrand(portalId: String, name: String): Brand {
        val s = SocialServer.state
        val b = Brand(s.newId(), portalId, name)
        b.members.add(Member(s.signedInUser.zuid, "Admin", false))
        b.channels.add(Channel(s.newId(), 1, "fb-" + b.id, name, ""))
        s.brands.add(b)
        return b
    }

    private fun openDrawer() {
        // Opens the drawer on whichever activity is in front, without animation (the false
        // argument). The settle that follows lets the drawer's content be laid out before the next
        // tap.
        host.front().findViewById<DrawerLayout>(com.zoho.zohosocial.R.id.drawerLayout).openDrawer(GravityCompat.START, false)
        host.settle()
    }

    @Test
    fun `MAIN-2 switch brand from the drawer`() {
        val tea = addBrand(brand.portalId, "Morgan Tea")
        val main = launch()
        openDrawer()
        host.act("tap:nav_brand_switch")
        host.settle()
        val rv = main.findViewById<androidx.recyclerview.widget.RecyclerView>(com.zoho.zohosocial.R.id.nav_brands_recyclerview)
        // scrollToPosition brings the second row on screen before its name is tapped.
        rv.scrollToPosition(1) // the recent brand comes first; the other one is below it
        host.settle()
        host.act("tap:Morgan Tea")
        host.settle()
        host.settleUntil { SessionManager(app).getCurrentBrandId() == tea.id } // the switch is stored on an IO coroutine
        assertEquals(tea.id, SessionManager(app).getCurrentBrandId())
        // SqlToModel reads the local database. After the switch, the chosen brand's lastAccessed
        // stored there must be above zero.
        assertTrue(SqlToModel(app).brandsList.first { it.brand_id == tea.id }.lastAccessed > 0)
    }


    @Test
    fun `MAIN-3 switch portal from the drawer re-syncs its brands`() {
        val s = SocialServer.state
        // A second portal tied to the signed-in user's zuid. Its second field, "teahouse", is the
        // text the tap below targets, and its id is the one the assertions expect.
        s.portals.add(Portal("80020002", "teahouse", "Tea House", s.signedInUser.zuid, false, true))
        val tea = addBrand("80020002", "Tea House Brand")
        val main = launch()
        openDrawer()
        host.act("tap:nav_portal_switch")
        host.settle()
        host.act("tap:teahouse")
        host.settle()
        host.settleUntil { SessionManager(app).getCurrentBrandId() == tea.id } // after the portal's brands are synced off the main thread
        // The portal id and the brand id must both have changed. The brand id matches only once
        // the new portal's brands are known to the app.
        assertEquals("80020002", SessionManager(app).getCurrentPortalId())
        assertEquals(tea.id, SessionManager(app).getCurrentBrandId())
    }

    @Test
    fun `MAIN-8 open settings from the drawer and notifications from the toolbar`() {
        launch()
        openDrawer()
        host.act("tap:settingsFrame")
        host.settle()
        // Comparing the front activity's class shows that Settings really started. The later
        // "back" action returns to MainActivity, whose toolbar holds notificationFrame.
        assertEquals(SettingsActivity::class.java, host.front().javaClass)
        host.act("back")
        host.settle()
        host.act("tap:notificationFrame")
        host.settle()
        assertEquals(CommonNotificationActivity::class.java, host.front().javaClass)
    }

    @Test
    fun `MAIN-9 losing the network shows the offline snackbar`() {
        val main = launch()
        val cm = app.getSystemService(ConnectivityManager::class.java)
        // Every network callback registered with the shadow ConnectivityManager gets onLost for
        // the active network. activeNetwork!! throws if Robolectric reports none.
        shadowOf(cm).networkCallbacks.forEach { it.onLost(cm.activeNetwork!!) }
        ShadowLooper.idleMainLooper() // not settle(): that would run the short snackbar's timeout too
        // The snackbar is found by its text, taken from the label_no_internet_conenction string
        // resource.
        assertTrue(AppStart.find(main.window.decorView, main.getString(com.zoho.zohosocial.R.string.label_no_internet_conenction)) != null)
    }

    @Test
    fun `MAIN-10 the main screen pre-fetches boards and turns on LinkedIn message notifications`() {
        // Seeded before launch. The board's name and the LinkedIn channel's id are what the two
        // waits below look for.
        brand.boards.add(socialserver.Board(SocialServer.state.newId(), "Recipes", false))
        // first throws NoSuchElementException if the brand has no channel with the LINKEDIN_PAGE
        // network.
        val linkedIn = brand.channels.first { it.network == socialserver.Net.LINKEDIN_PAGE }
        val main = launch()
        host.settleUntil { main.publishedPostFilterModel.boardList.any { it.boardName == "Recipes" } } // both are server answers
        assertTrue(main.publishedPostFilterModel.boardList.any { it.boardName == "Recipes" })
        host.settleUntil { linkedIn.id in brand.notifiedChannels }
        assertTrue(linkedIn.id in brand.notifiedChannels)
    }

    @Test
    fun `MAIN-5 the first run asks for privacy consent, then for notifications`() {
        // Notifications are switched off through the shadow NotificationManager, and the
        // permission dialog is expected only after the consent dialog is dismissed.
        shadowOf(app.getSystemService(android.app.NotificationManager::class.java)).setNotificationsEnabled(false)
        launch()
        val consent = ShadowDialog.getLatestDialog()
        assertTrue(consent is PrivacyConsentDialog && consent.isShowing)
        // The shown flag is already stored while the consent dialog is still open, before any
        // answer is given.
        assertTrue(PreferencesManager.customPrefs(app, "PRIVACY_CONSENT").getBoolean("IS_PRIVACY_CONSENT_SHOWN", false))
        consent.dismiss()
        host.settle()
        val ask = ShadowDialog.getLatestDialog()
        assertTrue(ask is NotificationPermissionDialog && ask.isShowing)
    }

    @Test
    fun `MAIN-5 an approver is reminded of posts awaiting approval`() {
        val s = SocialServer.state
        // replaceAll rewrites every existing member with its third flag set to true; this test's
        // name calls such a member an approver.
        brand.members.replaceAll { Member(it.zuid, it.role, true) }
        val colleague = socialserver.User(s.newId(), s.newId(), "Sam Lee", "sam.lee@socialapp.example")
        s.users.add(colleague)
        brand.members.add(Member(colleague.zuid, "Editor", false))
        // The approval post is written by the added colleague, not by the signed-in user, with its
        // fields set in apply before it joins the server state.
        s.posts.add(socialserver.Post(s.newId(), brand.id, "approval").apply {
            authorZuid = colleague.zuid; approvalStatus = 2; type = "8"; message = "Autumn blend"; networks.add(1)
        })
        // Marks privacy consent as shown before launch. This is the key the first-run test finds
        // set once that dialog appears, and commit() writes it synchronously.
        PreferencesManager.customPrefs(app, "PRIVACY_CONSENT").edit().putBoolean("IS_PRIVACY_CONSENT_SHOWN", true).commit()
        val main = launch()
        // The reminder depends on a server answer, so the test waits for the fragment tag rather
        // than relying on one settle.
        host.settleUntil { main.supportFragmentManager.findFragmentByTag("APPROVAL POST REMINDER") != null }
        assertTrue(main.supportFragmentManager.findFragmentByTag("APPROVAL POST REMINDER") is ApprovalPostsReminderFragment)
    }

    @Test
    fun `HOME-3 a running survey is offered once, then stays as a banner on the dashboard`() {
        SocialServer.state.surveyUrl = "https://survey.socialapp.example/autumn"
        val main = launch()
        ShadowDialog.getLatestDialog().dismiss() // privacy consent
        host.settle()
        val banner = main.findViewById<View>(com.zoho.zohosocial.R.id.surveyBanner)
        // While the survey dialog is up, the dashboard banner stays GONE. It must be VISIBLE only
        // after the dialog is dismissed.
        assertEquals(View.GONE, banner.visibility)
        val survey = main.supportFragmentManager.findFragmentByTag("SurveyDialogFragment") as SurveyDialogFragment
        survey.dismiss()
        host.settle()
        assertEquals(View.VISIBLE, banner.visibility)
        banner.findViewById<View>(com.zoho.zohosocial.R.id.tvStartSurvey).performClick()
        host.settle()
        // The dialog reopened from the banner may sit under a fragment's child manager. The search
        // therefore covers the top level and one level of children, and single() requires exactly
        // one survey dialog.
        val again = main.supportFragmentManager.fragments.flatMap { listOf(it) + it.childFragmentManager.fragments }
            .filterIsInstance<SurveyDialogFragment>().single()
        again.requireView().findViewById<View>(com.zoho.zohosocial.R.id.tvStartSurvey).performClick()
        // nextStartedActivity reads and removes a recorded start; its data must be the survey URL
        // set at the top of the test.
        assertEquals("https://survey.socialapp.example/autumn", shadowOf(app).nextStartedActivity.dataString)
    }

    /** Hands a post back from compose to the main screen, as ComposeActivity's result does. */
    private fun publishFromCompose(main: MainActivity, text: String, vararg networks: Int) {
        // The compose option is tapped for real so that a start request is recorded. That popped
        // intent is then answered as if ComposeActivity had returned.
        host.act("tap:compose")
        host.settle()
        (host.dialog("COMPOSE_OPTIONS_DIALOG") as ComposeOptionsFragment)
            .requireView().findViewById<View>(com.zoho.zohosocial.R.id.optPostFrame).performClick()
        val asked = shadowOf(app).nextStartedActivity
        // Channels come from the app's local database, keyed by network constant. The !! fails if
        // the brand has no local channel for a requested network.
        val channels = SqlToModel(app).getChannelMap(brand.id)
        val compose = ComposeContent().apply {
            ACTION_TYPE = "publish"; brand_id = brand.id; message = text
            // LinkedHashMap keeps the channels in the order the networks were passed in.
            selectedChannelMap = LinkedHashMap(networks.associateWith { channels[it]!! })
        }
        shadowOf(main).receiveResult(asked, android.app.Activity.RESULT_OK, Intent().putExtra("COMPOSE_CONTENT", compose))
        // Only the main looper is idled, not settle(), which MAIN-9 notes also runs delayed work.
        // The caller can therefore still see the in-progress state.
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun `MAIN-6 a post handed back by compose shows its progress and the result`() {
        val main = launch()
        publishFromCompose(main, "Autumn blend is here", NetworkObject.FACEBOOK_PAGE)
        // Checked before any settle: the progress frame must be visible as soon as the result is
        // handled.
        assertEquals(View.VISIBLE, main.findViewById<View>(com.zoho.zohosocial.R.id.postProgressFrame).visibility)
        host.settle()
        host.settleUntil { main.findViewById<TextView>(com.zoho.zohosocial.R.id.postSuccessLabel).text.toString() == main.getString(com.zoho.zohosocial.R.string.main_publish_success, "post") } // after the server's answer
        // The server state must show a published post with this message, not just a success label.
        assertTrue(SocialServer.state.posts.any { it.message == "Autumn blend is here" && it.state == "published" })
        assertEquals(main.getString(com.zoho.zohosocial.R.string.main_publish_success, "post"),
            main.findViewById<TextView>(com.zoho.zohosocial.R.id.postSuccessLabel).text.toString())
    }

    @Test
    fun `MAIN-6 a channel that refuses the post is reported and kept as a draft`() {
        val main = launch()
        brand.channel(NetworkObject.FACEBOOK_PAGE)!!.status = "0" // disconnected after the app synced
        publishFromCompose(main, "Autumn blend is here", NetworkObject.FACEBOOK_PAGE, NetworkObject.TWITTER_USER)
        host.settle()
        host.settleUntil { main.findViewById<TextView>(com.zoho.zohosocial.R.id.postFailedLabel).text.contains("failed to go live on the other one channel") } // after the server's answer
        val label = main.findViewById<TextView>(com.zoho.zohosocial.R.id.postFailedLabel).text.toString()
        assertTrue(label, label.contains("failed to go live on the other one channel"))
        // Only the channel that accepted the post stays on the server's post. last() takes the
        // newest post in the list as the one this publish created.
        assertEquals(setOf(NetworkObject.TWITTER_USER), SocialServer.state.posts.last().networks)
        // listOf equality means there is exactly one offline draft, and it holds the refused
        // post's message.
        assertEquals(listOf("Autumn blend is here"), OfflineDbManipulation(app).getOfflineDraftsList().map { it.message })
    }
}
