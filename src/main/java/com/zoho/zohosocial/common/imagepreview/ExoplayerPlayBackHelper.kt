/*
 * Holds the single ExoPlayer shared process-wide by every playback controller.
 */
package com.zoho.zohosocial.common.imagepreview

import com.google.android.exoplayer2.ExoPlayer

class ExoplayerPlayBackHelper {
    companion object {
        var playerView: ExoPlayer? = null
    }
}
