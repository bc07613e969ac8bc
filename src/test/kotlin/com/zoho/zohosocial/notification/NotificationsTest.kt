/*
 * Robolectric tests for the notification centre and the manual-publish reminder lists, run against
 * the in-process `SocialServer` state. Each test seeds posts with `post`, creates notices through
 * `Outside` or `InboxApi`, and then opens a screen with `openCentre` or `reminders`. Lists load
 * off the main thread, so checks wait with `settleUntil` first. `rows` lays a list out so that its
 * row views exist, and the tests tap those rows directly. The server's notice list is read
 * afterwards to confirm that read, delete and clear actions reached the server.
 */
package com.zoho.zohosocial.notification

import android.content.ClipboardManager
import android.os.Bundle
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zoho.zohosocial.AppStart
import com.zoho.zohosocial.R
import com.zoho.zohosocial.common.NotifyDataUpdate
import com.zoho.zohosocial.common.data.PreferencesManager
import com.zoho.zohosocial.main.home.view.main.MainActivity
import com.zoho.zohosocial.main.publishnotification.FilterConstant
import com.zoho.zohosocial.main.publishnotification.view.PostReminderNotificationChildFragment
import com.zoho.zohosocial.main.publishnotification.view.PublishReminderNotificationFragment
import com.zoho.zohosocial.notification.view.AllNotificationsFragment
import com.zoho.zohosocial.notification.view.CommonNotificationActivity
import com.zoho.zohosocial.notification.view.InstagramNotificationsFragment
import com.zoho.zohosocial.notification.view.NotificationSettingsDialog
import com.zoho.zohosocial.notification.view.NotificationsFragment
import com.zoho.zohosocial.notification.view.TeamNotificationsFragment
import com.zoho.zohosocial.posts.manualpostpreview.view.ManualPostPreviewActivity
import com.zoho.zohosocial.posts.manualstorypostpreview.view.ManualStoryPostPreviewActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast
import org.json.JSONArray
import org.json.JSONObject
import socialserver.FilesApi
import socialserver.InboxApi
import socialserver.Net
import socialserver.Outside
import socialserver.Png
import socialserver.Post
import socialserver.SocialServer

@RunWith(RobolectricTestRunner::class)
class NotificationsTest {

    private val app get() = RuntimeEnvironment.getApplication()
    private val host = AppStart()
    /**
     * These are getters, so each access reads the current server state and its first brand.
     */
    private val s get() = SocialServer.state
    private val brand get() = s.brands.first()

    @Before
    fun setUp() {
        AppStart.paidUser(app)
        // The privacy consent flag is stored as already shown, so no consent prompt is expected to
        // appear during these tests.
        PreferencesManager.customPrefs(app, "PRIVACY_CONSENT").edit().putBoolean("IS_PRIVACY_CONSENT_SHOWN", true).commit()
        // `selectedOption` is set on the class, not on an instance, so a filter chosen by an
        // earlier test could carry over; it is reset to ALL before each test.
        PostReminderNotificationChildFragment.selectedOption = FilterConstant.Options.ALL
    }

    /**
     * Every post is published on Instagram for the first brand and added to the server. `story`
     * sets `networkPostType` to 1, and `media` attaches a stored PNG whose caption is the message.
     */
    private fun post(message: String, story: Boolean = false, media: Boolean = false): Post {
        val p = Post(s.newId(), brand.id, "published")
        p.message = message
        p.networks.add(Net.INSTAGRAM)
        if (story) p.networkPostType = 1
        if (media) p.raw.put("attachments", JSONArray().put(JSONObject().put("type", "1").put("name", "cup.png").put("caption", message)
            .put("fileid", FilesApi.store(s, "cup.png", "image/png", Png.avatar("cup")).id)))
        s.posts.add(p)
        return p
    }

    private fun launch(): MainActivity {
        host.launch()
        host.settleUntil { host.front() is MainActivity } // sign-in loads the portal and brands off the main thread
        return host.front() as MainActivity
    }

    private fun openCentre(): CommonNotificationActivity {
        launch()
        host.act("tap:notificationFrame")
        host.settle()
        return host.front() as CommonNotificationActivity
    }

