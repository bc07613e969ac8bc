/*
 * Drives the app from launch through scripted user actions and checks what reached the in-process
 * social server, with media coming from the HostMedia frame-line videos. Each test gets a fresh
 * AppStart host, and setUp marks the user as paid and grants the media and camera permissions
 * before launch. A test passes action strings such as "tap:", "type:", "pick:" and "back" to play.
 * Where the app works off the main thread, the test polls settleUntil and asserts its result. It
 * then reads SocialServer.state to check what was posted.
 */
package com.zoho.zohosocial

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.widget.TextView
import androidx.camera.core.CameraState
import androidx.camera.lifecycle.ProcessCameraProvider
import com.zoho.zohosocial.common.utils.data.SqlToModel
import com.zoho.zohosocial.compose.data.NetworkObject
import com.zoho.zohosocial.compose.imageeditor.ImageEditorActivity
import com.zoho.zohosocial.compose.main.view.ComposeActivity
import com.zoho.zohosocial.compose.main.view.ComposeStoryActivity
import com.zoho.zohosocial.login.view.onboarding.OnBoardingActivity
import com.zoho.zohosocial.main.home.view.main.MainActivity
import com.zoho.zohosocial.main.posts.view.AllPostsView
import com.zoho.zohosocial.main.posts.view.adapters.publishedpostsadapter.PublishedPostsAdapter
import com.zoho.zohosocial.main.posts.view.publishedposts.PublishedPostsFragment
import com.zoho.zohosocial.mediaplayer.PlayVideoActivity
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import socialserver.Net
import socialserver.Post
import socialserver.SocialServer
import java.io.File

