/*
 * Robolectric tests that drive the monitor tab end to end against the in-process `SocialServer`
 * state, using an `AppStart` host to launch, tap, type and wait. Each test first seeds the server
 * with posts through `tweet` and with columns through `column`, and only then opens a screen,
 * because the screens load their columns and feeds from the server. Screen answers arrive off the
 * main thread, so every check that depends on them is preceded by `settleUntil`. `resultBack`
 * stands for the hand-off from a finished child screen to the one below it. `laidOut` gives a list
 * a real size so that its rows exist as views and paging can be triggered.
 */
package com.zoho.zohosocial.monitor

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.zoho.zohosocial.AppStart
import com.zoho.zohosocial.main.home.view.main.MainActivity
import com.zoho.zohosocial.main.monitor.view.handler.MonitorHandlerFragmentNew
import com.zoho.zohosocial.main.monitor.view.main.MonitorMainFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import com.google.android.material.tabs.TabLayout
import com.zoho.zohosocial.R
import com.zoho.zohosocial.main.posts.view.OtherPostsOptionsFragment
import com.zoho.zohosocial.monitor.monitoradd.MonitorAddActivity
import com.zoho.zohosocial.monitor.monitorcards.view.MonitorCardsActivity
import com.zoho.zohosocial.monitor.monitorsave.view.MonitorSaveActivity
import com.zoho.zohosocial.monitor.monitortwitterlist.view.MonitorTwitterListsActivity
import com.zoho.zohosocial.main.posts.view.adapters.publishedpostsadapter.PublishedPostsAdapter
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import socialserver.MonitorApi
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.json.JSONObject
import socialserver.MonitorColumn
import socialserver.Net
import socialserver.Post
import socialserver.SocialServer

/**
 * Robolectric supplies the Android classes, so activities, fragments, dialogs and the clipboard
 * work on the JVM.
 */
@RunWith(RobolectricTestRunner::class)
class MonitorTest {

    /**
     * This is a getter, so each read returns the application Robolectric built for the running
     * test.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * JUnit makes a new test-class instance for each test, so every test gets its own host.
     */
    private val host = AppStart()
    /**
     * This is re-read on every access, so it reflects the brand list as it is now; `first()`
     * throws if the server has no brands.
     */
    private val brand get() = SocialServer.state.brands.first()

    @Before
    fun setUp() {
        // This runs before each test, so every test starts from the account state `paidUser` sets
        // up.
        AppStart.paidUser(app)
    }

    /**
     * Builds a published post under a fresh id for the first brand and adds it to the server's
     * posts so that feeds can return it. For example, `tweet("x", ago = 3000)` is stamped 3 s
     * earlier than its creation time.
     */
    private fun tweet(text: String, ago: Long = 0) = Post(SocialServer.state.newId(), brand.id, "published").apply {
        // Subtracting `ago` milliseconds makes the post older. The default of 0 keeps its creation
        // time, so the latest call is the newest post.
        networks.add(Net.TWITTER); message = text; created -= ago
        SocialServer.state.posts.add(this)
    }

    /**
     * Appends a column to the brand and returns it; its JSON config carries `key` as `column_id`,
     * and `key` is also passed as the column's query key.
     */
    private fun column(network: Int, type: String, title: String, key: String) = MonitorColumn(SocialServer.state.newId(),
        network, type, title, key, System.currentTimeMillis(), JSONObject().put("column_id", key)).also { brand.monitorColumns.add(it) }

    /**
     * Opening goes through the bottom navigation; the cast fails if `MainActivity` is not in
     * front, and `first` throws if the monitor fragment is not attached.
     */
    private fun openMonitor(): MonitorMainFragment {
        host.launch()
        val main = host.front() as MainActivity
        host.act("tap:bsMonitorNavigation")
        host.settle()
        return main.supportFragmentManager.fragments.first { it is MonitorMainFragment } as MonitorMainFragment
    }

