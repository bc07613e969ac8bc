/*
 * Drives the published-posts screen end to end under Robolectric, against an in-process social
 * server whose state each test seeds first. Every test adds posts to `SocialServer.state` for the
 * first brand, opens the posts tab through one `AppStart` host, and waits with `settleUntil` for
 * the app's asynchronous fetches before it asserts. It checks either the adapter's model rows or
 * the server state a tap changed. The helpers build on each other: `postsTab` opens the screen,
 * `tab`, `list` and `items` reach down to the fragment's list and its models, and `row` forces a
 * view holder for one position to exist. `filter` and `pickNetwork` switch the shown network
 * through the filter activity, which later steps rely on.
 */
package com.zoho.zohosocial.main.posts

import android.app.Dialog
import android.content.ClipboardManager
import android.content.Intent
import android.view.View
import android.widget.CalendarView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.zoho.zohosocial.AppStart
import com.zoho.zohosocial.R
import com.zoho.zohosocial.common.utils.SocialNetworkUtil
import com.zoho.zohosocial.compose.data.NetworkObject
import com.zoho.zohosocial.main.home.view.main.MainActivity
import com.zoho.zohosocial.main.posts.view.AllPostsView
import com.zoho.zohosocial.main.posts.view.adapters.publishedpostsadapter.PublishedPostsAdapter
import com.zoho.zohosocial.main.posts.view.publishedposts.PublishedPostsFilter
import com.zoho.zohosocial.main.posts.view.publishedposts.PublishedPostsFragment
import com.zoho.zohosocial.main.posts.view.publishedposts.viewmodel.VHFacebook
import com.zoho.zohosocial.main.posts.view.publishedposts.viewmodel.VHInstagram
import com.zoho.zohosocial.main.posts.view.publishedposts.viewmodel.VHLinkedin
import com.zoho.zohosocial.main.posts.view.publishedposts.viewmodel.VHTwitter
import com.zoho.zohosocial.main.posts.view.publishedposts.viewmodel.VHMastodon
import com.zoho.zohosocial.main.posts.view.publishedposts.viewmodel.VHBluesky
import com.zoho.zohosocial.main.posts.view.publishedposts.viewmodel.ViewModel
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
import org.robolectric.shadows.ShadowDialog
import org.json.JSONArray
import org.json.JSONObject
import socialserver.Board
import socialserver.Net
import socialserver.Outside
import socialserver.Post
import socialserver.SocialServer
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class PublishedPostsTest {

    /**
     * A getter, so each use reads the application Robolectric currently holds rather than one
     * captured when the test object was built.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * One driver per test instance, since JUnit builds a fresh instance for each test; every
     * launch, tap and wait below goes through it.
     */
    private val host = AppStart()
    /**
     * Read on each use, so it reflects the server state as it stands once `setUp` has run;
     * `first()` throws if there are no brands.
     */
    private val brand get() = SocialServer.state.brands.first()

    @Before
    fun setUp() {
        // Runs before every test, so every helper below can assume the server state this call
        // leaves behind.
        AppStart.paidUser(app)
    }

    /**
     * Builds a post with status "published" under the first brand, with a fresh message id and the
     * signed-in user as author, and adds it to the server's list so the app's next fetch returns
     * it. `ago` moves the creation time back in milliseconds, which is how tests order rows: with
     * `ago = 60_000` a post is one minute older than one with `ago = 0` and is listed after it.
     */
    private fun published(text: String, vararg networks: Int, ago: Long = 0): Post {
        val s = SocialServer.state
        return Post(s.newId(), brand.id, "published").also {
            it.msgId = s.newId(); it.message = text; it.networks.addAll(networks.toList())
            // `created` is shifted before `modified` copies it, so both carry the back-dated time.
            it.created -= ago; it.modified = it.created; it.authorZuid = s.signedInUser.zuid
            s.posts.add(it)
        }
    }

    /**
     * Launches the app, switches to the posts tab and returns only once the filter model's network
     * is no longer -1, so callers can assert on the default network straight away.
     */
    private fun postsTab(): MainActivity {
        host.launch()
        host.act("tap:bsPostsNavigation")
        host.settle()
        val main = host.front() as MainActivity
        host.settleUntil { main.publishedPostFilterModel.networks != -1 } // after the channels' sync
        return main
    }

    /**
     * `first()` throws if no `AllPostsView` is attached, and the cast fails if the current tab is
     * not the published one.
     */
    private fun tab(main: MainActivity) =
        main.supportFragmentManager.fragments.filterIsInstance<AllPostsView>().first().getCurrentTab() as PublishedPostsFragment

    private fun list(main: MainActivity): RecyclerView = tab(main).requireView().findViewById(R.id.publishedPostsRecyclerView)

    /**
     * The adapter's model list rather than the bound views, so it holds every loaded post,
     * including ones not laid out; its last entry can be a `SHIMMER` footer.
     */
    private fun items(main: MainActivity) = (list(main).adapter as PublishedPostsAdapter).publishedPostsViewHolder

    /**
     * Waits until the adapter has more than `i` items, then scrolls to `i` and returns the holder
     * bound at that adapter position. It throws once the wait ends without one.
     */
    private fun row(main: MainActivity, i: Int): RecyclerView.ViewHolder {
        val rv = list(main)
        var holder: RecyclerView.ViewHolder? = null
        host.settleUntil { // rows follow network answers and database reads off the main thread
            if (rv.adapter!!.itemCount > i) {
                rv.scrollToPosition(i)
                host.settle()
                if (rv.height == 0) { // the placeholder page layout leaves the list no height: give it a screen's worth
                    // A scroll request is applied on the next layout, so the list is measured and
                    // laid out once to get a size, scrolled, then laid out again so the rows
                    // around `i` are bound.
                    rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
                    rv.layout(0, 0, 1080, 1920)
                    rv.scrollToPosition(i)
                    rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
                    rv.layout(0, 0, 1080, 1920)
                }
                holder = rv.findViewHolderForAdapterPosition(i)
            }
            // `settleUntil` keeps re-running this block until it yields true, so `holder` ends up
            // set by the last successful pass.
            holder != null
        }
        return holder ?: throw IllegalStateException("no row $i")
    }

    private fun tapIn(root: View, key: String) = host.tapIn(root, key)

    private fun sheet(main: MainActivity, tag: String) = host.dialog(tag)

    /** Opens the published filter from the list, lets [choose] act on it, applies it and hands the result back. */
    private fun filter(main: MainActivity, choose: (PublishedPostsFilter) -> Unit) {
        // The tap opens `PublishedPostsFilter` as the front activity, which the cast below
        // expects.
        tab(main).requireView().findViewById<View>(R.id.filterFrame).performClick()
        host.settle()
        val f = host.front() as PublishedPostsFilter
        choose(f)
        // Applying finishes the filter; the two settles after it let the result reach the screen
        // before the caller asserts.
        f.findViewById<View>(R.id.apply).performClick()
        val code = shadowOf(f).resultCode
        val data = shadowOf(f).resultIntent
        host.settle()
        host.settle()
    }

    /**
     * Walks the filter's network list one position at a time, scrolling each into view, because
     * `AppStart.find` can only match rows that have a view. It taps the first row showing the
     * network's display name and throws if it scrolls past the end without one.
     */
    private fun pickNetwork(f: PublishedPostsFilter, network: Int) {
        val rv = f.findViewById<RecyclerView>(R.id.networkRecyclerView)
        val name = SocialNetworkUtil.getNetworkDisplayName(network)
        for (i in 0 until rv.adapter!!.itemCount) {
            rv.scrollToPosition(i)
            host.settle()
            if (AppStart.find(rv, name) != null) return tapIn(rv, name)
        }
        throw IllegalStateException("no network row $name")
    }

    @Test
    fun `POSTS-1 published posts of the default network, paged`() {
        // Post 1 is one minute old and post 12 is twelve minutes old, so newest first the first
        // page holds posts 1 to 10 and the second page adds 11 and 12.
        val posts = (1..12).map { published("Roast number $it", Net.FACEBOOK, Net.TWITTER, ago = it * 60_000L) }
        val main = postsTab()
        // With no filter chosen, the list opens on the Facebook page network.
        assertEquals(NetworkObject.FACEBOOK_PAGE, main.publishedPostFilterModel.networks)
        host.settleUntil { items(main).mapNotNull { it.data?.facebookPost?.id } == posts.take(10).map { it.id } } // the list follows the server's answer
        assertEquals(posts.take(10).map { it.id }, items(main).mapNotNull { it.data?.facebookPost?.id })
        // A first page of ten posts ends with a `SHIMMER` footer row, which marks that more can be
        // loaded.
        assertEquals(ViewModel.SHIMMER, items(main).last().type)
        // Scrolling the footer into view triggers the next page; once all twelve are loaded no
        // footer remains.
        row(main, items(main).size - 1) // the load-more footer comes into view
        host.settle()
        host.settleUntil { items(main).mapNotNull { it.data?.facebookPost?.id } == posts.map { it.id } }
        assertEquals(posts.map { it.id }, items(main).mapNotNull { it.data?.facebookPost?.id })
        assertFalse(items(main).any { it.type == ViewModel.SHIMMER })
    }

    @Test
    fun `POSTS-1 a reused row shows the text of the post bound last`() {
        published("Short note", Net.FACEBOOK)
        published("#roast ".repeat(10_000), Net.FACEBOOK, ago = 60_000L) // its links take longer to build
        val main = postsTab()
        val holder = row(main, 0) as VHFacebook
        val a = list(main).adapter as PublishedPostsAdapter
        // The same holder is bound to the slow post and then to the short one. The assertion
        // checks that the later bind's text stays, even if the earlier bind finishes building its
        // links afterwards.
        holder.setData(main, items(main)[1], a.presenter, a.currentBrand, a.intentCode) // a fast scroll binds the row twice
        holder.setData(main, items(main)[0], a.presenter, a.currentBrand, a.intentCode)
        host.settle()
        assertEquals("Short note", holder.status.text.toString())
    }

    @Test
    fun `POSTS-1 a LinkedIn post with three comments shows the count`() {
        published("Roast notes", Net.LINKEDIN_PAGE)
        val main = postsTab()
        filter(main) { pickNetwork(it, NetworkObject.LINKEDIN_PAGE) }
        host.settleUntil { items(main).firstOrNull()?.data?.linkedinPost != null } // the LinkedIn list follows the server's answer
        // The model's comment count is a string; changing it and rebinding row 0 should render as
        // "3 Comments".
        items(main)[0].data!!.linkedinPost!!.comments_total = "3"
        list(main).adapter!!.notifyItemChanged(0)
        host.settle()
        assertEquals("3 Comments", (row(main, 0) as VHLinkedin).lnCommentText.text.toString())
    }

    @Test
    fun `POSTS-2 filter published posts by network and day`() {
        // Three days old, so only this tweet falls on the day chosen below.
        val old = published("Old tweet", Net.TWITTER, ago = 3 * 86_400_000L)
        published("New tweet", Net.TWITTER)
        published("Facebook news", Net.FACEBOOK)
        val main = postsTab()
        filter(main) { f ->
            pickNetwork(f, NetworkObject.TWITTER_USER)
            // Opens a date picker dialog fragment, found next by its "DATEPICKER" tag.
            tapIn(f.window.decorView, "datepickerframe")
            val picker = f.supportFragmentManager.findFragmentByTag("DATEPICKER") as DialogFragment
            val cv = picker.requireView().findViewById<CalendarView>(R.id.calendarView)
            val day = Calendar.getInstance().apply { timeInMillis = old.created }
            // A tap on a day reaches the calendar's date-change listener.
            val delegate = CalendarView::class.java.getDeclaredField("mDelegate").apply { isAccessible = true }.get(cv)
            var c: Class<*>? = delegate.javaClass
            var field: java.lang.reflect.Field? = null
            // The listener field may be declared on a parent class of the delegate, so the search
            // climbs superclasses until it finds `mOnDateChangeListener`; it ends with null only
            // if no class declares it.
            while (field == null && c != null) { field = c.declaredFields.firstOrNull { it.name == "mOnDateChangeListener" }; c = c.superclass }
            field!!.isAccessible = true
            (field.get(delegate) as CalendarView.OnDateChangeListener)
                .onSelectedDayChange(cv, day[Calendar.YEAR], day[Calendar.MONTH], day[Calendar.DAY_OF_MONTH])
            host.settle()
        }
        // After applying, the filter model holds the X network chosen above, and the list keeps
        // only the tweet from that day.
        assertEquals(NetworkObject.TWITTER_USER, main.publishedPostFilterModel.networks)
        host.settleUntil { items(main).mapNotNull { it.data?.twitterPost?.id } == listOf(old.id) }
        assertEquals(listOf(old.id), items(main).mapNotNull { it.data?.twitterPost?.id })
    }

    @Test
    fun `POSTS-3 delete the shown Pinterest board and switch to the next`() {
        // Two boards are added in order; after switching to Pinterest the first, "Recipes", is
        // shown, and deleting it should move the filter to "Gear".
        val recipes = Board(SocialServer.state.newId(), "Recipes", false).also { brand.boards.add(it) }
        val gear = Board(SocialServer.state.newId(), "Gear", false).also { brand.boards.add(it) }
        published("Cold brew recipe", Net.PINTEREST).boardId = recipes.id
        val kettle = published("Kettle", Net.PINTEREST).also { it.boardId = gear.id }
        val main = postsTab()
        filter(main) { pickNetwork(it, NetworkObject.PINTEREST_USER) }
        host.settleUntil { main.publishedPostFilterModel.board?.boardName == "Recipes" } // the boards are fetched off the main thread
        assertEquals("Recipes", main.publishedPostFilterModel.board?.boardName)
        // The manage label opens an options sheet tagged "MANAGEBOARDOPTION"; its delete row asks
        // for confirmation in a dialog answered with "yes".
        tab(main).requireView().findViewById<View>(R.id.lblManage).performClick()
        host.settle()
        sheet(main, "MANAGEBOARDOPTION").requireView().findViewById<View>(R.id.optDeleteFrame).performClick()
        host.settle()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.yes).performClick()
        host.settle()
        // The board disappears from the server's list only after the app's delete request has been
        // answered.
        host.settleUntil { brand.boards.none { it.id == recipes.id } }
        assertFalse(brand.boards.any { it.id == recipes.id })
        host.settleUntil { main.publishedPostFilterModel.board?.boardName == "Gear" } // set on the answer, off the main thread
        assertEquals("Gear", main.publishedPostFilterModel.board?.boardName)
        // The list must then show only the post pinned to "Gear".
        host.settleUntil { items(main).mapNotNull { it.data?.pinterestPost?.id } == listOf(kettle.id) }
        assertEquals(listOf(kettle.id), items(main).mapNotNull { it.data?.pinterestPost?.id })
    }

    @Test
    fun `POSTS-4 published post options copy the link and delete the post`() {
        // `gone` is a minute older, so it sits at row 1 below `keep`.
        val keep = published("Keep me", Net.FACEBOOK)
        val gone = published("Delete me", Net.FACEBOOK, ago = 60_000L)
        val main = postsTab()
        (row(main, 1) as VHFacebook).moreFrame.performClick()
        host.settle()
        sheet(main, "FACEBOOKOPTIONS").requireView().findViewById<View>(R.id.fbCopyURLFrame).performClick()
        host.settle()
        // The copied link should end in "/p/" followed by the post id.
        val clip = app.getSystemService(ClipboardManager::class.java).primaryClip!!.getItemAt(0).text.toString()
        assertTrue(clip, clip.endsWith("/p/" + gone.id))
        (row(main, 1) as VHFacebook).moreFrame.performClick()
        host.settle()
        sheet(main, "FACEBOOKOPTIONS").requireView().findViewById<View>(R.id.facebookDeleteFrame).performClick()
        host.settle()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.yes).performClick()
        host.settle()
        // The other post must survive while the confirmed one is removed on the server and then
        // from the list.
        assertNotNull(SocialServer.state.post(keep.id))
        host.settleUntil { SocialServer.state.post(gone.id) == null }
        assertEquals(null, SocialServer.state.post(gone.id))
        host.settleUntil { items(main).mapNotNull { it.data?.facebookPost?.id } == listOf(keep.id) }
        assertEquals(listOf(keep.id), items(main).mapNotNull { it.data?.facebookPost?.id })
    }

    @Test
    fun `POSTS-5 like and unlike a Facebook post in the list`() {
        val post = published("Morning roast", Net.FACEBOOK)
        val main = postsTab()
        (row(main, 0) as VHFacebook).likeFrame.performClick()
        host.settle()
        host.settleUntil { Net.FACEBOOK in post.liked }
        assertTrue(Net.FACEBOOK in post.liked)
        host.settleUntil { items(main)[0].data!!.facebookPost!!.likes.has_liked } // set on the answer, off the main thread
        assertTrue(items(main)[0].data!!.facebookPost!!.likes.has_liked)
        (row(main, 0) as VHFacebook).likeFrame.performClick()
        host.settle()
        host.settleUntil { Net.FACEBOOK !in post.liked }
        assertFalse(Net.FACEBOOK in post.liked)
    }

    @Test
    fun `POSTS-6 retweet a post from the list, then undo it`() {
        val post = published("Tweet to share", Net.TWITTER)
        val main = postsTab()
        // Only one tweet exists, so row 0 is that tweet once the filter shows X.
        filter(main) { pickNetwork(it, NetworkObject.TWITTER_USER) }
        (row(main, 0) as VHTwitter).reTweetFrame.performClick()
        host.settle()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.retweetFrame).performClick()
        host.settle()
        host.settleUntil { Net.TWITTER in post.shared }
        assertTrue(Net.TWITTER in post.shared)
        host.settleUntil { items(main)[0].data!!.twitterPost!!.retweeted } // the dialog's label follows this, set on the answer off the main thread
        (row(main, 0) as VHTwitter).reTweetFrame.performClick()
        host.settle()
        val again = ShadowDialog.getLatestDialog()
        // After a retweet, the same dialog offers undo; choosing it removes the network from
        // `post.shared`.
        assertEquals(app.getString(R.string.action_undo_retweet), again.findViewById<android.widget.TextView>(R.id.retweet).text.toString())
        again.findViewById<View>(R.id.retweetFrame).performClick()
        host.settle()
        host.settleUntil { Net.TWITTER !in post.shared }
        assertFalse(Net.TWITTER in post.shared)
    }

    @Test
    fun `POSTS-6 boost and repost from the list, then undo each`() {
        val toot = published("Toot to share", Net.MASTODON)
        val skeet = published("Skeet to share", Net.BLUESKY)
        val main = postsTab()
        filter(main) { pickNetwork(it, NetworkObject.MASTODON) }
        // Two taps on the same row: on pass 0, `it == 0` is true, so the post must be shared; on
        // pass 1 it is false, so the share must be gone. The Bluesky line repeats this with its
        // repost control.
        repeat(2) { (row(main, 0) as VHMastodon).reTweetFrame.performClick(); host.settle(); host.settleUntil { (Net.MASTODON in toot.shared) == (it == 0) }; assertEquals(it == 0, Net.MASTODON in toot.shared) }
        filter(main) { pickNetwork(it, NetworkObject.BLUESKY) }
        repeat(2) { (row(main, 0) as VHBluesky).repostFrame.performClick(); host.settle(); host.settleUntil { (Net.BLUESKY in skeet.shared) == (it == 0) }; assertEquals(it == 0, Net.BLUESKY in skeet.shared) }
    }

    @Test
    fun `POSTS-7 who liked a post`() {
        val post = published("Loved roast", Net.FACEBOOK)
        // Records a like from an outside account on the server before the app loads, so the likers
        // sheet has a name to show.
        Outside.like(post.id, Net.FACEBOOK, "Jamie Rivera")
        val main = postsTab()
        (row(main, 0) as VHFacebook).likeCountFrame.performClick()
        host.settle()
        val likes = sheet(main, "LIKES").requireView()
        host.settleUntil { AppStart.find(likes, "Jamie Rivera") != null } // the likers follow the server's answer
        assertNotNull(AppStart.find(likes, "Jamie Rivera"))
    }

    @Test
    fun `POSTS-7 Instagram collaborators`() {
        val post = published("Collab drop", Net.INSTAGRAM)
        // Two collaborators are stored in the post's raw JSON, one with an invite status and one
        // without; both must be listed.
        post.raw.put("collaborators", JSONArray().put(JSONObject().put("username", "beanpal").put("network", 5).put("invite_status", "Accepted"))
            .put(JSONObject().put("username", "roastfriend").put("network", 5)))
        val main = postsTab()
        filter(main) { pickNetwork(it, NetworkObject.INSTAGRAM_USER) }
        (row(main, 0) as VHInstagram).collabFrame.performClick()
        host.settle()
        val view = sheet(main, "COLLABORATORSVIEW").requireView()
        assertNotNull(AppStart.find(view, "beanpal"))
        assertNotNull(AppStart.find(view, "roastfriend"))
    }
}
