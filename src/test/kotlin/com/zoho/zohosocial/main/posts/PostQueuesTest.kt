/*
 * Exercises the four post queues under the Posts tab (Scheduled, Drafts, Failed and Approval)
 * against the in-memory SocialServer.state. It covers paging, filters, each queue's options sheet
 * and the approval detail page. Helpers seed posts into the server state, open a queue through
 * MainActivity and return the tab's view. list, rowWith and shows find the queue's RecyclerView
 * and wait for rows, because answers arrive off the main thread. Each action is checked on the
 * server's post objects with settleUntil before the next step starts. queue() assigns main, so
 * helpers that read main need a queue opened first.
 */
package com.zoho.zohosocial.main.posts

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.zoho.zohosocial.AppStart
import com.zoho.zohosocial.main.home.view.main.MainActivity
import com.zoho.zohosocial.main.posts.view.SocialPostDetailActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import socialserver.Member
import socialserver.Post
import socialserver.SocialServer
import socialserver.User

@RunWith(RobolectricTestRunner::class)
// shorter than a page of rows, so scrolling to the end of a list is a real scroll
@Config(qualifiers = "w400dp-h1000dp")
class PostQueuesTest {

    private val app get() = RuntimeEnvironment.getApplication()
    private val host = AppStart()
    private val state get() = SocialServer.state
    private val brand get() = state.brands.first()
    /**
     * Assigned by queue(); reading it before then throws UninitializedPropertyAccessException.
     */
    private lateinit var main: MainActivity

    @Before
    fun setUp() {
        AppStart.paidUser(app)
    }

    /**
     * Seeds a post straight into the server state and returns it, so a test can read its state
     * later. Scheduled and approval posts are set one day (86,400,000 ms) ahead, and all others
     * get 0. Drafts get type "6" and all others "1", and approval posts get approvalStatus 2. For
     * example, post("scheduled", "x", 1, 2) has networks [1, 2] and the signed-in user as author.
     */
    private fun post(st: String, msg: String, vararg nets: Int, by: String = state.signedInUser.zuid) =
        Post(state.newId(), brand.id, st).also {
            it.msgId = state.newId(); it.message = msg; it.authorZuid = by
            it.networks.addAll(nets.toList())
            it.scheduled = if (st == "scheduled" || st == "approval") System.currentTimeMillis() + 86_400_000L else 0
            it.type = if (st == "draft") "6" else "1"
            if (st == "approval") it.approvalStatus = 2
            state.posts.add(it)
        }

    /** A second member of the brand, who writes posts the signed-in approver reviews. */
    private fun colleague(): User {
        // The ids are fixed, so each test calls this at most once. The member gets the Editor role
        // and a false third flag.
        val u = User("70001", "80001", "Sam Lee", "sam@example.com")
        state.users.add(u); brand.members.add(Member(u.zuid, "Editor", false))
        return u
    }

    /** Launches, opens the Posts tab and then the queue tab with that title; returns the tab's view. */
    private fun queue(tab: String): View {
        // Launches afresh on every call, then taps the Posts navigation entry and the queue tab
        // whose title is given.
        host.launch()
        main = host.front() as MainActivity
        host.act("tap:bsPostsNavigation"); host.settle()
        host.act("tap:$tab"); host.settle()
        val all = main.supportFragmentManager.fragments.filterIsInstance<com.zoho.zohosocial.main.posts.view.AllPostsView>().first()
        // The !! throws if AllPostsView has no current tab yet.
        return all.getCurrentTab()!!.requireView()
    }

    /** Seeds 21 more posts in a state, opens the tab and scrolls to the bottom: the second page must follow. */
    private fun paged(state: String, tab: String, by: String = this.state.signedInUser.zuid): View {
        // Adds 21 posts on network 2, named "More 0" to "More 20". Post k is scheduled k+1 minutes
        // later and modified k+1 minutes earlier than its default, so "More 20" moves 21 minutes
        // each way. Together with the test's own post that makes 22, more than a first page of 20
        // holds.
        repeat(21) { post(state, "More $it", 2, by = by).let { p -> p.scheduled += 60_000L * (it + 1); p.modified -= 60_000L * (it + 1) } }
        val root = queue(tab)
        val rv = list(root)
        host.settleUntil { rv.adapter!!.itemCount >= 20 } // the first page of 20
        // Scrolling to the last loaded row must bring in the second page, the remaining 2 rows,
        // within the wait.
        rv.scrollToPosition(rv.adapter!!.itemCount - 1)
        assertTrue(host.settleUntil { rv.adapter!!.itemCount == 22 }) // the second page follows
        // Back to the top and settled, because rowWith only searches rows currently attached to
        // the list.
        rv.scrollToPosition(0); host.settle()
        return root
    }