    @Test
    fun `MON-1 the monitor tab shows each column's feed, paged, and refreshes`() {
        // The ages run from 12000 ms for no. 0 down to 1000 ms for no. 11, so the higher the
        // number, the newer the post.
        repeat(12) { tweet("Cold brew no. $it", ago = (12 - it) * 1000L) }
        // This list has id 77001, and the column below uses the same id as its key, so the
        // column's feed is read through this list.
        MonitorApi.listsOf(SocialServer.state).add(MonitorApi.TwitterList("77001", brand.id, "coffee friends", "", listOf("tw-1003")))
        column(Net.TWITTER, "2", "coffee friends", "77001")
        val monitor = openMonitor()
        host.settleUntil { monitor.mFragmentList.isNotEmpty() } // the columns are the server's answer
        val page = monitor.mFragmentList.first() as MonitorHandlerFragmentNew
        val shown = { page.listFromAdapter.mapNotNull { it.data?.toString() } }
        // Only 10 of the 12 posts fit the first page, so this wait stops at exactly 10.
        host.settleUntil { shown().count { it.contains("Cold brew no.") } == 10 } // the feed too
        assertEquals(10, shown().count { it.contains("Cold brew no.") })
        // The list gets a real size here so that scrolling creates the last row's view, which is
        // what asks for the next page.
        val rv = laidOut(page.requireView().findViewById(R.id.monitorHandlerRecyclerView))
        rv.scrollToPosition(rv.adapter!!.itemCount - 1) // the end of the list comes into view
        laidOut(rv)
        host.settle()
        // The next page brings the remaining 2 posts, for 12 in all.
        host.settleUntil { shown().count { it.contains("Cold brew no.") } == 12 }
        assertEquals(12, shown().count { it.contains("Cold brew no.") })
        // This post is newer than every seeded one, so after the refresh it is expected at the
        // top.
        tweet("Iced latte season")
        page.refresh() // what pulling the list down runs
        host.settle()
        host.settleUntil { shown().firstOrNull()?.contains("Iced latte season") == true }
        assertTrue(shown().first().contains("Iced latte season"))
    }

    /** The system's part when a screen opened for a result has finished: its result goes to the screen below. */
    private fun resultBack(child: Activity, parent: Activity) {
        // Fails straight away if the child did not close, so a later assertion cannot wrongly pass
        // on the parent's old state. The settle then lets the parent act on the result.
        assertTrue(child.isFinishing || child.isDestroyed)
        host.settle()
    }

    /** Lays a list out on a phone-sized area so that its rows exist as views. */
    private fun laidOut(rv: RecyclerView): RecyclerView {
        // Both specs are EXACTLY, so the list takes a 1080×1920 size whatever its layout params
        // say.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        rv.layout(0, 0, 1080, 1920)
        return rv
    }

    /**
     * The add screen is opened from the monitor tab. The casts fail the test if either screen is
     * not in front at the expected moment.
     */
    private fun openAdd(): Pair<MainActivity, MonitorAddActivity> {
        openMonitor()
        val main = host.front() as MainActivity
        host.act("tap:addColumnFrame")
        host.settle()
        return main to host.front() as MonitorAddActivity
    }

    /**
     * Reads the rows the save screen's preview adapter holds and turns each row's data into a
     * string for `contains` checks.
     */
    private fun saveShown(save: MonitorSaveActivity) =
        (save.findViewById<RecyclerView>(R.id.monitorSaveRecyclerView).adapter as PublishedPostsAdapter).publishedPostsViewHolder.map { it.data.toString() }

    @Test
    fun `MON-2 manage columns - jump to one and delete one`() {
        // The columns are added in this order, and the cards screen is expected to list them in
        // the same order.
        column(Net.TWITTER, "1", "coffee", "coffee")
        val tea = column(Net.TWITTER, "1", "tea", "tea")
        val monitor = openMonitor()
        val main = host.front() as MainActivity
        host.act("tap:cardSwitchFrame")
        host.settle()
        val cards = host.front() as MonitorCardsActivity
        assertEquals(listOf("coffee", "tea"), cards.columnList.map { it.columnName })
        host.act("tap:Tea")
        resultBack(cards, main)
        // The pager's title list holds column ids, so the current page index leads to the id of
        // the column the tap jumped to.
        assertEquals(tea.id, monitor.mFragmentTitleList[monitor.viewPager.currentItem])

        host.act("tap:cardSwitchFrame")
        host.settle()
        val again = host.front() as MonitorCardsActivity
        host.act("tap:moreFrame")
        host.settle()
        // The options sheet is found by its tag; `!!` fails the test if the sheet never appeared.
        val sheet = again.supportFragmentManager.findFragmentByTag("MONITORCARDOPTIONS")!!
        sheet.requireView().findViewById<View>(R.id.monitorCardDeleteFrame).performClick()
        host.settle()
        // Two server round trips, the delete and the reload, must finish before the cards list
        // shrinks.
        host.settleUntil { again.columnList.map { it.columnName } == listOf("tea") } // after the delete's and the reload's answers
        // The server's column list is checked as well as the screen, which shows the delete
        // reached the server.
        assertEquals(listOf("tea"), brand.monitorColumns.map { it.title })
        assertEquals(listOf("tea"), again.columnList.map { it.columnName })
        host.act("tap:backFrame")
        resultBack(again, main)
        // After going back, the tab has reloaded and holds only the remaining column's id.
        assertEquals(listOf(tea.id), monitor.mFragmentTitleList)
    }

