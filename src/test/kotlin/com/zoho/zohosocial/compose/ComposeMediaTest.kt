/*
 * Drives attaching and editing media in the compose screens under Robolectric, playing the
 * system's part wherever another app would answer. Test pictures are JPEGs written to the cache
 * dir and handed over as FileProvider content Uris. A picker request is answered by taking the
 * activity's next started-for-result intent from its shadow and feeding a result back. Each flow
 * opens compose through the AppStart host and attaches media through the chooser sheet. It then
 * drives the image editor, video editor, preview, tagging or caption screens and checks compose's
 * media list or view model. settle and settleUntil follow each step because copying, editing and
 * storing finish off the main thread.
 */
package com.zoho.zohosocial.compose

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.graphics.Bitmap
import android.net.Uri
import android.os.SystemClock
import android.provider.MediaStore
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import androidx.core.content.FileProvider
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.zoho.zohosocial.AppStart
import com.zoho.zohosocial.HostMedia
import com.zoho.zohosocial.R
import com.zoho.zohosocial.compose.data.NetworkObject
import com.zoho.zohosocial.compose.imageeditor.ImageEditorActivity
import com.zoho.zohosocial.compose.imagepreview.PreviewImageActivity
import com.zoho.zohosocial.compose.main.view.ComposeActivity
import com.zoho.zohosocial.compose.main.view.ComposeStoryActivity
import com.zoho.zohosocial.compose.main.view.viewmodel.VideoThumbnailModel
import com.zoho.zohosocial.compose.videoeditor.VideoEditorActivity
import com.zoho.zohosocial.imagepicker.ChooseMediaFragment
import com.zoho.zohosocial.main.home.view.main.ComposeOptionsFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class ComposeMediaTest {

    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * JUnit builds a new instance for each test method, so each test gets its own host.
     */
    private val host = AppStart()

    @Before
    fun setUp() {
        AppStart.paidUser(app)
        // Granted before any screen opens, covering both the newer per-media permissions and the
        // older storage ones, plus the camera.
        shadowOf(app).grantPermissions(android.Manifest.permission.READ_MEDIA_IMAGES, android.Manifest.permission.READ_MEDIA_VIDEO,
            android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.CAMERA)
        // each test is a fresh process: FileProvider's roots belong to this test's data dir
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
    }

    /** Launcher → MainActivity → compose button → "Post". */
    private fun openCompose(): ComposeActivity {
        host.launch()
        host.act("tap:compose")
        host.settle()
        val sheet = host.dialog("COMPOSE_OPTIONS_DIALOG") as ComposeOptionsFragment
        sheet.requireView().findViewById<View>(R.id.optPostFrame).performClick()
        host.settle()
        return host.front() as ComposeActivity
    }

    /** A picture the gallery app hands back: a content Uri over a file in the app's cache. */
    private fun galleryImage(name: String, w: Int = 40, h: Int = 30): Uri {
        // The default size is 40x30, and the attach test checks that width 40 survives.
        val f = File(app.cacheDir, name)
        f.outputStream().use { Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        // The authority string must match the provider that the app declares, or getUriForFile
        // throws.
        return FileProvider.getUriForFile(app, "com.zoho.zohosocial.fileprovider", f)
    }

    /** The system's part: the picker the activity asked for answers with this Uri. */
    private fun pickFromGallery(a: Activity, uri: Uri) {
        // Takes the next activity started for a result. The action assertion makes any request
        // other than a content picker fail here.
        val pick = shadowOf(a).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.action)
        // The result carries only the picked Uri as its data.
        shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(uri))
        host.settle()
    }

    /** The system's part when a screen opened for a result has finished: its result goes to the screen below. */
    private fun resultBack(child: Activity, parent: Activity) {
        host.settleUntil { child.isFinishing || child.isDestroyed } // the editor saves off the main thread before it finishes
        assertTrue(child.isFinishing || child.isDestroyed)
        host.settle()
    }

    private fun attachFromGallery(c: ComposeActivity, uri: Uri) {
        // The count before attaching is taken so the wait below can look for exactly one more
        // item.
        val count = c.composeMediaList.size
        host.act("tap:imageChooser")
        host.settle()
        // The chooser sheet is found by its fragment tag.
        val sheet = c.supportFragmentManager.findFragmentByTag("ChooseMediaFragment") as ChooseMediaFragment
        sheet.requireView().findViewById<View>(R.id.chooseFromGallery).performClick()
        pickFromGallery(c, uri)
        host.settleUntil { c.composeMediaList.size == count + 1 } // copied in off the main thread
    }

    private fun mediaItem(c: ComposeActivity, pos: Int): View {
        val rv = c.findViewById<RecyclerView>(R.id.imagesRecyclerView)
        // The list is measured and laid out at 1000x400 so that the view holder at pos exists; the
        // !! fails if it does not.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY))
        rv.layout(0, 0, 1000, 400)
        return rv.findViewHolderForAdapterPosition(pos)!!.itemView
    }

    private fun tap(v: View) {
        // A press and release share one down time and land 50 ms apart at (5, 5), inside the
        // view's bounds.
        val t = SystemClock.uptimeMillis()
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5f, 5f, 0))
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 5f, 5f, 0))
    }

    @Test
    fun `COMP-9 attach a picture from the gallery`() {
        val compose = openCompose()
        attachFromGallery(compose, galleryImage("beach.jpg"))
        assertEquals(1, compose.composeMediaList.size)
        val media = compose.composeMediaList[0].media
        // The attached copy must be a non-empty file, and its width of 40 comes from
        // galleryImage's default.
        assertTrue(media.src, File(media.src).length() > 0)
        assertEquals(40, media.width)
    }

    @Test
    fun `COMP-9 a photo taken with the camera is attached`() {
        // A fake camera activity is registered so that the image-capture intent resolves.
        val camera = ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "cam"; name = "Cam" } }
        shadowOf(app.packageManager).addResolveInfoForIntent(Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera)
        val compose = openCompose()
        host.act("tap:imageChooser")
        host.settle()
        val sheet = compose.supportFragmentManager.findFragmentByTag("ChooseMediaFragment") as ChooseMediaFragment
        sheet.requireView().findViewById<View>(R.id.chooseFromCamera).performClick()
        val shot = shadowOf(compose).nextStartedActivityForResult
        // the camera app writes the photo where it was asked to
        File(compose.mediaPath.first!!).outputStream().use { Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        // No data is returned, because the photo is read from the path that compose chose.
        shadowOf(compose).receiveResult(shot.intent, Activity.RESULT_OK, null)
        host.settle()
        host.settleUntil { compose.composeMediaList.size == 1 } // stored off the main thread
        // The attached media's src must be exactly that path.
        assertEquals(listOf(compose.mediaPath.first), compose.composeMediaList.map { it.media.src })
        assertEquals(64, compose.composeMediaList[0].media.width)
    }

    @Test
    fun `COMP-10 rotate an attached picture in the image editor`() {
        val compose = openCompose()
        attachFromGallery(compose, galleryImage("cup.jpg"))
        // The source path is kept so the edited copy can be shown to differ from it.
        val before = compose.composeMediaList[0].media.src
        mediaItem(compose, 0).findViewById<View>(R.id.imageEditFrame).performClick()
        host.settle()
        val editor = host.front() as ImageEditorActivity
        // Rotate mode is opened first, and then rotate right, apply and save are tapped in that
        // order.
        host.act("tap:action_rotate")
        host.settle()
        host.act("tap:rotateRight")
        host.act("tap:apply")
        host.settle()
        host.act("tap:save")
        host.settle()
        resultBack(editor, compose)
        host.settleUntil { compose.composeMediaList[0].media.isEdited } // stored off the main thread
        val media = compose.composeMediaList[0].media
        assertTrue(media.isEdited)
        // The edited picture is saved to a new path, not over the original.
        assertNotEquals(before, media.src)
        assertTrue(File(media.src).length() > 0)
    }

    @Test
    fun `COMP-10 a sticker picture that can no longer be read leaves the editor running`() {
        val compose = openCompose()
        attachFromGallery(compose, galleryImage("mug.jpg"))
        mediaItem(compose, 0).findViewById<View>(R.id.imageEditFrame).performClick()
        host.settle()
        val editor = host.front() as ImageEditorActivity
        host.act("tap:action_addSticker")
        host.settle()
        val stickers = editor.findViewById<RecyclerView>(R.id.stickerRecyclerView)
        stickers.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY))
        stickers.layout(0, 0, 1000, 400)
        stickers.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.stickerFrame).performClick() // the first entry opens the gallery
        val picked = galleryImage("gone.jpg")
        // The Uri still names the file, but the file itself is gone.
        File(app.cacheDir, "gone.jpg").delete() // the picture went away before the editor read it
        val crashes = ArrayList<Throwable>()
        // The previous handler is kept and restored in finally, so later tests run with it.
        val handler = Thread.getDefaultUncaughtExceptionHandler()
        // Synchronized because uncaught exceptions may arrive from other threads.
        Thread.setDefaultUncaughtExceptionHandler { _, e -> synchronized(crashes) { crashes.add(e) } } // what would end the app
        try {
            pickFromGallery(editor, picked)
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(handler)
        }
        // Comparing against an empty list puts any caught throwables into the failure message.
        assertEquals(emptyList<Throwable>(), synchronized(crashes) { crashes.toList() })
        // The editor must still be running after the failed read.
        assertTrue(!editor.isFinishing)
    }

    @Test
    fun `COMP-11 an uploaded thumbnail stays offered after the video is trimmed`() {
        val compose = openCompose()
        pickChannels(compose, NetworkObject.FACEBOOK_PAGE, NetworkObject.INSTAGRAM_USER) // Instagram takes 60 s at most: the trimmer can save at once
        val clip = File(app.cacheDir, "clip.mp4")
        HostMedia.video(clip, 640, 360, 2, 90, 0xcc3333, 0x33cc33, 0x3333cc)
        // The video is attached through a content Uri, the same way as a picture.
        attachFromGallery(compose, FileProvider.getUriForFile(app, "com.zoho.zohosocial.fileprovider", clip))
        mediaItem(compose, 0).findViewById<View>(R.id.imageEditFrame).performClick()
        host.settle()
        val editor = host.front() as VideoEditorActivity
        // Only the cover file is needed here, so that the pick step below can name its path.
        galleryImage("cover.jpg")
        // In order: open the thumbnail change, add, upload, pick the cover, finish, then trim and
        // save.
        host.play("tap:action_changethumb", "tap:crdAdd", "tap:optUploadFrame", "pick:" + File(app.cacheDir, "cover.jpg").path, "tap:btnDone", "tap:action_trim", "tap:save")
        // Waits for four suggested frames taken from the trimmed video.
        assertTrue(host.settleUntil { editor.thumbnailList.count { it.type == VideoThumbnailModel.SUGGESTED_IMAGE } == 4 }) // the trimmed video's frames
        // The uploaded cover must still be among the thumbnails after the trim.
        assertTrue(editor.thumbnailList.any { it.type == VideoThumbnailModel.EXT_IMAGE_UPLOAD })
    }

    @Test
    fun `COMP-12 preview an attachment, edit it from there, then remove it`() {
        val compose = openCompose()
        attachFromGallery(compose, galleryImage("latte.jpg"))
        // The card is tapped through touch events rather than performClick.
        tap(mediaItem(compose, 0).findViewById(R.id.card))
        host.settle()
        val preview = host.front() as PreviewImageActivity
        host.act("tap:edit")
        host.settle()
        val editor = host.front() as ImageEditorActivity
        host.act("tap:save")
        host.settle()
        // The editor's result goes back to the preview first, and then the preview's result goes
        // to compose.
        resultBack(editor, preview)
        resultBack(preview, compose)
        host.settleUntil { compose.composeMediaList[0].media.isEdited }
        assertTrue(compose.composeMediaList[0].media.isEdited)
        // Removing the only item leaves the list empty.
        mediaItem(compose, 0).findViewById<View>(R.id.removeimage).performClick()
        host.settle()
        assertEquals(0, compose.composeMediaList.size)
    }

    @Test
    fun `COMP-22 a story - the edited picture is captioned in story compose`() {
        // The camera's part is played from the start (HostJobsTest): the story starts where MainActivity
        // takes the camera screen's result (the edited picture's PATH) and opens story compose.
        host.launch()
        val edited = File(app.cacheDir, "story.jpg")
        // A 90x160 picture stands in for the edited photo that the camera screen would hand over.
        edited.outputStream().use { Bitmap.createBitmap(90, 160, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        // The picture's path goes in the PATH extra, which story compose reads.
        host.open(Intent(app, ComposeStoryActivity::class.java).putExtra("PATH", edited.absolutePath))
        host.settle()
        val story = host.front() as ComposeStoryActivity
        host.settleUntil { story.composeMediaList.size == 1 } // read in off the main thread
        assertEquals(1, story.composeMediaList.size)
        val channels = story.presenter.channelslist
        // Only Instagram is selected for the story.
        channels.forEach { it.isSelected = it.network == NetworkObject.INSTAGRAM_USER }
        story.updateChannelsSelection(channels)
        host.settle()
        host.act("tap:optManualPublish") // captions go with stories published by hand
        host.settle()
        val rv = story.findViewById<RecyclerView>(R.id.imagesRecyclerVw)
        rv.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
        rv.layout(0, 0, 1000, 800)
        // The caption button on the first item opens the sheet tagged STORYCAPTION.
        rv.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.imgCaption).performClick()
        host.settle()
        val sheet = (story.supportFragmentManager.findFragmentByTag("STORYCAPTION") as DialogFragment).requireView()
        (AppStart.find(sheet, "txtCaption") as EditText).setText("Fresh beans are in")
        AppStart.find(sheet, "addCaption")!!.performClick()
        host.settle()
        assertEquals("Fresh beans are in", story.composeMediaList[0].media.caption)
    }

    /**
     * Same steps as openCompose's channel pick: select, wait for the stored map, then run the
     * validations.
     */
    private fun pickChannels(c: ComposeActivity, vararg networks: Int) {
        val list = c.presenter.channelslist
        list.forEach { it.isSelected = it.network in networks }
        c.updateChannelsSelection(list)
        host.settle()
        host.settleUntil { c.presenter.selectedChannelMap.keys == networks.toSet() } // stored off the main thread
        c.doValidations() // what closing the channel sheet runs
        host.settle()
    }

    /** A finger down and up on the middle of the view, as the sheet's window hands it on. */
    private fun tapMiddle(dialog: DialogFragment, v: View) {
        // Window coordinates, centre = location + half size: a 400x300 view at (100, 200) is
        // tapped at (300, 350).
        val at = IntArray(2).also { v.getLocationInWindow(it) }
        val (x, y) = at[0] + v.width / 2f to at[1] + v.height / 2f
        val t = SystemClock.uptimeMillis()
        // Events go through the dialog's decor view, so they reach the picture through the
        // window's own dispatch.
        dialog.requireDialog().window!!.decorView.let { w ->
            w.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0))
            w.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0))
        }
        host.settle()
    }

    @Test
    fun `COMP-17 tag an account on an Instagram picture and invite a collaborator`() {
        val compose = openCompose()
        pickChannels(compose, NetworkObject.INSTAGRAM_USER)
        // A square 200x200 picture, so a tap in its middle lands near 0.5 on each axis.
        attachFromGallery(compose, galleryImage("tag.jpg", 200, 200))
        compose.showImageTaggingFragment()
        host.settle()
        val dialog = compose.supportFragmentManager.findFragmentByTag("IMAGE_TAGGING") as DialogFragment
        val sheet = dialog.requireView()
        // Tapping the picture marks where the tag will sit.
        tapMiddle(dialog, AppStart.find(sheet, "post_image")!!)
        (AppStart.find(sheet, "etTag") as EditText).setText("@alex.morgan")
        host.act("wait")
        // The typed handle is added as a tag at the tapped point.
        AppStart.find(sheet, "addTagFrame")!!.performClick()
        // The tag's label is looked for inside the media frame.
        assertTrue(AppStart.find(AppStart.find(sheet, "mediaFrame")!!, "alex.morgan") != null) // its label on the picture
        // Switches to collaborator mode; the same field and add button are reused.
        AppStart.find(sheet, "inviteCollabFrame")!!.performClick()
        (AppStart.find(sheet, "etTag") as EditText).setText("@morgan.beans")
        AppStart.find(sheet, "addTagFrame")!!.performClick()
        AppStart.find(sheet, "done")!!.performClick()
        host.settle()
        val tag = compose.composeMediaList[0].media.imageTag.single()
        assertEquals("alex.morgan", tag.userName)
        // The middle tap should give an x position of 0.5, within 0.05.
        assertEquals(0.5f, tag.xPos, 0.05f)
        // Collaborators are kept in the view model, apart from the picture's tags.
        assertEquals(listOf("morgan.beans"), compose.composeViewModel.collaborators.map { it.username })
    }

    /** Compose with [count] pictures for Instagram, and the tagging sheet opened over them. */
    private fun taggingSheet(count: Int): Pair<ComposeActivity, DialogFragment> {
        val compose = openCompose()
        pickChannels(compose, NetworkObject.INSTAGRAM_USER)
        (1..count).forEach { attachFromGallery(compose, galleryImage("tag$it.jpg", 200, 200)) }
        compose.showImageTaggingFragment()
        host.settle()
        return compose to compose.supportFragmentManager.findFragmentByTag("IMAGE_TAGGING") as DialogFragment
    }

    /** Swipes the sheet's pictures to [page], taps the middle of that picture and tags [name] there. */
    private fun tagOn(dialog: DialogFragment, page: Int, name: String) {
        val sheet = dialog.requireView()
        val pager = AppStart.find(sheet, "imageViewPager") as ViewPager
        // Jumps to the page without smooth scrolling, so the page changes at once.
        pager.setCurrentItem(page, false)
        host.settle()
        // Tapping the pager's middle taps the picture on its current page.
        tapMiddle(dialog, pager)
        (AppStart.find(sheet, "etTag") as EditText).setText(name)
        host.tapIn(sheet, "addTagFrame")
    }

    @Test
    fun `COMP-17 a tag removed from the list leaves the picture`() {
        val (_, dialog) = taggingSheet(1)
        tagOn(dialog, 0, "@alex.morgan")
        // The delete control in the tag's row removes the tag.
        host.tapIn(AppStart.find(dialog.requireView(), "recyclerTags")!!, "deleteFrame")
        assertTrue(AppStart.find(dialog.requireView(), "alex.morgan") == null) // its label on the picture
    }

    @Test
    fun `COMP-17 a tag on the third picture is renamed and removed from its list`() {
        val (_, dialog) = taggingSheet(3)
        tagOn(dialog, 2, "@alex.morgan")
        val sheet = dialog.requireView()
        val rows = AppStart.find(sheet, "recyclerTags")!!
        // The renamed handle is entered into the same field and then added.
        host.tapIn(rows, "tagFrame") // the tag's row opens it for a new name
        (AppStart.find(sheet, "etTag") as EditText).setText("@sam.lee")
        host.tapIn(sheet, "addTagFrame")
        val pager = AppStart.find(sheet, "imageViewPager")!!
        // The label is looked for within the pager, where the third picture is shown.
        assertTrue(AppStart.find(pager, "sam.lee") != null) // its label on the third picture
        host.tapIn(rows, "deleteFrame")
        assertTrue(AppStart.find(pager, "sam.lee") == null)
    }

    @Test
    fun `COMP-17 tags on two pictures are both kept`() {
        val (compose, dialog) = taggingSheet(2)
        tagOn(dialog, 0, "@alex.morgan")
        tagOn(dialog, 1, "@sam.lee")
        AppStart.find(dialog.requireView(), "done")!!.performClick()
        host.settle()
        // Each picture keeps only its own tag, in the order the pictures were attached.
        assertEquals(listOf(listOf("alex.morgan"), listOf("sam.lee")), compose.composeMediaList.map { m -> m.media.imageTag.map { it.userName } })
    }

    @Test
    fun `COMP-20 customize the pictures per network from the media tile`() {
        val compose = openCompose()
        attachFromGallery(compose, galleryImage("a.jpg"))
        attachFromGallery(compose, galleryImage("b.jpg"))
        attachFromGallery(compose, galleryImage("c.jpg"))
        // The customize control on the second tile opens the sheet tagged CUSTOMIZEIMAGE.
        mediaItem(compose, 1).findViewById<View>(R.id.cardCustomize).performClick()
        host.settle()
        assertTrue(compose.supportFragmentManager.findFragmentByTag("CUSTOMIZEIMAGE") != null)
    }
}