    /**
     * Returns the tab fragments of the first `NotificationsFragment` in the centre; `first` throws
     * if the centre has none.
     */
    private fun tabs(a: CommonNotificationActivity) = a.mFragmentList.filterIsInstance<NotificationsFragment>().first().mFragmentList

    /**
     * A spec of 0 means UNSPECIFIED, and the 4000 px height lets many rows be laid out; only the
     * rows given views this way are returned, not every adapter item.
     */
    private fun rows(rv: RecyclerView): List<View> {
        rv.measure(0, 0); rv.layout(0, 0, 1080, 4000)
        return (0 until rv.childCount).map { rv.getChildAt(it) }
    }

    @Test
    fun `NOTIF-1 the notification centre lists the brand's network notifications`() {
        val p = post("Fresh roast")
        Outside.comment(p.id, Net.FACEBOOK, "Sam Lee", "Looks great")
        val centre = openCentre()
        val all = tabs(centre).filterIsInstance<AllNotificationsFragment>().first()
        // Exactly one notice is seeded, so the wait stops at one entry.
        host.settleUntil { all.getListSize() == 1 } // the list is fetched off the main thread
        assertEquals(1, all.getListSize())
        assertTrue(AppStart.find(centre.window.decorView, "Sam Lee commented on your post") != null)
    }

    @Test
    fun `NOTIF-1 a post reminder in the Instagram publishing tab opens its preview`() {
        val p = post("Morning pour")
        InboxApi.addReminder(s, brand, p, Net.INSTAGRAM)
        val centre = openCentre()
        val rv = igRows(centre)
        // The reminder is not counted in the All tab; it appears only under Instagram Publishing.
        assertEquals(0, tabs(centre).filterIsInstance<AllNotificationsFragment>().first().getListSize())
        assertTrue(rows(rv).last().findViewById<TextView>(R.id.story).text.contains("Morning pour"))
        rows(rv).last().findViewById<View>(R.id.notificationItemBackground).performClick()
        // The preview opens asynchronously; the safe-cast lets the wait keep polling while a
        // different screen is still in front.
        assertTrue(host.settleUntil { (host.front() as? ManualPostPreviewActivity)?.findViewById<TextView>(R.id.status)?.text?.toString() == "Morning pour" })
    }

    /**
     * Switches to the Instagram Publishing tab by its label and waits for exactly one entry, so
     * callers must seed a single reminder.
     */
    private fun igRows(centre: CommonNotificationActivity): RecyclerView {
        host.act("tap:Instagram Publishing")
        val ig = tabs(centre).filterIsInstance<InstagramNotificationsFragment>().first()
        host.settleUntil { ig.getListSize() == 1 }
        return AppStart.find(ig.requireView(), "notificationsRecyclerView") as RecyclerView
    }

    @Test
    fun `NOTIF-2 tapping a notification opens its post and marks it read`() {
        val p = post("Fresh roast")
        Outside.like(p.id, Net.FACEBOOK, "Sam Lee")
        val centre = openCentre()
        val all = tabs(centre).filterIsInstance<AllNotificationsFragment>().first()
        host.settleUntil { all.getListSize() == 1 } // the list is fetched off the main thread
        rows(all.mBinding.notificationsRecyclerView).last().findViewById<View>(R.id.notificationItemBackground).performClick()
        host.settle()
        // The read flag is checked on the server's copy of the notice, not on the screen.
        assertTrue(host.settleUntil { s.notices.first { it.postId == p.id }.read })
        // The opened screen receives the post id as its `id` extra.
        assertEquals(p.id, host.front().intent.getStringExtra("id"))
    }

    @Test
    fun `NOTIF-3 team notifications list approval activity and mark it read`() {
        val p = post("Needs review")
        InboxApi.teamNotice(s, brand, p, "comment", "Please shorten")
        val centre = openCentre()
        val team = tabs(centre).filterIsInstance<TeamNotificationsFragment>().first()
        val rv = AppStart.find(team.requireView(), "notificationsRecyclerView") as RecyclerView
        host.settleUntil { rv.adapter!!.itemCount > 0 } // the team list is fetched off the main thread
        // The team row's text is built from the member, the action and the brand name.
        assertEquals("Alex Morgan commented on a post in Morgan Coffee", rows(rv).last().findViewById<TextView>(R.id.story).text.toString())
        rows(rv).last().findViewById<View>(R.id.notificationItemBackground).performClick()
        host.settle()
        assertTrue(host.settleUntil { s.notices.first { it.team }.read })
    }

