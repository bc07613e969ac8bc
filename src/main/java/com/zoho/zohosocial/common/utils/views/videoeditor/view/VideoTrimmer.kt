/*
 * Ties the player, the range bar and the progress bar together through the shared startMs and
 * endMs, both in milliseconds. The player's prepared callback learns the duration and sets the
 * first range. Range-bar moves rewrite both values, and togglePlay and progressUpdater keep
 * playback inside them. Limits given in seconds become fractions of the duration in
 * applyRangeLimits, so they reach the bar only once the video is prepared. onSaveClicked hands the
 * range to remuxVideo on a worker thread, and destroy stops the progress loop and the player.
 */
package com.zoho.zohosocial.common.utils.views.videoeditor.view

import android.content.Context
import android.graphics.Typeface
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.zoho.zohosocial.common.utils.views.videoeditor.interfaces.OnTrimVideoListener
import com.zoho.zohosocial.common.utils.views.videoeditor.interfaces.OnVideoListener
import com.zoho.zohosocial.common.utils.views.videoeditor.utils.RealPathUtil
import com.zoho.zohosocial.common.utils.views.videoeditor.utils.VideoFormat
import com.zoho.zohosocial.common.utils.views.videoeditor.utils.remuxVideo
import com.zoho.zohosocial.databinding.ViewTrimmerBinding
import java.io.File
import java.util.Locale
import kotlin.concurrent.thread

/**
 * Plays a video with a frame strip under it on which the user marks the part to keep (within the
 * minimum and maximum durations, in seconds). Saving writes that part to the destination folder
 * and hands the new file to the trim listener.
 */
