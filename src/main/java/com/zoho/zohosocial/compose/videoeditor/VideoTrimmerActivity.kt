/*
 * Trims a video whose file path arrives in the launching intent, within optional minimum and
 * maximum durations, and returns the trimmed clip to the caller. onCreate first passes its setup
 * to setupPermissions, which stores it in dothis. The setup then configures the trimmer view and
 * sets the save button's initial state. Tapping save starts the trimmer, which reports back
 * through the listener callbacks: onTrimStarted shows progress, getResult builds the result, and
 * onError shows a toast. Each of these callbacks runs its UI work through RunOnUiThread.
 */
package com.zoho.zohosocial.compose.videoeditor

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.zoho.apptics.analytics.ZAEvents
import com.zoho.zohosocial.R
import com.zoho.zohosocial.common.data.IntentConstants
import com.zoho.zohosocial.common.permissions.PermissionsDialog
import com.zoho.zohosocial.common.utils.checkAppPermissionResult
import com.zoho.zohosocial.common.utils.checkAppPermissions
import com.zoho.zohosocial.common.utils.data.MLog
import com.zoho.zohosocial.common.utils.data.PermissionsConstants
import com.zoho.zohosocial.common.utils.data.RunOnUiThread
import com.zoho.zohosocial.common.utils.data.zanalytics.ZAnalyticsUtil
import com.zoho.zohosocial.common.utils.views.font.FontsConstants
import com.zoho.zohosocial.common.utils.views.font.FontsHelper
import com.zoho.zohosocial.common.utils.views.videoeditor.interfaces.OnTrimVideoListener
import com.zoho.zohosocial.common.utils.views.videoeditor.interfaces.OnVideoListener
import com.zoho.zohosocial.common.utils.views.videoeditor.utils.VideoFormat
import com.zoho.zohosocial.common.utils.views.videoeditor.utils.VideoUtil
import com.zoho.zohosocial.common.utils.views.videoeditor.utils.ZSFileUtils
import com.zoho.zohosocial.compose.data.GalleryData
import com.zoho.zohosocial.databinding.ActivityVideoTrimmerBinding
import java.io.File
import java.io.FileOutputStream
import java.io.Serializable
import java.util.ArrayList
import java.util.Calendar

class VideoTrimmerActivity : AppCompatActivity(), OnTrimVideoListener, OnVideoListener {


    private lateinit var mBinding: ActivityVideoTrimmerBinding
    private var path: String = ""
    /**
     * Milliseconds, read from MAXDURATION and reduced by 1000 when positive; 0 leaves the
     * trimmer's own limit unchanged.
     */
    private var maxDuration = 0
    private var minDuration = 0
    private lateinit var ctx: Context
    /**
     * Holds the deferred setup so onRequestPermissionsResult can run it after a grant; it is
     * checked with isInitialized before use.
     */
    lateinit var dothis: () -> Unit
    /**
     * Returned unchanged under "position" in the result intent.
     */
    var position = 0

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        overridePendingTransition(
            R.anim.activity_open_translate,
            R.anim.activity_close_scale
        )
        // Android requires this call before setContentView, which is why it comes before the
        // binding is inflated.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        this.window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        mBinding = ActivityVideoTrimmerBinding.inflate(layoutInflater)
        setContentView(mBinding.root)
        ctx = this

        // The request is made with code 101; onRequestPermissionsResult runs this block again only
        // for that code and only when access is granted.
        setupPermissions {


            intent?.let {
                path = it.getStringExtra("PATH") ?: ""
                position = it.getIntExtra("position", 0)
                minDuration = it.getIntExtra("MINDURATION", 0)
                maxDuration = it.getIntExtra("MAXDURATION", 0)

                if (maxDuration > 0) {
                    maxDuration -= 1000
                }
            }

            MLog.e("DURATIONS", "$minDuration to $maxDuration")
            if (minDuration != 0) {
                // Integer division turns milliseconds into whole seconds and drops any remainder,
                // so 15500 becomes 15.
                mBinding.videoTrimmer.setMinDuration(minDuration / 1000)
            }
            if (maxDuration != 0) {
                mBinding.videoTrimmer.setMaxDuration(maxDuration / 1000)
            }
            // If getExternalFilesDir returns null, the destination falls back to ZSFileUtils'
            // storage path; a separator is appended so output files go inside that directory.
            mBinding.videoTrimmer.setTextTimeSelectionTypeface(
                FontsHelper.get(
                    this,
                    FontsConstants.SEMIBOLD
                )
            )
                .setOnTrimVideoListener(this)
                .setOnVideoListener(this)
                .setVideoURI(Uri.parse(path))
                .setVideoInformationVisibility(true)
                .setVideoOutputFormat(VideoFormat.MP4)
                .setDestinationPath("${getExternalFilesDir(Environment.DIRECTORY_MOVIES)?.absolutePath ?: ZSFileUtils.getVideoStoragePath()}" + File.separator)

            var videoInfo = VideoUtil.getVideoPropertiesFromUri(this, File(path))
            MLog.e("duration", "${videoInfo.duration}")
            MLog.e("maxduration", "$maxDuration")
            // Save starts enabled only when the source is longer than the reduced maxDuration.
            // When no maximum was given, maxDuration is 0, so any video with a positive duration
            // enables it.
            if (videoInfo.duration > maxDuration) {
                setSaveEnabledState(true)
            } else {

                setSaveEnabledState(false)
            }
        }

