package com.zoho.zohosocial.common.utils.views.videoeditor.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.View
import java.util.concurrent.Executors

/**
 * A strip of frames taken at equal steps through a video, as wide as the view, one frame per
 * square of its height.
 */
class TimeLineView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    View(context, attrs) {

    private var videoUri: Uri? = null
    private var frames: List<Bitmap> = emptyList()
    private var loadedFor = ""

    fun setVideo(uri: Uri) {
        videoUri = uri
        loadedFor = ""
        loadFrames()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        loadFrames()
    }

    private fun loadFrames() {
        val uri = videoUri ?: return
        val w = width
        val h = height
        if (w <= 0 || h <= 0) return
        val key = "$uri:$w:$h"
        if (key == loadedFor) return
        loadedFor = key
        val appContext = context.applicationContext
        EXECUTOR.execute {
            val result = ArrayList<Bitmap>()
            val retriever = MediaMetadataRetriever()
            try {
                if (uri.scheme == null || uri.scheme == "file") retriever.setDataSource(uri.path)
                else retriever.setDataSource(appContext, uri)
                val durationUs = (retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLongOrNull() ?: 0L) * 1000
                val count = ((w + h - 1) / h).coerceAtLeast(1)
                for (i in 0 until count) {
                    val frame = retriever.getFrameAtTime(durationUs * i / count, MediaMetadataRetriever.OPTION_CLOSEST_SYNC) ?: continue
                    result.add(Bitmap.createScaledBitmap(frame, h, h, true))
                }
            } catch (e: Exception) {
                // No frames: the strip stays empty.
            } finally {
                try {
                    retriever.release()
                } catch (e: Exception) {
                }
            }
            Handler(Looper.getMainLooper()).post {
                if (loadedFor == key) {
                    frames = result
                    invalidate()
                }
            }
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val h = height
        frames.forEachIndexed { i, frame ->
            canvas.drawBitmap(frame, null, Rect(i * h, 0, i * h + h, h), null)
        }
    }

    private companion object {
        val EXECUTOR = Executors.newSingleThreadExecutor()
    }
}