    /**
     * Tries the four queue list ids in order and uses the first one found under root.
     * firstNotNullOf throws NoSuchElementException if none is there.
     */
    private fun list(root: View) = root.findViewById<RecyclerView>(
        (listOf("scheduledPostsRecyclerView", "draftsRecyclerView", "failedPostsRecyclerView", "approvalPostsRecyclerView")
            .firstNotNullOf { AppStart.find(root, it) }).id)

    private fun texts(v: View): String {
        val out = StringBuilder()
        fun walk(x: View) {
            // A view that is not VISIBLE is skipped along with its whole subtree, so hidden text
            // never counts as shown.
            if (x.visibility != View.VISIBLE) return
            if (x is android.widget.TextView) out.append(x.text).append('|')
            if (x is android.view.ViewGroup) for (i in 0 until x.childCount) walk(x.getChildAt(i))
        }
        walk(v); return out.toString()
    }

    /** The list's texts once [text] shows in it (answers arrive off the main thread). */
    private fun shows(root: View, text: String): String { host.settleUntil { texts(list(root)).contains(text) }; return texts(list(root)) }

    private fun rowWith(root: View, text: String): View {
        val rv = list(root)
        // A lambda, so each check re-reads the attached rows. A row matches when AppStart.find
        // finds text anywhere inside it.
        val row = { (0 until rv.childCount).map { rv.getChildAt(it) }.firstOrNull { AppStart.find(it, text) != null } }
        host.settleUntil { row() != null } // the list arrives off the main thread
        // The !! throws if the row never appears within the wait.
        return row()!!
    }

    private fun tap(v: View, id: String) = host.tapIn(v, id)

    private fun sheet(a: androidx.fragment.app.FragmentActivity, tag: String) =
        host.dialog(tag).requireDialog().window!!.decorView

    /**
     * Taps "yes" in the most recently shown dialog, so call it right after the action that raises
     * the confirmation.
     */
    private fun confirm() = tap(ShadowDialog.getLatestDialog().window!!.decorView, "yes")

    /** Opens the tab's filter screen, lets [choose] pick, applies and hands the result back to MainActivity. */
    private fun filter(root: View, choose: (Activity) -> Unit) {
        // filterFrame opens the filter screen, which host.front() then returns.
        tap(root, "filterFrame")
        val f = host.front()
        choose(f)
        // Clicking apply sets the filter's result. The settles that follow give MainActivity time
        // to receive it before the caller reads the list.
        f.findViewById<View>(com.zoho.zohosocial.R.id.apply).performClick()
        val code = shadowOf(f).resultCode; val data = shadowOf(f).resultIntent
        host.settle()
        host.settle()
    }

    /** Picks a member in the filter's member search (UserSearchFragment). */
    private fun member(f: Activity, name: String) {
        // Only rows currently attached are searched. first throws NoSuchElementException if no
        // such row shows the name.
        val rv = AppStart.find(f.window.decorView, "userRecyclerView") as RecyclerView
        tap((0 until rv.childCount).map { rv.getChildAt(it) }.first { AppStart.find(it, name) != null }, "userFrame")
    }