/** The jobs played from the start by its own actions (as a user would), behind the test's paid call. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class HostJobsTest {

    /**
     * A getter, so each use reads the current application rather than one captured when the
     * instance was built.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * JUnit builds a new test instance per test method, so each test drives its own host.
     */
    private val host = AppStart()

    @Before
    fun setUp() {
        // The paid state and permissions are set before launch so the app already sees them on its
        // first screens.
        AppStart.paidUser(app)
        shadowOf(app).grantPermissions(android.Manifest.permission.READ_MEDIA_IMAGES, android.Manifest.permission.READ_MEDIA_VIDEO,
            android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.CAMERA)
        host.launch()
    }

    /** A picture on this machine, outside the app. */
    private fun picture(name: String): String {
        // Written in the JVM temp directory, so the app must copy it in through the picker path.
        val f = File(System.getProperty("java.io.tmpdir"), name)
        // A 64x48 JPEG of one solid colour at quality 90. The test only needs a decodable image,
        // so the colour is not checked.
        f.outputStream().use { Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).apply { eraseColor(0xff3366cc.toInt()) }.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        return f.path
    }

    @Test
    fun `COMP-9 publish a post with a picture picked from the gallery`() {
        host.play("tap:compose", "tap:optPostFrame", "tap:imageChooser", "tap:chooseFromGallery", "pick:" + picture("beans.jpg"))
        val compose = host.front() as ComposeActivity
        assertTrue(host.settleUntil { compose.composeMediaList.size == 1 }) // copied in off the main thread
        host.play("type:content=Fresh beans, fresh picture", "tap:header", "tap:Morgan Coffee Club", "back")
        assertTrue(host.settleUntil { compose.findViewById<android.view.View>(R.id.publishLabel).isEnabled }) // after the validations
        host.play("tap:publish", "tap:lnrProceed", "tap:dpublishnowFrame")
        assertTrue(host.settleUntil { SocialServer.state.posts.any { it.message == "Fresh beans, fresh picture" } }) // after the upload
        val post = SocialServer.state.posts.single { it.message == "Fresh beans, fresh picture" }
        assertEquals("published", post.state)
        assertEquals(1, post.attachments.length())
        assertEquals(MainActivity::class.java, host.front().javaClass)
    }

    @Test
    fun `POSTS-2 a network filter applied from the filter screen`() {
        val s = SocialServer.state
        // Two published posts, both with the message "News", one per network. Only the Twitter one
        // is kept, as the filter must show it and hide the Facebook one.
        val (tweet, _) = listOf(Net.TWITTER, Net.FACEBOOK).map { net ->
            Post(s.newId(), s.brands.first().id, "published").also { it.msgId = s.newId(); it.message = "News"; it.networks.add(net); s.posts.add(it) }
        }
        // The filter row is found by the display name the app itself gives TWITTER_USER, so the
        // tap follows any change to that label.
        host.play("tap:bsPostsNavigation", "tap:filterFrame", "tap:" + com.zoho.zohosocial.common.utils.SocialNetworkUtil.getNetworkDisplayName(NetworkObject.TWITTER_USER), "tap:apply")
        val main = host.front() as MainActivity
        val tab = main.supportFragmentManager.fragments.filterIsInstance<AllPostsView>().first().getCurrentTab() as PublishedPostsFragment
        val rows = tab.requireView().findViewById<RecyclerView>(R.id.publishedPostsRecyclerView).adapter as PublishedPostsAdapter
        assertEquals(NetworkObject.TWITTER_USER, main.publishedPostFilterModel.networks)
        // Rows load asynchronously. The list of Twitter post ids must equal exactly the tweet's
        // id, so a Facebook row showing up or a missing row both fail.
        assertTrue(host.settleUntil { rows.publishedPostsViewHolder.mapNotNull { it.data?.twitterPost?.id } == listOf(tweet.id) })
    }

    @Test
    fun `SET-13 sign out from Settings, reached twice by the drawer's button, restarts at onboarding`() {
        // Settings is opened, left with back and reopened before signing out, so sign-out is tried
        // from a second visit.
        host.play("tap:navigationFrame", "tap:settingsFrame", "back", "tap:navigationFrame", "tap:settingsFrame", "tap:signoutFrame")
        assertTrue(host.settleUntil { host.front() is OnBoardingActivity })
        // After sign-out the local store should hold no portals.
        assertTrue(SqlToModel(app).portals.isEmpty())
        assertNotNull(AppStart.find(host.front().window.decorView, "Skip")) // the onboarding pages again
    }

    @Test
    fun `COMP-11 a picked video too long for Facebook is trimmed, given a frame as thumbnail and published`() {
        // 2 fps for 150 s gives 300 lines of 500 ms. Frame i takes colour i*5/300, so each of the
        // 5 colours covers 60 frames, or 30 s.
        val clip = HostMedia.video(File(System.getProperty("java.io.tmpdir"), "clip.mp4"), 640, 360, 2, 150, // 02:30, a colour each 30 s
            0xcc3333, 0x33cc33, 0x3333cc, 0xcccc33, 0x33cccc)
        host.play("tap:compose", "tap:optPostFrame", "tap:imageChooser", "tap:chooseFromGallery", "pick:$clip")
        val compose = host.front() as ComposeActivity
        assertTrue(host.settleUntil { compose.composeMediaList.size == 1 })
        // the tile's edit opens the trimmer set to the longest part Facebook takes, then the editor
        host.play("type:content=Roasting day, trimmed", "tap:header", "tap:Morgan Coffee", "back", "tap:imageEditFrame", "tap:save")
        fun duration() = (AppStart.find(compose.window.decorView, "videoDurationLabel") as TextView).text.toString()
        // The result is not asserted here, so the assertEquals below reports the label's actual
        // text if the trim never reaches 02:19.
        host.settleUntil { duration() == "02:19" } // the trim runs off the main thread
        assertEquals("02:19", duration())
        host.play("tap:imageEditFrame", "tap:action_changethumb")
        val frames = host.front().findViewById<RecyclerView>(R.id.thumbnailsRecyclerView)
        assertTrue(host.settleUntil { frames.findViewHolderForAdapterPosition(2) != null })
        frames.findViewHolderForAdapterPosition(2)!!.itemView.performClick() // the frame at a quarter (00:34)
        host.play("tap:btnDone", "tap:thumbnail") // MEDIA-2: the trimmed video plays
        assertTrue(host.front() is PlayVideoActivity)
        host.play("back", "tap:save")
        assertTrue(host.settleUntil { compose.findViewById<android.view.View>(R.id.publishLabel).isEnabled })
        host.play("tap:publish", "tap:lnrProceed", "tap:dpublishnowFrame")
        assertTrue(host.settleUntil { SocialServer.state.posts.any { it.message == "Roasting day, trimmed" } }) // after both uploads
        val sent = SocialServer.state.posts.single { it.message == "Roasting day, trimmed" }.raw.getJSONArray("attachments").getJSONObject(0)
        // Server files are keyed by the last space-separated word of the attachment url.
        fun file(url: String) = SocialServer.state.files[url.substringAfterLast(' ')]!!.bytes
        val video = String(file(sent.getString("attachment_url")))
        // A remux writes the kept sample lines in order, so a trim from the start must be a prefix
        // of the source text.
        assertTrue(File(clip).readText().startsWith(video))
        // The text ends in "\n", so lines() adds one empty element, hence the minus one. 279
        // frames × 500 ms is 139.5 s, which the label shows as 02:19.
        assertEquals(279, video.lines().size - 1) // 02:19.5 of 02:30
        val thumbs = sent.getJSONArray("video_thumbnails")
        // single fails the test unless exactly one thumbnail has type "6", the one taken from the
        // chosen frame.
        val chosen = (0 until thumbs.length()).map { thumbs.getJSONObject(it) }.single { it.getString("type") == "6" }
        val pixel = file(chosen.getString("attachment_url")).let { BitmapFactory.decodeByteArray(it, 0, it.size).getPixel(8, 8) }
        assertTrue(Color.green(pixel) > 150 && Color.red(pixel) < 100) // green, the second colour
        assertEquals(MainActivity::class.java, host.front().javaClass)
    }

    @Test
    fun `COMP-22 a story picture taken with the camera is published`() {
        host.play("tap:compose", "tap:optStoryFrame")
        val cameras = ProcessCameraProvider.getInstance(app)
        // Capture needs a bound camera. The provider future must be done and some camera must
        // report OPEN before the shutter is tapped.
        assertTrue(host.settleUntil { cameras.isDone && cameras.get().availableCameraInfos.any { it.cameraState.value?.type == CameraState.Type.OPEN } }) // bound off the main thread
        host.play("tap:camera_capture_button")
        assertTrue(host.settleUntil { host.front() is ImageEditorActivity }) // the picture is saved off the main thread
        host.play("tap:save")
        assertTrue(host.settleUntil { (host.front() as? ComposeStoryActivity)?.composeMediaList?.size == 1 })
        val story = host.front()
        host.play("tap:header", "tap:Morgan Coffee", "back")
        assertTrue(host.settleUntil { story.findViewById<android.view.View>(R.id.publishLabel).isEnabled })
        host.play("tap:publish", "tap:lnrProceed", "tap:dpublishnowFrame")
        // The story is told apart from other posts by networkPostType 1. single below also
        // requires that exactly one such post was sent.
        assertTrue(host.settleUntil { SocialServer.state.posts.any { it.networkPostType == 1 } }) // after the upload
        val sent = SocialServer.state.posts.single { it.networkPostType == 1 }
        assertEquals("published", sent.state)
        assertEquals(1, sent.attachments.length())
        // If the label is missing, the safe call yields null and toString gives "null", so the
        // check stays false and polling continues rather than throwing.
        assertTrue(host.settleUntil { (AppStart.find(host.front().window.decorView, "postSuccessLabel") as? TextView)?.text.toString() == "The story is published." })
    }
}
