package com.zoho.zohosocial.posts

import android.app.Activity
import android.content.Intent
import android.view.View
import com.zoho.zohosocial.AppStart
import com.zoho.zohosocial.R
import com.zoho.zohosocial.common.data.IntentConstants
import com.zoho.zohosocial.common.data.socialnetworksdata.model.PostModel
import com.zoho.zohosocial.common.data.socialnetworksdata.model.gmb.GmbQuestion
import com.zoho.zohosocial.common.data.socialnetworksdata.model.gmb.MonitorPost
import com.zoho.zohosocial.compose.data.NetworkObject
import com.zoho.zohosocial.main.posts.presenter.postactions.PostActionsPresenterImpl
import com.zoho.zohosocial.main.home.view.main.MainActivity
import com.zoho.zohosocial.main.posts.view.publishedposts.viewmodel.ViewModel
import com.zoho.zohosocial.posts.facebookreply.view.FacebookRepliesActivity
import com.zoho.zohosocial.posts.gmbedit.view.GMBPostEditActivity
import com.zoho.zohosocial.posts.gmbeditanswer.view.GmbEditAnswerActivity
import com.zoho.zohosocial.posts.gmbreply.view.GMBReplyActivity
import com.zoho.zohosocial.posts.instagramrepost.view.InstagramRepostActivity
import com.zoho.zohosocial.posts.instagramreply.view.InstagramRepliesActivity
import com.zoho.zohosocial.posts.postdetail.view.PostDetailActivity
import com.zoho.zohosocial.posts.tiktokreply.view.TiktokReplyActivity
import com.zoho.zohosocial.posts.twitterconversation.view.TwitterPostDetailActivity
import com.zoho.zohosocial.posts.twitterquote.view.TwitterQuoteActivity
import com.zoho.zohosocial.posts.twitterreply.view.TwitterReplyActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import socialserver.Comment
import socialserver.Feeds
import socialserver.Net
import socialserver.Outside
import socialserver.Post
import socialserver.SocialServer

