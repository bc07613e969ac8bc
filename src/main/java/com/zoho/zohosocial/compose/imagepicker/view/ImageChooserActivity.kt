/*
 * Shows the device's photos in a grid grouped by album, lets the user pick some, returns the picks
 * to the caller, and can also take a new photo with the camera. On launch, storage permission is
 * checked, and initGalleryViews resets state and reads preselected ids. galleryOperation then
 * starts the load on an IO coroutine, and the contract callbacks addData and onComplete fill
 * photoList and albumList before the grid is built on the UI thread. The camera path runs
 * setupPermissionsCamera, then dispatchTakePictureIntent, which records the target file in
 * mCurrentPhotoPath, then onActivityResult, then galleryAddPic. galleryAddPic saves an upright
 * JPEG into a public folder and reloads the gallery. Permission requests all use code 101 and
 * share the deferred action kept in doThis.
 */
package com.zoho.zohosocial.compose.imagepicker.view

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.media.ExifInterface
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.view.View
import android.view.ViewOutlineProvider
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
import androidx.recyclerview.widget.SimpleItemAnimator

import com.google.android.material.floatingactionbutton.FloatingActionButton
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
import com.zoho.zohosocial.compose.imagepicker.presenter.PhotosPresenterImpl
import com.zoho.zohosocial.compose.imagepicker.view.adapters.AlbumAdapter
import com.zoho.zohosocial.compose.imagepicker.view.adapters.ImageGridAdapter

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.Serializable
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.jetbrains.anko.doAsync

class ImageChooserActivity : AppCompatActivity(), ImageChooserContract {
    /**
     * Action deferred until permission request 101 is granted; both setup methods overwrite it, so
     * only the most recently requested action runs, and onRequestPermissionsResult checks
     * isInitialized because reading an unset lateinit throws.
     */
    lateinit var doThis:() -> Unit
    /**
     * Every photo added through addData; the grid adapters, the "All media" album and the done
     * handler all read this one list, and selection state lives on its items.
     */
    internal var photoList: ArrayList<GalleryData> = arrayListOf()
    private var albumList: ArrayList<GalleryAlbums> = arrayListOf()
    /**
     * Ids to show as already selected, taken from the "photoids" extra and applied in onComplete.
     */
    private var photoids: ArrayList<Int> = arrayListOf()
    private val presenter by lazy { PhotosPresenterImpl(this) }
    /**
     * Request code for the capture chooser, matched again in onActivityResult.
     */
    val CAPTURE_MEDIA_RESULT_CODE = 1
    /**
     * Absolute path of the file the camera app is asked to write into; set by createImageFile and
     * read by galleryAddPic after the camera returns.
     */
    var mCurrentPhotoPath = ""

     override fun onCreate(savedInstanceState: Bundle?) {
         super.onCreate(savedInstanceState)
         overridePendingTransition(R.anim.activity_open_translate, R.anim.activity_close_scale)
         setContentView(R.layout.fragment_photos)

         // ViewOutlineProvider.BACKGROUND shapes the button's outline, and so its shadow, from its
         // background drawable.
         findViewById<TextView>(R.id.allowAccessButton).outlineProvider = ViewOutlineProvider.BACKGROUND

         // With permission the gallery loads at once; otherwise the access overlay stays visible
         // until initGalleryViews hides it.
         if (isReadWritePermitted()) {
             initGalleryViews()
         } else {
             findViewById<FrameLayout>(R.id.allowAccessFrame).visibility = View.VISIBLE
         }
         // If permission was granted meanwhile, the tap loads the gallery; otherwise it asks
         // again, and the empty action passed by checkReadWritePermission means a grant does not
         // load the gallery by itself until the next tap.
         findViewById<TextView>(R.id.allowAccessButton).setOnClickListener {
             if (isReadWritePermitted()) {
                 initGalleryViews()
             } else {
                 checkReadWritePermission()
             }
         }
         findViewById<FloatingActionButton>(R.id.camera).setOnClickListener {
             // Capture needs storage and camera permission; the action is kept in doThis, so it
             // also runs after a grant.
             setupPermissionsCamera {
                 dispatchTakePictureIntent()
             }

         }
         HideKeypad().hideKeyboard(this)
         findViewById<FrameLayout>(R.id.backFrame).setOnClickListener {
             onBackPressed()
         }
         // The !! throws if the semibold font cannot be loaded.
         findViewById<FastScrollRecyclerView>(R.id.imageGrid).setPopUpTypeface(FontsHelper.get(this, FontsConstants.SEMIBOLD)!!)
         findViewById<TextView>(R.id.galleryIllusTitle).typeface = FontsHelper.get(this, FontsConstants.SEMIBOLD)
         findViewById<TextView>(R.id.galleryIllusContent).typeface = FontsHelper.get(this, FontsConstants.REGULAR)
         findViewById<TextView>(R.id.allowAccessButton).typeface = FontsHelper.get(this, FontsConstants.SEMIBOLD)
         findViewById<TextView>(R.id.done).typeface = FontsHelper.get(this, FontsConstants.BOLD)
         findViewById<TextView>(R.id.albumselection).typeface = FontsHelper.get(this, FontsConstants.SEMIBOLD)
     }

