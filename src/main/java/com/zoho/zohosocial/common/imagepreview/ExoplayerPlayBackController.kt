/*
 * Drives one ExoPlayer kept in ExoplayerPlayBackHelper's static slot. playVideo stores and starts
 * a player. Pause, release and the playing query then act on whichever player was stored last,
 * from any controller instance.
 */
package com.zoho.zohosocial.common.imagepreview

import com.google.android.exoplayer2.ExoPlayer

class ExoplayerPlayBackController {
    fun playVideo(playerView: ExoPlayer) {
        ExoplayerPlayBackHelper.playerView = playerView
        playerView.play()
    }

    fun pauseVideo() {
        if (ExoplayerPlayBackHelper.playerView != null) {
            ExoplayerPlayBackHelper.playerView?.pause()
        }
    }

    fun releasePlayer() {
        if (ExoplayerPlayBackHelper.playerView != null) {
            ExoplayerPlayBackHelper.playerView?.stop()
            ExoplayerPlayBackHelper.playerView?.release()
        }
    }

    /**
     * The JVM name keeps this getter from clashing with the isPlayerPlaying() function below.
     */
    @get:JvmName("isPlayerPlayingValue")
    val isPlayerPlaying: Boolean?
        get() {
            // Reports false when no player has been stored.
            var isPlaying: Boolean? = false
            if (ExoplayerPlayBackHelper.playerView != null) {
                isPlaying = ExoplayerPlayBackHelper.playerView?.isPlaying
            }
            return isPlaying
        }

    // The function form, as most callers use it.
    fun isPlayerPlaying(): Boolean? = isPlayerPlaying
}
