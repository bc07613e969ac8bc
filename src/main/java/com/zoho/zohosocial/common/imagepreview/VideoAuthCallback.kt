/*
 * Streams a video that needs authentication in the preview's autoplay view once invoke receives a
 * token, a user agent and an app version. The three values become default request headers on an
 * HTTP data source factory, which feeds a progressive media source for the URL. The adapter's
 * shared ExoPlayer is then prepared with that source, attached to the view and set to play, inside
 * RunOnUiThread(adapter.context).safely.
 */
package com.zoho.zohosocial.common.imagepreview

import android.net.Uri
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import com.zoho.zohosocial.common.data.APIHeaders
import com.zoho.zohosocial.common.utils.data.RunOnUiThread
import com.zoho.zohosocial.databinding.MediaVideoAutoplayViewBinding

class VideoAuthCallback(private val videoURL: String, private val adapter: FullImageAdapter, private val mVideoAutoPlayBinding: MediaVideoAutoplayViewBinding) : (String, String, String) -> Unit {
    override fun invoke(token: String, userAgent: String, version: String) {
        val headers = hashMapOf<String, String>()
        val defaultFactory = DefaultHttpDataSource.Factory()

        headers[APIHeaders.AUTHORIZATION] = APIHeaders.OAUTHTOKEN + " " + token
        headers[APIHeaders.USER_AGENT] = userAgent
        headers[APIHeaders.APP_VERSION] = version

        // Default request properties go out with every HTTP request the factory's data sources
        // make, so each chunk of the stream carries the token.
        defaultFactory.setDefaultRequestProperties(headers)
        defaultFactory.setUserAgent(userAgent)

        val mediaItem = MediaItem.Builder()
            .setUri(Uri.parse(videoURL))
            .build()


        val mediaSource = ProgressiveMediaSource.Factory(defaultFactory)
            .createMediaSource(mediaItem)
        RunOnUiThread(adapter.context).safely {
            // Every player call uses ?., so when adapter.mExoplayer is null nothing is prepared,
            // attached or played. The first prepare resets the position to the start but keeps the
            // player's state.
            adapter.mExoplayer?.prepare(mediaSource, true, false)
            adapter.mExoplayer?.prepare()

            mVideoAutoPlayBinding.videoPlayer.player = adapter.mExoplayer
            adapter.mExoplayer?.playWhenReady = true
            adapter.mExoplayer?.playbackState
            // Turning the controller off hides the playback controls; playback starts on its own
            // because playWhenReady is true.
            mVideoAutoPlayBinding.videoPlayer.useController = false
        }
    }
}