    @Test
    fun `MON-2 deleting the last card closes the screen and the tab drops the column`() {
        column(Net.TWITTER, "1", "coffee", "coffee")
        val monitor = openMonitor()
        val main = host.front() as MainActivity
        host.act("tap:cardSwitchFrame")
        host.settle()
        val cards = host.front() as MonitorCardsActivity
        host.act("tap:moreFrame")
        host.settle()
        cards.supportFragmentManager.findFragmentByTag("MONITORCARDOPTIONS")!!.requireView().findViewById<View>(R.id.monitorCardDeleteFrame).performClick()
        host.settle()
        // With no cards left, the cards screen closes itself; the test waits for that instead of
        // tapping back.
        host.settleUntil { cards.isFinishing } // closes after the delete's and the reload's answers
        resultBack(cards, main)
        // The tab ends with no pages at all once the only column is gone.
        assertEquals(emptyList<String>(), monitor.mFragmentTitleList)
    }

    @Test
    fun `MON-2 an unnamed questions card shows its type`() {
        // The title is empty, so the card has no name of its own to show.
        column(Net.GMB, "11", "", "gmb-1007")
        openMonitor()
        host.act("tap:cardSwitchFrame")
        val cards = host.front() as MonitorCardsActivity
        // There is no plain `settle` here, so the wait covers both the screen opening and its
        // column fetch.
        host.settleUntil { cards.columnList.map { it.type } == listOf("11") }
        // The card shows the text "Questions" in place of the missing title.
        assertTrue(AppStart.find(laidOut(cards.findViewById(R.id.monitorCardsRecyclerView)), "Questions") != null)
    }

    @Test
    fun `MON-3 add a column - a new type opens its preview, a saved one is handed back`() {
        val mentions = column(Net.TWITTER, "3", "mentions", "tw-1003")
        val (main, add) = openAdd()
        // Five network tabs are expected when the brand has every channel; the Instagram test
        // below expects one fewer.
        assertEquals(5, add.findViewById<TabLayout>(R.id.hometabs).tabCount)
        // No column of this type exists yet, so the tap opens the preview screen for network
        // `twitter`, type "4", instead of handing a column back.
        host.act("tap:tw_timeline")
        host.settle()
        val save = host.front() as MonitorSaveActivity
        assertEquals("twitter" to "4", save.selectedColumn.network to save.selectedColumn.type)
        // Going back from the preview returns to the add screen, so the next tap happens there.
        host.act("back")
        host.settle()
        // A mentions column already exists, so this tap closes the add screen and the monitor
        // pager moves to that column.
        host.act("tap:tw_mentions")
        resultBack(add, main)
        assertEquals(mentions.id, (host.front() as MainActivity).supportFragmentManager.fragments
            .filterIsInstance<MonitorMainFragment>().first().let { it.mFragmentTitleList[it.viewPager.currentItem] })
    }

    @Test
    fun `MON-3 a brand without Instagram can still add a column`() {
        // Removing the Instagram channel leaves the add screen with 4 tabs; the screen still opens
        // and is usable.
        brand.channels.removeIf { it.network == Net.INSTAGRAM }
        val (_, add) = openAdd()
        assertEquals(4, add.findViewById<TabLayout>(R.id.hometabs).tabCount)
    }

    @Test
    fun `MON-4 preview a column and save it`() {
        // Only the first post mentions the handle, so the preview holding it but not the second
        // one shows the mentions filter was applied.
        tweet("Thanks @morgancoffee for the beans")
        tweet("Roasting today")
        val (main, add) = openAdd()
        host.act("tap:tw_mentions")
        host.settle()
        val save = host.front() as MonitorSaveActivity
        host.settleUntil { saveShown(save).any { it.contains("Thanks @morgancoffee") } } // the preview is the server's answer
        // The message argument prints the shown rows if the check fails.
        assertTrue(saveShown(save).toString(), saveShown(save).any { it.contains("Thanks @morgancoffee") })
        assertTrue(saveShown(save).none { it.contains("Roasting today") })
        host.act("tap:add")
        host.settle()
        // The save screen closes only after both the save and the column reload have answered.
        host.settleUntil { save.isFinishing } // closes after the save's and the columns' answers
        // Exactly one column is saved, with type "3" and query "tw-1003".
        assertEquals(listOf("3" to "tw-1003"), brand.monitorColumns.map { it.type to it.query })
        // Results go back in stack order: first from the save screen to the add screen, then from
        // the add screen to the main screen.
        resultBack(save, add)
        resultBack(add, main)
        val monitor = main.supportFragmentManager.fragments.filterIsInstance<MonitorMainFragment>().first()
        // The tab's pages line up one-to-one, in order, with the brand's saved column ids.
        assertEquals(brand.monitorColumns.map { it.id }, monitor.mFragmentTitleList)
    }

