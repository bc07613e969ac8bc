/*
 * Covers replying to comments, and liking, boosting, deleting or editing replies, on Facebook,
 * Instagram, TikTok, Twitter, Mastodon, Bluesky and Google Business. Each test seeds SocialServer
 * state directly or through Outside, then reaches the screen through PostScreens from a notice,
 * the published list or a monitor column. Assertions read the server's stored comments and posts
 * after host.settleUntil, so they check what was sent, not only what is drawn. Screens that finish
 * with a result go through finishWith, so the screen below receives the result as the system would
 * hand it on. setUp runs before each test to make the user a paid user.
 */
package com.zoho.zohosocial.posts

import android.graphics.Bitmap
import android.view.View
import android.widget.TextView
import com.zoho.zohosocial.AppStart
import com.zoho.zohosocial.R
import com.zoho.zohosocial.common.utils.data.PermissionsConstants
import com.zoho.zohosocial.compose.data.NetworkObject
import com.zoho.zohosocial.main.home.view.main.MainActivity
import com.zoho.zohosocial.posts.facebookreply.view.FacebookRepliesActivity
import com.zoho.zohosocial.posts.gmbedit.view.GMBPostEditActivity
import com.zoho.zohosocial.posts.gmbeditanswer.view.GmbEditAnswerActivity
import com.zoho.zohosocial.posts.gmbreply.view.GMBReplyActivity
import com.zoho.zohosocial.posts.instagramrepost.view.InstagramRepostActivity
import com.zoho.zohosocial.posts.instagramreply.view.InstagramRepliesActivity
import com.zoho.zohosocial.posts.postdetail.view.PostDetailActivity
import com.zoho.zohosocial.posts.tiktokreply.view.TiktokReplyActivity
import com.zoho.zohosocial.posts.twitterquote.view.TwitterQuoteActivity
import com.zoho.zohosocial.posts.twitterreply.view.TwitterReplyActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import java.io.File
import socialserver.Comment
import socialserver.Net
import socialserver.Outside
import socialserver.Post
import socialserver.SocialServer

