/*
 * Follows browser links into the app: follow() resolves a browsable ACTION_VIEW intent through the
 * package manager, checks that the manifest routes it to IntentSwitchActivity, then opens that
 * activity in the host. The test signs in first, because the link needs the stored session. Posts
 * seeded by post() are then linked by id, and the network parameter decides which detail screen
 * opens. A link with only a #posts fragment opens the main screen on its posts page.
 */
package com.zoho.zohosocial.login

import android.content.Intent
import android.net.Uri
import androidx.viewpager2.widget.ViewPager2
import com.zoho.zohosocial.AppStart
import com.zoho.zohosocial.R
import com.zoho.zohosocial.main.home.model.NavigationConstants
import com.zoho.zohosocial.login.view.IntentSwitchActivity
import com.zoho.zohosocial.main.home.view.main.MainActivity
import com.zoho.zohosocial.posts.postdetail.view.PostDetailActivity
import com.zoho.zohosocial.posts.twitterconversation.view.TwitterPostDetailActivity
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import socialserver.Net
import socialserver.Post
import socialserver.SocialServer

@RunWith(RobolectricTestRunner::class)
class DeepLinkTest {

    private val app get() = RuntimeEnvironment.getApplication()
    private val host = AppStart()

    @Before
    fun setUp() {
        AppStart.paidUser(app)
    }

    /**
     * A published post on the first brand for the given network, added to the server state so the
     * detail screen can load it by id.
     */
    private fun post(network: Int) = Post(SocialServer.state.newId(), SocialServer.state.brands.first().id, "published").apply {
        networks.add(network); message = "Fresh roast today"
        SocialServer.state.posts.add(this)
    }

    /** The link as a browser hands it over: the system picks the activity from the manifest. */
    private fun follow(url: String) {
        val view = Intent(Intent.ACTION_VIEW, Uri.parse(url)).addCategory(Intent.CATEGORY_BROWSABLE)
        // resolveActivity gives null when nothing matches; the !! fails the test there.
        val target = app.packageManager.resolveActivity(view, 0)!!.activityInfo
        assertEquals(IntentSwitchActivity::class.java.name, target.name)
        // The class name is set explicitly so the host opens exactly the resolved activity.
        host.open(view.setClassName(app, target.name))
        host.settle()
    }

    @Test
    fun `LINK-1 a web link opens the post detail, the tweet or a tab`() {
        host.launch()
        host.settleUntil { host.front() is MainActivity } // the link needs the session that sign-in stores off the main thread
        val fb = post(Net.FACEBOOK)
        // network=facebook with the post's id leads to the common post detail.
        follow("https://socialapp.example/Home.do?portal=1&id=${fb.id}&network=facebook")
        assertEquals(PostDetailActivity::class.java, host.front().javaClass)

        val tweet = post(Net.TWITTER)
        // network=twitter with an id leads to the tweet's own detail screen instead.
        follow("https://socialapp.example/Home.do?portal=1&id=${tweet.id}&network=twitter")
        assertEquals(TwitterPostDetailActivity::class.java, host.front().javaClass)

        follow("https://socialapp.example/Home.do#posts")
        val main = host.front() as MainActivity
        // No id, only the fragment: the main pager is moved to the posts page.
        assertEquals(NavigationConstants.POSTS, main.findViewById<ViewPager2>(R.id.mainViewPager).currentItem)
    }
}
