/*
 * Lets the user pick photos from the device gallery or take a new one with the camera, and hands
 * the chosen photos back to the calling screen. onCreate shows either a permission prompt or the
 * gallery. initGalleryViews reads preselected ids and a limit from the intent, then
 * galleryOperation builds a listener and starts the presenter's album load on a background thread.
 * The listener's onComplete merges the albums, orders and marks photoList, then wires the grid,
 * the album dropdown and the done button. The camera path runs setupPermissions,
 * dispatchTakePictureIntent, onActivityResult and galleryAddPic, which saves an upright copy and
 * recreates the activity.
 */
package com.zoho.zohosocial.imagepicker

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Matrix
import android.media.ExifInterface
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.view.View
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.zoho.apptics.analytics.ZAEvents
import com.zoho.zohosocial.R
import com.zoho.zohosocial.common.data.IntentConstants
import com.zoho.zohosocial.common.permissions.PermissionsDialog
import com.zoho.zohosocial.common.utils.data.PermissionsManager
import com.zoho.zohosocial.common.utils.data.RunOnUiThread
import com.zoho.zohosocial.common.utils.data.zanalytics.ZAnalyticsConstants
import com.zoho.zohosocial.common.utils.data.zanalytics.ZAnalyticsUtil
import com.zoho.zohosocial.common.utils.views.font.FontsConstants
import com.zoho.zohosocial.common.utils.views.font.FontsHelper
import com.zoho.zohosocial.common.utils.views.keypad.HideKeypad
import com.zoho.zohosocial.imagepicker.adapters.AlbumAdapter
import com.zoho.zohosocial.imagepicker.adapters.ImageGridAdapter
import com.zoho.zohosocial.main.posts.model.imagepicker.GalleryAlbums
import com.zoho.zohosocial.main.posts.model.imagepicker.GalleryPhotos
import com.zoho.zohosocial.posts.postdetail.presenter.imagepickerpresenter.MainImagePickerPresenterImpl

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import org.jetbrains.anko.doAsync

class ImagePickerActivity : AppCompatActivity(), ImagePickerContract {

    /**
     * Assigned only in galleryOperation, so getCurrentListener throws
     * UninitializedPropertyAccessException if called before the gallery has started loading.
     */
    lateinit var listener: OnPhoneImagesObtained
    lateinit var mainImagePickerPresenter: MainImagePickerPresenterImpl
    /**
     * Defaults to 1 and is replaced by the "threshold" extra; it is passed only to the grid
     * adapter built in initRecyclerViews.
     */
    var THRESHOLD = 1
    /**
     * This class never adds to photoList itself; it sorts, marks and reads it, and exposes it
     * through getCurrentPhotoList. The same list object backs the "All Photos" album.
     */
    var photoList = ArrayList<GalleryPhotos>()
    var albumList = ArrayList<GalleryAlbums>()
    /**
     * Ids of photos the caller already chose, matched against GalleryPhotos.id in onComplete to
     * pre-mark them as selected.
     */
    var photoids = ArrayList<Int>()
    /**
     * Set by createImageFile or setCurrentPhotoPath before the camera opens; galleryAddPic reads
     * the captured picture from this path.
     */
    var mCurrentPhotoPath = ""
    val REQUEST_TAKE_PHOTO = 1
    lateinit var glm: GridLayoutManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        overridePendingTransition(
            R.anim.activity_open_translate,
            R.anim.activity_close_scale
        )
        setContentView(R.layout.activity_imagepicker_main)

        mainImagePickerPresenter = MainImagePickerPresenterImpl(this)
        // With permission, the gallery loads at once; otherwise only the allow-access frame shows
        // and nothing loads until its button is tapped.
        if (PermissionsManager.isReadWritePermitted(this)) {
            initGalleryViews()
        } else {
            val allowAccessFrame: FrameLayout = findViewById(R.id.allowAccessFrame)
            allowAccessFrame.visibility = View.VISIBLE
        }

        val allowAccessButton: TextView = findViewById(R.id.allowAccessButton)

