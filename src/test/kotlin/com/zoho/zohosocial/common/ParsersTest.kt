/*
 * Runs each network's published-posts parser on the JSON that a local SocialServer serves. setUp
 * starts the server, resets its state and adds one published post under the brand, marked for
 * every network in Net.all. The post has a message, like and share counts, and two image
 * attachments. feed() fetches the posts list for one network name over HTTP. Each test parses that
 * body and checks that the single parsed post carries the id, text, counts and media that the
 * seeded post was given.
 */
package com.zoho.zohosocial.common

import com.zoho.zohosocial.common.data.socialnetworksdata.BlueskyParser
import com.zoho.zohosocial.common.data.socialnetworksdata.FacebookParsers
import com.zoho.zohosocial.common.data.socialnetworksdata.GmbParsers
import com.zoho.zohosocial.common.data.socialnetworksdata.InstagramParsers
import com.zoho.zohosocial.common.data.socialnetworksdata.LinkedinParsers
import com.zoho.zohosocial.common.data.socialnetworksdata.MastodonParser
import com.zoho.zohosocial.common.data.socialnetworksdata.PinterestParsers
import com.zoho.zohosocial.common.data.socialnetworksdata.ThreadsParser
import com.zoho.zohosocial.common.data.socialnetworksdata.TikTokParser
import com.zoho.zohosocial.common.data.socialnetworksdata.TwitterParsers
import com.zoho.zohosocial.common.utils.data.date.DateUtil
import com.zoho.zohosocial.compose.data.NetworkObject
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import socialserver.Net
import socialserver.Post
import socialserver.SocialServer

/** Each network's published-posts parser on the list the local server answers. */
@RunWith(RobolectricTestRunner::class)
class ParsersTest {

    private val brandId = "90030001"
    /**
     * Set in setUp before each test; the tests compare parsed ids against its id.
     */
    private lateinit var post: Post

    @Before
    fun setUp() {
        // start() also returns the server's base URL, which feed() uses to build its request.
        SocialServer.start()
        // Resetting before the post is added lets each test expect exactly one post through
        // single().
        SocialServer.reset()
        val s = SocialServer.state
        // The id comes from the server state's newId, and the status is "published".
        post = Post(s.newId(), brandId, "published").apply {
            networks.addAll(Net.all)
            message = "Fresh roast today"
            likes = 4
            shares = 2
            // Two attachments, so most parsers below are expected to give two media items.
            raw = JSONObject().put("attachments", JSONArray()
                .put(JSONObject().put("type", "1").put("fileid", "f1"))
                .put(JSONObject().put("type", "1").put("fileid", "f2")))
        }
        s.posts.add(post)
    }

    /** The list as the published-posts tab asks for it. */
    private fun feed(network: String): String {
        // The query mirrors the published-posts tab's request; only the network name varies from
        // test to test.
        val url = SocialServer.start() + "/brands/" + brandId + "/posts?action_type=posts&prcode=ZR&zuid=70010001" +
            "&portal_id=80020001&brand_id=" + brandId + "&network=" + network
        // execute() runs the call synchronously on the test thread, and the body is read as a
        // string.
        return OkHttpClient().newCall(Request.Builder().url(url).build()).execute().body!!.string()
    }

    @Test
    fun `POSTS-1 facebook posts carry id, text, counts and album`() {
        // single() fails if the parser returns no post or more than one, and each !! fails if a
        // nested field is null.
        val p = FacebookParsers.getFacebookPost(feed("facebook"), null, NetworkObject.FACEBOOK_PAGE).single().data!!.facebookPost!!
        assertEquals(post.id, p.id)
        assertEquals("Fresh roast today", p.message)
        assertEquals(4, p.likes.total_count)
        assertEquals(2, p.shares_count)
        assertEquals(2, p.media.size)
    }

    @Test
    fun `POSTS-1 tweets carry id, text, counts and media`() {
        val p = TwitterParsers.getTwitterPost(feed("twitter")).single().data!!.twitterPost!!
        assertEquals(post.id, p.id)
        assertEquals("Fresh roast today", p.full_text)
        // Twitter counts are compared as strings, while the Facebook and Instagram counts above
        // and below are ints.
        assertEquals("4", p.favorite_count)
        assertEquals("2", p.retweet_count)
        assertEquals(2, p.media.size)
    }

