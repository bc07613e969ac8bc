/*
 * Drives the insights, media viewer, video player and link screens under Robolectric against the
 * in-memory SocialServer state. Each test seeds that state first, such as a published post or a
 * draft with a stored picture. It then launches the app through the AppStart host, walks the
 * screens with taps, and waits with settleUntil wherever the screen fills in off the main thread.
 * insights() is shared by INS-1 and INS-2: it adds a post, opens its detail the way a published
 * list row does, and taps through to InsightsActivity. startedOutside catches intents the app
 * hands to other apps by polling Robolectric's queue of started activities.
 */
package com.zoho.zohosocial.insights

import android.content.Intent
import android.net.Uri
import android.view.View
import android.webkit.WebView

import androidx.recyclerview.widget.RecyclerView
import com.google.android.exoplayer2.ui.PlayerView
import com.zoho.zohosocial.AppStart
import com.zoho.zohosocial.R
import com.zoho.zohosocial.common.IntentScreenActions
import com.zoho.zohosocial.common.data.IntentConstants
import com.zoho.zohosocial.compose.data.NetworkObject
import com.zoho.zohosocial.common.imagepreview.ImagePreviewActivity
import com.zoho.zohosocial.common.imagepreview.MediaOptionsFragment
import com.zoho.zohosocial.insights.view.InsightsActivity
import com.zoho.zohosocial.main.posts.view.publishedposts.WebViewActivity
import com.zoho.zohosocial.mediaplayer.PlayVideoActivity
import com.zoho.zohosocial.posts.postdetail.view.PostDetailActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import socialserver.FilesApi
import socialserver.Links
import socialserver.Png
import socialserver.Net
import socialserver.Post
import socialserver.SocialServer
import org.json.JSONArray
import org.json.JSONObject
import com.zoho.zohosocial.main.home.view.main.MainActivity
import com.zoho.zohosocial.main.posts.view.AllPostsView

@RunWith(RobolectricTestRunner::class)
class InsightsTest {

    /**
     * A getter, so every read returns the application of the test now running.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * JUnit builds a new instance for each test method, so each test gets its own host.
     */
    private val host = AppStart()

    @Before
    fun setUp() {
        // Only the account is prepared here; launch() is left to each test so the server state can
        // be seeded before the app first reads it.
        AppStart.paidUser(app)
    }

    private fun launch() {
        host.launch()
    }

    /** A published Facebook post with engagement, opened as the published list opens it, then its insights. */
    private fun insights(): InsightsActivity {
        // A fresh id from the server's counter, tied to the first brand and already published;
        // likes 7, shares 2 and views 40 are the engagement the server has on hand for this post.
        val p = Post(SocialServer.state.newId(), SocialServer.state.brands.first().id, "published").apply {
            networks.add(Net.FACEBOOK); message = "Fresh roast today"; likes = 7; shares = 2; views = 40
            // A message id and the signed-in user as author, like a post the user published.
            msgId = SocialServer.state.newId(); authorZuid = SocialServer.state.signedInUser.zuid
            SocialServer.state.posts.add(this)
        }
        // Launched only after the post is added, so the first load already sees it.
        launch()
        // as a published post's row opens it (VHFacebook: IntentScreenActions.openPostDetailPage)
        IntentScreenActions(host.front()).openPostDetailPage(NetworkObject.FACEBOOK_PAGE, null, p.id, intentCode = IntentConstants.publishedPosts)
        host.settle()
        // Fails here, rather than at a later cast, if the row's route opens some other screen.
        assertEquals(PostDetailActivity::class.java, host.front().javaClass)
        host.settleUntil { (host.front() as PostDetailActivity).presenter.post != null } // loaded by its id from the server; the insights button shows before it
        host.act("tap:insightsFrame")
        host.settle()
        // The cast throws if the insights tap left any other screen in front.
        return host.front() as InsightsActivity
    }

    /** An activity the app starts outside itself (chooser, browser): taken before the host would drop it. */
    private fun startedOutside(action: String): Intent {
        // Up to 100 rounds with a 100 ms sleep, so about ten seconds; each round idles the main
        // looper so queued startActivity calls run, then pops one started intent. An intent with a
        // different action is taken off the queue and not looked at again.
        repeat(100) {
            ShadowLooper.idleMainLooper()
            val i = shadowOf(app).nextStartedActivity
            if (i != null && i.action == action) return i
            Thread.sleep(100)
        }
        // Reached only when all 100 rounds pass without a matching intent.
        throw AssertionError("nothing started for $action")
    }

    @Test
    fun `INS-1 a post's insights from the post detail`() {
        val ins = insights()
        host.settleUntil { ins.findViewById<View>(R.id.rlDataMain).visibility == View.VISIBLE } // the insights are the server's answer
        assertEquals(View.VISIBLE, ins.findViewById<View>(R.id.rlDataMain).visibility)
        // At least one chart row; the !! fails if the list never got an adapter.
        assertTrue(ins.findViewById<RecyclerView>(R.id.insightsChartsRecyclerView).adapter!!.itemCount > 0)
    }

