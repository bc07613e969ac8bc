package com.zoho.zohosocial.publishapi

import android.content.Intent
import android.net.ConnectivityManager
import android.view.View
import com.zoho.messenger.api.ZohoMessenger
import com.zoho.zohosocial.AppStart
import com.zoho.zohosocial.common.data.brandsyncmanager.data.MediaTypes
import com.zoho.zohosocial.common.data.brandsyncmanager.interactor.OfflineDraftsSyncInteractorImpl
import com.zoho.zohosocial.common.data.brandsyncmanager.interactor.ThumbnailReceiver
import com.zoho.zohosocial.common.data.brandsyncmanager.interactor.ThumbnailUploadCoroutine
import com.zoho.zohosocial.common.data.brandsyncmanager.interactor.VideoStatusReceiver
import com.zoho.zohosocial.common.data.brandsyncmanager.interactor.VideoUploadCoroutine
import com.zoho.zohosocial.common.utils.data.SqlToModel
import com.zoho.zohosocial.common.wms.WMSManager
import com.zoho.zohosocial.compose.data.FileAttachment
import com.zoho.zohosocial.compose.data.ComposeContent
import com.zoho.zohosocial.compose.data.ComposeMedia
import com.zoho.zohosocial.compose.data.NetworkObject
import com.zoho.zohosocial.compose.main.view.viewmodel.ComposeMediaViewModel
import com.zoho.zohosocial.compose.main.view.viewmodel.VideoThumbnailModel
import com.zoho.zohosocial.database.offlinedrafts.OfflineDbManipulation
import com.zoho.zohosocial.main.home.view.main.ComposeOptionsFragment
import com.zoho.zohosocial.main.home.view.main.MainActivity
import com.zoho.zohosocial.main.posts.model.SocialMedia
import com.zoho.zohosocial.main.posts.model.SocialPostModel
import java.io.File
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowNetworkCapabilities
import socialserver.SocialServer

/** Background jobs: video/thumbnail upload completion (BG-2) and offline drafts sent when back online (BG-3). */
@RunWith(RobolectricTestRunner::class)
class BackgroundJobsTest {

    private val app get() = RuntimeEnvironment.getApplication()
    private val host = AppStart()
    private val brand get() = SocialServer.state.brands.first()

    @Before
    fun setUp() {
        AppStart.paidUser(app)
    }

    /** Main screen, then compose hands back a post to publish (as MainActivity's compose result). */
    private fun launch(): MainActivity {
        host.launch()
        host.settleUntil { host.front() is MainActivity } // sign-in loads the portal and brands off the main thread
        return host.front() as MainActivity
    }

    private fun publish(main: MainActivity, text: String, vararg networks: Int, media: ArrayList<ComposeMediaViewModel> = arrayListOf()) {
        host.act("tap:compose")
        host.settle()
        (host.dialog("COMPOSE_OPTIONS_DIALOG") as ComposeOptionsFragment)
            .requireView().findViewById<View>(com.zoho.zohosocial.R.id.optPostFrame).performClick()
        val channels = SqlToModel(app).getChannelMap(brand.id)
        val compose = ComposeContent().apply {
            ACTION_TYPE = "publish"; brand_id = brand.id; message = text; attachments = media
            selectedChannelMap = LinkedHashMap(networks.associateWith { channels[it]!! })
        }
        shadowOf(main).receiveResult(shadowOf(app).nextStartedActivity, android.app.Activity.RESULT_OK,
            Intent().putExtra("COMPOSE_CONTENT", compose))
    }