        // Asks for storage and camera permissions together; initGalleryViews runs at once if all
        // are granted, otherwise later from onRequestPermissionsResult through dothis.
        allowAccessButton.setOnClickListener {
            setupPermissions {
                initGalleryViews()
            }
        }

        val cameraFab: FrameLayout = findViewById(R.id.nav_camera)
        cameraFab.setOnClickListener {

            ZAnalyticsUtil.addEventNew(ZAEvents.General.CameraClicked, hashMapOf(
                ZAnalyticsConstants.GENERAL.Events.CAMERA_FAB_CLICKED to ZAnalyticsConstants.GENERAL.group
            ))

            // The camera also needs all three permissions, because the captured file is written to
            // and read from storage.
            setupPermissions{
                dispatchTakePictureIntent()
            }
        }

        HideKeypad().hideKeyboard(this)
        val backFrame: FrameLayout = findViewById(R.id.backFrame)
        backFrame.setOnClickListener {
            finish()
        }
        val galleryIllusTitle: TextView = findViewById(R.id.galleryIllusTitle)
        galleryIllusTitle.typeface = FontsHelper.get(this, FontsConstants.SEMIBOLD)
        val galleryIllusContent: TextView = findViewById(R.id.galleryIllusContent)
        galleryIllusContent.typeface = FontsHelper.get(this, FontsConstants.REGULAR)
        allowAccessButton.typeface = FontsHelper.get(this, FontsConstants.SEMIBOLD)
        val albumselection: TextView = findViewById(R.id.albumselection)
        albumselection.typeface = FontsHelper.get(this, FontsConstants.BOLD)
        val done: TextView = findViewById(R.id.done)
        done.typeface = FontsHelper.get(this, FontsConstants.BOLD)
    }

    fun initGalleryViews(){
        val allowAccessFrame: FrameLayout = findViewById(R.id.allowAccessFrame)
        allowAccessFrame.visibility = View.GONE
        // Four columns; the manager is attached to the grid later, inside onComplete.
        glm = GridLayoutManager(this, 4)
        val imageGrid: RecyclerView = findViewById(R.id.imageGrid)
        // With no item animator, adapter updates such as selection changes redraw without the
        // default change animation.
        imageGrid.itemAnimator = null
        val b = intent.extras
        // Without extras, photoids and THRESHOLD keep their current values. With extras
        // {photoids=[12, 40], threshold=5}, photos 12 and 40 start selected and THRESHOLD is 5; a
        // missing "threshold" key resets it to 1.
        if (b != null) {
            photoids = if (b.containsKey("photoids")) {
                b.getIntegerArrayList("photoids")?: ArrayList()
            } else ArrayList()
            THRESHOLD = if (b.containsKey("threshold")) {
                b.getInt("threshold",1)
            } else 1
        }
        galleryOperation()
    }

    /**
     * function to set views for Gallery after all the Photos are fetched
     */

    override fun galleryOperation() {
        // Starting from a new list means a repeated call does not stack a second copy of every
        // album.
        albumList = ArrayList()
        listener = object : OnPhoneImagesObtained {
            override fun onComplete(galleryAlbums: ArrayList<GalleryAlbums>) {
                // Albums are sorted by name, then "All Photos" (id 0, holding photoList itself) is
                // put at index 0, so it always heads the dropdown.
                galleryAlbums.sortBy { it: GalleryAlbums -> it.name }
                for (i in galleryAlbums) {
                    albumList.add(i)
                }
                albumList.add(0, GalleryAlbums(0, "All Photos", "", photoList))
                // Newest file first. File.lastModified returns 0 for a path that does not exist,
                // so such entries sort to the end.
                photoList.sortByDescending { it: GalleryPhotos ->
                    File(
                        it.photoUri
                    ).lastModified()
                }
                // Checks every id against every photo; an id with no matching photo is ignored,
                // and duplicate ids just mark the same photo again.
                for (i in photoids) {
                    for (j in photoList) {
                        if (i == j.id) {
                            j.isSelected = true
                        }
                    }
                }
                // View work is wrapped in RunOnUiThread because the album load started in doAsync
                // runs off the main thread.
                RunOnUiThread(this@ImagePickerActivity).safely {
                    val imageGrid: RecyclerView = findViewById(R.id.imageGrid)
                    imageGrid.layoutManager = glm
                    initRecyclerViews()
                    val done: TextView = findViewById(R.id.done)
                    done.setOnClickListener {
                        // Only photos both selected and enabled are returned, under "images", with
                        // IntentConstants.imagePickerResultFetch as the result code rather than
                        // RESULT_OK.
                        val selectedList = ArrayList<GalleryPhotos>()
                        photoList.forEach {
                            if (it.isSelected && it.isEnabled) {
                                selectedList.add(it)
                            }
                        }
                        val intent = Intent()
                        intent.putExtra("images", selectedList)
                        setResult(IntentConstants.imagePickerResultFetch, intent)
                        finish()

                    }

                    val albumselection: TextView = findViewById(R.id.albumselection)
                    albumselection.setOnClickListener {
                        toggleDropdown()
                    }
                    val dropdownframe: FrameLayout = findViewById(R.id.dropdownframe)
                    dropdownframe.setOnClickListener {
                        toggleDropdown()
                    }

                }
            }

            override fun onError() {

            }

        }

        // getPhoneAlbums runs on a background thread; the listener built above is what receives
        // the albums.
        doAsync {
            getPhoneAlbums(this@ImagePickerActivity, listener)
        }

    }

    override fun initRecyclerViews() {
        val albumsrecyclerview: RecyclerView = findViewById(R.id.albumsrecyclerview)
        albumsrecyclerview.layoutManager = LinearLayoutManager(this)
        // The album list starts empty on purpose: toggleDropdown treats an empty album adapter as
        // "closed".
        albumsrecyclerview.adapter = AlbumAdapter(ArrayList()) { albumDto ->
            onAlbumSelected(
                albumDto
            )
        }
        val imageGrid: RecyclerView = findViewById(R.id.imageGrid)
        // Album id 0 is the "All Photos" entry, so the grid first shows every photo.
        imageGrid.adapter =
            ImageGridAdapter(photoList, 0, this, THRESHOLD)
    }

    /**
     * Open or closed state is read from whether the album adapter's list is empty. Opening fills
     * it with albumList and hides and disables done; closing swaps in an empty list and shows and
     * enables done again.
     */
    override fun toggleDropdown() {
        val dropdown: ImageView = findViewById(R.id.dropdown)
        val dropdownRotation = 0f

        dropdown.animate().rotationBy(dropdownRotation).setDuration(300)
            .setInterpolator(LinearInterpolator()).start()
        val albumsrecyclerview: RecyclerView = findViewById(R.id.albumsrecyclerview)
        val adapter = albumsrecyclerview.adapter as AlbumAdapter
        if (adapter.malbumList.isEmpty()) {
            val albumsrecyclerview: RecyclerView = findViewById(R.id.albumsrecyclerview)
            albumsrecyclerview.adapter =
                AlbumAdapter(albumList) { albumDto ->
                    onAlbumSelected(
                        albumDto
                    )
                }

            dropdown.setImageResource(R.drawable.ic_dropdown_rotate)
            // Any failure while starting the shrink animation is ignored; done is hidden right
            // after in either case.
            try {
                val done: TextView = findViewById(R.id.done)
                done.isEnabled = false
                val animation = AnimationUtils.loadAnimation(this@ImagePickerActivity, R.anim.scale_down)
                done.startAnimation(animation)

            } catch (e: Exception) {
            }

            val done: TextView = findViewById(R.id.done)
            done.visibility = View.GONE
        } else {
            val albumsrecyclerview: RecyclerView = findViewById(R.id.albumsrecyclerview)
            albumsrecyclerview.adapter =
                AlbumAdapter(ArrayList()) { albumDto ->
                    onAlbumSelected(
                        albumDto
                    )
                }
            dropdown.setImageResource(R.drawable.ic_dropdown)
            val done: TextView = findViewById(R.id.done)
            done.isEnabled = true
            done.visibility = View.VISIBLE

        }
    }

    /**
     * Shows the chosen album by building a new grid adapter over photoList filtered by album.id,
     * then closes the dropdown, which is open whenever an album row can be tapped. This adapter is
     * given only the list and the id, not THRESHOLD.
     */
    fun onAlbumSelected(album: GalleryAlbums) {
        RunOnUiThread(this).safely {

            updateTitle(album)
            val imageGrid: RecyclerView = findViewById(R.id.imageGrid)
            imageGrid.adapter =
                ImageGridAdapter(photoList, album.id)
            toggleDropdown()
        }
    }

    /**
     * Both parameters are unused; loading goes through the presenter, which was given this
     * activity in onCreate.
     */
    override fun getPhoneAlbums(context: Context, listener: OnPhoneImagesObtained) {
        mainImagePickerPresenter.getPhoneAlbums()
    }

    override fun updateTitle(galleryAlbums: GalleryAlbums) {
        val albumselection: TextView = findViewById(R.id.albumselection)
        albumselection.text = galleryAlbums.name
    }

    /**
     * For each entry, every photo's flags are set to whether its id equals that entry's id, so
     * later entries overwrite earlier ones. For [A, B], only B ends up selected and enabled; an
     * empty list leaves all flags unchanged.
     */
    override fun updateSelectedPhotos(selectedlist: ArrayList<GalleryPhotos>) {
        for (j in selectedlist) {
            for (i in photoList) {
                i.isSelected = j.id == i.id
                i.isEnabled = j.id == i.id
            }
        }
    }

    /**
     * If no app handles the capture intent or the file cannot be created, the method does nothing.
     */
    override fun dispatchTakePictureIntent() {
        val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        // Ensure that there's a camera activity to handle the intent
        takePictureIntent.resolveActivity(packageManager)?.also {
            // Create the File where the photo should go
            val photoFile: File? = try {
                createImageFile()
            } catch (ex: IOException) {
                // Error occurred while creating the File

                null
            }
            // Continue only if the File was successfully created
            photoFile?.also {
                // The authority string must match a FileProvider declared in the manifest, or
                // getUriForFile throws IllegalArgumentException.
                val photoURI: Uri = FileProvider.getUriForFile(
                    this,
                    "com.zoho.zohosocial.fileprovider",
                    it
                )
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI)
                startActivityForResult(takePictureIntent, REQUEST_TAKE_PHOTO)
            }
        }
    }

    @SuppressLint("SimpleDateFormat")
    @Throws(IOException::class)
    fun createImageFile(): File {
        // Create an image file name
        val timeStamp: String = SimpleDateFormat("yyyyMMdd_HHmmss").format(Date())
        // May be null when external storage is unavailable; File.createTempFile then uses the
        // system temp directory.
        val storageDir: File? = getExternalFilesDir(Environment.DIRECTORY_PICTURES)
        // createTempFile adds random characters between prefix and suffix, so two shots in the
        // same second still get distinct names.
        return File.createTempFile(
            "JPEG_${timeStamp}_", /* prefix */
            ".jpg", /* suffix */
            storageDir /* directory */
        ).apply {
            // Save the file path
            mCurrentPhotoPath = absolutePath
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled captures and other request codes are ignored, so no empty file is copied.
        if(requestCode == REQUEST_TAKE_PHOTO && resultCode == RESULT_OK){
            galleryAddPic()

        }

    }

    /**
     * Loads the captured picture, turns it upright from its EXIF tag, writes a JPEG copy into a
     * public folder and registers that copy with MediaStore. recreate then reruns onCreate so the
     * gallery reloads with the new photo.
     */
    override fun galleryAddPic() {
        val f = File(mCurrentPhotoPath)
        val contentUri = Uri.fromFile(f)
        val dirPath =
            Environment.getExternalStorageDirectory()
                .toString() + File.separator + "Zoho Social" + File.separator + "media" + File.separator + "Zoho Social Images"
        val storageDir = File(dirPath)
        if (!storageDir.exists()) {
            storageDir.mkdirs()
        }
        val timeStamp: String = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date())
        val file = File(
            dirPath,
            "${timeStamp}_picture.jpg"
        )

        val fos = FileOutputStream(file)
        var myBitmap = android.provider.MediaStore.Images.Media.getBitmap(contentResolver, contentUri)
        val ei = ExifInterface(f.absolutePath)
        val orientation = ei.getAttributeInt(
            ExifInterface.TAG_ORIENTATION,
            ExifInterface.ORIENTATION_NORMAL
        )
        val rotate = exifToDegrees(orientation)
        val matrix = Matrix()
        // ORIENTATION_NORMAL is 1, so this branch still runs for normal shots with a 0° matrix and
        // copies the bitmap unchanged; only an undefined tag, 0, skips it.
        if (orientation != 0) {
            matrix.preRotate(rotate.toFloat())
            val rotatedBitmap =
                Bitmap.createBitmap(myBitmap, 0, 0, myBitmap.width, myBitmap.height, matrix, true)
            // copy(..., true) gives a mutable bitmap with the same config as the rotated one.
            myBitmap = rotatedBitmap.copy(rotatedBitmap.config, true)
        }
        // Quality 70 of 100 trades some detail for a smaller file.
        myBitmap.compress(Bitmap.CompressFormat.JPEG, 70, fos)
        fos.close()

        android.provider.MediaStore.Images.Media.insertImage(
            contentResolver,
            file.absolutePath,
            file.name,
            file.name
        )
        // Relaunching the activity reruns onCreate, so the permission check and the album load
        // both start over.
        recreate()
    }

    override fun getMyContext(): Context {
        return this
    }

    override fun getCurrentPhotoList(): ArrayList<GalleryPhotos> {
        return photoList
    }

    override fun getCurrentListener(): OnPhoneImagesObtained {
        return listener
    }

    override fun setCurrentPhotoPath(path: String) {
        mCurrentPhotoPath = path
    }


    override fun onPause() {
        super.onPause()
        overridePendingTransition(
            R.anim.activity_open_scale,
            R.anim.activity_close_translate
        )
    }

    /**
     * Maps only the three plain rotations; flipped, transposed and unknown values give 0, so such
     * images are not turned.
     */
    private fun exifToDegrees(exifOrientation: Int): Int {
        if (exifOrientation == ExifInterface.ORIENTATION_ROTATE_90) { return 90 }
        else if (exifOrientation == ExifInterface.ORIENTATION_ROTATE_180) { return 180 }
        else if (exifOrientation == ExifInterface.ORIENTATION_ROTATE_270) { return 270 }
        return 0
    }

    /**
     * Holds the last action passed to setupPermissions so onRequestPermissionsResult can run it
     * once access is granted; each call overwrites the previous one.
     */
    lateinit var dothis : () -> Unit
    fun setupPermissions(doSomething : () -> Unit) {
        val permissionWrite = ContextCompat.checkSelfPermission(this@ImagePickerActivity,
            Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val permissionRead = ContextCompat.checkSelfPermission(this@ImagePickerActivity,
            Manifest.permission.READ_EXTERNAL_STORAGE)
        val permissionCamera = ContextCompat.checkSelfPermission(this@ImagePickerActivity,
            Manifest.permission.CAMERA)

        dothis = doSomething
        // If any one of the three is missing, all three are requested; for example, storage
        // granted but camera denied still goes through the dialog, and the action waits.
        if (permissionWrite != PackageManager.PERMISSION_GRANTED ||
            permissionRead != PackageManager.PERMISSION_GRANTED ||
            permissionCamera != PackageManager.PERMISSION_GRANTED
        ) {
            makeRequest()
        }
        else {
            doSomething()
        }
    }
    /**
     * Request code 101 is the value onRequestPermissionsResult matches on.
     */
    private fun makeRequest() {
        ActivityCompat.requestPermissions(this,
            arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA),
            101)
    }
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        when(requestCode) {
            101 -> {
                // An empty result, which the platform gives when the request is interrupted, is
                // handled the same way as a denial and shows the explanation dialog.
                if (grantResults.isEmpty() || grantResults.any {it != PackageManager.PERMISSION_GRANTED} ) {
                    PermissionsDialog(this, "To continue, give Zoho Social access to your Photos.").show()
                }
                else {
                    // The guard avoids UninitializedPropertyAccessException if no action has been
                    // stored yet.
                    if (::dothis.isInitialized) dothis()
                }
            }
        }
    }
}
