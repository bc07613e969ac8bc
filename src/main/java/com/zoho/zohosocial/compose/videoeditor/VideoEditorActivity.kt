/*
 * Lets the user review a picked video, change its thumbnail or trim it, and then hands the edited
 * video back to the caller. onCreate reads the path, thumbnail, suggestion list and limits from
 * the intent extras, starts thumbnail generation, and wires the bottom navigation to open the
 * thumbnail chooser or the trimmer. A trim result replaces currentPath, empties thumbnailList and
 * regenerates suggestions, leaving a merge in mergeAfterGeneration for onSuccess to run. A chooser
 * result replaces the thumbnail and the list. Save stays disabled until one of these results
 * arrives; it then reads duration and size from the current file and returns them with the
 * thumbnail data.
 */
package com.zoho.zohosocial.compose.videoeditor

import android.content.Intent
import android.graphics.drawable.Drawable
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.request.RequestOptions
import com.zoho.apptics.analytics.ZAEvents
import com.zoho.zohosocial.R
import com.zoho.zohosocial.common.data.IntentConstants
import com.zoho.zohosocial.common.utils.data.zanalytics.ZAnalyticsUtil
import com.zoho.zohosocial.common.utils.views.font.FontsConstants
import com.zoho.zohosocial.common.utils.views.font.FontsHelper
import com.zoho.zohosocial.compose.customthumbnail.CustomThumbnailChooserActivity
import com.zoho.zohosocial.compose.customthumbnail.utils.CustomThumbnailGenerator
import com.zoho.zohosocial.compose.data.GalleryData
import com.zoho.zohosocial.compose.main.view.viewmodel.VideoThumbnailModel
import com.zoho.zohosocial.databinding.ActivityEditVideoBinding
import com.zoho.zohosocial.mediaplayer.PlayVideoActivity
import java.io.Serializable

class VideoEditorActivity : AppCompatActivity() {