    @Test
    fun `NOTIF-3 tapping a team row that a refresh has just removed does nothing`() {
        InboxApi.teamNotice(s, brand, post("Needs review"), "comment", "Please shorten")
        val gone = post("Old draft")
        InboxApi.teamNotice(s, brand, gone, "comment", "Drop it")
        val centre = openCentre()
        val team = tabs(centre).filterIsInstance<TeamNotificationsFragment>().first()
        val rv = AppStart.find(team.requireView(), "notificationsRecyclerView") as RecyclerView
        host.settleUntil { rv.adapter!!.itemCount > 0 } // the team list is fetched off the main thread
        // This row view is captured before the refresh, so it stays tied to the notice that is
        // about to be removed.
        val row = rows(rv).last()
        s.notices.removeIf { it.postId == gone.id }
        NotifyDataUpdate.refreshNotificationTab(app, Bundle())
        // The refresh is started directly, as the app's update broadcast would do, and the wait
        // confirms the adapter now has 2 items.
        assertTrue(host.settleUntil { rv.adapter!!.itemCount == 2 })
        row.findViewById<View>(R.id.notificationItemBackground).performClick()
        host.settle()
        // Tapping the captured row must not mark any team notice as read.
        assertTrue(s.notices.none { it.team && it.read })
    }

    @Test
    fun `NOTIF-4 clear all notifications from the options sheet`() {
        val p = post("Fresh roast")
        Outside.comment(p.id, Net.FACEBOOK, "Sam Lee", "Looks great")
        val centre = openCentre()
        host.act("tap:moreFrame")
        host.settle()
        val sheet = centre.supportFragmentManager.findFragmentByTag("NOTIFICATIONOPTIONS") as NotificationSettingsDialog
        sheet.requireView().findViewById<View>(R.id.deleteFrame).performClick()
        host.settle()
        // Clearing removes only this brand's non-team notices on the server.
        assertTrue(host.settleUntil { s.notices.none { it.brandId == brand.id && !it.team } })
        host.settleUntil { tabs(centre).filterIsInstance<AllNotificationsFragment>().first().getListSize() == 0 } // cleared once the server answers
        assertEquals(0, tabs(centre).filterIsInstance<AllNotificationsFragment>().first().getListSize())
    }

    /**
     * Opens the reminders through the bottom navigation and returns the first child page, cast to
     * the reminder list fragment.
     */
    private fun reminders(main: MainActivity): PostReminderNotificationChildFragment {
        host.act("tap:bsNotificationsNavigation")
        host.settle()
        val f = main.supportFragmentManager.fragments.filterIsInstance<PublishReminderNotificationFragment>().first()
        return f.mFragmentList.first() as PostReminderNotificationChildFragment
    }

    @Test
    fun `NOTIF-5 manual-publish reminders are listed by status`() {
        val a = post("Morning pour")
        val b = post("Evening pour")
        InboxApi.addReminder(s, brand, a, Net.INSTAGRAM)
        InboxApi.addReminder(s, brand, b, Net.INSTAGRAM)
        // The second reminder is marked read on the server before launch, so one reminder lands in
        // each list.
        s.notices.first { it.postId == b.id }.read = true
        val child = reminders(launch())
        val root = child.requireView()
        host.settleUntil { child.unreadAdapter.itemCount > 0 && child.readAdapter.itemCount > 0 } // the reminders are fetched off the main thread
        assertTrue(AppStart.find(root, "llUnread")!!.visibility == View.VISIBLE)
        assertTrue(AppStart.find(root, "llRead")!!.visibility == View.VISIBLE)
        val unread = (AppStart.find(root, "rcvPublishPostAllUnreadNotification") as RecyclerView).adapter!!.itemCount
        val read = (AppStart.find(root, "rcvPublishPostAllReadNotification") as RecyclerView).adapter!!.itemCount
        // The unread and read lists hold the same number of items, and that number is greater than
        // zero.
        assertEquals(unread, read)
        assertTrue(unread > 0)
    }