    @Test
    fun `BG-2 a video goes out once its thumbnail is reported live and the video by the fallback lookup`() {
        val video = File(app.cacheDir, "clip.mp4").apply { writeBytes(ByteArray(2048) { it.toByte() }) }
        val thumb = File(app.cacheDir, "clip.png").apply { writeBytes(socialserver.Png.solid(64, 36, 200, 120, 40)) }
        val thumbnail = VideoThumbnailModel(VideoThumbnailModel.SUGGESTED_IMAGE, true, true, thumb.path, "SOCIAL_VIDEO_1", "640x360", "0")
        publish(launch(), "Roasting day", NetworkObject.FACEBOOK_PAGE, media = arrayListOf(ComposeMediaViewModel(MediaTypes.VIDEO_FILE_URI,
            ComposeMedia(src = video.path, width = 640, height = 360, duration = 12000, thumbnailList = arrayListOf(thumbnail)))))
        // The upload server reports the stored thumbnail over the live connection before the fallback wait is over.
        val end = System.currentTimeMillis() + 10_000
        while (!SocialServer.state.uploads.containsKey("SOCIAL_VIDEO_1") && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(); Thread.sleep(50)
        }
        val status = SocialServer.state.uploads["SOCIAL_VIDEO_1"]!!
        assertTrue(ZohoMessenger.deliverCustomMessage(status.keys().asSequence().associateWith { status.get(it) }) > 0)
        host.settle()
        host.settleUntil { SocialServer.state.posts.last().let { it.state to it.message } == ("published" to "Roasting day") } // posted off the main thread
        val post = SocialServer.state.posts.last()
        assertEquals("published" to "Roasting day", post.state to post.message)
        val sent = post.raw.getJSONArray("attachments").getJSONObject(0)
        assertEquals("2", sent.getString("type"))
        assertEquals(status.getString("dfspath") + " " + status.getString("blockid"),
            sent.getJSONArray("video_thumbnails").getJSONObject(0).getString("attachment_url"))
    }

    @Test
    fun `BG-2 an offline draft's thumbnail reported live is not taken again when the fallback lookup answers`() {
        launch()
        val id = "SOCIAL_VIDEO_2"
        val stored = JSONObject().put("uploadid", id).put("filename", "clip.png").put("filesize", "2048")
            .put("dfspath", "/dfs/7").put("blockid", "7").put("status", "success")
        synchronized(SocialServer.state) { SocialServer.state.uploads[id] = stored } // the upload server has the thumbnail
        val thumbnail = VideoThumbnailModel(VideoThumbnailModel.SUGGESTED_IMAGE, true, true, "clip.png", id, "640x360", "0")
        val sync = OfflineDraftsSyncInteractorImpl(app)
        sync.draft = SocialPostModel().apply { media = arrayListOf(SocialMedia(TYPE = MediaTypes.VIDEO_FILE_URI, mediaThumb = arrayListOf(thumbnail))) }
        val taken = ArrayList<FileAttachment>()
        // The thumbnail's upload is waiting for its result, from the live connection or the fallback lookup.
        sync.fileUploadStatus[id] = OfflineDraftsSyncInteractorImpl.STATUS.NONE
        val receiver = ThumbnailReceiver(thumbnail, sync, Ref.BooleanRef().apply { element = true }, taken, 0, 0)
        WMSManager.addCallBack(receiver)
        // The fallback wait ran out, then the live connection reports the thumbnail before the lookup answers.
        WMSManager.onCustomMessage(stored.keys().asSequence().associateWith { stored.get(it) })
        assertEquals(1, taken.size)
        CoroutineScope(Dispatchers.IO).launch { ThumbnailUploadCoroutine(sync, thumbnail, receiver, taken, 0, 0)() }
        host.settle() // the lookup is answered and handled off the main thread
        assertEquals(1, taken.size)
    }

    /** An offline draft with one video whose upload [id] waits for its result, live or by the fallback lookup. */
    private fun videoDraft(id: String): Pair<OfflineDraftsSyncInteractorImpl, VideoStatusReceiver> {
        launch()
        OfflineDbManipulation(app).insertOfflineDraft(SocialPostModel().apply { message = "Cold brew"; isfacebook = true
            media = arrayListOf(SocialMedia(TYPE = MediaTypes.VIDEO_FILE_URI, duration = "12000", dimension = "640x360")) })
        host.settleUntil { OfflineDbManipulation(app).getOfflineDraftsList().size == 1 } // stored off the main thread
        val sync = OfflineDraftsSyncInteractorImpl(app).apply { draft = draftsList.first(); fileUploadStatus[id] = OfflineDraftsSyncInteractorImpl.STATUS.NONE }
        return sync to VideoStatusReceiver(id, sync, Ref.BooleanRef().apply { element = true }, 0, arrayListOf()).also { WMSManager.addCallBack(it) }
    }

