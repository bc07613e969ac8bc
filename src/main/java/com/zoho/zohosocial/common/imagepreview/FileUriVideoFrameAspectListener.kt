/*
 * Matches the video frame's shape to the video: when the player reports a new size, the frame's
 * aspect ratio is set to width over height and a resize mode is picked from that ratio.
 */
package com.zoho.zohosocial.common.imagepreview

import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.video.VideoSize
import com.zoho.zohosocial.databinding.MediaVideoAutoplayViewBinding

class FileUriVideoFrameAspectListener(
    private val mVideoAutoPlayBinding: MediaVideoAutoplayViewBinding
) : Player.Listener {
    override fun onVideoSizeChanged(videoSize: VideoSize) {
        super.onVideoSizeChanged(videoSize)

        val aspectRatio = videoSize.width.toFloat() / videoSize.height.toFloat()
        mVideoAutoPlayBinding.videoFrame.setAspectRatio(aspectRatio)

        // A 1920x1080 video gives about 1.78, so width stays fixed; 1080x1920 gives about 0.56, so
        // height stays fixed; only an exact 1.0 uses FIT.
        mVideoAutoPlayBinding.videoFrame.resizeMode = when {
            aspectRatio > 1f -> AspectRatioFrameLayout.RESIZE_MODE_FIXED_WIDTH
            aspectRatio < 1f -> AspectRatioFrameLayout.RESIZE_MODE_FIXED_HEIGHT
            else -> AspectRatioFrameLayout.RESIZE_MODE_FIT
        }
    }
}
