/*
 * Hides the play button of an internal video once playback is requested and the player reports
 * ready. It leaves seeking and other state changes to the player's other listeners.
 */
package com.zoho.zohosocial.common.imagepreview

import com.google.android.exoplayer2.Player
import com.zoho.zohosocial.common.utils.data.RunOnUiThread
import com.zoho.zohosocial.databinding.MediaVideoAutoplayViewBinding

class InternalVideoReadyListener(
    private val adapter: FullImageAdapter,
    private val mVideoAutoPlayBinding: MediaVideoAutoplayViewBinding
) : Player.Listener {
    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
        // This listener only hides the button on ready and restores no saved position.
        if (playWhenReady && playbackState == Player.STATE_READY) {
            // The view change goes through RunOnUiThread because this callback touches a view.
            RunOnUiThread(adapter.context)
                .safely(InternalVideoPlayButtonHider(mVideoAutoPlayBinding))
        }
    }
}
