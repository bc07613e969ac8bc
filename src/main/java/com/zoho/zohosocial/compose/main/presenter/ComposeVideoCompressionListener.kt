/*
 * Relays video compression events to the compose screen, tagging each callback with the gallery
 * position it was created for. Start, progress and error events are posted to the UI thread
 * through the presenter's context. A finished file is read for its duration and size, saved on an
 * IO coroutine alongside, and handed on as a GalleryData list of at most one item.
 */
package com.zoho.zohosocial.compose.main.presenter

import android.net.Uri
import android.provider.MediaStore
import com.zoho.zohosocial.common.utils.data.MLog
import com.zoho.zohosocial.common.utils.data.RunOnUiThread
import com.zoho.zohosocial.common.utils.views.videoeditor.interfaces.OnCompressVideoListener
import com.zoho.zohosocial.common.utils.views.videoeditor.utils.VideoUtil
import com.zoho.zohosocial.common.utils.views.videoeditor.utils.ZSFileUtils
import com.zoho.zohosocial.compose.data.GalleryData
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ComposeVideoCompressionListener(
        private val presenter: ComposePresenterImpl,
        private val onProgress: (Float, Int) -> Unit,
        private val selectedPosition: Int,
        private val onFailure: (String, Int) -> Unit,
        private val onSuccess: (ArrayList<GalleryData>, Int) -> Unit
) : OnCompressVideoListener {

    override fun onCompressStarted() {
        RunOnUiThread(presenter.contract.getMyContext()).safely {
            onProgress(0F, selectedPosition);
        }
    }

    override fun getResult(uri: Uri) {
        MLog.e("VC Task", "Video Compression Compressed");
        // The presenter's isImagesLoading flag is cleared as soon as a result arrives, before
        // reading it and whether or not reading it succeeds.
        presenter.isImagesLoading = false
        try {
            // A null uri path leaves mVideo null, so onSuccess still fires, but with an empty list
            // rather than a failure.
            val mVideo = uri.path?.let {
                VideoUtil.getVideoPropertiesFromUri(
                        presenter.contract.getMyContext(),
                        File(it)
                )
            };
            // save the compressed video in the background
            CoroutineScope(Dispatchers.IO).launch {
                // Saving runs apart from the delivery below, so onSuccess can fire before the file
                // has been saved.
                uri.path?.let { ZSFileUtils.saveVideo(presenter.contract.getMyContext(), File(it)) }
            }
            var data = ArrayList<GalleryData>();
            var listData: GalleryData? = null
            if (mVideo != null) {
                listData = GalleryData(
                        photoUri = uri.path ?: "",
                        mediaType = MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO,
                        duration = mVideo.duration,
                        width = mVideo.width,
                        height = mVideo.height
                )
            }
            if (listData != null) {
                data.add(listData)
            }
            RunOnUiThread(presenter.contract.getMyContext()).safely {
                onSuccess(data, selectedPosition)
            }
        } catch (e: Exception) {
            e.printStackTrace();
            // Any exception while reading the video properties is reported through onFailure with
            // the same position.
            onFailure(e.toString(), selectedPosition);
        }
    }

    override fun onError(message: String) {
        RunOnUiThread(presenter.contract.getMyContext()).safely {
            MLog.e("VC Task", "Video Compression error " + message);
            onFailure(message, selectedPosition);
        }
    }

    override fun onProgress(progress: Float) {
        RunOnUiThread(presenter.contract.getMyContext()).safely {
            MLog.e("VC Task", "Video Compression progress " + progress);
            onProgress(progress, selectedPosition);
        }

    }
}