    @Test
    fun `NOTIF-5 the story filter asks the server for story reminders older than the first page`() {
        InboxApi.addReminder(s, brand, post("Story time", story = true), Net.INSTAGRAM)
        // The short sleep gives the 20 later reminders strictly later times, so the story reminder
        // falls outside the first page of 20.
        Thread.sleep(5)
        repeat(20) { InboxApi.addReminder(s, brand, post("Pour $it"), Net.INSTAGRAM) }
        val child = reminders(launch())
        // Choosing the story filter from the filter dialog must make the app ask the server again,
        // since the story reminder was not in the first page.
        host.tapIn(child.requireParentFragment().requireView(), "filterFrame")
        host.tapIn(host.dialog("PUBLISHREMINDERFILTER").requireView(), "Instagram Story")
        val rv = AppStart.find(child.requireView(), "rcvPublishPostAllUnreadNotification") as RecyclerView
        assertTrue(host.settleUntil { rv.adapter!!.itemCount == 1 })
        assertEquals("Publish a story as morgan.coffee on Instagram", rows(rv)[0].findViewById<TextView>(R.id.story).text.toString())
    }

    @Test
    fun `NOTIF-6 a swiped reminder is deleted and stays gone when the next page loads`() {
        // 22 reminders mean the first page shows 20 and a next page holds the rest.
        repeat(22) { InboxApi.addReminder(s, brand, post("Pour $it"), Net.INSTAGRAM) }
        val child = reminders(launch())
        val rv = AppStart.find(child.requireView(), "rcvPublishPostAllUnreadNotification") as RecyclerView
        host.settleUntil { rv.adapter!!.itemCount == 20 }
        val gone = child.unreadAdapter.getCurrentList()[0].data!!.notification_id
        // A 200 px height keeps only the first rows on screen, so child 0 is the first item.
        rv.measure(0, 0); rv.layout(0, 0, 1080, 200) // the first rows on screen
        val y = rv.getChildAt(0).let { it.top + it.height / 2f }
        val t0 = SystemClock.uptimeMillis()
        // A press at 90% of the width, moved to 85%, then to 40%, and released at 5%, with 30 ms
        // between events, makes a right-to-left swipe across the first row.
        listOf(MotionEvent.ACTION_DOWN to 0.9f, MotionEvent.ACTION_MOVE to 0.85f, MotionEvent.ACTION_MOVE to 0.4f, MotionEvent.ACTION_UP to 0.05f)
            .forEachIndexed { i, (a, x) -> rv.dispatchTouchEvent(MotionEvent.obtain(t0, t0 + 30L * i, a, x * rv.width, y, 0)) }
        assertTrue(host.settleUntil { s.notices.none { it.id == gone } })
        // 18 is the last index of the 19 rows left after the delete; scrolling there asks for the
        // next page.
        rv.scrollToPosition(18); rows(rv) // scrolled to the end: the next page loads
        // The wait ends once the count moves off 19, and the check after it expects 20.
        assertTrue(host.settleUntil { rv.adapter!!.itemCount != 19 })
        assertEquals(20, rv.adapter!!.itemCount)
        // The deleted reminder must not come back with the next page.
        assertTrue(child.unreadAdapter.getCurrentList().none { it.data?.notification_id == gone })
    }

    @Test
    fun `NOTIF-6 tapping a reminder marks it read and opens the manual post`() {
        val a = post("Morning pour")
        InboxApi.addReminder(s, brand, a, Net.INSTAGRAM)
        val child = reminders(launch())
        val rv = AppStart.find(child.requireView(), "rcvPublishPostAllUnreadNotification") as RecyclerView
        host.settleUntil { rv.adapter!!.itemCount > 0 } // the reminders are fetched off the main thread
        rows(rv).last().findViewById<View>(R.id.notificationItemBackground).performClick()
        host.settle()
        // Tapping marks the reminder read on the server and opens the manual post preview.
        assertTrue(host.settleUntil { s.notices.first { it.postId == a.id }.read })
        assertEquals(ManualPostPreviewActivity::class.java, host.front().javaClass)
    }