class VideoTrimmer @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    private val binding = ViewTrimmerBinding.inflate(LayoutInflater.from(context), this, true)
    private var trimListener: OnTrimVideoListener? = null
    private var videoListener: OnVideoListener? = null
    private var videoUri: Uri? = null
    private var destinationPath = ""
    private var outputFormat = VideoFormat.MP4
    private var minDurationMs = 0L
    private var maxDurationMs = 0L
    private var durationMs = 0L
    private var startMs = 0L
    private var endMs = 0L
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Runs on the main looper every 100 ms while the video plays. Progress is per mille of the
     * duration, so 5000 of 20000 ms gives 250. Reaching endMs pauses playback and ends the loop,
     * and a pause from elsewhere also ends it because the runnable only reposts while playing.
     */
    private val progressUpdater = object : Runnable {
        override fun run() {
            val position = binding.videoLoader.currentPosition.toLong()
            if (durationMs > 0) binding.handlerTop.progress = (position * 1000 / durationMs).toInt()
            if (position >= endMs) {
                binding.videoLoader.pause()
                binding.iconVideoPlay.visibility = View.VISIBLE
            } else if (binding.videoLoader.isPlaying) {
                handler.postDelayed(this, 100)
            }
        }
    }

    init {
        // A scale of 1000 matches progressUpdater's per-mille progress, and the bar is disabled
        // because it only follows playback.
        binding.handlerTop.max = 1000
        binding.handlerTop.isEnabled = false
        binding.videoLoader.setOnPreparedListener { player ->
            durationMs = player.duration.toLong()
            startMs = 0
            // The first range stops at the maximum when one is set and is shorter than the video.
            // For example, a 30000 ms maximum on a 60000 ms video gives endMs 30000, and the bar
            // spans 0 to 0.5.
            endMs = if (maxDurationMs in 1 until durationMs) maxDurationMs else durationMs
            // Limits set before preparation were skipped because there was no duration yet, so
            // they are applied here.
            applyRangeLimits()
            binding.timeLineBar.setRange(0f, if (durationMs > 0) endMs.toFloat() / durationMs else 1f)
            updateSelectionText()
            binding.videoLoader.seekTo(0)
            videoListener?.onVideoPrepared()
        }
        binding.videoLoader.setOnErrorListener { _, _, _ ->
            trimListener?.onError("This video cannot be played")
            true
        }
        binding.layoutSurfaceView.setOnClickListener { togglePlay() }
        binding.iconVideoPlay.setOnClickListener { togglePlay() }
        // The bar reports fractions of the duration, so 0.25 of 60000 ms gives startMs 15000;
        // playback then stops and jumps to the new start.
        binding.timeLineBar.listener = { start, end ->
            startMs = (start * durationMs).toLong()
            endMs = (end * durationMs).toLong()
            binding.videoLoader.pause()
            binding.iconVideoPlay.visibility = View.VISIBLE
            binding.videoLoader.seekTo(startMs.toInt())
            updateSelectionText()
            videoListener?.onSeekBarChange()
        }
    }

    /** Shortest part that may be kept, in seconds. */
    fun setMinDuration(seconds: Int): VideoTrimmer {
        minDurationMs = seconds * 1000L
        applyRangeLimits()
        return this
    }

    /** Longest part that may be kept, in seconds. */
    fun setMaxDuration(seconds: Int): VideoTrimmer {
        maxDurationMs = seconds * 1000L
        applyRangeLimits()
        return this
    }

    fun setTextTimeSelectionTypeface(typeface: Typeface?): VideoTrimmer {
        binding.textTimeSelection.typeface = typeface
        return this
    }

    fun setOnTrimVideoListener(listener: OnTrimVideoListener): VideoTrimmer {
        trimListener = listener
        return this
    }

    fun setOnVideoListener(listener: OnVideoListener): VideoTrimmer {
        videoListener = listener
        return this
    }

    fun setVideoURI(uri: Uri): VideoTrimmer {
        videoUri = uri
        binding.videoLoader.setVideoURI(uri)
        // The timeline view gets the same uri for its frame strip, and the range is reset later in
        // the prepared callback.
        binding.timeLineView.setVideo(uri)
        return this
    }

    fun setVideoInformationVisibility(visible: Boolean): VideoTrimmer {
        binding.timeFrame.visibility = if (visible) View.VISIBLE else View.GONE
        return this
    }

    fun setVideoOutputFormat(format: VideoFormat): VideoTrimmer {
        outputFormat = format
        return this
    }

    /** The folder (ending with a separator) the trimmed file is written to. */
    fun setDestinationPath(path: String): VideoTrimmer {
        destinationPath = path
        return this
    }

    /**
     * Writes the marked part to a new file off the main thread; the trim listener hears the start
     * and then the result or the error.
     */
    fun onSaveClicked() {
        val uri = videoUri
        val listener = trimListener
        // A uri that resolves to no path or to a missing file ends the save with onError, before
        // onTrimStarted is called.
        val input = uri?.let { RealPathUtil.realPathFromUriApi19(context, it) }
        if (input == null || !File(input).exists()) {
            listener?.onError("The video file was not found")
            return
        }
        binding.videoLoader.pause()
        listener?.onTrimStarted()
        val output = File(destinationPath, "trimmed_${System.currentTimeMillis()}.${outputFormat.extension}")
        // Milliseconds are scaled by 1000 for remuxVideo, so 15000 gives 15000000. An endMs of 0,
        // as before preparation, sends Long.MAX_VALUE as the end.
        val from = startMs * 1000
        val to = if (endMs > 0) endMs * 1000 else Long.MAX_VALUE
        // The listener's result and error calls run on this worker thread rather than the main
        // thread, and a failed write deletes the partial output file.
        thread(name = "video-trim") {
            try {
                remuxVideo(input, output.absolutePath, from, to) { }
                listener?.getResult(Uri.fromFile(output))
            } catch (e: Exception) {
                output.delete()
                listener?.onError(e.message ?: e.toString())
            }
        }
    }

    /** Stops playback and releases the player. */
    fun destroy() {
        // Pending progress updates are dropped first, so none of them runs against the stopped
        // player.
        handler.removeCallbacks(progressUpdater)
        binding.videoLoader.stopPlayback()
    }

    private fun togglePlay() {
        if (binding.videoLoader.isPlaying) {
            binding.videoLoader.pause()
            binding.iconVideoPlay.visibility = View.VISIBLE
        } else {
            // A position outside startMs up to endMs (end excluded) restarts playback from
            // startMs. For example, a 15000 to 30000 range paused at 30000 plays again from 15000.
            if (binding.videoLoader.currentPosition >= endMs || binding.videoLoader.currentPosition < startMs) {
                binding.videoLoader.seekTo(startMs.toInt())
            }
            binding.videoLoader.start()
            binding.iconVideoPlay.visibility = View.GONE
            handler.post(progressUpdater)
        }
    }

    private fun applyRangeLimits() {
        if (durationMs <= 0) return
        // Gaps are fractions of the duration, clamped to 0..1. A 3 s minimum on 60000 ms gives
        // 0.05 and a 30 s maximum gives 0.5, while no maximum (0) or one longer than the video
        // gives 1.
        binding.timeLineBar.minGap = (minDurationMs.toFloat() / durationMs).coerceIn(0f, 1f)
        binding.timeLineBar.maxGap = if (maxDurationMs > 0) (maxDurationMs.toFloat() / durationMs).coerceIn(0f, 1f) else 1f
    }

    private fun updateSelectionText() {
        binding.textTimeSelection.text = String.format(Locale.getDefault(), "%s - %s", format(startMs), format(endMs))
    }

    /**
     * Minutes are not wrapped into hours, so 3725042 ms shows as 62:05.
     */
    private fun format(ms: Long): String {
        val seconds = ms / 1000
        return String.format(Locale.getDefault(), "%02d:%02d", seconds / 60, seconds % 60)
    }
}
