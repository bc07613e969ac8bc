/*
 * Runs the app's compose flows under Robolectric and checks the outcome in SocialServer.state,
 * which tests seed and read directly. Each test starts through the AppStart host, reaches
 * ComposeActivity or the Posts tab, and moves through sheets that are looked up by fragment tag
 * and tapped by key. The helpers build on each other. compose() launches the app and stores
 * MainActivity in main, write() picks channels and types the text, and proceed() taps publish and
 * then an option in the proceed sheet. Work that runs off the main thread is awaited with
 * settleUntil before an assertion reads its result.
 */
package com.zoho.zohosocial.compose

import android.view.View
import com.zoho.zohosocial.AppStart
import com.zoho.zohosocial.R
import com.zoho.zohosocial.compose.main.view.ComposeActivity
import com.zoho.zohosocial.main.home.view.main.ComposeOptionsFragment
import com.zoho.zohosocial.main.home.view.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.robolectric.shadows.ShadowDialog
import socialserver.Post
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import android.content.Intent
import socialserver.SocialServer

@RunWith(RobolectricTestRunner::class)
// A tall screen shows the whole channel list.
@Config(qualifiers = "w411dp-h1800dp")
class ComposeTest {

    /**
     * Read through a getter, so each use asks Robolectric for the application of the running test.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * JUnit builds a new ComposeTest for every test method, so each test gets its own host and,
     * through launch(), its own main.
     */
    private val host = AppStart()

    @Before
    fun setUp() {
        // Runs before every test and ahead of any launch, so the app always starts after
        // AppStart.paidUser has run.
        AppStart.paidUser(app)
    }

    /**
     * Only launch() sets this. back() reads it, so calling back() without first going through
     * compose() or scheduledOption() would hit an uninitialized lateinit.
     */
    private lateinit var main: MainActivity

    private fun launch() {
        host.launch()
        // The cast requires MainActivity to be in front after launch; anything else fails here
        // with a ClassCastException.
        main = host.front() as MainActivity
    }

    private fun compose(): ComposeActivity {
        launch()
        host.act("tap:compose")
        host.settle()
        // The settle() before this lets the fragment transaction run, so the options sheet can be
        // found by its tag.
        val sheet = host.dialog("COMPOSE_OPTIONS_DIALOG") as ComposeOptionsFragment
        // Clicks the post option of the sheet; the next settle() lets the started ComposeActivity
        // come to the front.
        sheet.requireView().findViewById<View>(R.id.optPostFrame).performClick()
        host.settle()
        return host.front() as ComposeActivity
    }

    /**
     * The activity argument is not used; the lookup goes by tag alone.
     */
    private fun sheet(c: androidx.fragment.app.FragmentActivity, tag: String) = host.dialog(tag)

    private fun tapIn(root: View, key: String) = host.tapIn(root, key)

    private fun type(c: ComposeActivity, text: String) {
        // setText replaces all earlier text, so typing 300 x's discards the message set before.
        c.findViewById<android.widget.EditText>(R.id.content).setText(text)
        host.settle()
    }

    /** Picks channels by name in the channel sheet and writes the text. */
    private fun write(c: ComposeActivity, text: String, vararg channels: String) {
        host.act("tap:header")
        host.settle()
        val picker = sheet(c, "CHANNELSELECTION")
        // Each name is tapped once. Channels picked earlier stay picked: in COMP-1, tapping only
        // morgancoffee grows the set from {15, 10} to {15, 2, 10}.
        channels.forEach { tapIn(picker.requireView(), it) }
        picker.dismiss()
        type(c, text)
    }

    /** Publish, then the option in the proceed sheet (through the post-options sheet where the brand has approvals). */
    private fun proceed(c: ComposeActivity, option: String) {
        host.settleUntil { enabled } // publish answers once the validations, run off the main thread, enable it
        host.act("tap:publish")
        host.settle()
        (c.supportFragmentManager.findFragmentByTag("COMPOSEOPTIONS") as? androidx.fragment.app.DialogFragment)?.let {
            tapIn(it.requireView(), "lnrProceed")
        }
        // option is a view key in the proceed sheet, such as dpublishnowFrame, dscheduleFrame,
        // dsmartqFrame or dqueueFrame in the tests below.
        tapIn(sheet(c, "PROCEEDACTION").requireView(), option)
        back(c)
    }