    /** The live connection reports the stored video: the draft is sent and leaves the device's offline drafts. */
    private fun reportedLiveIsSent(id: String) {
        WMSManager.onCustomMessage(mapOf("uploadid" to id, "filename" to "clip.mp4", "filesize" to "2048", "dfspath" to "/dfs/9", "blockid" to "9"))
        host.settleUntil { OfflineDbManipulation(app).getOfflineDraftsList().isEmpty() } // sent off the main thread
        assertTrue(OfflineDbManipulation(app).getOfflineDraftsList().isEmpty())
        assertTrue(SocialServer.state.posts.any { it.state == "draft" && it.message == "Cold brew" })
    }

    @Test
    fun `BG-2 an offline draft's video reported live is sent`() {
        videoDraft("SOCIAL_VIDEO_3")
        reportedLiveIsSent("SOCIAL_VIDEO_3")
    }

    @Test
    fun `BG-2 an offline draft's video reported live after its fallback lookup found nothing is still sent`() {
        val (sync, receiver) = videoDraft("SOCIAL_VIDEO_4") // the upload server has not stored the video yet
        val asked = SocialServer.requestCount
        CoroutineScope(Dispatchers.IO).launch { VideoUploadCoroutine(sync, "SOCIAL_VIDEO_4", receiver, 0, arrayListOf())() }
        host.settleUntil { SocialServer.requestCount > asked } // the fallback wait ran out: the lookup finds nothing
        host.settle() // the lookup is answered and handled off the main thread
        reportedLiveIsSent("SOCIAL_VIDEO_4")
    }

    @Test
    fun `BG-3 an offline draft is sent to the server when the connection comes back`() {
        val main = launch()
        brand.channel(NetworkObject.FACEBOOK_PAGE)!!.status = "0" // disconnected after the app synced: kept as an offline draft
        publish(main, "Autumn blend is here", NetworkObject.FACEBOOK_PAGE, NetworkObject.TWITTER_USER)
        host.settle()
        host.settleUntil { OfflineDbManipulation(app).getOfflineDraftsList().size == 1 } // kept once the server's answer comes back
        assertEquals(1, OfflineDbManipulation(app).getOfflineDraftsList().size)
        // The connection drops and comes back, as the system reports it to the app's listeners.
        val cm = app.getSystemService(ConnectivityManager::class.java)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, ShadowNetworkCapabilities.newInstance())
        shadowOf(cm).networkCallbacks.toList().forEach { it.onLost(cm.activeNetwork!!) }
        host.settle()
        host.act("tap:bsPostsNavigation")
        host.act("tap:Drafts") // the Drafts tab, open while offline
        host.settle()
        AppStart.online(app)
        shadowOf(cm).networkCallbacks.toList().forEach { it.onAvailable(cm.activeNetwork!!) }
        host.settle()
        host.settleUntil { // the draft is sent off the main thread
            SocialServer.state.posts.filter { it.state == "draft" && it.message == "Autumn blend is here" }.map { it.networks } == listOf(setOf(NetworkObject.FACEBOOK_PAGE))
        }
        assertEquals(listOf(setOf(NetworkObject.FACEBOOK_PAGE)),
            SocialServer.state.posts.filter { it.state == "draft" && it.message == "Autumn blend is here" }.map { it.networks })
        assertTrue(host.settleUntil { OfflineDbManipulation(app).getOfflineDraftsList().isEmpty() })
        val drafts = main.findViewById<androidx.recyclerview.widget.RecyclerView>(com.zoho.zohosocial.R.id.draftsRecyclerView)
        assertTrue(host.settleUntil { // the open tab lists the sent draft
            drafts.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            drafts.layout(0, 0, 1080, 1920)
            AppStart.find(drafts, "Autumn blend is here") != null
        })
    }
}