    @Test
    fun `INS-2 export insights as PDF and share`() {
        val ins = insights()
        host.act("tap:shareFrame")
        host.settle()
        // The export sheet is looked up by its fragment tag and its PDF option is clicked
        // directly.
        AppStart.find(ins.supportFragmentManager.findFragmentByTag("ExportAsOptionFragment")!!.requireView(), "choosePDF")!!.performClick()
        // The app sends a chooser, so the real share is the intent wrapped in its EXTRA_INTENT.
        val share = startedOutside(Intent.ACTION_CHOOSER).getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("application/pdf", share.type)
        // The PDF travels as a stream Uri, not inline.
        assertTrue(share.getParcelableExtra<Uri>(Intent.EXTRA_STREAM) != null)
    }

    @Test
    @Config(qualifiers = "w400dp-h2000dp") // the Drafts tab's list gets room for its row
    fun `MEDIA-1 full-screen images with their tags and the options sheet`() {
        val s = SocialServer.state
        // A small solid PNG saved in the server's file store; the attachment below refers to it
        // only by its file id.
        val f = FilesApi.store(s, "cup.png", "image/png", Png.solid(40, 40, 120, 80, 40))
        Post(s.newId(), s.brands.first().id, "draft").apply {
            networks.add(Net.INSTAGRAM); networkPostType = 1; type = "6"; msgId = s.newId(); authorZuid = s.signedInUser.zuid
            // One attachment with one Instagram tag for alexm, placed at the picture's centre
            // (0.5, 0.5).
            raw.put("attachments", JSONArray().put(JSONObject().put("type", "1").put("fileid", f.id).put("name", "cup.png")
                .put("image_tag", JSONArray().put(JSONObject().put("network", Net.INSTAGRAM).put("username", "alexm").put("xPos", "0.5").put("yPos", "0.5")))))
            s.posts.add(this)
        }
        // a story draft's detail, from the Drafts tab, shows its pictures; a tap opens the viewer
        launch()
        // Two taps: the posts navigation first, then its Drafts tab.
        host.act("tap:bsPostsNavigation"); host.act("tap:Drafts")
        // The first AllPostsView on the main screen; tapIn looks for headerFrame only inside its
        // current tab's view.
        val drafts = (host.front() as MainActivity).supportFragmentManager.fragments.filterIsInstance<AllPostsView>().first()
        host.tapIn(drafts.getCurrentTab()!!.requireView(), "headerFrame")
        host.act("tap:crdImg")
        // The cast fails if tapping the picture did not open the full-screen viewer.
        val preview = host.front() as ImagePreviewActivity
        host.act("tap:imageTagFrame")
        // The tag sheet is fetched by its tag IMAGE_TAGGING.
        val tagSheet = host.dialog("IMAGE_TAGGING")
        // The seeded tag shows as the username with an @ in front.
        assertTrue(AppStart.find(tagSheet.requireView(), "@alexm") != null)
        // Closed so the next tap reaches the viewer rather than the sheet.
        tagSheet.dismiss()
        host.act("tap:more")
        host.settle()
        assertTrue(preview.supportFragmentManager.fragments.any { it is MediaOptionsFragment })
    }

    @Test
    fun `MEDIA-2 play a video`() {
        launch()
        // The player must end up with exactly this Uri.
        val url = Links.file("clip.mp4")
        // Started straight from the front screen with the url extra, not through any list.
        host.front().startActivity(Intent(host.front(), PlayVideoActivity::class.java).putExtra("url", url))
        host.settle()
        // The !! fails if the PlayerView has no player attached.
        val player = (host.front() as PlayVideoActivity).findViewById<PlayerView>(R.id.videoView).player!!
        assertEquals(Uri.parse(url), player.currentMediaItem!!.localConfiguration!!.uri)
        // playWhenReady means playback starts on its own once the media is ready.
        assertTrue(player.playWhenReady)
    }

    @Test
    fun `MEDIA-3 links open in the in-app web view or a custom tab`() {
        launch()
        // The in-app web view stays inside the app, so it becomes the front screen and its shadow
        // records the URL loaded.
        IntentScreenActions(host.front()).openInternalWebView("https://www.socialapp.example/terms.html")
        host.settle()
        val web = host.front() as WebViewActivity
        assertEquals("https://www.socialapp.example/terms.html", shadowOf(web.findViewById<WebView>(R.id.webview)).lastLoadedUrl)
        // Back to the previous screen so the next call starts from it.
        host.act("back")
        host.settle()
        // A custom tab leaves the app, so its ACTION_VIEW intent is caught from the
        // started-activity queue instead of the front screen.
        IntentScreenActions(host.front()).openCustomTab("https://www.socialapp.example/guidelines.html")
        val tab = startedOutside(Intent.ACTION_VIEW)
        assertEquals("https://www.socialapp.example/guidelines.html", tab.dataString)
        // The session extra is the androidx browser key that turns a plain view intent into a
        // custom tab.
        assertTrue(tab.hasExtra("android.support.customtabs.extra.SESSION"))
    }
}
