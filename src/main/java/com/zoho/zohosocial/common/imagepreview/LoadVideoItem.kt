/*
 * Sets up one full-screen preview item so it streams a video with ExoPlayer. On the UI thread it
 * shows the video frame and play button. It then gets a token, user agent and app version through
 * IAMUtil.makeApiCall, and unless the source contains "SOCIAL_PUBLIC_VIDEO" it rewrites the source
 * into an authenticated download URL. A ".m3u8" check picks HLS or progressive playback, and then,
 * back on the UI thread, the player is prepared, bound to the view and given tap handlers for play
 * and pause. The player is kept in adapter.mExoplayer, so each call replaces the reference set
 * before, and an empty src leaves only the visibility changes.
 */
package com.zoho.zohosocial.common.imagepreview

import android.net.Uri
import android.text.method.ScrollingMovementMethod
import android.view.View
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.source.BaseMediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import com.zoho.accounts.zohoaccounts.IAMOAuth2SDK
import com.zoho.zohosocial.common.data.APIHeaders
import com.zoho.zohosocial.common.data.brandsyncmanager.data.Build
import com.zoho.zohosocial.common.utils.data.IAMUtil
import com.zoho.zohosocial.common.utils.data.MLog
import com.zoho.zohosocial.common.utils.data.RunOnUiThread
import com.zoho.zohosocial.common.utils.data.SessionManager
import com.zoho.zohosocial.databinding.MediaVideoAutoplayViewBinding
import org.json.JSONObject
import java.net.URLEncoder
import java.util.Calendar