    @Test
    fun `POSTS-1 linkedin posts carry text, likes and images`() {
        val p = LinkedinParsers.parseLinkedInResponse(feed("linkedin"), null, NetworkObject.LINKEDIN_PAGE).single().data!!.linkedinPost!!
        // The LinkedIn post id only ends with the seeded id, so only the suffix is checked.
        assertTrue(p.post_id.endsWith(post.id))
        assertEquals("Fresh roast today", p.comment)
        assertEquals("MEDIA", p.POST_TYPE)
        assertEquals(2, p.media.size)
    }

    @Test
    fun `POSTS-1 instagram posts carry id, caption, likes and carousel`() {
        val p = InstagramParsers.getInstagramPosts(feed("instagram")).single().data!!.instagramPost!!
        assertEquals(post.id, p.id)
        assertEquals("Fresh roast today", p.caption_text)
        assertEquals(4, p.likes_count)
        assertEquals(2, p.media.size)
    }

    @Test
    fun `POSTS-1 google business posts carry id, summary and media`() {
        val p = GmbParsers.getGmbPosts(feed("googlemybusiness")).single().data!!.gmbPost!!
        assertTrue(p.id.endsWith(post.id))
        assertEquals("Fresh roast today", p.summary)
        // Only the presence of Google Business media is checked, not their count.
        assertTrue(p.media.isNotEmpty())
    }

    @Test
    fun `POSTS-1 tiktok videos carry id, caption and counts`() {
        val p = TikTokParser.getTikTokPost(feed("tiktok")).single().data!!.tikTokPost!!
        assertEquals(post.id, p.id)
        assertEquals("Fresh roast today", p.video_description)
        assertEquals(4, p.like_count)
        assertEquals(2, p.share_count)
    }

    @Test
    fun `POSTS-1 pins carry id, description and image`() {
        val p = PinterestParsers.getPinterestPost(feed("pinterest")).single().data!!.pinterestPost!!
        assertEquals(post.id, p.id)
        assertEquals("Fresh roast today", p.description)
        // Pinterest gives one media item from the two attachments.
        assertEquals(1, p.media.size)
        // created_at comes without a zone; the parser reads it as UTC
        assertEquals(DateUtil().getPrettyDateString(post.created / 1000 * 1000), p.display_time)
    }

    @Test
    fun `POSTS-1 mastodon statuses carry id, text, counts and media`() {
        // MastodonParser's list elements are nullable, hence the !! after single().
        val p = MastodonParser.getPosts(feed("mastodon")).single()!!.data!!.mastodonPost!!
        assertEquals(post.id, p.id)
        // The content is checked with contains, so extra text around the message still passes.
        assertTrue(p.content.contains("Fresh roast today"))
        assertEquals("4", p.favouritesCount)
        assertEquals("2", p.reblogsCount)
        assertEquals(2, p.media.size)
        assertEquals("MEDIA", p.POST_TYPE)
    }

    @Test
    fun `POSTS-1 threads posts carry id, text and carousel`() {
        val p = ThreadsParser.getPosts(feed("threads")).single().data!!.threadsPost!!
        assertEquals(post.id, p.id)
        assertEquals("Fresh roast today", p.post_content)
        assertEquals(2, p.media.size)
    }

    @Test
    fun `POSTS-1 bluesky posts carry id, text, counts and images`() {
        // BlueskyParser is the only parser here that takes a Context.
        val p = BlueskyParser.getPosts(RuntimeEnvironment.getApplication(), feed("bluesky")).single().data!!.blueskyPost!!
        // The Bluesky uri is checked only by its ending, which must be the seeded id.
        assertTrue(p.uri.endsWith(post.id))
        assertEquals("Fresh roast today", p.post_content)
        assertEquals("4", p.likeCount)
        assertEquals("2", p.repostCount)
        assertEquals(2, p.media.size)
    }
}
