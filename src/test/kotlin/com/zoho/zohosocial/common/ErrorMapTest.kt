/*
 * Checks how failure codes from the server become the text a user sees. The first test walks
 * ErrorMap's whole map. For each key that has a string resource of the same name, with dots turned
 * into underscores, it expects that resource's text, and it expects every message to be non-blank.
 * The second test stores a matching session and brand, opens the post detail screen for an
 * unpublished post with two error keys, and reads the dialog built from them. The third feeds
 * ApiProcessUtil a hand-built 400 response and records which failure callback fires.
 */
package com.zoho.zohosocial.common

import android.content.Intent
import android.widget.TextView
import com.google.gson.Gson
import com.zoho.zohosocial.R
import com.zoho.zohosocial.common.data.ErrorMap
import com.zoho.zohosocial.common.data.brandsyncmanager.data.RBrand
import com.zoho.zohosocial.common.data.brandsyncmanager.data.RUsers
import com.zoho.zohosocial.common.utils.network.ErrorUtil
import com.zoho.zohosocial.common.utils.network.api.ApiProcessUtil
import com.zoho.zohosocial.common.utils.network.api.ApiUtil
import com.zoho.zohosocial.database.branddatabase.BrandDbManipulation
import com.zoho.zohosocial.database.sessiondatabase.SessionDbManipulation
import com.zoho.zohosocial.main.posts.model.SocialPostModel
import com.zoho.zohosocial.main.posts.model.SocialPostTypes
import com.zoho.zohosocial.main.posts.model.failedposts.FailedErrorInfoKeys
import com.zoho.zohosocial.main.posts.view.SocialPostDetailActivity
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import com.zoho.zohosocial.AppStart
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog

/** Failure codes from the server to the messages a failed post shows. */
@RunWith(RobolectricTestRunner::class)
class ErrorMapTest {

    private val app get() = RuntimeEnvironment.getApplication()

    init {
        AppStart() // fresh database handlers: their singletons outlive an earlier test class
    }

    @Test
    fun `POSTS-19 every error code reads the message of its own string`() {
        val map = ErrorMap().getMap(app)
        var named = 0
        map.forEach { (key, message) ->
            val id = app.resources.getIdentifier(key.replace('.', '_'), "string", app.packageName)
            if (id != 0) {
                named++
                assertEquals(key, app.getString(id), message)
            }
            assertTrue(key, message.isNotBlank())
        }
        // More than 50 keys must resolve to resources, so the loop cannot pass by finding no
        // resources at all.
        assertTrue(named > 50)
    }

    @Test
    fun `POSTS-19 a failed post shows the mapped message and the generic text for an unknown code`() {
        // The session's portal, user and brand ids match the stored brand and its one user, making
        // it the current brand with the current user in its users list.
        SessionDbManipulation(app).insertSession("80020001", "70010001", "90030001")
        BrandDbManipulation(app).insertBrands(Gson().toJson(listOf(RBrand(portal_id = "80020001", brand_id = "90030001",
            usersList = arrayListOf(RUsers(zuid = "70010001", brand_id = "90030001"))))))
        val post = SocialPostModel().apply {
            POST_TYPE = SocialPostTypes.UNPUBLISHED
            postid = "p1"
            scheduledtime = "1767261600000"
            // One key has a string resource and the other has none, so both the mapped text and
            // the fallback text are exercised.
            errorinfokeys = arrayListOf(
                FailedErrorInfoKeys("reach.error.twitter.duplicate.content", "Twitter"),
                FailedErrorInfoKeys("reach.error.nobody.knows", "Mastodon"))
        }
        val intent = Intent(app, SocialPostDetailActivity::class.java).putExtra("network", 0)
            .putExtra("showActivity", false).putExtra("fromPns", false).putExtra("post", post)
        val activity = Robolectric.buildActivity(SocialPostDetailActivity::class.java, intent).setup().get()
        // Clicking the detail label opens a dialog, and the most recent dialog is the one read.
        activity.findViewById<TextView>(R.id.txtShowDetail).performClick()
        val text = ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.constraintsLabel).text.toString()
        // Each failed network gives a line "network - message", with lines joined by a newline.
        // The unknown key falls back to the generic sentence.
        assertEquals("Twitter - " + app.getString(R.string.reach_error_twitter_duplicate_content) +
            "\nMastodon - Sorry, we couldn't publish this.", text)
    }

    @Test
    fun `an error answer with code 21 reads as a post not published, not as a disconnected channel`() {
        val request = Request.Builder().url("http://localhost/brands/90030001/posts").build()
        // The body is {"error":{"code":21,"message":...}}, sent with HTTP status 400.
        val body = JSONObject().put("error", JSONObject().put("code", 21).put("message", "The post was not published")).toString()
        val response = Response.Builder().request(request).protocol(Protocol.HTTP_1_1).code(400).message("Bad Request")
            .body(body.toResponseBody("application/json".toMediaType())).build()
        // The callback writes here, and the assertion below expects onFailure to have run before
        // processResponse returns.
        var failure: Pair<String, String>? = null
        ApiProcessUtil().processResponse(request, object : ApiUtil.ZSCallBack {
            override fun onSuccess(response: String) {}
            override fun onFailure(message: String, type: String) { failure = message to type }
        }, response)
        assertEquals(ErrorUtil.ErrorMessage.POST_NOT_PUBLISHED_ERROR_MSG to ErrorUtil.ErrorType.POST_NOT_PUBLISHED_ERROR, failure)
    }
}