internal suspend fun loadVideoItem(
    adapter: FullImageAdapter,
    binding: MediaVideoAutoplayViewBinding,
    position: Int
) {
    RunOnUiThread(adapter.context).safely {
        binding.apply {
            videoFrame.visibility = View.VISIBLE
            timeLabel.visibility = View.GONE
            thumbnail.visibility = View.GONE
            playButton.visibility = View.VISIBLE
            val media =adapter. media[position]
            var mediaUrl = media.src
            // The factory is made before the token callback so that the headers set inside it
            // apply to whichever media source is later built from it.
            val defaultHttpDataSourceFactory = DefaultHttpDataSource.Factory()
            if (mediaUrl.isNotEmpty()) {
                // This new player is the one every later listener, prepare call and click handler
                // in this method works on.
                adapter.mExoplayer = ExoPlayer.Builder(adapter.context).build()
                IAMUtil.makeApiCall(adapter.context, adapter.TAG, "onCreate", { token, userAgent, appVersion ->
                    if(!mediaUrl.contains("SOCIAL_PUBLIC_VIDEO")) {

                        // Split video Url into parts
                        val videoIdDivider = mediaUrl.split(" ")
                        val videoFileSize = media.size
                        val sessionManager = SessionManager(adapter.context)
                        val brandId = sessionManager.currentBrandId

                        val internalObject = JSONObject()
                        // The src must hold two space-separated parts, dfspath then blockid; for
                        // example "a/b 123" gives dfspath "a/b" and blockid "123", while a src
                        // with no space makes index 1 throw.
                        internalObject.put("dfspath", videoIdDivider[0])
                        internalObject.put("blockid", videoIdDivider[1])
                        internalObject.put("filesize", videoFileSize)
                        // This JSON is URL-encoded whole into the x-cli-msg query parameter below.
                        internalObject.put("prid", brandId)

                        val apiHeaders: MutableMap<String, String> = HashMap()
                        // The value is the OAUTHTOKEN prefix, a single space, then the token.
                        apiHeaders[APIHeaders.AUTHORIZATION] = APIHeaders.OAUTHTOKEN + " " + token
                        apiHeaders[APIHeaders.USER_AGENT] = userAgent
                        apiHeaders[APIHeaders.APP_VERSION] = appVersion
                        defaultHttpDataSourceFactory.setDefaultRequestProperties(apiHeaders)
                        defaultHttpDataSourceFactory.setUserAgent(userAgent)
                        // The event-id ends in the current time in milliseconds, so calls made in
                        // different milliseconds get different URLs; x-service is appended last.
                        val downloadVideoURL =
                            IAMOAuth2SDK.getInstance(adapter.context)
                                .transformURL(Build(adapter.context).downloadUrl) + "/webdownload?event-id=SOCIAL_DOWNLOAD_" + Calendar.getInstance().timeInMillis + "&x-cli-msg=" + URLEncoder.encode(
                                internalObject.toString(), "UTF-8"
                            ) + "&x-service=${Build(adapter.context).xservice}"
                        // Reassigning mediaUrl means the ".m3u8" check below tests the rewritten
                        // download URL, not the original src.
                        mediaUrl = downloadVideoURL
                    }
                    MLog.e("VIDEO DOWNLOAD URL", mediaUrl)

                    // This is the first of two listeners on the player; the second is added only
                    // after the player is bound to the view.
                    adapter.mExoplayer?.addListener(InternalVideoFrameAspectListener(binding))
                    // This is the MediaSource representing the media to be played.
                    val videoSource: BaseMediaSource = if (mediaUrl.contains(".m3u8")) {
                        // Any URL containing ".m3u8" anywhere is treated as HLS; everything else
                        // plays as a progressive stream.
                        HlsMediaSource.Factory(defaultHttpDataSourceFactory)
                            .createMediaSource(MediaItem.fromUri(Uri.parse(mediaUrl)))
                    } else {
                        ProgressiveMediaSource.Factory(defaultHttpDataSourceFactory)
                            .createMediaSource(MediaItem.fromUri(Uri.parse(mediaUrl)))
                    }
                    // View and player changes are posted to the UI thread again from inside the
                    // callback.
                    RunOnUiThread(adapter.context).safely {

                        if (adapter.media[position].caption.isNotEmpty()) {
                            videoCaptionFrame.visibility = View.VISIBLE
                            txtVideoCaption.text = adapter.media[position].caption
                            // A scrolling movement method lets a caption too long for its frame be
                            // scrolled inside the TextView.
                            txtVideoCaption.movementMethod = ScrollingMovementMethod()
                        } else
                            videoCaptionFrame.visibility = View.GONE

                        // Failures while preparing or binding are only logged, and the click
                        // handlers below are still installed.
                        try {
                            adapter.mExoplayer?.prepare(videoSource, true, false)
                            adapter.mExoplayer?.prepare()
                            videoPlayer.player = adapter.mExoplayer
                            adapter.mExoplayer?.playbackState

                            // With the built-in controls hidden, playback changes only through the
                            // playButton and videoFrame taps below.
                            videoPlayer.useController = false

                        } catch (e: Exception) {
                            MLog.e(
                                "fullimage", e.stackTrace.toString()
                            )
                        }

                        playButton.setOnClickListener {
                            val exoplayerPlayBackController = ExoplayerPlayBackController()
                            // The cast expects the player bound earlier; if binding failed and the
                            // player is null, the cast throws.
                            val player = videoPlayer.player as ExoPlayer
                            exoplayerPlayBackController.playVideo(player)
                            adapter.mExoplayer?.playbackState
                            playButton.visibility = View.GONE
                        }

                        // A frame tap toggles playback and keeps the play button visible only
                        // while paused.
                        videoFrame.setOnClickListener {
                            val isVideoPlaying =
                                ExoplayerPlayBackController().isPlayerPlaying()!!
                            if (isVideoPlaying) {
                                val exoplayerPlayBackController =
                                    ExoplayerPlayBackController()
                                exoplayerPlayBackController.pauseVideo()
                                adapter.mExoplayer?.playbackState
                                playButton.visibility = View.VISIBLE
                            } else {
                                val exoplayerPlayBackController =
                                    ExoplayerPlayBackController()
                                val player = videoPlayer.player as ExoPlayer
                                exoplayerPlayBackController.playVideo(player)
                                adapter.mExoplayer?.playbackState
                                playButton.visibility = View.GONE
                            }
                        }

                        // The player now carries two listeners, InternalVideoFrameAspectListener and this one.
                        adapter.mExoplayer?.addListener(InternalVideoReadyListener(adapter, binding))
                    }
                }, {})
            }
        }
    }
}