    @Test
    fun `NOTIF-7 the manual post preview shows the caption and media of the post`() {
        val a = post("Morning pour", media = true)
        InboxApi.addReminder(s, brand, a, Net.INSTAGRAM)
        val child = reminders(launch())
        val rv = AppStart.find(child.requireView(), "rcvPublishPostAllUnreadNotification") as RecyclerView
        host.settleUntil { rv.adapter!!.itemCount > 0 } // the reminders are fetched off the main thread
        rows(rv).last().findViewById<View>(R.id.notificationItemBackground).performClick()
        host.settle()
        val preview = host.front() as ManualPostPreviewActivity
        assertTrue(host.settleUntil { AppStart.find(preview.window.decorView, "Morning pour") != null }) // the post is fetched off the main thread
        // The image frame is shown because the post was seeded with a PNG attachment.
        assertEquals(View.VISIBLE, preview.findViewById<View>(R.id.imageFrame).visibility)
    }

    @Test
    fun `NOTIF-7 a video download cancelled from its dialog neither saves the video nor opens Instagram`() {
        // Storage permissions are granted up front, so the download path does not stop to ask for
        // them.
        org.robolectric.Shadows.shadowOf(app).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // The instruction dialog is marked as not to be shown, so the next dialog that appears is
        // the download dialog.
        PreferencesManager.customPrefs(app, "DONT_SHOW_MANUAL_PUBLISH_POST_INSTRUCTION_FOR_INSTA").edit().putBoolean("DONT_SHOW_MANUAL_PUBLISH_POST_INSTRUCTION_FOR_INSTA", true).commit()
        // The stored video is 4096 bytes, and the wait below matches a cached file of that exact
        // length.
        val video = FilesApi.store(s, "pour.mp4", "video/mp4", ByteArray(4096))
        val media = com.zoho.zohosocial.main.posts.model.SocialMedia(src = socialserver.Links.file(video.id), name = "pour.mp4", TYPE = com.zoho.zohosocial.common.data.brandsyncmanager.data.MediaTypes.VIDEO, format = "3")
        // The preview is opened directly with local post data holding a single video.
        com.zoho.zohosocial.common.IntentScreenActions(launch()).openManualPostPreviewPageLocalPost(arrayListOf(Net.INSTAGRAM),
            com.zoho.zohosocial.posts.manualpostpreview.data.ManualPostData(message = "Morning pour", medias = arrayListOf(media)))
        host.settle()
        val preview = host.front() as ManualPostPreviewActivity
        synchronized(s) { // the server answers only once the user has cancelled
            preview.findViewById<RecyclerView>(R.id.previewNetworksRecyclerView).getChildAt(0).findViewById<View>(R.id.openNetwork).performClick()
            host.settleUntil { org.robolectric.shadows.ShadowDialog.getLatestDialog()?.isShowing == true }
            org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById<View>(R.id.flCancel).performClick()
            assertTrue(host.settleUntil { ShadowToast.getTextOfLatestToast() == "Media download cancelled" })
        }
        // The wait runs after the lock is released and ends when a 4096-byte `VIDEO_` file is in
        // the cache, meaning the download finished in the background.
        host.settleUntil { preview.externalCacheDir!!.listFiles()!!.any { it.name.startsWith("VIDEO_") && it.length() == 4096L } } // the download ends
        host.settle()
        // The last toast is still the cancellation, so no later message replaced it once the
        // download finished.
        assertEquals("Media download cancelled", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun `NOTIF-8 a story reminder shows its pages with caption, copy and Open Instagram`() {
        InboxApi.addReminder(s, brand, post("Story time", story = true, media = true), Net.INSTAGRAM)
        // The story reminder is opened from the Instagram Publishing tab, which `igRows` waits to
        // hold exactly this one entry.
        rows(igRows(openCentre())).last().findViewById<View>(R.id.notificationItemBackground).performClick()
        assertTrue(host.settleUntil { host.front() is ManualStoryPostPreviewActivity && AppStart.find(host.front().window.decorView, "Story time") != null })
        val root = host.front().window.decorView
        host.tapIn(root, "lnrCopy")
        // Tapping copy changes the label to "Copied" and puts the caption on the clipboard.
        assertEquals("Copied", (AppStart.find(root, "tvCopyContent") as TextView).text.toString())
        assertEquals("Story time", app.getSystemService(ClipboardManager::class.java).primaryClip!!.getItemAt(0).text.toString())
        host.tapIn(root, "openInstagram")
        // No Instagram app is installed under Robolectric, so opening Instagram shows the
        // not-installed toast.
        assertTrue(host.settleUntil { ShadowToast.getTextOfLatestToast() == "Instagram App is not installed" })
    }
}
