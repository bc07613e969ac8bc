package com.zoho.zohosocial.posts

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zoho.zohosocial.AppStart
import com.zoho.zohosocial.R
import com.zoho.zohosocial.common.utils.SocialNetworkUtil
import com.zoho.zohosocial.main.home.view.main.MainActivity
import com.zoho.zohosocial.main.posts.view.AllPostsView
import com.zoho.zohosocial.main.posts.view.publishedposts.PublishedPostsFilter
import com.zoho.zohosocial.main.posts.view.publishedposts.PublishedPostsFragment
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import socialserver.MonitorColumn
import socialserver.Post
import socialserver.SocialServer

/** How the post and reply tests reach a screen from the start (notification centre, published list, monitor) and act on it. */
class PostScreens(private val host: AppStart) {

    private val root get() = host.front().window.decorView

    /** A post the brand published on [network], by the signed-in user. */
    fun published(network: Int, text: String): Post {
        val s = SocialServer.state
        synchronized(s) {
            val p = Post(s.newId(), s.brands.first().id, "published")
            p.networks.add(network); p.message = text; p.authorZuid = s.signedInUser.zuid
            s.posts.add(p)
            return p
        }
    }

    /** Opens the post of a notice from the notification centre, as a tap on its row does. */
    fun fromNotice(story: String) {
        host.launch()
        tap("notificationFrame")
        tap(story)
    }

    /** Opens the post from the published list of its network, as a tap on its text does. */
    fun fromPosts(network: Int, text: String) {
        postsOf(network)
        tap(text)
    }

    /** Opens the published list of a network, chosen in the list's filter. */
    fun postsOf(network: Int) {
        host.launch()
        tap("bsPostsNavigation")
        val main = host.front() as MainActivity
        host.settleUntil { main.publishedPostFilterModel.networks != -1 }
        (main.supportFragmentManager.fragments.filterIsInstance<AllPostsView>().first().getCurrentTab() as PublishedPostsFragment)
            .requireView().findViewById<View>(R.id.filterFrame).performClick()
        host.settle()
        val f = host.front() as PublishedPostsFilter
        val rv = f.findViewById<RecyclerView>(R.id.networkRecyclerView)
        val name = SocialNetworkUtil.getNetworkDisplayName(network)
        (0 until rv.adapter!!.itemCount).first { rv.scrollToPosition(it); host.settle(); AppStart.find(rv, name) != null }
        host.tapIn(rv, name)
        f.findViewById<View>(R.id.apply).performClick()
        host.settle()
        // the system hands the filter's result to the list below it
        shadowOf(main).receiveResult(Intent(main, PublishedPostsFilter::class.java), shadowOf(f).resultCode, shadowOf(f).resultIntent)
        host.settle()
    }

    /** Opens the monitor tab on a column the brand keeps. */
    fun fromMonitor(network: Int, type: String, key: String) {
        SocialServer.state.brands.first().monitorColumns.add(MonitorColumn(SocialServer.state.newId(), network, type, "column", key,
            System.currentTimeMillis(), JSONObject().put("column_id", key)))
        host.launch()
        tap("bsMonitorNavigation")
    }

    /** Taps the view whose id or text is [key] (or the clickable view around it), once it shows. */
    fun tap(key: String) {
        waitFor(key)
        var v = view(key)!!
        while (!v.isClickable) v = v.parent as View
        v.performClick()
        host.settle()
    }

    /** Taps the view [id] in the row that shows [text] (rows repeat the same ids), once it shows. */
    fun tapIn(text: String, id: String) {
        waitFor(text)
        var row = view(text)
        while (row != null && (row.parent as? View)?.let { it is RecyclerView } != true) row = row.parent as? View
        (AppStart.find(row!!, id) ?: throw AssertionError("no $id in row $text")).performClick()
        host.settle()
    }

    /** Taps [id] on a screen that finishes with a result: the system hands the result to the screen below. */
    fun finishWith(id: String) {
        val child = host.front()
        tap(id)
        host.settleUntil { host.front() !== child } // it finishes on the server's answer
        shadowOf(host.front()).receiveResult(child.intent, shadowOf(child).resultCode, shadowOf(child).resultIntent)
        host.settle()
    }

    /** Confirms the delete dialog the rows show. */
    fun confirm() {
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.yes)!!.performClick()
        host.settle()
    }

    /** The shown view whose id is [key] or whose text is [key] (leading and trailing space aside). */
    fun view(key: String, v: View = root): View? = AppStart.find(v, key)
        ?: if (v is TextView && v.isShown && v.text.toString().trim() == key) v
        else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { view(key, g.getChildAt(it)) } }

    fun shown(text: String) = view(text) != null

    /** The shown lists, nested ones too (a pager's own list aside). */
    private fun lists(v: View): List<RecyclerView> = listOf(v).filterIsInstance<RecyclerView>().filter { it.isShown && it.parent !is androidx.viewpager2.widget.ViewPager2 } +
        ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { lists(g.getChildAt(it)) } } ?: emptyList())

    /** Brings [row] of a list into view; a list the page layout left too short gets a screen's height. */
    private fun scroll(rv: RecyclerView, row: Int) {
        rv.scrollToPosition(row)
        if (rv.height >= 1000) return
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        rv.layout(0, 0, 1080, 1920)
    }

    /** Waits until [key] shows, scrolling the lists row by row as a reader would. */
    fun waitFor(key: String) {
        var row = 0
        if (host.settleUntil { shown(key) || lists(root).forEach { rv -> rv.adapter?.itemCount?.takeIf { it > 0 }?.let { scroll(rv, row % it) } }.let { row++; shown(key) } }) return
        AppStart.dump(root)
        throw AssertionError("no $key in " + host.front())
    }

    /** Waits until [text] no longer shows. */
    fun gone(text: String) = host.settleUntil { !shown(text) }

    fun text(id: String) = (AppStart.find(root, id) as TextView).text.toString()

    /** Sends [text] from the screen's box: the box empties and the text shows. */
    fun send(text: String, box: String = "comment_text", button: String = "sendButton") {
        host.act("type:$box=$text")
        tap(button)
        host.settleUntil { text(box) == "" } // emptied on the server's answer
        assertEquals("", text(box))
        waitFor(text)
    }
}
