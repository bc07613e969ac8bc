/*
 * Lets the user scrub through a video, given as a file path in the intent extras, and pick one
 * frame as a thumbnail. onCreate reads the video's duration, shows the same video in a timeline
 * view, and builds a muted ExoPlayer clipped to the first 99% of the video, positioned at its
 * midpoint. A player listener shows or hides the play button, and tapping the player uses that
 * button's visibility to decide whether to play or pause. Done extracts the frame at the current
 * position into a cache JPEG, returns its path and position with setResult, then finishes.
 * Lifecycle callbacks pause playback and release the player on destroy.
 */
package com.zoho.zohosocial.compose.customthumbnail

import android.app.Dialog
import android.content.Intent
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Bundle
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.source.ClippingMediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.upstream.DefaultDataSource
import com.zoho.zohosocial.R
import com.zoho.zohosocial.common.data.IntentConstants
import com.zoho.zohosocial.common.utils.data.MLog
import com.zoho.zohosocial.common.utils.views.videoeditor.view.TimeLineView
import com.zoho.zohosocial.compose.customthumbnail.interfaces.OnFrameExtractionCompleteListener
import com.zoho.zohosocial.compose.customthumbnail.utils.ThumbPickerUtil
import com.zoho.zohosocial.compose.customthumbnail.utils.VideoThumbnailOptions
import com.zoho.zohosocial.databinding.ActivityThumbnailFramePickerBinding
import com.zoho.zohosocial.dialogs.LoadingDialog
import java.util.Calendar

