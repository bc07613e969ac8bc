/*
 * Sends compose requests through PostPublishInteractorImpl straight from an intent, with no screen
 * involved, and checks the post the in-process SocialServer records. setUp starts and clears the
 * server, then stores a signed-in account, a session and one brand row, all sharing the same
 * account, portal and brand ids, so the interactor has a current brand to post for. send() fills
 * in shared defaults, lets each test change them, and blocks until the server holds one more post.
 */
package com.zoho.zohosocial.publishapi

import android.content.Intent
import android.os.Looper
import com.google.gson.Gson
import com.zoho.zohosocial.AppStart
import com.zoho.zohosocial.common.data.brandsyncmanager.data.RBrand
import com.zoho.zohosocial.common.data.brandsyncmanager.data.RChannel
import com.zoho.zohosocial.compose.data.ComposeContent
import com.zoho.zohosocial.compose.data.NetworkObject
import com.zoho.zohosocial.database.branddatabase.BrandDbManipulation
import com.zoho.zohosocial.database.sessiondatabase.SessionDbManipulation
import com.zoho.zohosocial.main.posts.model.Collaborator
import com.zoho.zohosocial.main.posts.model.FirstComment
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import socialserver.Post
import socialserver.SocialServer

/** The compose request that PostPublishInteractorImpl sends, as the server reads it. */
@RunWith(RobolectricTestRunner::class)
class PublishRequestTest {

    private val app get() = RuntimeEnvironment.getApplication()
    private val brandId = "90030001"

    @Before
    fun setUp() {
        SocialServer.start()
        // Reset after start clears posts left by earlier tests, so send() can count new posts from
        // the current size.
        SocialServer.reset()
        AppStart.online(app)
        // a signed-in account of the sign-in stand-in, and the portal/brand the app has stored
        app.getSharedPreferences("local_sign_in_account", 0).edit().putString("zuid", "70010001")
            .putString("token", "local.test").commit()
        // The session ties the account id from the sign-in preferences to the portal and brand
        // that the brand row below also carries.
        SessionDbManipulation(app).insertSession("80020001", "70010001", brandId)
        BrandDbManipulation(app).insertBrands(Gson().toJson(listOf(RBrand(portal_id = "80020001", brand_id = brandId))))
    }

    /**
     * more runs inside the apply after the defaults, so a test can replace or add fields; COMP-17
     * uses it to add an Instagram channel to the three defaults.
     */
    private fun send(action: String, more: ComposeContent.() -> Unit = {}): Post {
        val before = SocialServer.state.posts.size
        val compose = ComposeContent().apply {
            ACTION_TYPE = action
            brand_id = brandId
            message = "Fresh roast today"
            selectedChannelMap = linkedMapOf(
                NetworkObject.FACEBOOK_PAGE to RChannel(brandId, network = NetworkObject.FACEBOOK_PAGE, type = "2"),
                NetworkObject.TWITTER_USER to RChannel(brandId, network = NetworkObject.TWITTER_USER, type = "1"),
                NetworkObject.MASTODON to RChannel(brandId, network = NetworkObject.MASTODON, type = "1"))
            more()
        }
        PostPublishInteractorImpl(app, Any()).doPost(Intent().putExtra("COMPOSE_CONTENT", compose))
        // Polls for up to 10 seconds, idling the main looper every 50 ms so callbacks posted to it
        // run, until the post count grows; on timeout the assertion below fails, and if the server
        // holds no post at all, last() throws first.
        val end = System.currentTimeMillis() + 10_000
        while (SocialServer.state.posts.size == before && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        return SocialServer.state.posts.last().also { assertEquals(before + 1, SocialServer.state.posts.size) }
    }

    @Test
    fun `COMP-2 publish now sends the text to every chosen channel`() {
        val p = send("publish")
        assertEquals("published", p.state)
        // The networks are compared as an ordered list, so the server's recorded order matters as
        // well as its contents.
        assertEquals(listOf(1, 2, 21), p.networks.toList())
        assertEquals("Fresh roast today", p.message)
    }

    @Test
    fun `COMP-3 a scheduled post carries its type and time`() {
        val p = send("schedule") { type = "1"; scheduleTime = "4102444800000" }
        assertEquals("scheduled", p.state)
        assertEquals(4102444800000L, p.scheduled)
        assertEquals(listOf(1, 2, 21), p.networks.toList())
    }

    @Test
    fun `COMP-6 a draft is saved on the server with its channels`() {
        val p = send("draft")
        assertEquals("draft", p.state)
        assertEquals("Fresh roast today", p.message)
        assertEquals(listOf(1, 2, 21), p.networks.toList())
    }

    @Test
    fun `COMP-17 collaborators go with first comments to Instagram and other channels`() {
        val p = send("draft") {
            selectedChannelMap[NetworkObject.INSTAGRAM_USER] = RChannel(brandId, network = NetworkObject.INSTAGRAM_USER, type = "1")
            firstComments = listOf(FirstComment(NetworkObject.INSTAGRAM_USER, "Beans from Kenya"))
            collaborator = arrayListOf(Collaborator(username = "@roastery"))
        }
        // The collaborator was given as "@roastery" but the server is expected to read "roastery";
        // optJSONArray returns null when the field is missing, so the check then fails on a null
        // instead of throwing.
        assertEquals("roastery", p.raw.optJSONArray("collaborators")?.getJSONObject(0)?.getString("username"))
    }
}