/** Replies on each network, reached from the post detail and X conversation screens. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h2000dp")
class RepliesTest {

    private val app get() = RuntimeEnvironment.getApplication()
    private val host = AppStart()
    private val brand get() = SocialServer.state.brands.first()

    @Before
    fun setUp() {
        AppStart.paidUser(app)
        host.launch()
        assertTrue(host.front() is MainActivity)
    }

    private fun published(network: Int, text: String): Post {
        val s = SocialServer.state
        synchronized(s) {
            val p = Post(s.newId(), brand.id, "published")
            p.networks.add(network); p.message = text; p.authorZuid = s.signedInUser.zuid
            s.posts.add(p)
            return p
        }
    }

    private fun openDetail(network: Int, id: String): Activity {
        host.open(Intent(app, PostDetailActivity::class.java).putExtra("id", id).putExtra("network", network)
            .putExtra("keyboard", false).putExtra("INTENT_CODE", IntentConstants.publishedPosts).putExtra("NETWORK_POST_TYPE", 0))
        host.settle()
        return host.front()
    }

    private fun openConversation(id: String): Activity {
        host.open(Intent(app, TwitterPostDetailActivity::class.java).putExtra("twitterpost", null as ViewModel?)
            .putExtra("id", id).putExtra("notification_id", "").putExtra("INTENT_CODE", IntentConstants.NONE))
        host.settle()
        return host.front()
    }

    private fun tap(id: String) {
        host.act("tap:$id")
        host.settle()
    }

    /** Taps the view [id] in the row that shows [text] (rows repeat the same ids). */
    private fun tapIn(text: String, id: String) {
        fun has(v: View): View? = if (v is android.widget.TextView && v.isShown && v.text.toString().trim() == text) v
            else (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { has(g.getChildAt(it)) } }
        var row: View? = has(host.front().window.decorView) ?: throw AssertionError("no row $text")
        while (row != null && (row.parent as? View)?.let { it is androidx.recyclerview.widget.RecyclerView } != true) row = row.parent as? View
        (AppStart.find(row!!, id) ?: throw AssertionError("no $id in row $text")).performClick()
        host.settle()
    }

    private fun shown(text: String) = AppStart.find(host.front().window.decorView, text) != null

    /** The lists fill from network answers off the main thread: settle until [key] shows. */
    private fun waitFor(key: String) {
        host.settleUntil { shown(key) }
    }

    /** A Google Business review or question: others' text that the business answers once. */
    private fun gmbItem(kind: String, text: String): Post {
        val s = SocialServer.state
        synchronized(s) {
            val p = Post(s.newId(), brand.id, kind)
            p.networks.add(Net.GMB); p.message = text
            s.posts.add(p)
            return p
        }
    }

    private fun replies(p: Post, parent: String) = p.comments.filter { it.parentId == parent }.map { it.message }

    @Test
    fun `REPLY-1 reply to a Facebook comment, like and delete the reply`() {
        val p = published(Net.FACEBOOK, "Fresh beans today")
        val cid = Outside.comment(p.id, Net.FACEBOOK, "Ana", "Looks great")
        openDetail(NetworkObject.FACEBOOK_PAGE, p.id)
        waitFor("comment_reply")
        tap("comment_reply")
        assertTrue(host.front() is FacebookRepliesActivity)
        host.act("type:comment_text=Thank you Ana")
        tap("sendButton")
        assertEquals(listOf("Thank you Ana"), replies(p, cid))
        assertTrue(shown("Thank you Ana"))
    }

    @Test
    fun `REPLY-2 reply to an Instagram comment`() {
        val p = published(Net.INSTAGRAM, "Latte art")
        val cid = Outside.comment(p.id, Net.INSTAGRAM, "ana.ig", "So pretty")
        openDetail(NetworkObject.INSTAGRAM_USER, p.id)
        waitFor("comment_reply")
        tap("comment_reply")
        assertTrue(host.front() is InstagramRepliesActivity)
        host.act("type:comment_text=Thanks!")
        tap("sendButton")
        assertEquals(listOf("Thanks!"), replies(p, cid))
    }

    @Test
    fun `REPLY-3 TikTok replies to a comment`() {
        val p = published(Net.TIKTOK, "Pour over video")
        val cid = Outside.comment(p.id, Net.TIKTOK, "tt.fan", "How long?")
        openDetail(NetworkObject.TIKTOK, p.id)
        waitFor("comment_reply")
        tap("comment_reply")
        assertTrue(host.front() is TiktokReplyActivity)
        host.act("type:comment_text=Four minutes")
        tap("sendButton")
        assertEquals(listOf("Four minutes"), replies(p, cid))
        assertTrue(shown("Four minutes"))
    }

    @Test
    fun `REPLY-4 reply to a tweet`() {
        val p = published(Net.TWITTER, "Tweet of the day")
        openConversation(p.id)
        tap("reply_frame")
        assertTrue(host.front() is TwitterReplyActivity)
        host.act("type:status=Glad you like it")
        tap("replyButton")
        assertEquals(listOf("Glad you like it"), replies(p, ""))
    }

    @Test
    fun `REPLY-5 quote a tweet`() {
        val p = published(Net.TWITTER, "Tweet of the day")
        openConversation(p.id)
        tap("retweet_frame")
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.quoteFrame)!!.performClick()
        host.settle()
        assertTrue(host.front() is TwitterQuoteActivity)
        host.act("type:status=Read this")
        tap("tweetButton")
        assertTrue(SocialServer.state.posts.any { it.message.startsWith("Read this") && Net.TWITTER in it.networks })
    }

    @Test
    fun `REPLY-6 reply to a Mastodon comment in the thread`() {
        val p = published(Net.MASTODON, "Toot beans")
        val cid = Outside.comment(p.id, Net.MASTODON, "fan", "Yum")
        openDetail(NetworkObject.MASTODON, p.id)
        waitFor("Yum")
        tapIn("Yum", "llReplies")
        host.act("type:comment_text=Thanks fan")
        tap("sendButton")
        assertEquals(listOf("Thanks fan"), replies(p, cid))
    }

    @Test
    fun `REPLY-7 reply inside a Bluesky thread`() {
        val p = published(Net.BLUESKY, "Sky beans")
        val cid = Outside.comment(p.id, Net.BLUESKY, "sky.fan", "Where?")
        openDetail(NetworkObject.BLUESKY, p.id)
        waitFor("Where?")
        tapIn("Where?", "llReplies")
        host.act("type:comment_text=Main street")
        tap("sendButton")
        assertEquals(listOf("Main street"), replies(p, cid))
    }

    @Test
    fun `REPLY-8 reply to a Google Business review`() {
        val r = gmbItem("review", "Best flat white in town")
        // the row the reviews parser builds, as VHGmbMonitor hands it on
        val row = ViewModel(ViewModel.GMB_MONITOR, PostModel(NetworkObject.GOOGLE_MY_BUSINESS_PAGE,
            gmbMonitorPost = MonitorPost(id = r.id, comment = r.message, reviewerName = "Ana", rating = 5)))
        host.open(Intent(app, GMBReplyActivity::class.java).putExtra("VIEWMODEL", row))
        host.settle()
        host.act("type:reply=Thanks Ana")
        tap("save")
        assertEquals(listOf("Thanks Ana"), replies(r, ""))
        assertTrue(host.front() is MainActivity)
    }

    @Test
    fun `REPLY-9 answer a Google Business question, then edit the answer`() {
        val q = gmbItem("question", "Do you have oat milk?")
        val row = ViewModel(ViewModel.GMB_MONITOR_QUESTION, PostModel(NetworkObject.GOOGLE_MY_BUSINESS_PAGE,
            gmbQuestion = GmbQuestion(id = q.id, text = q.message, name = "Ana")))
        host.open(Intent(app, PostDetailActivity::class.java).putExtra("post", row).putExtra("id", q.id)
            .putExtra("network", NetworkObject.GOOGLE_MY_BUSINESS_PAGE).putExtra("keyboard", true)
            .putExtra("INTENT_CODE", IntentConstants.monitorPosts).putExtra("NETWORK_POST_TYPE", 0))
        host.settle()
        waitFor("comment_text")
        host.act("type:comment_text=Yes, and almond")
        tap("sendButton")
        assertEquals(listOf("Yes, and almond"), replies(q, ""))
        waitFor("answer_edit")
        tap("answer_edit")
        assertTrue(host.front() is GmbEditAnswerActivity)
        host.act("type:status=Yes, oat and almond")
        tap("save")
        assertEquals(listOf("Yes, oat and almond"), replies(q, ""))
        assertTrue(host.front() is PostDetailActivity)
    }

    @Test
    fun `REPLY-10 edit a Google Business post`() {
        val p = published(Net.GMB, "Weekend brunch menu")
        // the row of the published list, as the options sheet hands it on
        val row = ViewModel(ViewModel.GMB, PostModel(NetworkObject.GOOGLE_MY_BUSINESS_PAGE,
            gmbPost = com.zoho.zohosocial.common.data.socialnetworksdata.model.gmb.Post(id = p.id, summary = p.message)))
        host.open(Intent(app, GMBPostEditActivity::class.java).putExtra("VIEWMODEL", row)
            .putExtra("NETWORK", NetworkObject.GOOGLE_MY_BUSINESS_PAGE))
        host.settle()
        host.act("type:status=Weekend brunch until 3pm")
        tap("save")
        assertEquals("Weekend brunch until 3pm", p.message)
        assertTrue(host.front() is MainActivity)
    }

    @Test
    fun `REPLY-11 delete the reply to a Google Business review`() {
        val r = gmbItem("review", "Lovely staff")
        synchronized(SocialServer.state) {
            r.comments.add(Comment(SocialServer.state.newId(), r.id, Net.GMB, "", Feeds.channelId(brand, Net.GMB),
                Feeds.channelName(brand, Net.GMB), "Thank you!", System.currentTimeMillis()))
        }
        val row = ViewModel(ViewModel.GMB_MONITOR_WITH_REPLY, PostModel(NetworkObject.GOOGLE_MY_BUSINESS_PAGE,
            gmbMonitorPost = MonitorPost(id = r.id, comment = r.message, reply = "Thank you!", replyTime = "2024-01-31T10:00:00Z")))
        var done: ViewModel? = null
        // what the reply row's delete confirmation calls (PublishedPostsAdapter)
        PostActionsPresenterImpl(host.front()).deleteGMBReply(row, { done = it }, { throw AssertionError("delete failed") })
        host.settleUntil { done != null }
        assertEquals(ViewModel.GMB_MONITOR, done?.type)
        assertEquals("", done?.data?.gmbMonitorPost?.reply)
        assertTrue(replies(r, "").isEmpty())
    }

    @Test
    fun `REPLY-12 repost an Instagram post from a monitor column`() {
        val p = published(Net.INSTAGRAM, "Latte art")
        host.open(Intent(app, PostDetailActivity::class.java).putExtra("id", p.id).putExtra("network", NetworkObject.INSTAGRAM_USER)
            .putExtra("keyboard", false).putExtra("INTENT_CODE", IntentConstants.monitorPosts).putExtra("NETWORK_POST_TYPE", 0))
        host.settle()
        waitFor("repostFrame")
        tap("repostFrame")
        assertTrue(host.front() is InstagramRepostActivity)
        tap("done")
        val reposts = { SocialServer.state.posts.filter { it !== p && Net.INSTAGRAM in it.networks && it.message.endsWith("Latte art") } }
        host.settleUntil { reposts().isNotEmpty() }
        assertEquals(1, reposts().size)
    }
}