    @Test
    fun `MON-5 search a user to monitor - someone else's tweets show`() {
        tweet("Fresh beans in store")
        // Setting the author fields in the post's raw JSON makes this post belong to a user other
        // than the brand, and that user is the one the search finds.
        tweet("Pour-over at noon").raw.put("author_id", "p7001").put("author_name", "danabean")
        openAdd()
        host.act("tap:tw_userSearch")
        host.act("type:searchEditText=dana")
        host.act("tap:danabean") // once the search (after typing pauses) lists the row
        val save = host.front() as MonitorSaveActivity
        val rv = save.findViewById<RecyclerView>(R.id.monitorSaveRecyclerView)
        // `settleUntil` returns whether its condition came true, so its result can be asserted
        // directly.
        assertTrue(host.settleUntil { AppStart.find(laidOut(rv), "Pour-over at noon") != null })
        // The brand's own post must not appear in a feed built for the picked user.
        assertTrue(AppStart.find(rv, "Fresh beans in store") == null) // only the picked user's tweets
        host.act("tap:add")
        // The saved column has type "6" and uses the picked author's id as its query.
        host.settleUntil { brand.monitorColumns.map { it.type to it.query } == listOf("6" to "p7001") }
        assertEquals(listOf("6" to "p7001"), brand.monitorColumns.map { it.type to it.query })
    }

    @Test
    fun `MON-6 pick an X list to monitor`() {
        tweet("New single origin")
        // The list's member "tw-1003" is the one whose posts the preview is expected to show.
        MonitorApi.listsOf(SocialServer.state).add(MonitorApi.TwitterList("77001", brand.id, "coffee friends", "", listOf("tw-1003")))
        openAdd()
        host.act("tap:tw_lists")
        host.settle()
        // Tapping the lists option opens a list picker rather than the preview.
        assertTrue(host.front() is MonitorTwitterListsActivity)
        host.act("tap:coffee friends")
        host.settle()
        val save = host.front() as MonitorSaveActivity
        host.settleUntil { saveShown(save).any { it.contains("New single origin") } } // the preview is the server's answer
        assertTrue(saveShown(save).toString(), saveShown(save).any { it.contains("New single origin") })
        host.act("tap:add")
        host.settle()
        // The saved column has type "2" and uses the list id as its query.
        host.settleUntil { brand.monitorColumns.map { it.type to it.query } == listOf("2" to "77001") }
        assertEquals(listOf("2" to "77001"), brand.monitorColumns.map { it.type to it.query })
    }

