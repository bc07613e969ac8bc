package com.zoho.zohosocial.posts

import android.content.Intent
import android.view.View
import com.zoho.zohosocial.AppStart
import com.zoho.zohosocial.R
import com.zoho.zohosocial.common.data.IntentConstants
import com.zoho.zohosocial.compose.data.NetworkObject
import com.zoho.zohosocial.main.home.view.main.MainActivity
import com.zoho.zohosocial.main.posts.view.publishedposts.viewmodel.ViewModel
import com.zoho.zohosocial.posts.hashtag.view.HashtagActivity
import com.zoho.zohosocial.posts.postdetail.view.PostDetailActivity
import com.zoho.zohosocial.posts.twitterconversation.view.TwitterPostDetailActivity
import com.zoho.zohosocial.posts.twitterprofile.view.TwitterUserProfileActivity
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import socialserver.Net
import socialserver.Outside
import socialserver.Post
import socialserver.SocialServer

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h2000dp")
class PostDetailTest {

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

    /** The way a notification opens a post: only its id (IntentScreenActions.openPostDetailPage). */
    private fun openDetail(network: Int, id: String, code: Int = IntentConstants.publishedPosts): PostDetailActivity {
        val i = Intent(app, PostDetailActivity::class.java).putExtra("id", id).putExtra("network", network)
            .putExtra("keyboard", false).putExtra("INTENT_CODE", code).putExtra("NETWORK_POST_TYPE", 0)
        host.open(i)
        host.settle()
        return host.front() as PostDetailActivity
    }

    private fun rows(a: PostDetailActivity) = a.presenter.list

    private fun shown(a: PostDetailActivity, text: String) = AppStart.find(a.window.decorView, text) != null

    private fun tap(a: android.app.Activity, id: String) {
        val v = AppStart.find(a.window.decorView, id) ?: throw AssertionError("no view $id")
        v.performClick()
        host.settle()
    }

    /** Confirms the delete dialog the rows show. */
    private fun confirm() {
        val d = ShadowDialog.getLatestDialog()
        d.findViewById<View>(R.id.yes)!!.performClick()
        host.settle()
    }

    @Test
    fun `DETAIL-1 a published Facebook post opens with its comments`() {
        val p = published(Net.FACEBOOK, "Fresh beans today")
        Outside.comment(p.id, Net.FACEBOOK, "Ana", "Looks great")
        val a = openDetail(NetworkObject.FACEBOOK_PAGE, p.id)
        assertTrue(shown(a, "Fresh beans today"))
        assertTrue(shown(a, "Looks great"))
    }

    @Test
    fun `DETAIL-2 comment on a post`() {
        val p = published(Net.FACEBOOK, "Fresh beans today")
        val a = openDetail(NetworkObject.FACEBOOK_PAGE, p.id)
        host.act("type:comment_text=Thanks all")
        tap(a, "sendButton")
        assertEquals(listOf("Thanks all"), p.comments.map { it.message })
        assertTrue(shown(a, "Thanks all"))
    }

    @Test
    fun `DETAIL-3 like the post and a comment`() {
        val p = published(Net.FACEBOOK, "Fresh beans today")
        val cid = Outside.comment(p.id, Net.FACEBOOK, "Ana", "Looks great")
        val a = openDetail(NetworkObject.FACEBOOK_PAGE, p.id)
        tap(a, "like_frame")
        assertTrue(Net.FACEBOOK in p.liked)
        tap(a, "comment_like")
        assertTrue(p.comments.first { it.id == cid }.liked)
        tap(a, "like_frame")
        assertFalse(Net.FACEBOOK in p.liked)
    }

    @Test
    fun `DETAIL-4 delete a comment`() {
        val p = published(Net.FACEBOOK, "Fresh beans today")
        Outside.comment(p.id, Net.FACEBOOK, "Ana", "Spam here")
        val a = openDetail(NetworkObject.FACEBOOK_PAGE, p.id)
        tap(a, "comment_delete")
        confirm()
        assertTrue(p.comments.isEmpty())
        assertFalse(shown(a, "Spam here"))
    }

