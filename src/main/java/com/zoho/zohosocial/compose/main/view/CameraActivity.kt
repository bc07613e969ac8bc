/*
 * Runs a capture screen that shows a live CameraX preview, saves photos into an app media folder
 * and passes each photo or picked image to the image editor or back to the caller. onCreate routes
 * its camera and thumbnail setup through setupPermissions, which stores the action in dothis so
 * onRequestPermissionsResult can run it once the permission answer arrives. Captured photos,
 * picker results and editor results all end in the editor or in an IntentConstants.camera result
 * followed by finish. cameraSelector is the shared state that flipCamera toggles and startCamera
 * reads each time it rebinds.
 */
package com.zoho.zohosocial.compose.main.view

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.zoho.apptics.analytics.ZAEvents
import com.zoho.zohosocial.R
import com.zoho.zohosocial.common.IntentScreenActions
import com.zoho.zohosocial.common.data.IntentConstants
import com.zoho.zohosocial.common.permissions.PermissionsDialog
import com.zoho.zohosocial.common.utils.checkAppPermissionResult
import com.zoho.zohosocial.common.utils.checkAppPermissions
import com.zoho.zohosocial.common.utils.data.MLog
import com.zoho.zohosocial.common.utils.data.PermissionsConstants
import com.zoho.zohosocial.common.utils.data.zanalytics.ZAnalyticsConstants
import com.zoho.zohosocial.common.utils.data.zanalytics.ZAnalyticsUtil
import com.zoho.zohosocial.common.utils.views.videoeditor.utils.ZSFileUtils
import com.zoho.zohosocial.compose.data.ImageConfig
import com.zoho.zohosocial.compose.imageeditor.ImageEditorActivity
import com.zoho.zohosocial.databinding.ActivityCameraBinding
import java.io.File
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class CameraActivity : AppCompatActivity() {

    /**
     * Null until the provider listener in startCamera runs, and takePhoto returns early while it
     * is null, so a tap before the first bind does nothing.
     */
    private var imageCapture: ImageCapture? = null

    /**
     * Assigned in onCreate by getOutputDirectory, and takePhoto writes every JPEG into it.
     */
    private lateinit var outputDirectory: File
    /**
     * Read by startCamera only inside the provider listener, which runs on the main executor;
     * flipCamera swaps it between the two default selectors.
     */
    lateinit var cameraSelector: CameraSelector
    /**
     * Created in onCreate and shut down in onDestroy.
     */
    private lateinit var cameraExecutor: ExecutorService
    /**
     * Matched in onRequestPermissionsResult to pick out this activity's own permission requests.
     */
    private val PERMISSIONS_REQUEST_CODE = 101
    /**
     * Holds only the most recent callback given to setupPermissions, so a later call overwrites an
     * earlier pending one, and only the latest action runs when the grant arrives.
     */
    lateinit var dothis: () -> Unit

    internal lateinit var mBinding: ActivityCameraBinding
    internal lateinit var ctx: Context

    /**
     * Loads the named native library when the activity object is constructed, before onCreate; if
     * the library cannot be found, System.loadLibrary throws UnsatisfiedLinkError.
     */
    init {
        System.loadLibrary("NativeImageProcessor")
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        mBinding = ActivityCameraBinding.inflate(layoutInflater)
        setContentView(mBinding.root)
        ctx = this //Context for Glide context. So you can use lifecycle properly
        supportActionBar?.hide()

        // Request permissions, then start the camera and the gallery preview
        setupPermissions {
            // Binding the camera and loading the thumbnail share one callback, so both wait for
            // the same permission grant.
            startCamera()
            setUpPreviewView()
        }

        cameraSelector = CameraSelector.DEFAULT_BACK_CAMERA

        // Setup the listener for take photo button
        mBinding.cameraCaptureButton.setOnClickListener {
            ZAnalyticsUtil.addEvent(ZAEvents.StoryComposeActions.Camera)
            takePhoto()
        }

        mBinding.camera.setOnClickListener {
            flipCamera()
        }

        // Only recolours the two mode labels to mark camera mode as active; no camera state
        // changes.
        mBinding.optCamera.setOnClickListener {
            mBinding.optCamera.setTextColor(
                ContextCompat.getColor(ctx, R.color.app_yellow_fade)
            )
            mBinding.optCreateStory.setTextColor(
                ContextCompat.getColor(ctx, R.color.white)
            )
        }

        mBinding.optCreateStory.setOnClickListener {
            ZAnalyticsUtil.addEvent(ZAEvents.StoryComposeActions.Create)
            // Opens the editor without a PATH extra, unlike the capture and gallery flows; its
            // result returns through the imageEditor branch of onActivityResult.
            val intent = Intent(ctx, ImageEditorActivity::class.java)
            intent.putExtra("IMGPOS", 0)
            intent.putExtra("SAVE_ALLOWED", true)
            startActivityForResult(intent, IntentConstants.imageEditor)
        }

        mBinding.galleryView.setOnClickListener {
            // Permissions are checked again before the picker opens; the picker's answer arrives
            // in onActivityResult with requestCode imagePickerResultFetch.
            setupPermissions {
                IntentScreenActions(this).openMediaPicker()
            }
        }

        // Set up the output directory
        outputDirectory = getOutputDirectory()


        cameraExecutor = Executors.newSingleThreadExecutor()
    }

    /**
     * Shows the newest gallery image in imgVw when getRecentPicFromGallery returns a non-empty
     * path, and otherwise shows the galleryVw placeholder instead.
     */
    private fun setUpPreviewView() {
        val path = getRecentPicFromGallery()

        if (path.length > 0) {
            mBinding.imgVw.visibility = View.VISIBLE
            mBinding.galleryVw.visibility = View.GONE
            Glide.with(ctx).load(path).into(mBinding.imgVw)
        } else {
            mBinding.imgVw.visibility = View.GONE
            mBinding.galleryVw.visibility = View.VISIBLE
        }
    }

    /**
     * Saves one still from the bound ImageCapture use case to a new JPEG named by FILENAME_FORMAT.
     * The callback runs on the main executor, so it can touch views and start activities directly.
     */
    private fun takePhoto() {
        // Get a stable reference of the modifiable image capture use case
        val imageCapture = imageCapture ?: return

        // Create time-stamped output file to hold the image
        val photoFile = File(
            outputDirectory, SimpleDateFormat(FILENAME_FORMAT, Locale.US).format(
                System.currentTimeMillis()
            ) + ".jpg"
        )

        // Create output options object which contains file + metadata
        val outputOptions = ImageCapture.OutputFileOptions.Builder(photoFile).build()

        // Set up image capture listener, which is triggered after photo has
        // been taken
        imageCapture.takePicture(outputOptions,
            ContextCompat.getMainExecutor(this),
            object : ImageCapture.OnImageSavedCallback {
                // A failure is only logged, so the user gets no message and the editor does not
                // open.
                override fun onError(exc: ImageCaptureException) {
                    MLog.w(TAG, "Photo capture failed: ${exc.message}", exc)
                }

                // Shows the saved file in the thumbnail and hands its path to the editor; the
                // edited result comes back through the imageEditor request code.
                override fun onImageSaved(output: ImageCapture.OutputFileResults) {
                    val savedUri = Uri.fromFile(photoFile)
                    mBinding.imgVw.setImageURI(savedUri)
                    val intent = Intent(ctx, ImageEditorActivity::class.java)
                    intent.putExtra("IMGPOS", 0)
                    intent.putExtra("PATH", photoFile.toString())
                    intent.putExtra("SAVE_ALLOWED", true)
                    startActivityForResult(intent, IntentConstants.imageEditor)
                }
            })
    }

    /**
     * Binds a preview and a new ImageCapture to this activity's lifecycle using the current
     * cameraSelector; onCreate's permission callback calls it, and flipCamera calls it again on
     * every flip.
     */
    private fun startCamera() {
        val cameraProviderFuture = ProcessCameraProvider.getInstance(this)

        cameraProviderFuture.addListener({
            // Used to bind the lifecycle of cameras to the lifecycle owner
            val cameraProvider = cameraProviderFuture.get()

            // Preview
            val preview = Preview.Builder()
                .build()
                .also {
                    it.setSurfaceProvider(mBinding.viewFinder.surfaceProvider)
                }

            // Replaced on every call, so takePhoto uses the instance from the latest bind attempt.
            imageCapture = ImageCapture.Builder().build()

            try {
                // Unbind use cases before rebinding
                cameraProvider.unbindAll()

                // Bind use cases to camera
                cameraProvider.bindToLifecycle(
                    this, cameraSelector, preview, imageCapture
                )

            } catch (exc: Exception) {
                // The error is only logged, and because unbindAll has already run, no use cases
                // stay bound after a failure.
                MLog.w(TAG, "    Use case binding failed", exc)
            }

        }, ContextCompat.getMainExecutor(this))
    }

    /**
     * A selector equal to neither default is left unchanged but still rebound; the bounce
     * animation plays on every tap.
     */
    private fun flipCamera() {
        if (cameraSelector == CameraSelector.DEFAULT_FRONT_CAMERA) {
            cameraSelector = CameraSelector.DEFAULT_BACK_CAMERA
        } else if (cameraSelector == CameraSelector.DEFAULT_BACK_CAMERA) {
            cameraSelector = CameraSelector.DEFAULT_FRONT_CAMERA
        }
        doBounceAnimation(mBinding.camera)
        startCamera()
    }

    /**
     * Scales the view from 1.0 down to 0.8 over 100 ms, and the single REVERSE repeat brings it
     * back to 1.0 over another 100 ms, giving a 200 ms press pulse.
     */
    private fun doBounceAnimation(targetView: View) {
        val animator = ValueAnimator.ofFloat(1.0f, 0.8f)
        animator.duration = 100
        animator.addUpdateListener { animation ->
            targetView.scaleX = (animation.animatedValue as Float)
            targetView.scaleY = (animation.animatedValue as Float)
        }
        animator.repeatCount = 1
        animator.repeatMode = ValueAnimator.REVERSE
        animator.start()

    }

    /**
     * The return value of mkdirs is ignored and exists() decides instead, so the internal filesDir
     * is used when there is no external media dir or the folder could not be created.
     */
    private fun getOutputDirectory(): File {
        val mediaDir = externalMediaDirs.firstOrNull()?.let {
            File(it, resources.getString(R.string.cAppName)).apply { mkdirs() }
        }
        return if (mediaDir != null && mediaDir.exists()) mediaDir else filesDir
    }

    override fun onDestroy() {
        super.onDestroy()
        cameraExecutor.shutdown()
    }

    /**
     * Handles the picker and editor results only when data is non-null, so a null data intent
     * leaves the activity open.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (data != null) {
            if (requestCode == IntentConstants.imagePickerResultFetch) {
                ZAnalyticsUtil.addEvent(ZAEvents.StoryComposeActions.Gallery)

                if (data.data != null) {

                    // Copies the picked content into a local file. The extension test is a
                    // case-insensitive substring match anywhere in the path, so, for example,
                    // .../IMG_1.JPG gives jpg.
                    val file: File = ZSFileUtils.storeFileFromUri(ctx, data.data!!)
                    val url = file.absolutePath
                    var extension = ""
                    if (url.contains(".png", true)) {
                        extension = "png"
                    } else if (file.absolutePath.contains(".jpg", true)) {
                        extension = "jpg"
                    } else if (file.absolutePath.contains(".jpeg", true)) {
                        extension = "jpeg"
                    }
                    if (extension.length > 0 || ImageConfig.getSupportedFormats().contains(extension)) {

                        ZAnalyticsUtil.addEventNew(
                            ZAEvents.ComposeStory.ImageEditFromCompose,
                            hashMapOf(
                                ZAnalyticsConstants.COMPOSESTORY.Events.IMAGE_EDIT_FROM_COMPOSE to ZAnalyticsConstants.COMPOSESTORY.group
                            )
                        )
                        val intent = Intent(ctx, ImageEditorActivity::class.java)
                        intent.putExtra("IMGPOS", 0)
                        // PATH comes from a second storeFileFromUri call on the same uri, not from
                        // the file copied above.
                        intent.putExtra(
                            "PATH", ZSFileUtils.storeFileFromUri(ctx, data.data!!).absolutePath
                        )
                        intent.putExtra("SAVE_ALLOWED", true)
                        this@CameraActivity.startActivityForResult(
                            intent, IntentConstants.imageEditor
                        )
                    } else {
                        // Returns the copied path straight to the caller with result code
                        // IntentConstants.camera.
                        val intent = Intent()
                        intent.putExtra("PATH", file.absolutePath)
                        setResult(IntentConstants.camera, intent)
                        finish()
                    }
                }


                //< -----------------  Multi Upload ---------- >

                if (data.clipData != null) {
                    CoroutineScope(Dispatchers.IO).launch {
                        val fileList = ArrayList<String?>()
                        val count: Int? = data.clipData?.itemCount
                        // Only the first ten items are copied; for example, picking 12 gives 10
                        // paths while TOTALFILESADDED still reports 12.
                        for (i in 0..9) {
                            // A null item count makes the bound 0, so nothing is copied.
                            if (i < count ?: 0) {
                                var imageUri: Uri? = data.clipData?.getItemAt(i)?.uri
                                if (imageUri == null) {
                                    imageUri = Uri.parse("")
                                }
                                val file: File = ZSFileUtils.storeFileFromUri(ctx, imageUri!!)
                                val img_url = file.absolutePath
                                fileList.add(img_url)

                            }
                        }
                        // A single-item clip goes through the same png/jpg/jpeg test as a single
                        // pick; any other count returns the whole list to the caller.
                        if (count != null && count == 1) {

                            var extension = ""
                            if (fileList[0]?.contains(
                                    ".png", true
                                ) == true
                            ) {
                                extension = "png"
                            } else if (fileList[0]?.contains(
                                    ".jpg", true
                                ) == true
                            ) {
                                extension = "jpg"
                            } else if (fileList[0]?.contains(
                                    ".jpeg", true
                                ) == true
                            ) {
                                extension = "jpeg"
                            }

                            if (extension.length > 0 || ImageConfig.getSupportedFormats().contains(extension)) {
                                ZAnalyticsUtil.addEventNew(
                                    ZAEvents.ComposeStory.ImageEditFromCompose,
                                    hashMapOf(
                                        ZAnalyticsConstants.COMPOSESTORY.Events.IMAGE_EDIT_FROM_COMPOSE to ZAnalyticsConstants.COMPOSESTORY.group
                                    )
                                )
                                val intent =
                                    Intent(this@CameraActivity.ctx, ImageEditorActivity::class.java)
                                intent.putExtra("IMGPOS", 0)
                                intent.putExtra("PATH", fileList[0])
                                intent.putExtra("SAVE_ALLOWED", true)
                                this@CameraActivity.startActivityForResult(
                                    intent, IntentConstants.imageEditor
                                )
                            } else {
                                val intent = Intent()
                                // FILELIST holds the copied absolute paths in pick order.
                                intent.putExtra("FILELIST", fileList)
                                intent.putExtra("TOTALFILESADDED", count)
                                setResult(IntentConstants.camera, intent)
                                finish()
                            }
                        } else {
                            val intent = Intent()
                            intent.putExtra("FILELIST", fileList)
                            intent.putExtra("TOTALFILESADDED", count)
                            setResult(IntentConstants.camera, intent)
                            finish()

                        }
                    }

                }

            } else if (requestCode == IntentConstants.imageEditor) {
                // The editor's result intent is forwarded unchanged, with IntentConstants.camera
                // as the result code.
                setResult(IntentConstants.camera, data)
                finish()
            }

        }
    }

    /**
     * Suppresses the Recycle lint warning for the cursor that is never closed; managedQuery leaves
     * that cursor to the activity.
     */
    @SuppressLint("Recycle")
    private fun getRecentPicFromGallery(): String {
        // Changed only if setupPermissions runs the callback before the return, so an action
        // deferred until a permission answer leaves the initial value.
        var path = ""
        try {
            setupPermissions {
                val projection = arrayOf(MediaStore.Images.Media.DATA)
                val cursor: Cursor =
                    managedQuery(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, null, null, "_id DESC")
                // The result of moveToFirst is not checked; with no images, the getString call
                // throws and the empty catch keeps path as it was.
                cursor.moveToFirst()
                path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA))
            }
        } catch (e: Exception) {

        }
        return path
    }

    /**
     * Passes the stored action, the gallery permission group and the request code to
     * checkAppPermissions; if a request is made, the answer arrives in onRequestPermissionsResult,
     * which then runs dothis.
     */
    private fun setupPermissions(doSomething: () -> Unit) {
        dothis = doSomething
        checkAppPermissions(
            this,
            dothis,
            PermissionsConstants.GALLERY_GROUP_PERMISSION,
            PERMISSIONS_REQUEST_CODE
        )
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            PERMISSIONS_REQUEST_CODE -> {
                // On a grant, runs whichever action was stored last, and the isInitialized guard
                // covers a result that arrives before any setupPermissions call. On a denial, only
                // the dialog is shown.
                if (checkAppPermissionResult(this, permissions, grantResults)) {
                    // permission was granted
                    if (::dothis.isInitialized) dothis()
                } else {

                    // permission denied
                    PermissionsDialog(
                        this,
                        "To continue, give Zoho Social access to your Camera and Photos."
                    ).show()
                }
                return
            }
        }
    }

    companion object {
        private const val TAG = "Camera"
        /**
         * Timestamps go down to milliseconds and are formatted with Locale.US, so file names keep
         * ASCII digits whatever the device locale.
         */
        private const val FILENAME_FORMAT = "yyyy-MM-dd-HH-mm-ss-SSS"
    }
}
