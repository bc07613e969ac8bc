/*
 * Lets the user pick videos from device storage and returns the chosen items to the screen that
 * opened it. On create it checks both external-storage read and write permissions. If both are
 * granted, it clears its lists, reads preselected ids from the "photoids" extra and asks the
 * presenter for albums on a background thread through doAsync. Otherwise it shows an allow-access
 * panel whose button requests the permissions. Videos are appended to photoList through addData,
 * and onComplete sorts the albums and videos, marks preselected ids, and then wires the grid,
 * album list and Done button on the UI thread.
 */
package com.zoho.zohosocial.compose.imagepicker.view

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import android.view.ViewOutlineProvider
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zoho.zohosocial.R
import com.zoho.zohosocial.common.data.IntentConstants
import com.zoho.zohosocial.common.permissions.PermissionsDialog
import com.zoho.zohosocial.common.utils.data.MLog
import com.zoho.zohosocial.common.utils.data.RunOnUiThread
import com.zoho.zohosocial.common.utils.views.font.FontsConstants
import com.zoho.zohosocial.common.utils.views.font.FontsHelper
import com.zoho.zohosocial.common.utils.views.keypad.HideKeypad
import com.zoho.zohosocial.common.utils.views.scroll.FastScrollRecyclerView
import com.zoho.zohosocial.compose.data.GalleryAlbums
import com.zoho.zohosocial.compose.data.GalleryData
import com.zoho.zohosocial.compose.imagepicker.presenter.VideosPresenterImpl
import com.zoho.zohosocial.compose.imagepicker.view.adapters.AlbumAdapter
import com.zoho.zohosocial.compose.imagepicker.view.adapters.VideoGridAdapter
import java.io.File
import java.io.Serializable
import org.jetbrains.anko.doAsync

class VideoChooserActivity : AppCompatActivity(), VideoChooserContract {


    /**
     * Holds the callback passed to setupPermissions so onRequestPermissionsResult can run it after
     * a grant; it stays uninitialized until setupPermissions runs, hence the isInitialized check
     * there.
     */
    lateinit var doThis: () -> Unit
    lateinit var listener: OnPhoneImagesObtained

