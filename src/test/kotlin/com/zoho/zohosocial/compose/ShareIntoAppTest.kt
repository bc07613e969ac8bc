package com.zoho.zohosocial.compose

import android.content.Intent
import android.graphics.Bitmap
import android.view.View
import androidx.core.content.FileProvider
import com.zoho.zohosocial.AppStart
import com.zoho.zohosocial.R
import com.zoho.zohosocial.compose.main.view.ComposeActivity
import com.zoho.zohosocial.compose.main.view.ComposeStoryActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import socialserver.SocialServer
import java.io.File

/** Another app shares text, a picture or a video into compose (LINK-2) or into a story (LINK-3). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1800dp")
class ShareIntoAppTest {

    private val app get() = RuntimeEnvironment.getApplication()
    private val host = AppStart()

    @Before
    fun setUp() {
        AppStart.paidUser(app)
        shadowOf(app).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
            android.Manifest.permission.READ_MEDIA_IMAGES, android.Manifest.permission.READ_MEDIA_VIDEO)
        // each test is a fresh process: FileProvider's roots belong to this test's data dir
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
        // signed in first, from the launcher
        host.launch()
    }

    private fun share(cls: Class<*>, type: String, fill: Intent.() -> Unit): android.app.Activity {
        host.open(Intent(Intent.ACTION_SEND).setClass(app, cls).setType(type).apply(fill))
        host.settle()
        return host.front()
    }

    /** The system's part: the share goes to the app's screen the user picks in the chooser. */
    private fun shareTo(cls: Class<*>, send: Intent): android.app.Activity {
        val target = app.packageManager.queryIntentActivities(send, 0).single { it.activityInfo.name == cls.name }.activityInfo
        host.open(Intent(send).setClassName(target.packageName, target.name).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION))
        host.settle()
        return host.front()
    }

    /** The picture is read through Glide, whose loaders may still be busy with the channels' pictures. */
    private fun untilLoaded(loading: () -> Boolean) = host.settleUntil { !loading() }

    /** A picture another app shares: a content Uri (served here by the app's own FileProvider). */
    private fun sharedImage(name: String): android.net.Uri {
        val f = File(app.cacheDir, name)
        f.outputStream().use { Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        return FileProvider.getUriForFile(app, "com.zoho.zohosocial.fileprovider", f)
    }

    @Test
    fun `LINK-2 share a picture from another app into compose`() {
        val send = Intent(Intent.ACTION_SEND).setType("image/jpeg").putExtra(Intent.EXTRA_STREAM, sharedImage("roast.jpg"))
        val c = shareTo(ComposeActivity::class.java, send) as ComposeActivity
        untilLoaded { c.presenter.isImagesLoading }
        host.settleUntil { c.composeMediaList.isNotEmpty() } // the share is read only after the portal check off the main thread
        assertTrue(c.isShareExtension)
        val media = c.composeMediaList.single().media
        assertTrue(media.src, File(media.src).length() > 0)
        assertEquals(60, media.width)
    }

    @Test
    fun `LINK-3 share a picture from another app into a story`() {
        shadowOf(app).grantPermissions(android.Manifest.permission.CAMERA) // story compose asks for the camera too
        val send = Intent(Intent.ACTION_SEND).setType("image/jpeg").putExtra(Intent.EXTRA_STREAM, sharedImage("story.jpg"))
        val s = shareTo(ComposeStoryActivity::class.java, send) as ComposeStoryActivity
        untilLoaded { s.presenter.isImagesLoading }
        host.settleUntil { s.composeMediaList.isNotEmpty() } // the share is read only after the portal check off the main thread
        assertTrue(s.isShareExtension)
        val media = s.composeMediaList.single().media // copied into the app's own storage
        assertEquals(File(app.filesDir, "media/story.jpg").path, media.src)
        assertTrue(File(media.src).length() > 0)
    }

    @Test
    fun `LINK-2 share text from another app into compose and publish it`() {
        val c = share(ComposeActivity::class.java, "text/plain") { putExtra(Intent.EXTRA_TEXT, "Fresh roast from the browser") } as ComposeActivity
        host.settleUntil { c.findViewById<android.widget.EditText>(R.id.content).text.toString() == "Fresh roast from the browser" } // after the portal check off the main thread
        assertEquals("Fresh roast from the browser", c.findViewById<android.widget.EditText>(R.id.content).text.toString())
        assertTrue(c.isShareExtension)
        host.act("tap:header")
        host.settle()
        val picker = c.supportFragmentManager.findFragmentByTag("CHANNELSELECTION") as androidx.fragment.app.DialogFragment
        AppStart.find(picker.requireView(), "Morgan Coffee Club")!!.let { var v = it; while (!v.isClickable) v = v.parent as View; v.performClick() }
        host.settle()
        host.settleUntil { c.presenter.selectedChannelMap.isNotEmpty() } // the pick is stored off the main thread
        picker.dialog!!.cancel() // closing the sheet re-checks the post against the channels picked
        host.settle()
        host.settleUntil { c.findViewById<View>(R.id.publishLabel).isEnabled } // after the validations, off the main thread
        host.act("tap:publish")
        host.settle()
        (c.supportFragmentManager.findFragmentByTag("COMPOSEOPTIONS") as? androidx.fragment.app.DialogFragment)?.let {
            AppStart.find(it.requireView(), "lnrProceed")!!.performClick(); host.settle()
        }
        val proceed = c.supportFragmentManager.findFragmentByTag("PROCEEDACTION") as androidx.fragment.app.DialogFragment
        AppStart.find(proceed.requireView(), "dpublishnowFrame")!!.performClick()
        host.settle()
        // in share mode the compose screen sends the post itself
        host.settleUntil { SocialServer.state.posts.any { it.message == "Fresh roast from the browser" } }
        val p = SocialServer.state.posts.single { it.message == "Fresh roast from the browser" }
        assertEquals("published" to setOf(15), p.state to p.networks)
    }
}