    private fun pickRow(f: Activity, listId: String, index: Int) {
        val rv = AppStart.find(f.window.decorView, listId) as RecyclerView
        val clickable = ArrayList<View>()
        // Walks depth first from the row itself, so the first clickable view is the row if it has
        // a listener, and otherwise its first clickable descendant.
        fun walk(v: View) { if (v.hasOnClickListeners()) clickable.add(v); if (v is android.view.ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i)) }
        // findViewHolderForAdapterPosition returns null for an unbound position or for the -1 an
        // indexOfFirst miss gives, and !! then throws.
        walk(rv.findViewHolderForAdapterPosition(index)!!.itemView); clickable.first().performClick(); host.settle()
    }

    // ---------------------------------------------------------------- scheduled

    @Test
    fun `POSTS-8 scheduled posts, paged, and the detail page`() {
        // Together with paged()'s 21, this makes 22 scheduled posts. paged() leaves the list at
        // the top, where this post is looked up.
        post("scheduled", "Fresh beans on Monday", 1, 2)
        val root = paged("scheduled", "Scheduled")
        // headerFrame opens the detail page, which must then be the front activity.
        tap(rowWith(root, "Fresh beans on Monday"), "headerFrame")
        val detail = host.front() as SocialPostDetailActivity
        assertTrue(host.settleUntil { texts(detail.window.decorView).contains("Fresh beans on Monday") }) // the text is made off the main thread
    }

    @Test
    fun `POSTS-9 filter scheduled posts by network`() {
        post("scheduled", "Only on Facebook", 1); post("scheduled", "Only on X", 2)
        val root = queue("Scheduled")
        // The filter's own networkList gives the row index for network 2, and pickRow taps that
        // row before apply.
        filter(root) { f -> pickRow(f, "networkRecyclerView", (f as com.zoho.zohosocial.main.posts.view.scheduledposts.ScheduledPostsFilter).networkList.indexOfFirst { it.network == 2 }) }
        val shown = shows(root, "Only on X")
        // Both checks use the same snapshot, taken once the network-2 post shows.
        assertTrue(shown, shown.contains("Only on X")); assertFalse(shown, shown.contains("Only on Facebook"))
    }

    @Test
    fun `POSTS-9 the member search ticks the member already chosen`() {
        colleague()
        val root = queue("Scheduled")
        tap(root, "filterFrame")
        val f = host.front()
        // After a member is picked, selectedMemberFrame brings the user list back, where that
        // member's row must contain a tick view.
        tap(f.window.decorView, "memberFrame"); member(f, "Sam Lee")
        tap(f.window.decorView, "selectedMemberFrame")
        val rv = AppStart.find(f.window.decorView, "userRecyclerView") as RecyclerView
        val sam = (0 until rv.childCount).map { rv.getChildAt(it) }.first { AppStart.find(it, "Sam Lee") != null }
        assertNotNull(AppStart.find(sam, "tick"))
    }

    @Test
    fun `POSTS-10 scheduled options post now, move to drafts and delete`() {
        val now = post("scheduled", "Post me now", 1); val move = post("scheduled", "Move me", 1); val gone = post("scheduled", "Delete me", 1)
        val root = queue("Scheduled")
        // Each option waits on the server's post object before the next row's sheet opens.
        tap(rowWith(root, "Post me now"), "moreFrame"); tap(sheet(main, "SCHEDULEOPTIONS"), "schedulePostNowFrame")
        host.settleUntil { now.state == "published" }
        assertEquals("published", now.state)
        tap(rowWith(root, "Move me"), "moreFrame"); tap(sheet(main, "SCHEDULEOPTIONS"), "scheduleMoveFrame")
        host.settleUntil { move.state == "draft" }
        assertEquals("draft", move.state)
        // Delete only goes through after the confirmation dialog's yes.
        tap(rowWith(root, "Delete me"), "moreFrame"); tap(sheet(main, "SCHEDULEOPTIONS"), "scheduleDeleteFrame"); confirm()
        host.settleUntil { gone !in state.posts }
        assertFalse(gone in state.posts)
        // The row must also leave the shown list, not just the server state.
        assertTrue(host.settleUntil { !texts(list(root)).contains("Delete me") })
    }

    // ---------------------------------------------------------------- drafts

    @Test
    fun `POSTS-11 drafts from the server and kept offline`() {
        post("draft", "Server draft", 1)
        val root = paged("draft", "Drafts")
        assertTrue(shows(root, "Server draft").contains("Server draft"))
        // without a connection a draft is kept on the device (a regained connection sends it)
        val cm = app.getSystemService(android.net.ConnectivityManager::class.java)
        // An empty capabilities object, plus onLost on every registered callback, makes the device
        // look offline before the draft is stored.
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, org.robolectric.shadows.ShadowNetworkCapabilities.newInstance())
        shadowOf(cm).networkCallbacks.forEach { it.onLost(cm.activeNetwork!!) }
        val offline = com.zoho.zohosocial.main.posts.model.SocialPostModel().apply { message = "Offline draft"; isfacebook = true }
        // Inserted directly into the local offline drafts table with main as context, not through
        // the UI.
        com.zoho.zohosocial.database.offlinedrafts.OfflineDbManipulation(main).insertOfflineDraft(offline)
        // Picks the DraftsFilter type row whose type is 2, and the offline draft must then be
        // listed.
        filter(root) { f -> pickRow(f, "typesRecyclerView", (f as com.zoho.zohosocial.main.posts.view.drafts.DraftsFilter).typeList.indexOfFirst { it.type == 2 }) }
        val shown = shows(root, "Offline draft")
        assertTrue(shown, shown.contains("Offline draft"))
    }

    @Test
    fun `POSTS-12 filter drafts by member`() {
        val sam = colleague()
        // Two drafts by different authors; filtering by the colleague must leave only that
        // author's draft.
        post("draft", "Mine", 1); post("draft", "From Sam", 1, by = sam.zuid)
        val root = queue("Drafts")
        filter(root) { f ->
            tap(f.window.decorView, "memberFrame")
            member(f, "Sam Lee")
        }
        val shown = shows(root, "From Sam")
        assertTrue(shown, shown.contains("From Sam")); assertFalse(shown, shown.contains("Mine"))
    }

    @Test
    fun `POSTS-13 draft options edit and delete`() {
        val d = post("draft", "Old idea", 1)
        val root = queue("Drafts")
        shadowOf(app).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
        tap(rowWith(root, "Old idea"), "moreFrame")
        AppStart.find(sheet(main, "DRAFTOPTIONS"), "draftEditFrame")!!.performClick()
        // nextStartedActivityForResult on MainActivity's shadow holds the edit intent. That intent
        // must target ComposeActivity and carry the draft under the DRAFTPOST extra.
        val edit = shadowOf(main).nextStartedActivityForResult.intent
        assertEquals(com.zoho.zohosocial.compose.main.view.ComposeActivity::class.java.name, edit.component!!.className)
        assertEquals("Old idea", edit.getParcelableExtra<com.zoho.zohosocial.main.posts.model.SocialPostModel>("DRAFTPOST")?.message)
        shadowOf(app).nextStartedActivity // the composer itself is COMP's
        host.settle()
        // The row is found again before delete, since the edit request has already run.
        tap(rowWith(root, "Old idea"), "moreFrame"); tap(sheet(main, "DRAFTOPTIONS"), "draftDeleteFrame"); confirm()
        host.settleUntil { d !in state.posts }
        assertFalse(d in state.posts)
        assertTrue(host.settleUntil { !texts(list(root)).contains("Old idea") })
    }

    // ---------------------------------------------------------------- failed

    private fun failed(msg: String, vararg nets: Int) = post("failed", msg, *nets).also { it.failReason = "TOKEN_EXPIRED" }

    @Test
    fun `POSTS-14 failed posts list`() {
        failed("Did not go out", 1)
        val root = paged("failed", "Failed")
        assertTrue(shows(root, "Did not go out").contains("Did not go out"))
    }

    @Test
    fun `POSTS-15 filter failed posts by network`() {
        failed("Failed on Facebook", 1); failed("Failed on X", 2)
        val root = queue("Failed")
        // Filters to network 1, the opposite pick from the scheduled test.
        filter(root) { f -> pickRow(f, "networkRecyclerView", (f as com.zoho.zohosocial.main.posts.view.failedposts.FailedPostsFilter).networkList.indexOfFirst { it.network == 1 }) }
        val shown = shows(root, "Failed on Facebook")
        assertTrue(shown, shown.contains("Failed on Facebook")); assertFalse(shown, shown.contains("Failed on X"))
    }

    @Test
    fun `POSTS-16 failed options retry, move to drafts and delete`() {
        val retry = failed("Retry me", 1); val move = failed("Draft me", 1); val gone = failed("Drop me", 1)
        val root = queue("Failed")
        tap(rowWith(root, "Retry me"), "moreFrame"); tap(sheet(main, "FAILEDPOSTOPTIONS"), "failedRetryNowFrame")
        host.settleUntil { retry.state == "published" }
        assertEquals("published", retry.state)
        tap(rowWith(root, "Draft me"), "moreFrame"); tap(sheet(main, "FAILEDPOSTOPTIONS"), "failedMoveToDraftsFrame")
        host.settleUntil { move.state == "draft" }
        assertEquals("draft", move.state)
        tap(rowWith(root, "Drop me"), "moreFrame"); tap(sheet(main, "FAILEDPOSTOPTIONS"), "failedDeleteFrame"); confirm()
        host.settleUntil { gone !in state.posts }
        assertFalse(gone in state.posts)
    }

    // ---------------------------------------------------------------- approvals

    @Test
    fun `POSTS-17 posts awaiting approval`() {
        val sam = colleague()
        post("approval", "Please check", 1, by = sam.zuid)
        // Paged with the colleague as author, so all 22 approval posts belong to someone other
        // than the signed-in user.
        val root = paged("approval", "Approval", sam.zuid)
        assertTrue(shows(root, "Please check").contains("Please check"))
    }

    @Test
    fun `POSTS-18 filter approval posts by member`() {
        val sam = colleague()
        post("approval", "Mine to approve", 1); post("approval", "Sam's to approve", 1, by = sam.zuid)
        val root = queue("Approval")
        filter(root) { f -> tap(f.window.decorView, "memberFrame"); member(f, "Sam Lee") }
        val shown = shows(root, "Sam's to approve")
        assertTrue(shown, shown.contains("Sam's to approve")); assertFalse(shown, shown.contains("Mine to approve"))
    }

    /**
     * Opens the Approval queue and then the detail page of the row showing msg. queue() sets main
     * along the way.
     */
    private fun approvalDetail(msg: String): SocialPostDetailActivity {
        val root = queue("Approval")
        tap(rowWith(root, msg), "headerFrame")
        return host.front() as SocialPostDetailActivity
    }

    @Test
    fun `POSTS-19 approval post detail from the list and from a push`() {
        val sam = colleague()
        val p = post("approval", "Review this", 1, by = sam.zuid)
        val detail = approvalDetail("Review this")
        assertTrue(host.settleUntil { texts(detail.window.decorView).contains("Review this") }) // the text is made off the main thread
        // approvalFooterFrame must be in the detail page's view tree.
        assertNotNull(AppStart.find(detail.window.decorView, "approvalFooterFrame"))
        // from a team notification only the post id comes (as TeamNotificationsAdapter asks): the page loads it
        host.open(Intent(app, SocialPostDetailActivity::class.java).putExtra("network", 0).putExtra("showActivity", false)
            .putParcelableArrayListExtra("posts", ArrayList()).putExtra("PostID", p.id).putExtra("type", 0).putExtra("fromPns", false))
        host.settle()
        // This page gets only the post id and an empty posts list, so its text can only come from
        // loading the post.
        assertTrue(host.settleUntil { texts(host.front().window.decorView).contains("Review this") })
    }

    @Test
    fun `POSTS-20 approve and publish now, approve and add to queue`() {
        val sam = colleague()
        val now = post("approval", "Approve now", 1, by = sam.zuid); val q = post("approval", "Approve to queue", 1, by = sam.zuid)
        var detail = approvalDetail("Approve now")
        // approveFrame raises the APPROVAL POST ACTIVITY sheet. A radio button is checked to pick
        // the approval path before confirmFrame is tapped.
        tap(detail.window.decorView, "approveFrame")
        var s = sheet(detail, "APPROVAL POST ACTIVITY")
        (AppStart.find(s, "rbApprovePostNow") as android.widget.RadioButton).isChecked = true
        tap(s, "confirmFrame")
        host.settleUntil { now.state == "published" }
        assertEquals("published", now.state)
        // Finishing the detail returns to MainActivity. The queue's view is read again from its
        // current tab, since approvalDetail kept its root local.
        detail.finish(); host.settle()
        val root = main.supportFragmentManager.fragments.filterIsInstance<com.zoho.zohosocial.main.posts.view.AllPostsView>().first().getCurrentTab()!!.requireView()
        tap(rowWith(root, "Approve to queue"), "headerFrame")
        detail = host.front() as SocialPostDetailActivity
        tap(detail.window.decorView, "approveFrame")
        s = sheet(detail, "APPROVAL POST ACTIVITY")
        (AppStart.find(s, "rbApproveAddToQue") as android.widget.RadioButton).isChecked = true
        tap(s, "confirmFrame")
        // Both fields are awaited together: the post must be scheduled and have approvalStatus 5.
        host.settleUntil { q.state == "scheduled" && q.approvalStatus == 5 }
        assertEquals("scheduled", q.state); assertEquals(5, q.approvalStatus)
    }

    @Test
    fun `POSTS-21 reject with feedback and change the status`() {
        val sam = colleague()
        val p = post("approval", "Needs work", 1, by = sam.zuid)
        val detail = approvalDetail("Needs work")
        tap(detail.window.decorView, "statusFrame")
        // underReviewFrame in the APPROVAL STATUS sheet must move approvalStatus to 3.
        tap(sheet(detail, "APPROVAL STATUS"), "underReviewFrame")
        host.settleUntil { p.approvalStatus == 3 }
        assertEquals(3, p.approvalStatus)
        tap(detail.window.decorView, "rejectFrame")
        val s = sheet(detail, "APPROVAL POST ACTIVITY")
        (AppStart.find(s, "txtFeedback") as EditText).setText("Wrong price")
        // Reject uses the same activity sheet with feedback text. approvalStatus 6 and the
        // feedback in approvalActivity are awaited separately.
        tap(s, "confirmFrame")
        host.settleUntil { p.approvalStatus == 6 }
        assertEquals(6, p.approvalStatus)
        assertTrue(host.settleUntil { p.approvalActivity.toString().contains("Wrong price") })
    }

    @Test
    fun `POSTS-22 approval activity log and a new comment`() {
        val sam = colleague()
        val p = post("approval", "Talk about it", 1, by = sam.zuid)
        // One activity entry is seeded on the server before the page opens, and its description is
        // what the log must show.
        p.approvalActivity.put(org.json.JSONObject().put("approvalId", "1").put("ID", sam.userId).put("time", "1700000000000").put("type", 3).put("description", "First draft ready"))
        val detail = approvalDetail("Talk about it")
        // activityFrame shows the log inside the detail page as postActivityFrame, where the
        // comment box and sendButton live.
        tap(detail.window.decorView, "activityFrame")
        val log = detail.findViewById<View>(com.zoho.zohosocial.R.id.postActivityFrame)
        assertTrue(texts(log), texts(log).contains("First draft ready"))
        (AppStart.find(log, "comment_text") as EditText).setText("Looks good")
        tap(log, "sendButton")
        // The sent comment must reach the post's approvalActivity on the server.
        assertTrue(host.settleUntil { p.approvalActivity.toString().contains("Looks good") })
    }

    @Test
    fun `POSTS-23 approval post options delete, post now and move to drafts`() {
        val sam = colleague()
        val now = post("approval", "A post now", 1, by = sam.zuid); val move = post("approval", "A to drafts", 1, by = sam.zuid)
        val gone = post("approval", "A delete", 1, by = sam.zuid)
        val root = queue("Approval")
        // Follows the same flow as the other option sheets, under the APPROVALOPTIONS tag.
        tap(rowWith(root, "A post now"), "moreFrame"); tap(sheet(main, "APPROVALOPTIONS"), "approvalPostNowFrame")
        host.settleUntil { now.state == "published" }
        assertEquals("published", now.state)
        tap(rowWith(root, "A to drafts"), "moreFrame"); tap(sheet(main, "APPROVALOPTIONS"), "approvalMoveFrame")
        host.settleUntil { move.state == "draft" }
        assertEquals("draft", move.state)
        tap(rowWith(root, "A delete"), "moreFrame"); tap(sheet(main, "APPROVALOPTIONS"), "approvalDeleteFrame"); confirm()
        host.settleUntil { gone !in state.posts }
        assertFalse(gone in state.posts)
    }
}
