/*
 * Builds a new ExoPlayer for the media item at position and stores it in the adapter's shared
 * mExoplayer field, so other code reaching the adapter sees the same player. The card's views are
 * reset, the aspect listener is attached, an HLS or progressive source is chosen from the item's
 * src, the caption is filled, and the player is prepared and bound to the view with controls
 * turned off. Play-button and frame taps toggle playback through ExoplayerPlayBackController,
 * showing the play button only while paused. A ready listener, added last, hides the button and
 * restores any saved position once playback starts.
 */
package com.zoho.zohosocial.common.imagepreview

import android.net.Uri
import android.view.View
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.upstream.DefaultDataSource
import com.zoho.zohosocial.common.utils.data.MLog
import com.zoho.zohosocial.common.utils.views.font.FontsConstants
import com.zoho.zohosocial.common.utils.views.font.FontsHelper
import com.zoho.zohosocial.databinding.MediaVideoAutoplayViewBinding

class FileUriVideoPlayerSetup(
    private val adapter: FullImageAdapter,
    private val mVideoAutoPlayBinding: MediaVideoAutoplayViewBinding,
    private val position: Int
) : Function0<Unit> {
    override fun invoke() {

        adapter.mExoplayer = ExoPlayer.Builder(adapter.context).build()

        MLog.e("exooplayer", "exoplayer initialized")
        ExoplayerPlayBackController().pauseVideo()

        // The card starts with the play button visible and the thumbnail hidden, so it reads as
        // paused until a tap or a ready event hides the button.
        mVideoAutoPlayBinding.thumbnail.visibility = View.GONE
        mVideoAutoPlayBinding.playButton.visibility = View.VISIBLE
        mVideoAutoPlayBinding.timeLabel.visibility = View.GONE
        mVideoAutoPlayBinding.videoFrame.visibility = View.VISIBLE
        mVideoAutoPlayBinding.timeLabel.typeface =
            FontsHelper.get(adapter.context, FontsConstants.SEMIBOLD)

        adapter.mExoplayer?.addListener(FileUriVideoFrameAspectListener(mVideoAutoPlayBinding))

        val mediaItem =
            MediaItem.fromUri(Uri.parse(adapter.media.get(position).src))

        val dataSourceFactory = DefaultDataSource.Factory(adapter.context)

        // HLS sources are recognised by ".m3u8" in the URL; everything else is progressive
        val mediaSource = if (adapter.media.get(position).src.contains(
                ".m3u8",
                ignoreCase = false
            )
        ) {
            HlsMediaSource.Factory(dataSourceFactory).createMediaSource(mediaItem)
        } else {
            ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(mediaItem)
        }

        // An empty caption hides the whole caption frame instead of showing an empty text view.
        if (adapter.media.get(position).caption.isNotEmpty()) {
            mVideoAutoPlayBinding.videoCaptionFrame.visibility = View.VISIBLE
            mVideoAutoPlayBinding.txtVideoCaption.text =
                adapter.media.get(position).caption
        } else {
            mVideoAutoPlayBinding.videoCaptionFrame.visibility = View.GONE
        }

        // Prepares with the position reset to the start; playWhenReady is not set here, so
        // playback waits for a tap.
        adapter.mExoplayer?.prepare(mediaSource, true, false)
        adapter.mExoplayer?.playbackState

        mVideoAutoPlayBinding.videoPlayer.player = adapter.mExoplayer
        // With the built-in controller off, the play button and frame taps are the only playback
        // controls.
        mVideoAutoPlayBinding.videoPlayer.useController =
            false

        mVideoAutoPlayBinding.playButton.setOnClickListener {

            // Plays the player now bound to the view, which is the one set just above.
            ExoplayerPlayBackController().playVideo(mVideoAutoPlayBinding.videoPlayer.player as ExoPlayer)
            adapter.mExoplayer?.playbackState
            mVideoAutoPlayBinding.playButton.visibility = View.GONE
        }

        mVideoAutoPlayBinding.videoFrame.setOnClickListener {
            // Toggles on the controller's playing flag: pausing shows the play button again,
            // playing hides it.
            if (ExoplayerPlayBackController().isPlayerPlaying()!!) {
                ExoplayerPlayBackController().pauseVideo()
                adapter.mExoplayer?.playbackState
                mVideoAutoPlayBinding.playButton.visibility = View.VISIBLE
            } else {

                ExoplayerPlayBackController().playVideo(mVideoAutoPlayBinding.videoPlayer.player as ExoPlayer)
                adapter.mExoplayer?.playbackState
                mVideoAutoPlayBinding.playButton.visibility = View.GONE
            }
        }

        // Registered after the player is prepared and bound; it handles the switch to
        // ready-and-playing.
        adapter.mExoplayer?.addListener(
            FileUriVideoReadyListener(
                adapter,
                position,
                mVideoAutoPlayBinding
            )
        )
    }
}