    private lateinit var mBinding: ActivityEditVideoBinding
    var minRatio = 0f
    var maxRatio = 0f
    /**
     * Duration limits from the intent, passed on unchanged to the trimmer.
     */
    var minDuration = 0
    var maxDuration = 0
    var isAcquiredContent = false
    var isReelPost = false
    /**
     * Set when the user asks for the chooser before any suggestions exist, so that onSuccess opens
     * the chooser itself once generation finishes.
     */
    var isThumbnailOptionSelected = false
    /**
     * Starts as the PATH extra and is replaced by the trimmed file's path; playback, chooser,
     * trimmer and the metadata read on save all use it.
     */
    private var currentPath = ""
    /**
     * An empty value means there is no image to show, so setCurrentThumbnail is skipped.
     */
    private var currentThumbnail = ""
    /**
     * An empty list means suggestions are not ready yet, which gates opening the chooser and
     * decides how onSuccess fills the list.
     */
    var thumbnailList = ArrayList<VideoThumbnailModel>()
    /**
     * Passed through unchanged to the chooser and the trimmer.
     */
    var thumbnailChannelList = ArrayList<Int>()
    // Set after a trim; onSuccess runs it once the trimmed video's suggestions are in.
    private var mergeAfterGeneration: (() -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        overridePendingTransition(R.anim.activity_open_translate, R.anim.activity_close_scale)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        mBinding = ActivityEditVideoBinding.inflate(layoutInflater)
        setContentView(mBinding.root)
        // Missing extras fall back to an empty string, zero or false, apart from THUMBLIST below.
        val path = intent.extras?.getString("PATH") ?: ""
        val position = intent.extras?.getInt("position") ?: 0
        thumbnailChannelList = intent.extras?.getIntegerArrayList("THUMBPREVCHANNELS") ?: ArrayList()
        currentThumbnail = intent?.extras?.getString("THUMBNAIL") ?: ""
        // The caller must supply THUMBLIST, though it may be empty; a missing extra makes the !!
        // throw.
        thumbnailList = intent?.extras?.getParcelableArrayList<VideoThumbnailModel>("THUMBLIST")!!
        minRatio = intent.extras?.getFloat("MINRATIO") ?: 0f
        maxRatio = intent.extras?.getFloat("MAXRATIO") ?: 0f
        minDuration = intent.extras?.getInt("MINDURATION") ?: 0
        maxDuration = intent.extras?.getInt("MAXDURATION") ?: 0
        isAcquiredContent = intent.extras?.getBoolean("ISACQUIRED") ?: false
        isReelPost = intent.extras?.getBoolean("ISREELPOST", false) ?: false
        currentPath = path
        if (currentThumbnail.isNotEmpty()) setCurrentThumbnail()
        // Runs asynchronously and reports through onSuccess or onFailure; the list received here
        // is merged there.
        CustomThumbnailGenerator.generateVideoThumbnails(
            this,
            path,
            ::onSuccess,
            ::onFailure
        )
        // Plays currentPath, so after a trim the trimmed file plays.
        mBinding.thumbnail.setOnClickListener {
            val intent = Intent(this, PlayVideoActivity::class.java)
            intent.putExtra("url", currentPath)
            startActivity(intent)
        }
        mBinding.back.setOnClickListener {
            onBackPressed()
        }
        // Returning true for every item lets the navigation mark it as selected, including items
        // matched by neither branch.
        mBinding.bottomNavigation.setOnNavigationItemSelectedListener {
            when (it.itemId) {
                R.id.action_changethumb -> {
                    // With no suggestions yet, this branch only raises the flag and shows
                    // progress; onSuccess launches the chooser later.
                    if (!thumbnailList.isEmpty()) {
                        val intent = Intent(this, CustomThumbnailChooserActivity::class.java)
                        intent.putExtra("PATH", currentPath)
                        intent.putExtra("ISREELPOST", isReelPost)
                        intent.putParcelableArrayListExtra("THUMBLIST", thumbnailList)
                        intent.putIntegerArrayListExtra("THUMBCHANNELLIST", thumbnailChannelList)
                        startActivityForResult(intent, IntentConstants.thumbnailGenerator)
                    } else {
                        isThumbnailOptionSelected = true
                        Toast.makeText(
                            this,
                            resources.getString(R.string.thumbnail_progress_alert),
                            Toast.LENGTH_SHORT
                        ).show()
                        mBinding.downloadProgress.visibility = View.VISIBLE
                    }
                }
                R.id.action_trim -> {
                    val intent = Intent(this, VideoTrimmerActivity::class.java)
                    intent.putExtra("PATH", currentPath)
                    intent.putExtra("MINDURATION", minDuration)
                    intent.putExtra("MAXDURATION", maxDuration)
                    // The suggestion list is forwarded only when it has entries.
                    if (!thumbnailList.isEmpty()) {
                        intent.putParcelableArrayListExtra("THUMBLIST", thumbnailList)
                        intent.putIntegerArrayListExtra(
                            "THUMBCHANNELLIST",
                            thumbnailChannelList
                        )
                    }
                    startActivityForResult(intent, IntentConstants.videoTrimmer)
                }
            }
            true
        }
        mBinding.save.setOnClickListener {
            ZAnalyticsUtil.addEvent(ZAEvents.VideoEditorActions.SaveEdit)
            // Disabled at once so that a second tap cannot start another read before finish runs.
            setSaveEnabledState(false)
            val mediaMetadataRetriever = MediaMetadataRetriever()
            // Duration, width and height come from the current file; any key without metadata
            // becomes 0.
            mediaMetadataRetriever.setDataSource(
                this,
                Uri.parse(currentPath)
            )
            val duration: Long = (mediaMetadataRetriever.extractMetadata(
                MediaMetadataRetriever.METADATA_KEY_DURATION
            ))?.toLong() ?: 0L
            val videoWidth = (mediaMetadataRetriever.extractMetadata(
                MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH
            ))?.toInt() ?: 0
            val videoHeight = (mediaMetadataRetriever.extractMetadata(
                MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT
            ))?.toInt() ?: 0
            val intentData = java.util.ArrayList<GalleryData>()
            intentData.add(
                GalleryData(
                    photoUri = Uri.parse(currentPath).path ?: "",
                    mediaType = MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO,
                    duration = duration.toInt(),
                    thumbnail = currentThumbnail,
                    width = videoWidth,
                    height = videoHeight,
                    thumbnailList = thumbnailList,
                )
            )
            val intent = Intent()
            // The incoming position is echoed back so the caller can match the result to its item.
            intent.putExtra("position", position)
            intent.putExtra("selectedImages", intentData as Serializable)
            setResult(IntentConstants.videoEditor, intent)
            finish()
        }
        // Save starts disabled; only results handled in onActivityResult enable it.
        setSaveEnabledState(false)
        mBinding.save.typeface = FontsHelper.get(this, FontsConstants.BOLD)
    }

    /**
     * Loads currentThumbnail with Glide, center-cropped, into the preview view.
     */
    private fun setCurrentThumbnail() {
        val thumbRequest: RequestBuilder<Drawable> =
            Glide.with(this).load(currentThumbnail)
                .apply(
                    RequestOptions().centerCrop(),
                ).apply(
                    RequestOptions().centerCrop(),
                )
        thumbRequest.into(mBinding.thumbnail)
    }