class ThumbnailFramePickerActivity : AppCompatActivity() {
    private lateinit var binding: ActivityThumbnailFramePickerBinding
    private lateinit var exoPlayer: ExoPlayer
    private var videoSrc = ""
    /**
     * Created on first use only. Shown while a frame is extracted, then dismissed in either
     * callback or in the catch block.
     */
    internal val thumbnailLoadingDialog: Dialog by lazy {
        LoadingDialog(this, resources.getString(R.string.label_preparing_thumbnail))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityThumbnailFramePickerBinding.inflate(layoutInflater)
        setContentView(binding.root)

        //To get uri and duration of the selected video
        videoSrc = intent.getStringExtra("PATH") ?: ""
        // The duration metadata is text in milliseconds. If it is missing, the length falls back
        // to 0, which makes the clipping range below empty.
        val metaDataRetriever = MediaMetadataRetriever()
        metaDataRetriever.setDataSource(videoSrc)
        val time = metaDataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
        val videoLengthMilli = time?.toInt() ?: 0
        metaDataRetriever.release()
        val videoLength: Double = videoLengthMilli.toDouble()
        // Trim the last 1% of the video from the playable range
        val actualVideoLength: Double = (videoLength - 0.01 * videoLength)

        //To load timeline and load the video
        val timeLine = findViewById<TimeLineView>(R.id.timeLineView)
        timeLine.setVideo(Uri.parse(videoSrc))
        exoPlayer = ExoPlayer.Builder(this).build()
        binding.exoplayerView.player = exoPlayer
        binding.exoplayerControlView.player = binding.exoplayerView.player

        val mediaSource = ProgressiveMediaSource
            .Factory(DefaultDataSource.Factory(this))
            .createMediaSource(MediaItem.fromUri(Uri.parse(videoSrc)))

        // ClippingMediaSource takes microseconds, hence the factor of 1000. For a 10000 ms video,
        // actualVideoLength is 9900 and the clip ends at 9,900,000 µs.
        exoPlayer.setMediaSource(ClippingMediaSource(mediaSource, 0L, (actualVideoLength * 1000).toLong()))
        exoPlayer.prepare()
        exoPlayer.volume = 0f
        // The starting position is in milliseconds: 5000 for a 10000 ms video.
        exoPlayer.seekTo((videoLengthMilli / 2).toLong())

        binding.btnDone.setOnClickListener {
            try {
                thumbnailLoadingDialog.show()
                // The position is captured at click time, so the saved frame and the returned
                // FRAME_POSITION match. The non-null assertion on the converted time, like a null
                // externalCacheDir, throws into the catch below.
                val currentFramePositionInLong: Long = exoPlayer.currentPosition
                // The millisecond timestamp in the name makes each pick write a new file in the
                // external cache.
                val finalThumbFile = externalCacheDir!!.absolutePath + "/thumb_"+Calendar.getInstance().timeInMillis + ".jpg"
                val resultPathIntent = Intent()
                VideoThumbnailOptions().extractVideoFrame(
                    ThumbPickerUtil.getTimeForFrameExtraction(currentFramePositionInLong)!!,
                    videoSrc,
                    finalThumbFile,
                    object : OnFrameExtractionCompleteListener {
                        override fun onSuccess() {
                            thumbnailLoadingDialog.dismiss()
                            resultPathIntent.putExtra(
                                "THUMBNAIL_FROM_FRAME",
                                finalThumbFile
                            )
                            resultPathIntent.putExtra(
                                "FRAME_POSITION",
                                currentFramePositionInLong.toString()
                            )
                            // Success and failure both reply with the same result code. The caller
                            // tells them apart by an empty THUMBNAIL_FROM_FRAME path and a
                            // position of 0.
                            setResult(IntentConstants.framePickerResultFetch, resultPathIntent)
                            finish()
                        }

                        override fun onFailure(message: String) {
                            thumbnailLoadingDialog.dismiss()
                            MLog.e("Failed to retrieve frame for selected time", message)
                            resultPathIntent.putExtra(
                                "THUMBNAIL_FROM_FRAME",
                                ""
                            )
                            resultPathIntent.putExtra(
                                "FRAME_POSITION",
                                0
                            )
                            setResult(IntentConstants.framePickerResultFetch, resultPathIntent)
                            finish()
                        }
                    })
            } catch (exception: java.lang.Exception) {
                // A failure here, before any callback runs, only dismisses the dialog and logs.
                // The activity stays open and sets no result.
                thumbnailLoadingDialog.dismiss()
                MLog.e("customThumbnailFramePickerError", exception.toString())
            }
        }

        binding.back.setOnClickListener { onBackPressedDispatcher.onBackPressed() }

        exoPlayer.addListener(object : Player.Listener {
            override fun onPlaybackStateChanged(playbackState: Int) {
                super.onPlaybackStateChanged(playbackState)
                when (playbackState) {
                    Player.STATE_READY -> {
                        // The play button's visibility doubles as the state the tap handler reads.
                        // It is hidden only in STATE_READY and visible in idle, buffering and
                        // ended states.
                        findViewById<ImageView>(com.google.android.exoplayer2.ui.R.id.exo_play).visibility = View.GONE
                    }

                    else -> {
                        findViewById<ImageView>(com.google.android.exoplayer2.ui.R.id.exo_play).visibility = View.VISIBLE
                    }
                }
            }
        })

        val gestureDetector = GestureDetector(this,
            object : GestureDetector.SimpleOnGestureListener() {
                override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
                    // A tap while the button is visible sets playWhenReady to true. A tap while it
                    // is hidden, meaning the player is ready, sets it to false.
                    if (findViewById<ImageView>(com.google.android.exoplayer2.ui.R.id.exo_play).visibility == View.VISIBLE) {
                        startPlayer()
                    } else {
                        pausePlayer()
                    }
                    return true
                }
            })
        binding.exoplayerView.setOnTouchListener { _, motionEvent ->
            gestureDetector.onTouchEvent(motionEvent)
            // Returning true consumes every touch event on the player view. Only confirmed single
            // taps reach the toggle above.
            return@setOnTouchListener true
        }
    }

    private fun pausePlayer() {
        exoPlayer.playWhenReady = false
        exoPlayer.playbackState
    }

    private fun startPlayer() {
        exoPlayer.playWhenReady = true
        exoPlayer.playbackState
    }

    /**
     * The player is stopped and released before the superclass call, so no further calls may be
     * made on exoPlayer after this.
     */
    override fun onDestroy() {
        pausePlayer()
        exoPlayer.stop()
        exoPlayer.release()
        super.onDestroy()
    }

    override fun onPause() {
        pausePlayer()
        super.onPause()
    }

    override fun onResume() {
        // A player that finished playing is rewound to 0 so the next tap starts from the
        // beginning. Playback is always left paused on resume, so returning never resumes it
        // automatically.
        if (exoPlayer.playbackState == Player.STATE_ENDED) {
            exoPlayer.seekTo(0)
        }
        pausePlayer()
        super.onResume()
    }
}
