package com.zoho.zohosocial.compose.main.view

import android.content.Context
import android.net.Uri
import android.os.Environment
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.zoho.apptics.analytics.ZAEvents
import com.zoho.zohosocial.boards.view.BoardContract
import com.zoho.zohosocial.common.data.PreferencesManager
import com.zoho.zohosocial.common.data.brandsyncmanager.data.MediaTypes
import com.zoho.zohosocial.common.utils.data.MLog
import com.zoho.zohosocial.common.utils.data.RunOnUiThread
import com.zoho.zohosocial.common.utils.data.zanalytics.RemoteConfig
import com.zoho.zohosocial.common.utils.data.zanalytics.ZAnalyticsUtil
import com.zoho.zohosocial.common.utils.views.videoeditor.utils.RealPathUtil
import com.zoho.zohosocial.common.utils.views.videoeditor.utils.ZSFileUtils
import com.zoho.zohosocial.compose.data.ComposeValidationType
import com.zoho.zohosocial.compose.data.GalleryData
import com.zoho.zohosocial.compose.dialogs.hastagmanager.view.HashtagManagerContract
import com.zoho.zohosocial.compose.main.view.adapters.ComposeMultiMediaAdapter
import com.zoho.zohosocial.compose.main.view.viewmodel.ComposeMediaViewModel
import com.zoho.zohosocial.databinding.ActivityComposeBinding
import com.zoho.zohosocial.login.interactors.LoginApiManager
import com.zoho.zohosocial.main.posts.view.approvalposts.ApprovalPostsContract
import java.io.File
import java.util.ArrayList
import java.util.Calendar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ComposeActivity : AppCompatActivity(), ComposeContract, LoginApiManager.CallBack, RemoteConfig.ConfigStatus,
    BoardContract,
    HashtagManagerContract,
    ApprovalPostsContract {
    lateinit var ctx: Context
    private var isVideoCompressing: Boolean = false
    lateinit var mComposeBinding: ActivityComposeBinding
    /**
     * Indexes in this list are passed to the adapter as item positions by mediaActionValidation
     * and the compression callbacks.
     */
    private var composeMediaList: ArrayList<ComposeMediaViewModel> = ArrayList()
    private fun getImagesFromPicker(imageList: ArrayList<GalleryData>, isCompressed: Boolean) {
        // This is filled on the IO thread and merged into composeMediaList only on the UI thread,
        // so the list behind the adapter is changed only from the main thread.
        val composeMediaViewModels = ArrayList<ComposeMediaViewModel>()

        // The loading state is switched on before the background work starts and is cleared only
        // in the completion handler.
        presenter.setImagesLoading(true)
        // Builds the media models off the main thread, then shows them once done
        CoroutineScope(Dispatchers.IO).launch {
            for (galleryData in imageList) {
                // This sets the flag on the caller's GalleryData objects themselves.
                galleryData.isCompressed = isCompressed
                composeMediaViewModels.add(ComposeMediaViewModel(MediaTypes.IMAGE_FILE_URI, galleryData))
            }
        }.invokeOnCompletion {
            // The completion handler may run off the main thread, so view and list updates are
            // posted through RunOnUiThread.
            val runOnUiThread = RunOnUiThread(ctx)
            runOnUiThread.safely {
                composeMediaList.addAll(composeMediaViewModels)
                mComposeBinding.imagesRecyclerView.adapter?.notifyDataSetChanged()
                presenter.setImagesLoading(false)
                mediaActionValidation()
            }
        }
    }

    /**
     * Sets each item's action label: "Trim" for uncompressed videos over the duration limit, and
     * "resize" for images failing a dimension, pixel or size check. Every other item gets an empty
     * label.
     */
    fun mediaActionValidation() {
        composeMediaList.forEachIndexed { index, composeMediaViewModel ->
            when (composeMediaViewModel.type) {
                MediaTypes.VIDEO_FILE_URI -> {

                    // While any compression is running, every video gets an empty action, so no
                    // second compression or trim can be offered.
                    if (!composeMediaViewModel.media.isCompressed && !isVideoCompressing) {
                        MLog.e("Video Validation", "Media is ready")
                        val isSupportVideoCompression =
                            PreferencesManager.customPrefs(this, "SETTINGS_PREFS")
                                .getBoolean("AUTO_COMPRESS_VIDEO", true)
                        val isDurationExceeded = composeMediaViewModel.validationMap.containsValue(
                            ComposeValidationType.VIDEO_MAXIMUM_DURATION)
                        composeMediaViewModel.validationMap.containsValue(
                            ComposeValidationType.VIDEO_MAXIMUM_RESOLUTION)
                        composeMediaViewModel.validationMap.containsValue(
                            ComposeValidationType.VIDEO_MAXIMUM_RESOLUTION)
                        if (isDurationExceeded) {

                            (mComposeBinding.imagesRecyclerView.adapter as ComposeMultiMediaAdapter).updateAction(
                                index, "Trim")
                        } else
                            (mComposeBinding.imagesRecyclerView.adapter as ComposeMultiMediaAdapter).updateAction(
                                index, "")
                    } else {
                        if (mComposeBinding.imagesRecyclerView.adapter != null)
                            (mComposeBinding.imagesRecyclerView.adapter as ComposeMultiMediaAdapter).updateAction(
                                index, "")
                    }
                }
                MediaTypes.IMAGE_FILE_URI -> {
                    if (composeMediaViewModel.validationMap.containsValue(ComposeValidationType.IMAGE_DIMENSIONS)
                        || composeMediaViewModel.validationMap.containsValue(ComposeValidationType.IMAGE_MAX_PIXEL)
                        || composeMediaViewModel.validationMap.containsValue(ComposeValidationType.IMAGE_MAX_SIZE)
                    ) {

                        (mComposeBinding.imagesRecyclerView.adapter as ComposeMultiMediaAdapter).updateAction(
                            index, "resize")
                    } else
                        (mComposeBinding.imagesRecyclerView.adapter as ComposeMultiMediaAdapter).updateAction(
                            index, "")
                }
            }
        }
    }

    fun startVideoCompression(selectedData: ComposeMediaViewModel, selectedPosition: Int) {
        // This is set before the task starts and cleared on both success and failure.
        isVideoCompressing = true
        val mediaSrc = selectedData.media.src
        val inputFile = File(mediaSrc)
        // getExternalFilesDir returns null when shared storage is unavailable, so ZSFileUtils
        // supplies the fallback path.
        val videoStoragePath = getExternalFilesDir(Environment.DIRECTORY_MOVIES)?.absolutePath
            ?: ZSFileUtils.getVideoStoragePath()
        val outputDir = File(videoStoragePath)
        outputDir.mkdirs()

        // For input "/a/clip.mp4" at time 123 this gives "t_123_clip.mp4". An input without an
        // extension gives "t_123_clip." with a trailing dot.
        val inputDisplayName = "t_${Calendar.getInstance().timeInMillis}_" +
                inputFile.nameWithoutExtension + "." + inputFile.extension
        val uri = Uri.fromFile(File(outputDir, inputDisplayName))
        var outputUri = RealPathUtil.realPathFromUriApi19(getMyContext(), uri)
        // If no path can be resolved from the URI, the full input file name is used with a new
        // timestamp in the same directory.
        if (outputUri == null) {
            outputUri = File(outputDir,
                "t_${Calendar.getInstance().timeInMillis}_" +
                        inputFile.path.substring(inputFile.path.lastIndexOf("/") + 1)).absolutePath
        }

        presenter.videoCompressionTask(selectedData,
            selectedPosition,
            outputUri!!,
            uri,
            { newList, position -> onVideoCompressionSuccess(newList, position) },
            { progress, position -> onVideoCompressionProgress(progress, position) },
            { message, position -> onVideoCompressionFailure(message, position) })

        (mComposeBinding.imagesRecyclerView.adapter as ComposeMultiMediaAdapter).updateAction(
            selectedPosition, "")
    }

    //triggered when video compression got succeeds
    fun onVideoCompressionSuccess(newList: ArrayList<GalleryData>, selectedPosition: Int) {
        ZAnalyticsUtil.addEvent(ZAEvents.VideoEditorActions.VideoCompressionApplied)
        // The flag is cleared before storing, so later validation passes can show video actions
        // again.
        isVideoCompressing = false
        (mComposeBinding.imagesRecyclerView.adapter as ComposeMultiMediaAdapter).updateProgress(0f,
            selectedPosition,
            false)
        storeVideoFromEditor(newList, true, selectedPosition)
    }

    //triggered when video compression got in progress
    fun onVideoCompressionProgress(progress: Float, selectedPosition: Int) {
        (mComposeBinding.imagesRecyclerView.adapter as ComposeMultiMediaAdapter).updateProgress(progress,
            selectedPosition,
            true)
    }

    //triggered when video compression got failure
    fun onVideoCompressionFailure(message: String, selectedPosition: Int) {
        // The flag is cleared so other videos can be offered compression again.
        isVideoCompressing = false
        val runOnUiThread = RunOnUiThread(getMyContext())
        runOnUiThread.safely {
            (mComposeBinding.imagesRecyclerView.adapter as ComposeMultiMediaAdapter).updateAction(
                selectedPosition, "")
            (mComposeBinding.imagesRecyclerView.adapter as ComposeMultiMediaAdapter).updateProgress(
                0f,
                selectedPosition,
                false)
            // Toasts must be shown on the main thread, which is why this is inside the
            // RunOnUiThread block.
            Toast.makeText(getMyContext(), message, Toast.LENGTH_SHORT).show()
        }
    }
}