/** Replies on each network, reached the way the app reaches them (notification centre, published list, monitor). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h2000dp")
class RepliesTest {

    private val app get() = RuntimeEnvironment.getApplication()
    private val host = AppStart()
    /**
     * Shares host with the tests, so both act on the same front activity.
     */
    private val ui = PostScreens(host)
    /**
     * A getter, so the brand id is read from the current server state when a test seeds reviews or
     * questions.
     */
    private val brand get() = SocialServer.state.brands.first()

    @Before
    fun setUp() {
        // Runs before every test, so the paid-user setup is in place before any screen launches.
        AppStart.paidUser(app)
    }

    /**
     * The messages of the post's comments whose parentId equals parent, in the order the post
     * stores them.
     */
    private fun replies(p: Post, parent: String) = p.comments.filter { it.parentId == parent }.map { it.message }

    @Test
    fun `REPLY-1 reply to a Facebook comment, like and delete the reply`() {
        val p = ui.published(Net.FACEBOOK, "Fresh beans today")
        val cid = Outside.comment(p.id, Net.FACEBOOK, "Ana", "Looks great")
        ui.fromNotice("Ana commented on your post")
        // comment_reply in the comment's row opens the Facebook replies screen.
        ui.tapIn("Looks great", "comment_reply")
        assertTrue(host.front() is FacebookRepliesActivity)
        // With its defaults, send types into comment_text, taps sendButton and waits for the box
        // to empty.
        ui.send("Thank you Ana")
        assertEquals(listOf("Thank you Ana"), replies(p, cid))
        ui.tapIn("Thank you Ana", "comment_like")
        // The like must land on the reply, the only comment whose parent is cid.
        assertTrue(host.settleUntil { p.comments.first { it.parentId == cid }.liked })
        ui.tapIn("Thank you Ana", "comment_delete")
        ui.confirm()
        assertTrue(host.settleUntil { replies(p, cid).isEmpty() })
        assertTrue(ui.gone("Thank you Ana"))
    }

    @Test
    fun `REPLY-1 after a text reply, a reply with only a picture can be sent`() {
        // Gallery permissions are granted up front, so picking a picture does not stop at a
        // permission prompt.
        shadowOf(app).grantPermissions(*PermissionsConstants.GALLERY_GROUP_PERMISSION)
        (androidx.core.content.FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
        val picture = File(System.getProperty("java.io.tmpdir"), "reply.jpg")
        // Writes a real 64 by 48 JPEG into the temp directory to serve as the picked picture.
        picture.outputStream().use { Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        val p = ui.published(Net.FACEBOOK, "Fresh beans today")
        val cid = Outside.comment(p.id, Net.FACEBOOK, "Ana", "Looks great")
        ui.fromNotice("Ana commented on your post")
        ui.tapIn("Looks great", "comment_reply")
        // A text reply goes first; the rest checks that a picture alone can still be sent after
        // it.
        ui.send("Thank you Ana")
        // The steps given to host.play tap gallery, then chooseFromGallery, then pick the written
        // file.
        host.play("tap:gallery", "tap:chooseFromGallery", "pick:" + picture.path)
        // With no text typed, the send button must become enabled once the picture is attached.
        assertTrue(host.settleUntil { ui.view("sendButton")!!.isEnabled })
        ui.tap("sendButton")
        // A reply under the comment with a non-empty imageUrl shows the picture reached the
        // server.
        assertTrue(host.settleUntil { p.comments.any { it.parentId == cid && it.imageUrl.isNotEmpty() } })
    }

    @Test
    fun `REPLY-2 reply privately to an Instagram comment, then delete the reply`() {
        val p = ui.published(Net.INSTAGRAM, "Latte art")
        val cid = Outside.comment(p.id, Net.INSTAGRAM, "ana.ig", "So pretty")
        ui.fromNotice("ana.ig commented on your post")
        ui.tapIn("So pretty", "comment_reply")
        assertTrue(host.front() is InstagramRepliesActivity)
        ui.send("Thanks!")
        assertEquals(listOf("Thanks!"), replies(p, cid))
        // A second reply, so deleting the first can be checked to leave exactly this one.
        ui.send("Come again")
        ui.tapIn("Thanks!", "comment_delete")
        ui.confirm()
        host.settleUntil { replies(p, cid) == listOf("Come again") }
        assertEquals(listOf("Come again"), replies(p, cid))
        assertTrue(ui.gone("Thanks!"))
    }

    @Test
    fun `REPLY-3 TikTok - reply to a comment, then delete the reply`() {
        val p = ui.published(Net.TIKTOK, "Pour over video")
        val cid = Outside.comment(p.id, Net.TIKTOK, "tt.fan", "How long?")
        // Opened from the published list of the TikTok account rather than from a notice.
        ui.fromPosts(NetworkObject.TIKTOK, "Pour over video")
        ui.tapIn("How long?", "comment_reply")
        assertTrue(host.front() is TiktokReplyActivity)
        ui.send("Four minutes")
        assertEquals(listOf("Four minutes"), replies(p, cid))
        ui.tapIn("Four minutes", "comment_delete")
        ui.confirm()
        assertTrue(host.settleUntil { replies(p, cid).isEmpty() })
        assertTrue(ui.gone("Four minutes"))
    }

    @Test
    fun `REPLY-4 reply to a tweet`() {
        val p = ui.published(Net.TWITTER, "Tweet of the day")
        ui.fromPosts(NetworkObject.TWITTER_USER, "Tweet of the day")
        ui.tapIn("Tweet of the day", "reply_frame")
        assertTrue(host.front() is TwitterReplyActivity)
        // The reply screen's box is status and its send control replyButton, so send's defaults do
        // not apply here.
        host.act("type:status=Glad you like it")
        ui.tap("replyButton")
        // The result is ignored; the assertEquals below reports the failure.
        host.settleUntil { replies(p, "") == listOf("Glad you like it") }
        assertEquals(listOf("Glad you like it"), replies(p, ""))
    }

    @Test
    fun `REPLY-5 quote a tweet`() {
        ui.published(Net.TWITTER, "Tweet of the day")
        ui.fromPosts(NetworkObject.TWITTER_USER, "Tweet of the day")
        ui.tapIn("Tweet of the day", "retweet_frame")
        // quoteFrame in the dialog that retweet_frame opens leads to the quote screen instead of
        // retweeting.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.quoteFrame)!!.performClick()
        host.settle()
        assertTrue(host.front() is TwitterQuoteActivity)
        host.act("type:status=Read this")
        ui.tap("tweetButton")
        // The quote is stored as a new Twitter post; startsWith leaves room for anything the app
        // adds after the typed text.
        assertTrue(host.settleUntil { SocialServer.state.posts.any { it.message.startsWith("Read this") && Net.TWITTER in it.networks } })
    }

    @Test
    fun `REPLY-6 Mastodon thread - reply to a comment, boost it, delete the reply`() {
        val p = ui.published(Net.MASTODON, "Toot beans")
        val cid = Outside.comment(p.id, Net.MASTODON, "fan", "Yum")
        ui.fromPosts(NetworkObject.MASTODON, "Toot beans")
        // llReplies opens the comment's thread, where send replies to that comment.
        ui.tapIn("Yum", "llReplies")
        ui.send("Thanks fan")
        assertEquals(listOf("Thanks fan"), replies(p, cid))
        // retweet_frame on the comment's row boosts it, and the server marks that comment shared.
        ui.tapIn("Yum", "retweet_frame")
        assertTrue(host.settleUntil { p.comments.first { it.id == cid }.shared })
        // frmDelete in the reply's row opens the confirm dialog.
        ui.tapIn("Thanks fan", "frmDelete")
        ui.confirm()
        assertTrue(host.settleUntil { replies(p, cid).isEmpty() })
        assertTrue(ui.gone("Thanks fan"))
    }

    @Test
    fun `REPLY-7 reply inside a Bluesky thread opened from its notice`() {
        val p = ui.published(Net.BLUESKY, "Sky beans")
        val cid = Outside.comment(p.id, Net.BLUESKY, "sky.fan", "Where?")
        ui.fromNotice("sky.fan commented on your post")
        // The thread is opened from the notice's detail screen, then the reply is sent inside it.
        ui.tapIn("Where?", "llReplies")
        ui.send("Main street")
        assertEquals(listOf("Main street"), replies(p, cid))
    }

    @Test
    fun `REPLY-8 reply to a Google Business review from its monitor column`() {
        // Outside.review returns the review's id, used below to look the review up through
        // SocialServer.state.post.
        val r = Outside.review(brand.id, "Ana", 5, "Best flat white in town")
        // fromMonitor adds a column with this type and key to the brand, then opens the monitor
        // tab.
        ui.fromMonitor(Net.GMB, "3", "gmb-1007")
        ui.tapIn("Best flat white in town", "reply_frame")
        assertTrue(host.front() is GMBReplyActivity)
        host.act("type:reply=Thanks Ana")
        // finishWith taps save, waits for the reply screen to leave and hands its result to the
        // screen below.
        ui.finishWith("save")
        assertEquals(listOf("Thanks Ana"), SocialServer.state.post(r)!!.comments.map { it.message })
        // Back on the monitor, the reply must show under the review.
        assertTrue(host.front() is MainActivity)
        ui.waitFor("Thanks Ana")
    }

    @Test
    fun `REPLY-9 answer a Google Business question from its monitor column, then edit the answer`() {
        val q = Outside.question(brand.id, "Ana", "Do you have oat milk?")
        ui.fromMonitor(Net.GMB, "11", "gmb-1007")
        ui.tapIn("Do you have oat milk?", "reply_frame")
        // A question opens post detail, where the answer goes through the comment box.
        assertTrue(host.front() is PostDetailActivity)
        host.act("type:comment_text=Yes, and almond")
        ui.tap("sendButton")
        ui.waitFor("Yes, and almond")
        assertTrue(host.settleUntil { !ui.shown("commentfooter") }) // answered: the box goes
        assertEquals(listOf("Yes, and almond"), SocialServer.state.post(q)!!.comments.map { it.message })
        // answer_edit in the answer's row opens the edit-answer screen.
        ui.tapIn("Yes, and almond", "answer_edit")
        assertTrue(host.front() is GmbEditAnswerActivity)
        host.act("type:status=Yes, oat and almond")
        ui.finishWith("save")
        // Editing replaces the answer, so the question still holds a single comment.
        assertEquals(listOf("Yes, oat and almond"), SocialServer.state.post(q)!!.comments.map { it.message })
        assertTrue(host.front() is PostDetailActivity)
        ui.waitFor("Yes, oat and almond")
    }

    @Test
    fun `REPLY-10 edit a Google Business post from the published options`() {
        val p = ui.published(Net.GMB, "Weekend brunch menu")
        ui.postsOf(NetworkObject.GOOGLE_MY_BUSINESS_PAGE)
        ui.tapIn("Weekend brunch menu", "moreFrame")
        // moreFrame opens the options dialog fragment found by GMBOPTIONS; its gmbEditFrame opens
        // the edit screen.
        host.dialog("GMBOPTIONS").requireView().findViewById<View>(R.id.gmbEditFrame).performClick()
        host.settle()
        assertTrue(host.front() is GMBPostEditActivity)
        host.act("type:status=Weekend brunch until 3pm")
        ui.finishWith("save")
        // The edit changes the existing post's message in place rather than adding a post.
        assertEquals("Weekend brunch until 3pm", p.message)
        ui.waitFor("Weekend brunch until 3pm")
    }

    @Test
    fun `REPLY-11 delete the reply to a Google Business review from its monitor column`() {
        val r = Outside.review(brand.id, "Ana", 4, "Lovely staff")
        val review = SocialServer.state.post(r)!!
        // A brand reply is seeded under the review directly, so only its deletion goes through the
        // app.
        review.comments.add(Comment(SocialServer.state.newId(), r, Net.GMB, "", "gmb-1007", "Morgan Coffee Bar", "Thank you!", System.currentTimeMillis()))
        ui.fromMonitor(Net.GMB, "3", "gmb-1007")
        // delete in the review's row opens the confirm dialog.
        ui.tapIn("Lovely staff", "delete")
        ui.confirm()
        assertTrue(host.settleUntil { review.comments.isEmpty() })
        assertTrue(ui.gone("Thank you!"))
    }

    @Test
    fun `REPLY-12 repost an Instagram post from a monitor column`() {
        val p = ui.published(Net.INSTAGRAM, "Latte art")
        ui.fromMonitor(Net.INSTAGRAM, "1", "latte")
        ui.tap("gridrl") // the column's one picture
        ui.tap("repostFrame")
        assertTrue(host.front() is InstagramRepostActivity)
        ui.tap("done")
        // A repost is any other Instagram post whose message ends with the original text.
        val reposts = { SocialServer.state.posts.filter { it !== p && Net.INSTAGRAM in it.networks && it.message.endsWith("Latte art") } }
        assertTrue(host.settleUntil { reposts().isNotEmpty() })
        // Exactly one repost is expected from one tap on done.
        assertEquals(1, reposts().size)
        host.settleUntil { ShadowDialog.getLatestDialog()?.findViewById<TextView>(R.id.dMessage)?.text?.toString() == "The post is published." } // shown on the answer
        assertEquals("The post is published.", ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.dMessage).text.toString())
    }

    @Test
    fun `REPLY-12 a second tap on done while the pictures save reposts once`() {
        val p = ui.published(Net.INSTAGRAM, "Latte art")
        ui.fromMonitor(Net.INSTAGRAM, "1", "latte")
        ui.tap("gridrl")
        ui.tap("repostFrame")
        ui.waitFor("done")
        // Two clicks before any settle act as a second tap arriving while the first is still being
        // handled.
        ui.view("done")!!.apply { performClick(); performClick() }
        val reposts = { SocialServer.state.posts.filter { it !== p && Net.INSTAGRAM in it.networks && it.message.endsWith("Latte art") } }
        assertTrue(host.settleUntil { reposts().isNotEmpty() })
        // The extra settle lets a second repost, if any, reach the server before counting.
        host.settle()
        assertEquals(1, reposts().size)
    }
}
