/*
 * Handles the player becoming ready while set to play. It hides the play button on the UI thread
 * and, if a position was saved for this item's src, seeks there.
 */
package com.zoho.zohosocial.common.imagepreview

import com.google.android.exoplayer2.Player
import com.zoho.zohosocial.common.VideoTracker
import com.zoho.zohosocial.common.utils.data.RunOnUiThread
import com.zoho.zohosocial.databinding.MediaVideoAutoplayViewBinding

class FileUriVideoReadyListener(
    private val adapter: FullImageAdapter,
    private val position: Int,
    private val mVideoAutoPlayBinding: MediaVideoAutoplayViewBinding
) : Player.Listener {
    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
        if (playWhenReady && playbackState == Player.STATE_READY) {
            RunOnUiThread(adapter.context)
                .safely(FileUriVideoPlayButtonHider(mVideoAutoPlayBinding))
            val lastPlaybackTime =
                VideoTracker.videoDurationMap.get(adapter.media.get(position).src)
            if (lastPlaybackTime != null) {
                adapter.mExoplayer?.seekTo(lastPlaybackTime)
                // Removing the entry makes the seek one-shot, so a later pause and resume does not
                // jump back.
                VideoTracker.videoDurationMap.remove(adapter.media.get(position).src)
            }
        }
    }
}