    @Test
    fun `MON-7 options on a post in a monitor feed - copy its text`() {
        tweet("Cold brew is back #coffee")
        column(Net.TWITTER, "1", "coffee", "coffee")
        val monitor = openMonitor()
        val main = host.front() as MainActivity
        host.settleUntil { monitor.mFragmentList.isNotEmpty() } // the columns are the server's answer
        val page = monitor.mFragmentList.first() as MonitorHandlerFragmentNew
        val rv = laidOut(page.requireView().findViewById(R.id.monitorHandlerRecyclerView))
        // The list is laid out again on each poll, so the row's options view exists once the feed
        // has arrived.
        host.settleUntil { AppStart.find(laidOut(rv), "moreFrame") != null } // the feed too
        AppStart.find(rv, "moreFrame")!!.performClick()
        host.settle()
        val sheet = main.supportFragmentManager.findFragmentByTag("TWITTEROPTIONS") as OtherPostsOptionsFragment
        val v = sheet.requireView()
        // The post has no other author set, so it is the brand's own post and the sheet leaves out
        // blocking.
        assertTrue(AppStart.find(v, "frmTwBlock") == null) // the brand's own post: no block or report
        AppStart.find(v, "twCopyFrame")!!.performClick()
        host.settle()
        // `primaryClip!!` fails the test if the copy action put nothing on the clipboard.
        val clip = (app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!
        assertEquals("Cold brew is back #coffee", clip.getItemAt(0).text.toString())
    }

    @Test
    fun `MON-7 a post handed back after it left the feed replaces no other post`() {
        // This post is 1000 ms older than the next one, so it is listed second.
        val gone = tweet("Old roast #coffee", ago = 1000)
        tweet("Cold brew is back #coffee")
        column(Net.TWITTER, "1", "coffee", "coffee")
        val monitor = openMonitor()
        val main = host.front() as MainActivity
        host.settleUntil { monitor.mFragmentList.isNotEmpty() } // the columns are the server's answer
        val page = monitor.mFragmentList.first() as MonitorHandlerFragmentNew
        val shown = { page.listFromAdapter.mapNotNull { it.data?.toString() } }
        host.settleUntil { shown().any { it.contains("Old roast") } } // the feed too
        // The row data is kept from before the refresh so it can be handed back after the post is
        // gone.
        val handedBack = page.listFromAdapter.first { it.data.toString().contains("Old roast") }
        SocialServer.state.posts.remove(gone)
        page.refresh() // what pulling the list down runs
        // The wait needs a non-empty list, so it cannot be met by the empty list seen while the
        // refresh is still loading.
        host.settleUntil { shown().isNotEmpty() && shown().none { it.contains("Old roast") } }
        // Handing back a post that is no longer in the feed must neither be inserted nor overwrite
        // a different row.
        main.updatePostInMonitor(handedBack) // what the post screen's result hands back
        host.settle()
        // `single()` also checks that exactly one row remains.
        assertTrue(shown().toString(), shown().single().contains("Cold brew is back"))
        // The presenter's list must agree with the adapter's list, not just the rows shown.
        assertTrue(page.presenter!!.publishedPostsList.single().data.toString().contains("Cold brew is back"))
    }

    @Test
    fun `MON-7 block the author of someone else's post in a monitor feed`() {
        tweet("Best cold brew in town #coffee").raw.put("author_id", "p7001").put("author_name", "Dana Bean")
        column(Net.TWITTER, "1", "coffee", "coffee")
        val monitor = openMonitor()
        val main = host.front() as MainActivity
        host.settleUntil { monitor.mFragmentList.isNotEmpty() } // the columns are the server's answer
        val rv = laidOut((monitor.mFragmentList.first() as MonitorHandlerFragmentNew).requireView().findViewById(R.id.monitorHandlerRecyclerView))
        host.settleUntil { AppStart.find(laidOut(rv), "moreFrame") != null } // the feed too
        AppStart.find(rv, "moreFrame")!!.performClick()
        host.settle()
        val sheet = main.supportFragmentManager.findFragmentByTag("TWITTEROPTIONS") as OtherPostsOptionsFragment
        AppStart.find(sheet.requireView(), "frmTwBlock")!!.performClick()
        // Blocking asks for confirmation first; the latest dialog is that prompt.
        val confirm = ShadowDialog.getLatestDialog()
        confirm.findViewById<View>(R.id.yes).performClick()
        host.settle()
        // The toast appears only after the server has answered the block request.
        host.settleUntil { ShadowToast.getTextOfLatestToast() == "We've blocked that user." } // after the server's answer
        assertEquals("We've blocked that user.", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun `MON-7 share someone else's post links it under its author's handle`() {
        val p = tweet("Best cold brew in town #coffee").apply { raw.put("author_id", "p7001").put("author_name", "danabean") }
        column(Net.TWITTER, "1", "coffee", "coffee")
        val monitor = openMonitor()
        host.settleUntil { monitor.mFragmentList.isNotEmpty() } // the columns are the server's answer
        val rv = laidOut((monitor.mFragmentList.first() as MonitorHandlerFragmentNew).requireView().findViewById(R.id.monitorHandlerRecyclerView))
        host.settleUntil { AppStart.find(laidOut(rv), "moreFrame") != null } // the feed too
        AppStart.find(rv, "moreFrame")!!.performClick()
        host.settle()
        // The options sheet is found by its dialog tag, and sharing starts a chooser activity.
        AppStart.find(host.dialog("TWITTEROPTIONS").requireView(), "twShareFrame")!!.performClick()
        val chooser = shadowOf(app).nextStartedActivity
        // The shared text sits inside the chooser's wrapped intent under `EXTRA_TEXT`.
        val text = chooser.getParcelableExtra<android.content.Intent>(android.content.Intent.EXTRA_INTENT)!!.getStringExtra(android.content.Intent.EXTRA_TEXT)!!
        // The link must end with the author's handle and the post id, and must not start with the
        // copy confirmation text.
        assertTrue(text, text.endsWith("/danabean/status/${p.id}") && !text.startsWith("Copied"))
    }
}