     /**
      * Clears both lists and detaches the grid adapter, which holds photoList, so a reload after a
      * capture starts empty instead of appending duplicates.
      */
     private fun initGalleryViews(photoId: Long = 0L){
         findViewById<FrameLayout>(R.id.allowAccessFrame).visibility = View.GONE
         photoList.clear()
         albumList.clear()
         findViewById<FastScrollRecyclerView>(R.id.imageGrid).adapter = null
         intent?.extras?.let {
             // A missing key or null list gives an empty list; if the intent has no extras at all,
             // photoids keeps its previous value.
             photoids = if(it.containsKey("photoids")) it.getIntegerArrayList("photoids") ?: arrayListOf()
             else arrayListOf()
         }
         galleryOperation()
     }

    /**
     * Offers image capture as the main choice and video capture as an extra option; only the image
     * intent gets EXTRA_OUTPUT. If no camera app resolves or the file cannot be created, the
     * chooser still launches without an output target.
     */
    internal fun dispatchTakePictureIntent() {
        val extras = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        val takeVideoIntent = Intent(MediaStore.ACTION_VIDEO_CAPTURE)
        if (extras.resolveActivity(packageManager) != null) {
            var photoFile: File? = null
            try {
                photoFile = createImageFile()
            } catch (ex: IOException) {

            }

            if (photoFile != null) {
                // The authority must match a FileProvider configured for this app, otherwise
                // getUriForFile throws IllegalArgumentException.
                val photoURI = FileProvider.getUriForFile(this,
                        "com.zoho.zohosocial.fileprovider",
                        photoFile)
                extras.putExtra(MediaStore.EXTRA_OUTPUT, photoURI)
            }
        }
        val chooserIntent = Intent.createChooser(extras, "Capture Image or Video");
        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, arrayOf(takeVideoIntent));
        startActivityForResult(chooserIntent, CAPTURE_MEDIA_RESULT_CODE)
    }

    /**
     * The name is "JPEG_" plus a second-resolution timestamp; createTempFile adds a random part
     * before ".jpg", so two shots in the same second still get distinct files. If
     * getExternalFilesDir returns null, createTempFile falls back to the system temp directory.
     */
    @Throws(IOException::class)
    fun createImageFile(): File {
        // Create an image file name
        val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss").format(Date())
        val imageFileName = "JPEG_" + timeStamp + "_"
        val storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES)
        val image = File.createTempFile(
                imageFileName, /* prefix */
                ".jpg", /* suffix */
                storageDir      /* directory */
        )

        mCurrentPhotoPath = image.absolutePath
        return image
    }

     /**
      * Only a successful capture with this request code is processed; a cancelled capture leaves
      * the temp file in place.
      */
     override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
         super.onActivityResult(requestCode, resultCode, data)
         if (requestCode == CAPTURE_MEDIA_RESULT_CODE && resultCode == Activity.RESULT_OK) {
             galleryAddPic()
         }
     }

    /**
     * Runs on a background thread through doAsync; files of 1000 bytes or less are skipped, but
     * the gallery is reloaded either way.
     */
    private fun galleryAddPic() {
        doAsync {
            val f = File(mCurrentPhotoPath)
            if (f.length() > 1000) {
                val contentUri = Uri.fromFile(f)
                // mkdirs creates the whole folder chain under external storage when it is missing.
                val path = Environment.getExternalStorageDirectory().toString() + File.separator + "Zoho Social" + File.separator + "media" + File.separator + "Zoho Social Images"
                val dir = File(path)
                if (!dir.exists()) {
                    dir.mkdirs()
                }
                // Output name is the current timestamp followed by "_picture.jpg".
                val file = File(path, SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault())
                        .format(Date()) + "_" + "picture.jpg")
                val outStream: FileOutputStream
                outStream = FileOutputStream(file)

                var bmp = BitmapFactory.decodeFile(f.absolutePath)
                val exif = ExifInterface(f.absolutePath)
                // A missing orientation tag defaults to 1, the normal orientation, which
                // exifToDegrees maps to 0.
                val exifCode = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, 1)
                val degrees = exifToDegrees(exifCode)
                val matrix = Matrix()
                // The rotation bakes the EXIF orientation into the pixels, because the re-encoded
                // JPEG carries no EXIF; for ORIENTATION_ROTATE_90, a 4000×3000 bitmap becomes
                // 3000×4000. For normal orientation the rotation is by 0 degrees.
                if (exifCode != 0) {
                    matrix.preRotate(degrees.toFloat())
                    bmp = Bitmap.createBitmap(bmp, 0, 0, bmp.width, bmp.height, matrix, true)
                    // copy with isMutable true returns a mutable bitmap.
                    bmp = bmp.copy(bmp.config, true)
                }
                // Re-encoded at JPEG quality 70 into the public folder; the stream is closed
                // before MediaStore reads the file.
                bmp.compress(Bitmap.CompressFormat.JPEG, 70, outStream)
                outStream.close()

                // Registers the saved JPEG with MediaStore so it appears among the device's
                // images.
                MediaStore.Images.Media.insertImage(contentResolver, file.absolutePath, file.name, file.name)
            }
            // UI work must run on the main thread, so the reload is posted there.
            runOnUiThread {
                initGalleryViews()
            }
        }
    }

     override fun galleryOperation() {
        // Starts a new scope on each call, not tied to the activity lifecycle, so the presenter's
        // load stays off the main thread.
        CoroutineScope(Dispatchers.IO).launch {
            presenter.getPhoneAlbums()
        }
    }

     /**
      * Called on the UI thread from onComplete, once photoList is filled.
      */
     override fun initRecyclerViews() {
         findViewById<FastScrollRecyclerView>(R.id.imageGrid).apply {
             val animator = itemAnimator
             if(animator is SimpleItemAnimator){
                 // With change animations off, rebinding an item after a selection toggle does not
                 // cross-fade it.
                 animator.supportsChangeAnimations = false
             }
         }
         findViewById<RecyclerView>(R.id.albumsrecyclerview).also { albumsrecyclerview ->

             albumsrecyclerview.layoutManager = LinearLayoutManager(this)
             // Album choice happens through AlbumSelectionFragment, so this list starts empty;
             // onAlbumSelected is passed as the callback.
             albumsrecyclerview.adapter = AlbumAdapter(arrayListOf(), ::onAlbumSelected)
         }
         findViewById<FastScrollRecyclerView>(R.id.imageGrid).apply {
             adapter = ImageGridAdapter(photoList)
         }
     }

     override fun toggleDropdown() {
         // rotationBy(0f) leaves the arrow where it is; the animation changes nothing visible.
         findViewById<ImageView>(R.id.dropdown).animate().rotationBy(0f).setDuration(300).setInterpolator(LinearInterpolator()).start()
         val selectionFragment = AlbumSelectionFragment()
         val bundle = Bundle()
         // The dialog receives albumList, including the "All media" entry added in onComplete.
         bundle.putParcelableArrayList("ALBUMS", albumList)
         selectionFragment.arguments = bundle
         selectionFragment.show(supportFragmentManager, "ALBUMSELECTION")
     }

     /**
      * Builds a fresh grid adapter over the full photoList together with the chosen album's id and
      * updates the title.
      */
     fun onAlbumSelected(album: GalleryAlbums) {
         updateTitle(album)
         findViewById<FastScrollRecyclerView>(R.id.imageGrid).apply {
             adapter = ImageGridAdapter(photoList, album.id)
         }
     }

     override fun updateTitle(galleryAlbums: GalleryAlbums) {
         findViewById<TextView>(R.id.albumselection).text = galleryAlbums.name
     }

     /**
      * An empty selectedList leaves every flag untouched.
      */
     override fun updateSelectedPhotos(selectedList: ArrayList<GalleryData>) {
        selectedList.forEach { itemSelected ->
            photoList.forEach { itemGallery ->
                itemGallery.isSelected = itemSelected.id == itemGallery.id
                itemGallery.isEnabled = itemSelected.id == itemGallery.id
            }
        }
    }

     /**
      * Albums are ordered by name, then a synthetic "All media" album with id 0, backed by
      * photoList itself, is put first.
      */
     override fun onComplete(albums: ArrayList<GalleryAlbums>){
         albums.sortWith(compareBy { it.name })
         albums.forEach {
             albumList.add(it)
         }
         albumList.add(0, GalleryAlbums(0, getString(R.string.all_media), "", photoList))

         // Newest files come first; File.lastModified returns 0 for a missing file, so such
         // entries sort last.
         photoList.sortWith(compareByDescending {
             File(it.photoUri).lastModified()
         })
         // Marks each preselected id; with n ids and m photos, this takes n×m comparisons.
         photoids.forEach { photoid ->
             photoList.forEach {
                 if (photoid == it.id)
                     it.isSelected = true
             }

         }
         // Layout and listeners are set on the UI thread because onComplete can be reached from
         // the IO coroutine.
         RunOnUiThread(this).safely {
             // Four photos per row.
             findViewById<FastScrollRecyclerView>(R.id.imageGrid).layoutManager = GridLayoutManager(this, 4)
             initRecyclerViews()
             findViewById<TextView>(R.id.done).setOnClickListener {
                 // Only items that are both selected and enabled are returned.
                 val selectedPhotos = photoList.filter { it.isSelected && it.isEnabled }
                 val resultIntent = Intent()
                 val attachmentList = arrayListOf<GalleryData>()
                 selectedPhotos.forEach {
                     attachmentList.add(it)
                 }
                 resultIntent.putExtra("selectedImages", attachmentList as Serializable)
                 // The result code is IntentConstants.imagePickerResultFetch, not RESULT_OK, so
                 // the caller must match that code; the list travels under "selectedImages".
                 setResult(IntentConstants.imagePickerResultFetch, resultIntent)
                 onBackPressed()
             }
             findViewById<TextView>(R.id.albumselection).setOnClickListener {
                 toggleDropdown()
             }
             findViewById<FrameLayout>(R.id.dropdownframe).setOnClickListener {
                 toggleDropdown()
             }
         }
     }


     /**
      * Only logs; the grid is not built and the screen stays empty.
      */
     override fun onError() {
        MLog.e("CURSOR", "FAILED")
    }

     override fun getMyContext(): Context {
        return this
    }

    /**
     * Photos are kept in arrival order here and re-sorted by date in onComplete.
     */
    override fun addData(data: GalleryData){
        photoList.add(data)
    }

    /**
     * Returns true whatever the outcome of the request.
     */
    fun checkReadWritePermission(): Boolean {
        setupPermissions {
        }
       return true
    }

    /**
     * Runs the action immediately when both storage permissions are held; otherwise it requests
     * them under code 101 and leaves the action in doThis.
     */
    private fun setupPermissions(doSomething:()->Unit) {
        val writePermission = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val readPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
        doThis = doSomething
        if (writePermission == PackageManager.PERMISSION_GRANTED && readPermission == PackageManager.PERMISSION_GRANTED) {
            doSomething()
        } else {
            ActivityCompat.requestPermissions(this,
                    arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE),
                    101)
        }
    }

    /**
     * Same as setupPermissions, with CAMERA added to both the check and the request.
     */
    internal fun setupPermissionsCamera(doSomething: () -> Unit) {
        val writePermission = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val readPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
        val cameraPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
        doThis = doSomething
        if (writePermission == PackageManager.PERMISSION_GRANTED && readPermission == PackageManager.PERMISSION_GRANTED && cameraPermission == PackageManager.PERMISSION_GRANTED) {
            doSomething()
        } else {
            ActivityCompat.requestPermissions(this,
                    arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.CAMERA),
                    101)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        when (requestCode) {
            101 -> {

                // An empty grantResults, which is delivered when the request is interrupted,
                // counts as a denial, as does any single refusal.
                if (grantResults.isEmpty() || (grantResults.any { it != PackageManager.PERMISSION_GRANTED })) {
                    PermissionsDialog(this,"To continue, give Zoho Social access to your Photos.").show()
                }
                else{
                    if (::doThis.isInitialized) doThis.invoke()
                }
            }
        }
    }

    // Check if WR permitted
    private fun isReadWritePermitted(): Boolean {
        // Used only to decide whether the gallery can load; unlike the setup methods, it requests
        // nothing.
        val writePermission = checkCallingOrSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
        val readPermission = checkCallingOrSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
        return writePermission && readPermission
    }

     override fun onPause() {
         super.onPause()
         // Pairs with the open transition in onCreate, so leaving the screen animates in reverse.
         overridePendingTransition(R.anim.activity_open_scale, R.anim.activity_close_translate)
    }

    /**
     * Maps only the three pure rotations; mirrored, transposed or unknown orientations give 0, so
     * such images are saved without rotation.
     */
    internal fun exifToDegrees(exifOrientation: Int): Int {
        when(exifOrientation){
            ExifInterface.ORIENTATION_ROTATE_90 ->{
                return 90
            }
            ExifInterface.ORIENTATION_ROTATE_180 ->{
                return 180
            }
            ExifInterface.ORIENTATION_ROTATE_270 ->{
                return 270
            }
            else -> {
                return 0
            }
        }
    }

}