    @Test
    fun `DETAIL-5 a failed first comment is shown and retried`() {
        val p = published(Net.FACEBOOK, "Fresh beans today")
        p.raw.put("firstComments", JSONObject().put(NetworkObject.FACEBOOK_PAGE.toString(),
            JSONObject().put("id", "fc1").put("value", "Order at our shop").put("error", "Rate limited")))
        val a = openDetail(NetworkObject.FACEBOOK_PAGE, p.id)
        assertTrue(shown(a, "Order at our shop"))
        tap(a, "commentRetry")
        assertEquals(listOf("Order at our shop"), p.comments.map { it.message })
        assertEquals(0, p.raw.getJSONObject("firstComments").length())
        assertFalse(rows(a).any { it.type == ViewModel.FIRST_COMMENT })
    }

    @Test
    fun `DETAIL-5 a failed first comment is deleted`() {
        val p = published(Net.FACEBOOK, "Fresh beans today")
        p.raw.put("firstComments", JSONObject().put(NetworkObject.FACEBOOK_PAGE.toString(),
            JSONObject().put("id", "fc1").put("value", "Order at our shop").put("error", "Rate limited")))
        val a = openDetail(NetworkObject.FACEBOOK_PAGE, p.id)
        tap(a, "commentDelete")
        confirm()
        assertEquals(0, p.raw.getJSONObject("firstComments").length())
        assertFalse(shown(a, "Order at our shop"))
    }

    @Test
    fun `DETAIL-6 delete the brand's own reply from a Bluesky thread`() {
        val p = published(Net.BLUESKY, "Sky beans")
        val a = openDetail(NetworkObject.BLUESKY, p.id)
        host.act("type:comment_text=Our own reply")
        tap(a, "sendButton")
        assertEquals(1, p.comments.size)
        tap(a, "frmDelete")
        confirm()
        assertTrue(p.comments.isEmpty())
    }

    private fun openConversation(id: String): android.app.Activity {
        host.open(Intent(app, TwitterPostDetailActivity::class.java).putExtra("twitterpost", null as ViewModel?)
            .putExtra("id", id).putExtra("notification_id", "").putExtra("INTENT_CODE", IntentConstants.NONE))
        host.settle()
        return host.front()
    }

    @Test
    fun `DETAIL-7 the X conversation shows a reply under its tweet, like and retweet`() {
        val p = published(Net.TWITTER, "Tweet of the day")
        val reply = Outside.comment(p.id, Net.TWITTER, "bob", "Nice tweet")
        var a = openConversation(reply)
        assertTrue(AppStart.find(a.window.decorView, "Nice tweet") != null)
        assertTrue(AppStart.find(a.window.decorView, "Tweet of the day") != null)
        host.act("back"); host.settle()
        a = openConversation(p.id)
        tap(a, "like_frame")
        assertTrue(Net.TWITTER in p.liked)
        tap(a, "retweet_frame")
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.retweetFrame)!!.performClick()
        host.settle()
        assertTrue(Net.TWITTER in p.shared)
    }

    @Test
    fun `PROF-1 the X profile opens from a tweet with its info`() {
        val p = published(Net.TWITTER, "Tweet of the day")
        val a = openConversation(p.id)
        tap(a, "userImage")
        val prof = host.front()
        assertTrue(prof is TwitterUserProfileActivity)
        assertTrue(AppStart.find(prof.window.decorView, "morgancoffee") != null)
        assertEquals("860", (AppStart.find(prof.window.decorView, "followersCount") as android.widget.TextView).text.toString())
    }

    @Test
    fun `HASH-1 hashtag results and add them as a monitor column`() {
        published(Net.TWITTER, "Roasting day #beans")
        host.open(Intent(app, HashtagActivity::class.java).putExtra("hashtag", "#beans").putExtra("network", NetworkObject.TWITTER_USER))
        host.settle()
        val a = host.front()
        assertTrue(AppStart.find(a.window.decorView, "Roasting day #beans") != null)
        tap(a, "addToMonitor")
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.dAddToMonitor)!!.performClick()
        host.settle()
        assertTrue(brand.monitorColumns.any { it.network == Net.TWITTER && it.query.contains("beans") })
    }
}