    /**
     * If thumbnailList already holds entries, its selected entry is kept and inserted at index 1
     * of the fresh list, whose own selection flags are cleared. For example, fresh [A, B, C] with
     * old selection X gives [A, X, B, C]. An empty list is simply replaced by the fresh one.
     */
    private fun onSuccess(thumbList: ArrayList<VideoThumbnailModel>) {
        mBinding.downloadProgress.visibility = View.GONE
        if (!thumbnailList.isEmpty()) {
            val list = java.util.ArrayList<VideoThumbnailModel>()
            list.addAll(thumbnailList.filter {
                it.isSelected
            })
            thumbnailList = thumbList
            for (videoImage in thumbList) {
                if (videoImage.isSelected)
                    videoImage.isSelected = false
            }
            // Keep the previously selected thumbnail right after the first generated one
            thumbnailList.add(1, list.first())
        } else {
            thumbnailList = thumbList
        }
        // The merge is cleared after it runs, so it applies only to the generation started with
        // it.
        mergeAfterGeneration?.invoke()
        mergeAfterGeneration = null
        if (isThumbnailOptionSelected) {
            val intent = Intent(this, CustomThumbnailChooserActivity::class.java)
            intent.putExtra("PATH", currentPath)
            intent.putExtra("ISREELPOST", isReelPost)
            intent.putParcelableArrayListExtra("THUMBLIST", thumbnailList)
            intent.putIntegerArrayListExtra("THUMBCHANNELLIST", thumbnailChannelList)
            startActivityForResult(intent, IntentConstants.thumbnailGenerator)
        }
    }

    private fun onFailure(errorMsg: String) {
        // Thumbnail generation failures are ignored
    }

    /**
     * The text color follows the enabled state: the default editor color when enabled, the title
     * color when disabled.
     */
    fun setSaveEnabledState(isEnable: Boolean) {
        mBinding.save.isEnabled = isEnable
        if (mBinding.save.isEnabled) {
            mBinding.save.setTextColor(resources.getColor(R.color.videoEditortextColorDefault))
        } else {
            mBinding.save.setTextColor(resources.getColor(R.color.editor_title_color))
        }
    }

    /**
     * Handling is keyed on resultCode, not requestCode, and results without data are ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        data?.let {
            // A videoEditor result supplies the new video as the photoUri of the first
            // GalleryData, so that list must not be empty.
            if (resultCode == IntentConstants.videoEditor) {
                setSaveEnabledState(true)
                val list = it.getParcelableArrayListExtra<GalleryData>("selectedImages")
                        ?: ArrayList()
                currentPath = list[0].photoUri
                // Suggestions are regenerated only when the old list had entries; otherwise only
                // the path changes here.
                if (!thumbnailList.isEmpty()) {
                    val oldThumbnailList = arrayListOf<VideoThumbnailModel>()
                    oldThumbnailList.addAll(thumbnailList)
                    // Emptying the list makes onSuccess replace it wholesale instead of splicing
                    // in an old selection; onSuccess then runs the merge below.
                    thumbnailList.clear()
                    CustomThumbnailGenerator.generateVideoThumbnails(
                        this,
                        currentPath,
                        ::onSuccess,
                        ::onFailure
                    )
                    // Custom, non-suggested thumbnails are kept from the old list along with their
                    // selection flags; suggestions from the old video are dropped.
                    val customThumbList = java.util.ArrayList<VideoThumbnailModel>()
                    customThumbList.addAll(oldThumbnailList.filter {
                        it.type != VideoThumbnailModel.SUGGESTED_IMAGE
                    })
                    // Merge the kept custom thumbnails with the newly suggested ones once generation has finished
                    mergeAfterGeneration = merge@{
                        if (!thumbnailList.isEmpty()) {
                            for (videoImage in thumbnailList) {
                                if (videoImage.isSelected)
                                    videoImage.isSelected = false
                            }
                            customThumbList.addAll(thumbnailList.filter {
                                it.type == VideoThumbnailModel.SUGGESTED_IMAGE
                            })
                            thumbnailList.clear()
                            thumbnailList.addAll(customThumbList)
                            if (thumbnailList.any { videoImageModel ->
                                    videoImageModel.isSelected
                                }) return@merge
                            for (videoImage in thumbnailList) {
                                // Every entry marked as default is selected and shown; if there
                                // are several, the last one becomes currentThumbnail.
                                if (videoImage.isDefault) {
                                    videoImage.isSelected = true
                                    currentThumbnail = videoImage.thumbnailSrc!!
                                    setCurrentThumbnail()
                                }
                            }
                        }
                    }
                }
            } else if (resultCode == IntentConstants.thumbnailGenerator) {
                // The chooser returns both the chosen image URL and the whole updated list, which
                // replaces thumbnailList.
                setSaveEnabledState(true)
                currentThumbnail = it.getStringExtra("thumbnailUrl") ?: ""
                thumbnailList = it.getParcelableArrayListExtra("THUMBLIST")!!
                setCurrentThumbnail()
            }
        }
    }
}