    /** The compose screen's result goes back to MainActivity, which sends the post. */
    private fun back(c: ComposeActivity) = deliver(c, main)

    /** A finished screen's result goes to the screen that started it (the host only drops the finished one). */
    private fun deliver(from: android.app.Activity, to: android.app.Activity) {
        host.settle()
        val result = shadowOf(from)
        host.settle()
    }

    /**
     * The first brand of the server state. COMP-5 and COMP-7 change its queue slots and members in
     * place before compose reads them.
     */
    private val brand get() = SocialServer.state.brands.first()

    /**
     * Every message these tests write or seed starts with "Fresh", so the filter keeps their posts
     * and leaves out any other stored posts.
     */
    private fun posts() = SocialServer.state.posts.filter { it.message.startsWith("Fresh") }

    /**
     * Reads whichever activity is in front, so the check only works while ComposeActivity, which
     * has publishLabel, is there.
     */
    private val enabled get() = host.front().findViewById<View>(R.id.publishLabel).isEnabled

    @Test
    fun `COMP-1 write a post, pick channels, per-network limits`() {
        val c = compose()
        write(c, "Fresh roast today", "Morgan Coffee Club", "Alex Morgan")
        // Set equality ignores order; the two tapped names come out as channel ids 15 and 10.
        host.settleUntil { c.presenter.selectedChannelMap.keys == setOf(15, 10) } // the pick is stored off the main thread
        assertEquals(setOf(15, 10), c.presenter.selectedChannelMap.keys)
        host.settleUntil { enabled } // validated off the main thread
        assertTrue(enabled)
        // 300 characters is within the limit of the channels picked so far, so publishing stays
        // enabled.
        type(c, "x".repeat(300))
        assertTrue(enabled) // Facebook groups and LinkedIn take 300 characters
        write(c, "x".repeat(300), "morgancoffee") // X takes 280
        host.settleUntil { c.presenter.selectedChannelMap.keys == setOf(15, 2, 10) }
        assertEquals(setOf(15, 2, 10), c.presenter.selectedChannelMap.keys)
        // With the 280-character channel added, the 300-character text is 20 over the limit, and
        // the validation turns publishing off.
        host.settleUntil { !enabled }
        assertFalse(enabled)
    }

    @Test
    fun `COMP-2 publish now to several channels`() {
        val c = compose()
        write(c, "Fresh roast today", "Morgan Coffee Club", "Alex Morgan")
        proceed(c, "dpublishnowFrame")
        host.settleUntil { posts().isNotEmpty() } // MainActivity sends it off the main thread
        // single() checks that a post to two channels is stored as one post carrying both network
        // ids.
        val p = posts().single()
        assertEquals("published", p.state)
        assertEquals(setOf(15, 10), p.networks)
    }

    @Test
    fun `COMP-3 schedule at a custom time`() {
        val c = compose()
        write(c, "Fresh roast today", "Morgan Coffee Club", "Alex Morgan")
        proceed(c, "dscheduleFrame")
        // proceed() has already settled, so the schedule screen started by the option is in front.
        val sched = host.front()
        assertEquals(com.zoho.zohosocial.compose.schedule.view.ScheduleActivity::class.java, sched.javaClass)
        host.act("tap:schedule")
        deliver(sched, c)
        back(c)
        host.settleUntil { posts().isNotEmpty() }
        val p = posts().single()
        assertEquals("scheduled", p.state)
        // Only a future time is checked, not a specific one.
        assertTrue(p.scheduled > System.currentTimeMillis())
    }