    var photoList = ArrayList<GalleryData>()
    private val albumList = ArrayList<GalleryAlbums>()
    /**
     * Ids to show as already selected, taken from the launching intent in initGalleryViews and
     * applied in onComplete.
     */
    private var photoids = ArrayList<Int>()
    /**
     * Created on first use with this activity as the view, so nothing touches the presenter until
     * galleryOperation runs.
     */
    private val presenter: VideosPresenterImpl by lazy { VideosPresenterImpl(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Enter animation; onPause sets the reverse pair for leaving.
        this.overridePendingTransition(
            R.anim.activity_open_translate,
            R.anim.activity_close_scale
        )
        setContentView(R.layout.fragment_photos)

        findViewById<TextView>(R.id.allowAccessButton).outlineProvider = ViewOutlineProvider.BACKGROUND
        findViewById<FastScrollRecyclerView>(R.id.imageGrid).setPopUpTypeface(
            FontsHelper.get(
                this,
                FontsConstants.SEMIBOLD
            )!!
        )
        findViewById<TextView>(R.id.albumselection).text =
            getString(R.string.gallery_all_videos)

        // Only loads the gallery when both storage permissions are already held; otherwise the
        // allow-access frame stays visible until its button is tapped.
        if (isReadWritePermitted()){
            initGalleryViews()
        }else{
            findViewById<FrameLayout>(R.id.allowAccessFrame).visibility = View.VISIBLE
        }

        findViewById<TextView>(R.id.allowAccessButton).setOnClickListener {
            if (isReadWritePermitted()){
                initGalleryViews()
            }else{
                // The callback handed on from here is empty, so a grant only takes effect once the
                // button is tapped again and isReadWritePermitted passes.
                checkReadWritePermission()
            }
        }

        HideKeypad().hideKeyboard(this)
        findViewById<FrameLayout>(R.id.backFrame).setOnClickListener {
            this.onBackPressed()
        }
        findViewById<FastScrollRecyclerView>(R.id.imageGrid).setPopUpTypeface(FontsHelper.get(this, FontsConstants.SEMIBOLD)!!)
        findViewById<TextView>(R.id.galleryIllusTitle).typeface = FontsHelper.get(this, FontsConstants.SEMIBOLD)
        findViewById<TextView>(R.id.galleryIllusContent).typeface = FontsHelper.get(this, FontsConstants.REGULAR)
        findViewById<TextView>(R.id.allowAccessButton).typeface = FontsHelper.get(this, FontsConstants.SEMIBOLD)
        findViewById<TextView>(R.id.done).typeface = FontsHelper.get(this, FontsConstants.BOLD)
        findViewById<TextView>(R.id.albumselection).typeface = FontsHelper.get(this, FontsConstants.SEMIBOLD)
    }

    private fun initGalleryViews(){
        // Clearing both lists and dropping the grid adapter before reloading keeps a repeated call
        // from stacking a second copy of every album and video.
        findViewById<FrameLayout>(R.id.allowAccessFrame).visibility = View.GONE
        photoList.clear()
        albumList.clear()
        findViewById<FastScrollRecyclerView>(R.id.imageGrid).adapter = null
        val b = intent?.extras
        if (b != null) {
            // A missing key or a null list both become an empty list; with no extras at all,
            // photoids keeps its previous value.
            var bundledPhotoIDS = if (b.containsKey("photoids")) b.getIntegerArrayList("photoids") else ArrayList()
            if (bundledPhotoIDS == null) bundledPhotoIDS = ArrayList()
            photoids = bundledPhotoIDS
        }

        galleryOperation()
    }

    override fun galleryOperation(){
        // getPhoneAlbums runs off the main thread, which is why onComplete moves its view work
        // through RunOnUiThread.
        doAsync {
            presenter.getPhoneAlbums()
        }
    }


    override fun initRecyclerViews() {
        findViewById<RecyclerView>(R.id.albumsrecyclerview).layoutManager =
            LinearLayoutManager(this)
        // The album list starts with an empty adapter; album picking goes through the dialog
        // opened by toggleDropdown.
        findViewById<RecyclerView>(R.id.albumsrecyclerview).adapter = AlbumAdapter(
            ArrayList()) { album ->
            onAlbumSelected(album)
        }
        findViewById<FastScrollRecyclerView>(R.id.imageGrid).adapter = VideoGridAdapter(photoList)
    }

    override fun toggleDropdown() {
        val dropdown = findViewById<ImageView>(R.id.dropdown)
        dropdown.animate()
            .rotationBy(0f)
            .setDuration(300)
            .setInterpolator(LinearInterpolator())
            .start()
        // The dialog receives a snapshot of albumList under "ALBUMS", so it should be opened only
        // after onComplete has filled the list.
        val fragment = AlbumSelectionFragment()
        val bundle = Bundle()
        bundle.putParcelableArrayList("ALBUMS", albumList)
        fragment.arguments = bundle
        fragment.show(this.supportFragmentManager, "ALBUMSELECTION")
    }

    fun onAlbumSelected(album: GalleryAlbums) {
        updateTitle(album)
        // A new adapter is built over the full photoList with the chosen album's id, rather than a
        // filtered copy of the list.
        findViewById<FastScrollRecyclerView>(R.id.imageGrid).adapter =
            VideoGridAdapter(photoList, album.id)
    }

    override fun updateTitle(galleryAlbums: GalleryAlbums) {
        findViewById<TextView>(R.id.albumselection).text = galleryAlbums.name

    }

    override fun updateSelectedPhotos(selectedList: ArrayList<GalleryData>) {
        // For each entry, every photo's isSelected and isEnabled are set to whether its id equals
        // that entry's id.
        for (pj in selectedList) {
            for (pi in photoList) {
                pi.isSelected = pi.id == pj.id
                pi.isEnabled = pj.id == pi.id
            }
        }

    }

    override fun onComplete(albums: ArrayList<GalleryAlbums>) {
        // Albums are sorted by name and "All Videos" is then put first, e.g. Videos, Camera become
        // All Videos, Camera, Videos. That first entry has id 0 and wraps the same photoList
        // instance.
        albums.sortBy { it.name }
        albums.forEach { albumList.add(it) }
        albumList.add(0, GalleryAlbums(0, "All Videos", "", photoList))

        // Newest first by file modification time: a file changed today sorts ahead of one from
        // last week.
        photoList.sortByDescending { File(it.photoUri).lastModified() }

        // With photoids [5, 9], the videos with ids 5 and 9 start out selected.
        for (id in photoids) {
            for (data in photoList) {
                if (id == data.id) {
                    data.isSelected = true
                    continue
                }
            }
        }
        RunOnUiThread(this).safely {
            // Item animations are switched off before the grid is filled; the three-column layout
            // manager must be set before initRecyclerViews attaches the adapter.
            findViewById<FastScrollRecyclerView>(R.id.imageGrid).itemAnimator = null
            findViewById<FastScrollRecyclerView>(R.id.imageGrid).layoutManager =
                GridLayoutManager(this, 3)
            initRecyclerViews()

            findViewById<TextView>(R.id.done).setOnClickListener {
                val list = ArrayList<GalleryData>()
                for (value in photoList) {
                    // Only items that are both selected and enabled are returned, so a selected
                    // item whose isEnabled is false is left out.
                    if (value.isSelected && value.isEnabled) list.add(value)
                }
                val intent = Intent()
                intent.putExtra("selectedImages", list as Serializable?)
                // The list goes back as a Serializable extra under "selectedImages" with the
                // shared picker result code, and onBackPressed then closes the activity.
                setResult(IntentConstants.imagePickerResultFetch, intent)
                this.onBackPressed()
            }

            findViewById<TextView>(R.id.albumselection)
            .setOnClickListener {
                toggleDropdown()
            }

            findViewById<FrameLayout>(R.id.dropdownframe).
                setOnClickListener {
                toggleDropdown()
            }
        }
    }

    override fun onError() {
        // A failed gallery query is only logged; the grid stays empty.
        MLog.e("CURSOR", "FAILED")
    }

    override fun getMyContext(): Context {
        return this
    }

    override fun addData(data: GalleryData) {
        photoList.add(data)
    }

    fun checkReadWritePermission(): Boolean {
        // The result is true whether or not the permissions were granted or requested.
        setupPermissions { }
        return true
    }

    private fun setupPermissions(doSomething: () -> Unit) {
        val writePermission = ContextCompat.checkSelfPermission(
            this,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
        val readPermission = ContextCompat.checkSelfPermission(
            this,
            Manifest.permission.READ_EXTERNAL_STORAGE
        )
        doThis = doSomething
        if (writePermission == PackageManager.PERMISSION_GRANTED && readPermission == PackageManager.PERMISSION_GRANTED) {
            doSomething()
        } else {
            // Request code 101 must match the branch in onRequestPermissionsResult, or the
            // callback and the denial dialog are never reached.
            ActivityCompat.requestPermissions(
                this,
                arrayOf(
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE
                ),
                101
            )
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        when (requestCode) {

            101 -> {
                // An empty grantResults, which happens when the request is interrupted, counts as
                // denied and shows the dialog.
                if ((grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED })) {
                    if (::doThis.isInitialized) doThis()
                    return
                } else {
                    PermissionsDialog(this,"To continue, give Zoho Social access to your Photos.").show()
                }
                return
            }
        }
    }

    private fun isReadWritePermitted(): Boolean {
        // Checks the same two permissions as setupPermissions, but returns the answer instead of
        // prompting.
        return this.checkCallingOrSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED && this.checkCallingOrSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
    }

    override fun onPause() {
        super.onPause()
        // Exit animation, the mirror of the pair set in onCreate.
        this.overridePendingTransition(
            R.anim.activity_open_scale,
            R.anim.activity_close_translate
        )
    }

}
