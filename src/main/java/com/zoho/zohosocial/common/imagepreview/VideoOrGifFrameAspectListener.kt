/*
 * Keeps the video or GIF frame at the content's proportions: each size report recomputes the
 * width-to-height ratio and chooses which side stays fixed.
 */
package com.zoho.zohosocial.common.imagepreview

import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.video.VideoSize
import com.zoho.zohosocial.databinding.MediaVideoAutoplayViewBinding

class VideoOrGifFrameAspectListener(
    private val mVideoAutoPlayBinding: MediaVideoAutoplayViewBinding
) : Player.Listener {
    override fun onVideoSizeChanged(videoSize: VideoSize) {
        super.onVideoSizeChanged(videoSize)

        val aspectRatio = videoSize.width.toFloat() / videoSize.height.toFloat()
        mVideoAutoPlayBinding.videoFrame.setAspectRatio(aspectRatio)

        // For example, 640x480 gives about 1.33 and fixes the width, 480x640 gives 0.75 and fixes
        // the height, and 500x500 uses FIT.
        mVideoAutoPlayBinding.videoFrame.resizeMode = when {
            aspectRatio > 1f -> AspectRatioFrameLayout.RESIZE_MODE_FIXED_WIDTH
            aspectRatio < 1f -> AspectRatioFrameLayout.RESIZE_MODE_FIXED_HEIGHT
            else -> AspectRatioFrameLayout.RESIZE_MODE_FIT
        }
    }
}