        mBinding.back.setOnClickListener {
            onBackPressed()
        }

        mBinding.save.setOnClickListener {
            ZAnalyticsUtil.addEvent(ZAEvents.VideoEditorActions.Trim)
            // Disabling save first means a second tap cannot start another trim; a seek bar change
            // re-enables it.
            setSaveEnabledState(false)
            mBinding.videoTrimmer.onSaveClicked()
        }


        mBinding.save.typeface = FontsHelper.get(this, FontsConstants.BOLD)
        mBinding.lblTrimmingVideo.typeface = FontsHelper.get(this, FontsConstants.REGULAR)


    }


    override fun onTrimStarted() {
        RunOnUiThread(this).safely {
            mBinding.videoTrimProgress.visibility = View.VISIBLE
            setSaveEnabledState(false)
        }
    }

    /**
     * The text color follows the enabled state, so a disabled button also looks disabled.
     */
    fun setSaveEnabledState(isEnable: Boolean) {
        mBinding.save.isEnabled = isEnable
        if (mBinding.save.isEnabled) {
            mBinding.save.setTextColor(resources.getColor(R.color.videoEditortextColorDefault))
        } else {
            mBinding.save.setTextColor(resources.getColor(R.color.editor_title_color))
        }
    }

    public override fun onVideoPrepared() {
    }

    /**
     * Moving the trim handles makes the selection savable again.
     */
    public override fun onSeekBarChange() {
        setSaveEnabledState(true)
    }

    public override fun cancelAction() {
        RunOnUiThread(this).safely {

            // The trimmer view is destroyed before the activity finishes.
            mBinding.videoTrimmer.destroy()
            finish()

        }
    }

    /**
     * Reads the trimmed file's properties and saves the video, then writes a first-frame thumbnail
     * to the external cache and returns a single GalleryData item to the caller.
     */
    override fun getResult(uri: Uri) {

        RunOnUiThread(this).safely {

            mBinding.videoTrimProgress.visibility = View.GONE
            // uri.path!! throws if the URI has no path.
            val videoInfo = VideoUtil.getVideoPropertiesFromUri(this, File(uri.path!!))
             ZSFileUtils.saveVideo(this, File("${uri.path}"))

            val retriever = MediaMetadataRetriever()
            retriever.setDataSource(uri.path)
            // The exact frame at time 0 is tried first; if it is null, the nearest sync frame is
            // used instead.
            var image = retriever.getFrameAtTime(0, MediaMetadataRetriever.OPTION_CLOSEST)

            if (image == null) {
                image = retriever.getFrameAtTime(
                    0,
                    MediaMetadataRetriever.OPTION_CLOSEST_SYNC
                )
            }

            // The current time in milliseconds keeps each thumbnail name distinct across trims.
            val thumbnailPath =
                "${ctx.externalCacheDir!!.absolutePath}${File.separator}thumb_${Calendar.getInstance().timeInMillis}_0.jpg"

            // Any failure here, including a null frame hitting image!!, is caught and printed, but
            // thumbnailPath is still placed in the result.
            try {
                FileOutputStream(thumbnailPath).use { out -> image!!.compress(Bitmap
                    .CompressFormat.PNG, 100, out) }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            val list = ArrayList<GalleryData>()
            list.add(GalleryData(duration = videoInfo.duration, photoUri = uri.path ?: "", mediaType = MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO, height = videoInfo.height, width = videoInfo.width,thumbnail = thumbnailPath))
            val resultIntent = Intent()
            resultIntent.putExtra("position", position)
            // The same one-item list is stored under both "selectedImages" and "PATH".
            resultIntent.putExtra("selectedImages", list as Serializable)
            resultIntent.putExtra("PATH", list as Serializable)
            // The result code is IntentConstants.videoEditor, not RESULT_OK, so the caller must
            // match on that value.
            setResult(IntentConstants.videoEditor, resultIntent)

            finish()

        }
    }

    public override fun onError(message: String) {
        MLog.e("ERROR", message)
        // The message is logged on the calling thread, while the toast is shown on the UI thread.
        RunOnUiThread(this).safely {

            Toast.makeText(this, message, Toast.LENGTH_SHORT).show()

        }
    }

    private fun setupPermissions(doSomething: () -> Unit) {
        this.dothis = doSomething
        // 101 is the request code that onRequestPermissionsResult checks.
        checkAppPermissions(
            activity = this,
            doSomeThing = dothis,
            permissions = PermissionsConstants.READ_WRITE_GROUP_PERMISSION,
            101
        )
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // If the grant is refused, a PermissionsDialog is shown and the stored setup never runs,
        // so the trimmer stays unconfigured.
        if(requestCode == 101){
            this.let {
                if( checkAppPermissionResult(it,permissions,grantResults)){
                    if (::dothis.isInitialized) dothis.invoke()
                }
                else{


                    PermissionsDialog(this, "To continue, give Example App access to your Camera and Photos.").show()

                }
            }
        }
    }
    override fun onPause() {
        super.onPause()
        // These exit animations mirror the ones set at the start of onCreate.
        overridePendingTransition(R.anim.activity_open_scale, R.anim.activity_close_translate)
    }


}
