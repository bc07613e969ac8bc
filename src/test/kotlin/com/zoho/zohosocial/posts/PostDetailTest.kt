/*
 * Drives the post screens through the app as a user would and checks the results against
 * SocialServer.state. Each test seeds a published post with PostScreens.published and adds outside
 * activity through Outside. It then reaches the screen from a notice, the published list or a
 * tweet's links, and taps rows through PostScreens. Results are awaited with host.settleUntil
 * before asserting both what the server stored and what the screen still shows. The host, the
 * screen helper and the brand getter are made per test instance, and setUp runs first so every
 * test starts as a paid user.
 */
package com.zoho.zohosocial.posts

import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import com.zoho.zohosocial.AppStart
import com.zoho.zohosocial.R
import com.zoho.zohosocial.compose.data.NetworkObject
import com.zoho.zohosocial.insights.view.InsightsActivity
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
import socialserver.SocialServer

/** Post detail, the X conversation and profile, and hashtag results, reached the way the app reaches them. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h2000dp")
class PostDetailTest {

    /**
     * A getter, so each use reads the application Robolectric made for the current test.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    private val host = AppStart()
    /**
     * Shares host with the tests, so both act on the same front activity.
     */
    private val ui = PostScreens(host)
    /**
     * A getter, so it reads the first brand of the server state at the time of the call, not at
     * construction; HASH-1 checks its monitor columns.
     */
    private val brand get() = SocialServer.state.brands.first()

    @Before
    fun setUp() {
        // Runs before every test, so the paid-user setup is in place before any screen is
        // launched.
        AppStart.paidUser(app)
    }

    /**
     * The post detail rows as its presenter keeps them; the cast makes this valid only while
     * PostDetailActivity is in front, as in DETAIL-5.
     */
    private fun rows() = (host.front() as PostDetailActivity).presenter.list

    /** Adds a failed first comment to [p], as the publishing left it. */
    private fun failedFirstComment(p: socialserver.Post) = p.raw.put("firstComments", JSONObject().put(NetworkObject.FACEBOOK_PAGE.toString(),
        JSONObject().put("id", "fc1").put("value", "Order at our shop").put("error", "Rate limited")))

    /** Shows the profile's tab [i] (a swipe of its pages). */
    private fun tab(i: Int) {
        // Passing false jumps straight to page i without the swipe animation; settle then lets the
        // page load before the caller waits for its text.
        host.front().findViewById<androidx.viewpager.widget.ViewPager>(R.id.viewpager).setCurrentItem(i, false)
        host.settle()
    }

    /** Taps the link that [word] is in the shown text [text]. */
    private fun tapSpan(text: String, word: String) {
        // Waiting first scrolls the lists until the text shows, so view below can find it.
        ui.waitFor(text)
        val tv = ui.view(text) as TextView
        val s = tv.text as Spanned
        // Takes the first ClickableSpan whose covered text contains word; with "Roasting day
        // #beans" and "beans", a span over the hashtag matches. If no link covers the word, first
        // throws and the test fails. onClick is called directly with the TextView, as a tap on the
        // span would call it.
        s.getSpans(0, s.length, ClickableSpan::class.java).first { s.subSequence(s.getSpanStart(it), s.getSpanEnd(it)).contains(word) }.onClick(tv)
        host.settle()
    }

    @Test
    fun `DETAIL-1 a published Facebook post opens from its notification with its comments`() {
        // The post is written straight into server state as published; the comment from another
        // user is what should raise the notice that fromNotice taps.
        val p = ui.published(Net.FACEBOOK, "Fresh beans today")
        Outside.comment(p.id, Net.FACEBOOK, "Ana", "Looks great")
        ui.fromNotice("Ana commented on your post")
        assertTrue(host.front() is PostDetailActivity)
        ui.waitFor("Fresh beans today")
        ui.waitFor("Looks great")
        // Opening from the notice must mark it read on the server; single fails unless there is
        // exactly one notice.
        assertTrue(host.settleUntil { SocialServer.state.notices.single().read })
    }

    @Test
    fun `DETAIL-2 comment on a post`() {
        val p = ui.published(Net.FACEBOOK, "Fresh beans today")
        // Opened from the published list, since no one else has commented and so there is no
        // notice.
        ui.fromPosts(NetworkObject.FACEBOOK_PAGE, "Fresh beans today")
        ui.send("Thanks all")
        // send has already waited for the box to empty and the text to show; this checks the
        // server stored exactly one comment.
        assertEquals(listOf("Thanks all"), p.comments.map { it.message })
    }

    @Test
    fun `DETAIL-3 like the post and a comment`() {
        val p = ui.published(Net.FACEBOOK, "Fresh beans today")
        // The comment id is kept to find this comment among the post's comments later.
        val cid = Outside.comment(p.id, Net.FACEBOOK, "Ana", "Looks great")
        ui.fromNotice("Ana commented on your post")
        // tapIn finds the row by its text, since every row reuses the same view ids.
        ui.tapIn("Fresh beans today", "like_frame")
        assertTrue(host.settleUntil { Net.FACEBOOK in p.liked })
        ui.tapIn("Looks great", "comment_like")
        assertTrue(host.settleUntil { p.comments.first { it.id == cid }.liked })
        // A second tap on the same control takes the like back.
        ui.tapIn("Fresh beans today", "like_frame")
        // The result is ignored here; the assertFalse below reports the failure.
        host.settleUntil { Net.FACEBOOK !in p.liked }
        assertFalse(Net.FACEBOOK in p.liked)
    }

    @Test
    fun `DETAIL-4 delete a comment`() {
        val p = ui.published(Net.FACEBOOK, "Fresh beans today")
        Outside.comment(p.id, Net.FACEBOOK, "Ana", "Spam here")
        ui.fromNotice("Ana commented on your post")
        // comment_delete opens a confirm dialog, and confirm taps its yes button.
        ui.tapIn("Spam here", "comment_delete")
        ui.confirm()
        assertTrue(host.settleUntil { p.comments.isEmpty() })
        // Both the server and the screen must drop the comment.
        assertTrue(ui.gone("Spam here"))
    }

    @Test
    fun `DETAIL-5 a failed first comment is shown and retried`() {
        val p = ui.published(Net.FACEBOOK, "Fresh beans today")
        // Written before opening, so the detail screen loads the failed first comment along with
        // the post.
        failedFirstComment(p)
        ui.fromPosts(NetworkObject.FACEBOOK_PAGE, "Fresh beans today")
        // commentRetry sits on the failed first comment's row.
        ui.tap("commentRetry")
        host.settleUntil { p.raw.getJSONObject("firstComments").length() == 0 } // dropped once the comment is posted
        assertEquals(listOf("Order at our shop"), p.comments.map { it.message })
        // Retrying must post the comment and leave firstComments as an empty object; getJSONObject
        // would throw if the key were removed altogether.
        assertEquals(0, p.raw.getJSONObject("firstComments").length())
        // The presenter's list must lose its FIRST_COMMENT row too, not just the server's record.
        assertTrue(host.settleUntil { rows().none { it.type == ViewModel.FIRST_COMMENT } })
        ui.waitFor("Order at our shop") // now the posted comment
    }

    @Test
    fun `DETAIL-5 a failed first comment is deleted`() {
        val p = ui.published(Net.FACEBOOK, "Fresh beans today")
        failedFirstComment(p)
        ui.fromPosts(NetworkObject.FACEBOOK_PAGE, "Fresh beans today")
        // The delete control on the failed first comment asks for confirmation, answered by
        // confirm below.
        ui.tap("commentDelete")
        ui.confirm()
        host.settleUntil { p.raw.getJSONObject("firstComments").length() == 0 }
        assertEquals(0, p.raw.getJSONObject("firstComments").length())
        // Deleting posts nothing, so the text must disappear from the screen entirely.
        assertTrue(ui.gone("Order at our shop"))
    }

    @Test
    fun `DETAIL-6 delete the brand's own reply from a Bluesky thread opened from the published list`() {
        val p = ui.published(Net.BLUESKY, "Sky beans")
        Outside.comment(p.id, Net.BLUESKY, "sky.fan", "Where?")
        ui.fromPosts(NetworkObject.BLUESKY, "Sky beans")
        ui.waitFor("Where?") // the thread, asked by the post's did-prefixed id
        // send posts as the brand, so the post now holds the fan's comment and this reply: two
        // comments.
        ui.send("Our own reply")
        assertEquals(2, p.comments.size)
        // frmDelete is the delete control in a thread row; it is used on the brand's own reply.
        ui.tapIn("Our own reply", "frmDelete")
        ui.confirm()
        host.settleUntil { p.comments.map { it.message } == listOf("Where?") }
        assertEquals(listOf("Where?"), p.comments.map { it.message })
        assertTrue(ui.gone("Our own reply"))
    }

    @Test
    fun `DETAIL-7 a reply's notice opens the X conversation - the reply under its tweet - like and retweet`() {
        val p = ui.published(Net.TWITTER, "Tweet of the day")
        Outside.comment(p.id, Net.TWITTER, "bob", "Nice tweet")
        ui.fromNotice("bob commented on your post")
        // A Twitter notice opens the conversation screen, not PostDetailActivity.
        assertTrue(host.front() is TwitterPostDetailActivity)
        ui.waitFor("Nice tweet")
        ui.tapIn("Tweet of the day", "like_frame")
        assertTrue(host.settleUntil { Net.TWITTER in p.liked })
        ui.tapIn("Tweet of the day", "retweet_frame")
        // retweet_frame opens a dialog; its retweetFrame does the plain retweet, which the server
        // records in shared. REPLY-5 uses the same dialog's quoteFrame instead.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.retweetFrame)!!.performClick()
        host.settle()
        assertTrue(host.settleUntil { Net.TWITTER in p.shared })
    }

    @Test
    fun `DETAIL-7 insights from the conversation of the brand's published reply`() {
        val p = ui.published(Net.TWITTER, "Tweet of the day")
        val r = ui.published(Net.TWITTER, "More beans tomorrow")
        // The second tweet becomes a reply to the first through its raw in_reply_to, with 3 likes
        // for the insights screen to show.
        r.raw.put("in_reply_to", p.id); r.likes = 3
        ui.postsOf(NetworkObject.TWITTER_USER)
        ui.tapIn("More beans tomorrow", "statusFrame") // view conversation
        assertTrue(host.front() is TwitterPostDetailActivity)
        // The conversation shows the parent tweet, reached from the reply's row.
        ui.waitFor("Tweet of the day")
        ui.tap("insightsFrame")
        assertTrue(host.front() is InsightsActivity)
        // The text "3" is the like count set above.
        ui.waitFor("3")
    }

    @Test
    fun `PROF-1 a replier's X profile - info, follow and unfollow, the four tabs`() {
        val p = ui.published(Net.TWITTER, "Tweet of the day")
        Outside.comment(p.id, Net.TWITTER, "bob", "Nice tweet")
        // The like should make the post appear on the replier's Likes tab later.
        Outside.like(p.id, Net.TWITTER, "bob")
        // The replier is looked up by name among the server's people; their userId is what the
        // follow list stores.
        val bob = SocialServer.state.people.single { it.name == "bob" }.userId
        ui.fromNotice("bob commented on your post")
        ui.tapIn("Nice tweet", "userImage")
        assertTrue(host.front() is TwitterUserProfileActivity)
        ui.waitFor("@bob")
        ui.tap("followButton")
        // Following writes the id into the "following" entry as a comma-separated list; exactly
        // this one id is expected.
        host.settleUntil { SocialServer.state.featureProps["following"]?.split(",") == listOf(bob) }
        assertEquals(listOf(bob), SocialServer.state.featureProps["following"]?.split(","))
        // The button's id changes to followingButton once following, so waiting for that id
        // confirms the switch.
        ui.waitFor("followingButton")
        // Tabs are visited out of order; each waits for its own content: followers, the replier's
        // tweets, empty following, liked tweets.
        tab(3) // Followers
        ui.waitFor("morgancoffee")
        tab(1) // Tweets
        ui.waitFor("Nice tweet")
        tab(4) // Likes
        ui.waitFor("Tweet of the day")
        tab(2) // Following
        ui.waitFor("This account does not follow anyone yet.")
        tab(0) // Profile Info
        ui.tap("followingButton")
        host.settleUntil { SocialServer.state.featureProps["following"] == "" }
        // Unfollowing leaves the entry as an empty string rather than removing it.
        assertEquals("", SocialServer.state.featureProps["following"])
        ui.waitFor("followButton")
    }

    @Test
    fun `PROF-1 a replier whose replies are gone shows no posts on the Tweets tab`() {
        val p = ui.published(Net.TWITTER, "Tweet of the day")
        Outside.comment(p.id, Net.TWITTER, "bob", "Nice tweet")
        ui.fromNotice("bob commented on your post")
        // Waits for the comment first, so its row exists before the server data is cleared.
        ui.waitFor("Nice tweet")
        // Locked the same way PostScreens.published locks the state when adding posts.
        synchronized(SocialServer.state) { p.comments.clear() } // bob deleted his reply
        ui.tapIn("Nice tweet", "userImage")
        tab(1) // Tweets
        // With no replies left, the Tweets tab shows its empty message.
        ui.waitFor("Posts by this user appear here.")
    }

    @Test
    fun `HASH-1 hashtag results from a tweet, added as a monitor column`() {
        ui.published(Net.TWITTER, "Roasting day #beans")
        ui.fromPosts(NetworkObject.TWITTER_USER, "Roasting day #beans")
        // Taps the hashtag link inside the tweet text to open its results.
        tapSpan("Roasting day #beans", "beans")
        assertTrue(host.front() is HashtagActivity)
        // The results include the same tweet, since it carries the hashtag.
        ui.waitFor("Roasting day #beans")
        ui.tap("addToMonitor")
        // addToMonitor opens a dialog whose dAddToMonitor view confirms adding the column.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.dAddToMonitor)!!.performClick()
        host.settle()
        // The brand must gain a Twitter monitor column whose query contains the tag.
        assertTrue(host.settleUntil { brand.monitorColumns.any { it.network == Net.TWITTER && it.query.contains("beans") } })
    }

    @Test
    fun `HASH-1 Instagram hashtag results`() {
        ui.published(Net.INSTAGRAM, "Latte art #beans")
        ui.fromPosts(NetworkObject.INSTAGRAM_USER, "Latte art #beans")
        tapSpan("Latte art #beans", "beans")
        assertTrue(host.front() is HashtagActivity)
        // Tapping a grid cell of the Instagram results opens post detail.
        ui.tap("gridrl")
        assertTrue(host.front() is PostDetailActivity)
    }

    @Test
    fun `DETAIL-6 a Bluesky reply's replies opened and shut at once stay shut`() {
        val p = ui.published(Net.BLUESKY, "Sky beans")
        val cid = Outside.comment(p.id, Net.BLUESKY, "sky.fan", "Where?")
        val rid = Outside.comment(p.id, Net.BLUESKY, "bee.fan", "Main street")
        // Makes the second comment a reply to the first, so the first row offers its replies.
        p.comments.first { it.id == rid }.parentId = cid
        ui.fromPosts(NetworkObject.BLUESKY, "Sky beans")
        ui.waitFor("Where?")
        var row = ui.view("Where?")!!
        // Climbs to the row that is a direct child of the RecyclerView, as tapIn does, so find
        // searches only this row.
        while (row.parent !is androidx.recyclerview.widget.RecyclerView) row = row.parent as View
        val toggle = AppStart.find(row, "llViewMoreReplies")!!
        toggle.performClick() // open
        // Both clicks run before settle, so the replies request is still pending when the row is
        // shut.
        toggle.performClick() // and shut, before the replies arrive
        host.settle()
        // Once pending work has run, neither the reply nor its loading spinner may show.
        assertFalse(ui.shown("Main street") || ui.shown("replyLoadingProgress"))
    }

    @Test
    fun `DETAIL-1 more comments load under the post`() {
        val p = ui.published(Net.FACEBOOK, "Fresh beans today")
        // 26 comments, numbered 0 to 25, one past the first page per the comment; "Comment 25"
        // shows only after more load.
        repeat(26) { Outside.comment(p.id, Net.FACEBOOK, "Ana", "Comment $it") } // one past the first page
        ui.fromPosts(NetworkObject.FACEBOOK_PAGE, "Fresh beans today")
        // viewMoreCommentsFrame asks for the next page under the post.
        ui.tap("viewMoreCommentsFrame")
        ui.waitFor("Comment 25")
    }
}