    @Test
    fun `COMP-4 schedule at the best time`() {
        val c = compose()
        write(c, "Fresh roast today", "Morgan Coffee Club", "Alex Morgan")
        proceed(c, "dsmartqFrame")
        val sq = host.front()
        assertEquals(com.zoho.zohosocial.compose.smartq.view.SmartQActivity::class.java, sq.javaClass)
        val rv = sq.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.smartQRecyclerView)
        // Waits until the server's best times reach the adapter; a missing adapter counts as zero
        // items.
        host.settleUntil { (rv.adapter?.itemCount ?: 0) > 0 } // the best times come from the server
        // 411 matches the configured width qualifier; 1200 gives the list enough height for rows
        // to be laid out.
        rv.measure(View.MeasureSpec.makeMeasureSpec(411, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY))
        rv.layout(0, 0, 411, 1200) // the pager gives its page no height under Robolectric
        // Takes the first laid-out row that holds a view keyed frame, skipping rows without one.
        val row = (0 until rv.childCount).map { rv.getChildAt(it) }.first { AppStart.find(it, "frame") != null }
        AppStart.find(row, "frame")!!.performClick()
        host.settle()
        host.act("tap:save")
        deliver(sq, c)
        back(c)
        host.settleUntil { posts().isNotEmpty() }
        val p = posts().single()
        assertEquals("scheduled" to "2", p.state to p.type)
        // 3_600_000 ms is one hour, so the time must be a whole hour since the epoch. A remainder
        // of 1_800_000, half past, fails.
        assertTrue(p.scheduled > System.currentTimeMillis() && p.scheduled % 3_600_000 == 0L) // a best hour
    }

    @Test
    fun `COMP-5 add to the custom queue`() {
        // Adds a slot keyed on tomorrow's weekday. dayOfWeek.value runs from 1 for Monday to 7 for
        // Sunday, and % 7 turns Sunday into 0. Monday gives 1 * 10000 + 10000 + 930 = 20930, and
        // Sunday gives 10930.
        brand.queueSlots.add(java.time.LocalDate.now().plusDays(1).dayOfWeek.value % 7 * 10000 + 10000 + 930)
        // Computed before compose opens, so the stored post's time can be compared with the
        // server's own next queue time.
        val slot = socialserver.PostsApi.nextQueueTime(SocialServer.state, brand)
        val c = compose()
        write(c, "Fresh roast today", "Morgan Coffee Club", "Alex Morgan")
        proceed(c, "dqueueFrame")
        host.settleUntil { ShadowDialog.getLatestDialog() is com.zoho.zohosocial.compose.dialogs.CustomQSlotDialog } // after the server's next slot
        val d = ShadowDialog.getLatestDialog() as com.zoho.zohosocial.compose.dialogs.CustomQSlotDialog
        d.findViewById<View>(R.id.customq_dialog_queue).performClick()
        back(c)
        host.settleUntil { posts().isNotEmpty() }
        val p = posts().single()
        assertEquals("scheduled", p.state)
        assertEquals(slot, p.scheduled)
    }

    @Test
    fun `COMP-6 leaving compose offers to save a draft`() {
        val c = compose()
        write(c, "Fresh roast today", "Morgan Coffee Club", "Alex Morgan")
        host.settleUntil { enabled } // back offers the draft only once the validations enable publishing
        host.act("back")
        host.settle()
        // The cast fails unless the latest dialog is the save-draft dialog.
        val d = ShadowDialog.getLatestDialog() as com.zoho.zohosocial.compose.dialogs.DialogSaveDraft
        d.findViewById<View>(R.id.yes).performClick()
        back(c)
        host.settleUntil { posts().isNotEmpty() }
        val p = posts().single()
        assertEquals("draft", p.state)
        // The draft keeps both picked channels.
        assertEquals(setOf(15, 10), p.networks)
    }

    @Test
    fun `COMP-7 send for approval to an added approver`() {
        val s = SocialServer.state
        val sam = socialserver.User(s.newId(), s.newId(), "Sam Lee", "sam@socialapp.example")
        // Adds Sam as a member of the first brand, so the approver sheet has him to list.
        s.users.add(sam); brand.members.add(socialserver.Member(sam.zuid, "Admin", false))
        val c = compose()
        write(c, "Fresh roast today", "Morgan Coffee Club", "Alex Morgan")
        host.settleUntil { enabled }
        host.act("tap:publish")
        host.settle()
        val more = sheet(c, "COMPOSEOPTIONS").requireView()
        tapIn(more, "optSendForApproval")
        // Still inside the post-options sheet; addFrame opens the ADDAPPROVER sheet.
        tapIn(more, "addFrame")
        val add = sheet(c, "ADDAPPROVER").requireView()
        var row = AppStart.find(add, "Sam Lee")!!
        // Climbs from the view showing the name through its parents until one holds addMember,
        // which reaches the row that belongs to Sam. The loop expects such an ancestor to exist.
        while (AppStart.find(row, "addMember") == null) row = row.parent as View
        AppStart.find(row, "addMember")!!.performClick()
        tapIn(add, "done")
        // Back in the post-options sheet, proceed opens the proceed sheet, where the approval
        // option is chosen.
        tapIn(more, "lnrProceed")
        tapIn(sheet(c, "PROCEEDACTION").requireView(), "dSendForApprovalFrame")
        back(c)
        host.settleUntil { posts().isNotEmpty() }
        assertEquals("approval", posts().single().state)
        // settleUntil's Boolean result is asserted, so the test fails if the approver flag never
        // turns true while settling.
        assertTrue(host.settleUntil { brand.members.first { it.zuid == sam.zuid }.isApprover }) // added by a request of its own
    }

    /** A post scheduled for tomorrow, with the given attachments. */
    private fun scheduled(attachments: org.json.JSONArray = org.json.JSONArray()): Post { val s = SocialServer.state
        return Post(s.newId(), brand.id, "scheduled").also { it.msgId = s.newId(); it.message = "Fresh beans on Monday"; it.type = "1"
            // 86_400_000 ms is 24 hours, so the post is due one day after the test runs.
            it.authorZuid = s.signedInUser.zuid; it.networks.addAll(listOf(15, 10)); it.scheduled = System.currentTimeMillis() + 86_400_000L
            // The attachments go into the post's raw JSON, and the post is added straight to the
            // server's posts.
            it.raw.put("attachments", attachments); s.posts.add(it) }
    }

    /** Opens the scheduled list in the Posts tab and taps an option of the first post's options sheet. */
    private fun scheduledOption(option: String): ComposeActivity {
        shadowOf(app).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
        launch()
        host.act("tap:bsPostsNavigation"); host.settle()
        // The Posts tab's fragment is found among MainActivity's fragments; first() throws if
        // there is none.
        val all = main.supportFragmentManager.fragments.filterIsInstance<com.zoho.zohosocial.main.posts.view.AllPostsView>().first()
        tapIn(all.requireView(), "Scheduled")
        host.settleUntil { all.getCurrentTab() is com.zoho.zohosocial.main.posts.view.scheduledposts.ScheduledPostsFragment }
        tapIn(all.getCurrentTab()!!.requireView(), "moreFrame")
        // The option is looked up in the dialog window's decor view, which covers the sheet's
        // whole view tree.
        tapIn(sheet(main, "SCHEDULEOPTIONS").requireDialog().window!!.decorView, option)
        host.settleUntil { host.front() is ComposeActivity } // media is downloaded first
        return host.front() as ComposeActivity
    }

    @Test
    fun `COMP-8 edit a scheduled post from the scheduled list`() {
        val p = scheduled()
        val c = scheduledOption("scheduleEditFrame")
        type(c, "Fresh beans on Tuesday")
        proceed(c, "dscheduleFrame") // "Update schedule"
        val sched = host.front()
        host.act("tap:schedule")
        deliver(sched, c)
        back(c)
        host.settleUntil { posts().any { it.message == "Fresh beans on Tuesday" } }
        val e = posts().single()
        // The id equals the seeded post's id, so the edit updated that post rather than adding
        // one, and single() shows no second Fresh post appeared.
        assertEquals(listOf(p.id, "Fresh beans on Tuesday", "scheduled"), listOf(e.id, e.message, e.state))
    }

    @Test
    fun `COMP-8 edit a scheduled post as new drops its image tags`() {
        val f = socialserver.FilesApi.store(SocialServer.state, "cup.png", "image/png", socialserver.Png.solid(40, 40, 120, 80, 40))
        val tag = org.json.JSONObject().put("network", 5).put("username", "alex").put("xPos", "0.5").put("yPos", "0.5")
        val p = scheduled(org.json.JSONArray().put(org.json.JSONObject().put("type", "1").put("fileid", f.id).put("name", "cup.png")
            .put("image_tag", org.json.JSONArray().put(tag))))
        val c = scheduledOption("scheduleEditNewFrame")
        // One media entry with an image-tag list of size 0, although the seeded attachment carried
        // one tag.
        assertEquals(listOf(0), c.composeMediaList.map { it.media.imageTag.size }) // the image, without its tags
        write(c, "Fresh beans again", "Morgan Coffee Club", "Alex Morgan")
        proceed(c, "dpublishnowFrame")
        // A lambda that runs again on every call, so each read sees the server's current posts.
        val fresh = { posts().filter { it.id != p.id } } // with media the app sends one new post a network
        host.settleUntil { fresh().flatMap { it.networks }.size >= 2 } // the image is uploaded first
        // Sorted, so the check holds whichever network's post arrives first.
        assertEquals(listOf(10, 15), fresh().flatMap { it.networks }.sorted())
        assertTrue(fresh().all { it.state == "published" && !it.attachments.getJSONObject(0).has("image_tag") })
        // Edit-as-new leaves the seeded post untouched.
        assertEquals("scheduled", p.state) // the original stays
    }

    @Test
    fun `COMP-23 a panorama for Instagram is handed over for manual publishing`() {
        shadowOf(app).grantPermissions(android.Manifest.permission.READ_MEDIA_IMAGES, android.Manifest.permission.READ_EXTERNAL_STORAGE,
            android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
        (androidx.core.content.FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
        val c = compose()
        host.act("tap:header")
        host.settle()
        val picker = sheet(c, "CHANNELSELECTION")
        // RecyclerView only lays out rows near the visible range, so scrolling to position 5
        // brings the Instagram row in before it is tapped by key.
        picker.requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.channelsRecyclerView).scrollToPosition(5)
        host.settle()
        tapIn(picker.requireView(), "morgan.coffee") // Instagram, further down the sheet
        picker.dismiss()
        type(c, "Fresh panorama of the roastery")
        // a 9:1 picture is too wide for Instagram's API: compose offers to publish it by hand
        val f = java.io.File(app.cacheDir, "pano.jpg")
        // 900 by 100 pixels gives the 9:1 ratio; the bitmap is written as a JPEG into the cache
        // directory.
        f.outputStream().use { android.graphics.Bitmap.createBitmap(900, 100, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, it) }
        host.act("tap:imageChooser")
        host.settle()
        tapIn(sheet(c, "ChooseMediaFragment").requireView(), "chooseFromGallery")
        val pick = shadowOf(c).nextStartedActivityForResult
        // The gallery pick was started for a result. The shadow hands it back with RESULT_OK and a
        // content URI for the file, as a gallery would.
        shadowOf(c).receiveResult(pick.intent, android.app.Activity.RESULT_OK, Intent().setData(androidx.core.content.FileProvider.getUriForFile(app, "com.zoho.zohosocial.fileprovider", f)))
        host.settle()
        host.settleUntil { !c.presenter.isImagesLoading } // Glide may be busy with channel pictures
        // With the panorama attached, publishing stays off until the manual option below is
        // chosen.
        assertFalse(enabled)
        host.act("tap:optInstaManual")
        host.settle()
        proceed(c, "dpublishnowFrame")
        host.settleUntil { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.instagram_dialog_preview) != null } // MainActivity shows it after compose, publishing off the main thread, closes
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.instagram_dialog_preview).performClick()
        host.settle()
        val preview = host.front() as com.zoho.zohosocial.posts.manualpostpreview.view.ManualPostPreviewActivity
        assertEquals("Fresh panorama of the roastery", preview.findViewById<android.widget.TextView>(R.id.status).text.toString())
        val handed = preview.intent.getParcelableExtra<com.zoho.zohosocial.posts.manualpostpreview.data.ManualPostData>("MANUALPOSTDATA")!!
        assertEquals(listOf(c.composeMediaList[0].media.src), handed.medias.map { it.src })
        // Only network 5 is handed over, matching the single channel picked.
        assertEquals(listOf(5), preview.intent.getIntegerArrayListExtra("NETWORK")) // Instagram
        assertTrue(posts().isEmpty()) // nothing is sent for Instagram: the user posts it from the preview
    }

    @Test
    fun `COMP-21 switch brand inside compose`() {
        val s = SocialServer.state
        val tea = socialserver.Brand(s.newId(), brand.portalId, "Morgan Tea")
        tea.members.add(socialserver.Member(s.signedInUser.zuid, "Admin", false))
        tea.channels.add(socialserver.Channel(s.newId(), 1, "fb-" + tea.id, "Morgan Tea Page", ""))
        s.brands.add(tea)
        val c = compose()
        host.act("tap:brandNameFrame")
        host.settle()
        // The brand sheet is tagged with its fragment's canonical class name.
        tapIn(sheet(c, com.zoho.zohosocial.compose.dialogs.brandselection.BrandSelectionFragment::class.java.canonicalName!!).requireView(), "Morgan Tea")
        assertEquals(tea.id, c.presenter.SELECTED_BRAND_ID)
        assertEquals("Morgan Tea", c.findViewById<android.widget.TextView>(R.id.brandName).text.toString())
        // Only the new brand's one channel is listed, so switching brand reloads the channels.
        assertEquals(listOf("Morgan Tea Page"), c.presenter.channelslist.map { it.profile_name })
    }

    @Test
    fun `COMP-23 a second network's app opens after the media of a manual post were saved`() {
        shadowOf(app).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // Both flags are stored as true with commit(), which writes synchronously, so they are in
        // place before the preview opens.
        listOf("INSTA", "TIKTOK").forEach { com.zoho.zohosocial.common.data.PreferencesManager.customPrefs(app, "DONT_SHOW_MANUAL_PUBLISH_POST_INSTRUCTION_FOR_$it")
            .edit().putBoolean("DONT_SHOW_MANUAL_PUBLISH_POST_INSTRUCTION_FOR_$it", true).commit() }
        // Two 80 by 80 JPEG files, each wrapped as an image-file SocialMedia that points at its
        // absolute path.
        val medias = (1..2).map { n -> java.io.File(app.cacheDir, "shot$n.jpg").also { f -> f.outputStream().use { android.graphics.Bitmap.createBitmap(80, 80, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, it) } } }
            .map { com.zoho.zohosocial.main.posts.model.SocialMedia(src = it.absolutePath, TYPE = com.zoho.zohosocial.common.data.brandsyncmanager.data.MediaTypes.IMAGE_FILE_URI) }
        launch()
        host.open(Intent(app, com.zoho.zohosocial.posts.manualpostpreview.view.ManualPostPreviewActivity::class.java)
            .putExtra("MANUALPOSTDATA", com.zoho.zohosocial.posts.manualpostpreview.data.ManualPostData(message = "Fresh pair", medias = ArrayList(medias)))
            .putIntegerArrayListExtra("NETWORK", arrayListOf(5, 19))) // Instagram, TikTok
        host.settle()
        val rows = host.front().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.previewNetworksRecyclerView)
        // Rows follow the order of the NETWORK extra, so row 0 is Instagram and row 1 TikTok.
        rows.getChildAt(0).findViewById<View>(R.id.openNetwork).performClick()
        // Robolectric's package manager lists neither app, so each tap ends in a not-installed
        // toast. The second toast shows the flow reached TikTok after Instagram.
        assertTrue(host.settleUntil { org.robolectric.shadows.ShadowToast.getTextOfLatestToast() == "Instagram App is not installed" })
        rows.getChildAt(1).findViewById<View>(R.id.openNetwork).performClick()
        assertTrue(host.settleUntil { org.robolectric.shadows.ShadowToast.getTextOfLatestToast() == "Tiktok App is not installed" })
    }
}
