/*
 * Plays one video full screen with ExoPlayer, from either a URL passed in the intent or an
 * authenticated download link built from a SocialMedia attachment. onCreate picks one of these two
 * sources, prepares the player and seeks to a start offset from the intent. A pull gesture on the
 * puller layout either shrinks playback into picture-in-picture or closes the screen, depending on
 * a stored setting. The lifecycle callbacks pause, resume and finally release the single shared
 * player, and the picture-in-picture callback turns the on-screen controls off and back on.
 */
package com.zoho.zohosocial.mediaplayer

import android.app.Activity
import android.app.PictureInPictureParams
import android.content.res.Configuration
import android.net.Uri
import android.os.Bundle
import android.util.Rational
import android.view.Window
import android.view.WindowManager
import android.widget.MediaController
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.upstream.DefaultDataSource
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import com.zoho.accounts.zohoaccounts.IAMOAuth2SDK
import com.zoho.apptics.analytics.ZAEvents
import com.zoho.zohosocial.common.data.APIHeaders
import com.zoho.zohosocial.common.data.PreferencesManager
import com.zoho.zohosocial.common.data.brandsyncmanager.data.Build
import com.zoho.zohosocial.common.utils.getCompatParcelableExtra
import com.zoho.zohosocial.common.utils.data.IAMUtil
import com.zoho.zohosocial.common.utils.data.MLog
import com.zoho.zohosocial.common.utils.data.RunOnUiThread
import com.zoho.zohosocial.common.utils.data.SessionManager
import com.zoho.zohosocial.common.utils.data.zanalytics.ZAnalyticsConstants
import com.zoho.zohosocial.common.utils.data.zanalytics.ZAnalyticsUtil
import com.zoho.zohosocial.common.utils.views.PullbackLayout
import com.zoho.zohosocial.databinding.ActivityPlayVideoBinding
import com.zoho.zohosocial.main.posts.model.SocialMedia
import java.net.URLEncoder
import java.util.Calendar
import java.util.HashMap
import org.json.JSONObject

/**
 * Implements PullbackLayout.Callback so that the puller view in the layout reports its drag
 * gesture to the onPull methods below.
 */
class PlayVideoActivity: Activity(), PullbackLayout.Callback{

    /**
     * Built in onCreate and released in onDestroy; every other method reads it and relies on
     * onCreate having run first.
     */
    private lateinit var mExoPlayer: ExoPlayer
    lateinit var mBinding: ActivityPlayVideoBinding
    companion object{
        const val TAG = "PlayVideoActivity"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Don't show title bar.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        // Fullscreen flags are set before setContentView so the video layout is measured without a
        // status bar.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )

        mBinding = ActivityPlayVideoBinding.inflate(layoutInflater)
        setContentView(mBinding.root)

        mBinding.puller.setAdditionalThreshold(4f)
        // Registers this activity so a finished pull reaches onPullComplete.
        mBinding.puller.setCallback(this)
        val mediaController = MediaController(this)
        mediaController.show(0)

        // Get arguments from intent extras.
        val videoUrl = intent.getStringExtra("url")
        // Used as the start position, in milliseconds, for seekTo below; when the extra is missing
        // it is 0 and playback starts at the beginning.
        val videoOffset = intent.getLongExtra("duration", 0)
        val socialMedia = intent.getCompatParcelableExtra("socialmedia", SocialMedia::class.java)

        // The player is attached to the view before any source is chosen, so the lifecycle methods
        // and enterPIPMode have a player even when neither branch loads media.
        mExoPlayer = ExoPlayer.Builder(this).build()
        mBinding.videoView.player = mExoPlayer
        mBinding.videoView.resizeMode=AspectRatioFrameLayout.RESIZE_MODE_FIT

        try {
            // The authenticated download is used only when no url extra is given and the
            // attachment has a source; a non-empty url goes to the direct branch; an empty url
            // leaves the player idle.
            if (videoUrl == null && (socialMedia.src.isNotEmpty())) {
                val videoSrc = socialMedia.src
                if (videoSrc.isNotEmpty()) {
                    // The callback receives the OAuth token, user agent and app version, and its
                    // body runs through RunOnUiThread, so the player is set up on the main thread;
                    // the empty second lambda means nothing is played if the call fails.
                    IAMUtil.makeApiCall(this, TAG, "onCreate", { oAuthToken, userAgent,appVersion->RunOnUiThread(this).safely {
                        mBinding.videoView.player = mExoPlayer

                        // The source string holds two space-separated parts: for "p b", dfsPath is
                        // "p" and blockId is "b".
                        val dfsPath = videoSrc.split(" ")[0]
                        val blockId = videoSrc.split(" ")[1]
                        val fileSize = socialMedia.size
                        val sessionManager= SessionManager(this)
                        var prId = sessionManager.currentBrandId
                        val dataJson = JSONObject()
                        dataJson.put("dfspath", dfsPath)
                        dataJson.put("blockid", blockId)
                        dataJson.put("filesize", fileSize)
                        dataJson.put("prid", prId)
                        // The host comes from Build's downloadUrl after the accounts SDK
                        // transforms it.
                        val base = IAMOAuth2SDK.getInstance(this.applicationContext).transformURL(
                            Build(this).downloadUrl
                        )

                        // The millisecond timestamp makes each event-id distinct, and the JSON
                        // with path, block, size and brand is URL-encoded into x-cli-msg.
                        val accessLink = "$base/webdownload?event-id=SOCIAL_DOWNLOAD_" + Calendar.getInstance().timeInMillis + "&x-cli-msg=" + URLEncoder.encode(
                            dataJson.toString(),
                            "UTF-8"
                        )+"&x-service="+Build(this).xservice
                        MLog.e("VIDEO DOWNLOAD URL", accessLink)
                        val dataSourceFactory = DefaultHttpDataSource.Factory()
                        val requestProperties = HashMap<String, String>()
                        requestProperties[APIHeaders.AUTHORIZATION] = "${APIHeaders.OAUTHTOKEN} $oAuthToken"
                        requestProperties[APIHeaders.USER_AGENT] = userAgent
                        requestProperties[APIHeaders.APP_VERSION] = appVersion
                        // Set as default request properties so every HTTP request the media source
                        // makes carries the authorization, user agent and app version headers.
                        dataSourceFactory.setDefaultRequestProperties(requestProperties)
                        dataSourceFactory.setUserAgent(userAgent)

                        // Create MediaItem for play video when the activity is created.
                        val item: MediaItem = MediaItem.fromUri(Uri.parse(accessLink))
                        // This branch always uses a progressive source; no HLS check is made for
                        // the download link.
                        val videoSource: MediaSource = ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(item)
                        // Prepare the player.
                        mExoPlayer.setMediaSource(videoSource)
                        mExoPlayer.prepare()

                        // Start autoplay.
                        mExoPlayer.playWhenReady = true
                        // Seeking after prepare is accepted; the player applies the position once
                        // the media is loaded.
                        mExoPlayer.seekTo(videoOffset)
                    } }, {})
                }
            } else if (videoUrl != null && videoUrl.isNotEmpty()) {
                // Create MediaItem for play video when the activity is created.
                val item: MediaItem = MediaItem.fromUri(Uri.parse(videoUrl))
                val dataSourceFactory = DefaultDataSource.Factory(this)
                // HLS is chosen when ".m3u8" appears anywhere in the URL, so ".../master.m3u8?x=1"
                // plays as HLS and ".../clip.mp4" plays as progressive.
                val mediaSource = if (videoUrl.contains(".m3u8")) {
                    HlsMediaSource.Factory(dataSourceFactory).createMediaSource(item)
                } else {
                    ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(item)
                }
                // Prepare the player.
                mExoPlayer.setMediaSource(mediaSource)
                mExoPlayer.prepare()

                // Start autoplay.
                mExoPlayer.playWhenReady = true
                mExoPlayer.seekTo(videoOffset)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Called when the user leaves via Home or a similar action, so playback moves into the small
     * window instead of stopping.
     */
    override fun onUserLeaveHint() {
        enterPIPMode()
        super.onUserLeaveHint()
    }

    override fun onPull(progress: Float) {
    }

    override fun onPullCancel() {
    }

    override fun onPullStart() {
    }

    override fun onPullComplete() {
        val sharedPrefs = PreferencesManager.customPrefs(this, "SETTINGS_PREFS")
        // Picture-in-picture is the default when the PIP_MODE setting has never been saved;
        // turning it off makes the pull close the screen.
        val isPipModeEnabled = sharedPrefs.getBoolean("PIP_MODE", true)
        if (isPipModeEnabled)
            enterPIPMode()
        else
            finish()
    }

    private fun enterPIPMode() {
        // Below Android O nothing happens, so on those versions leaving the app just pauses the
        // video through onPause.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            ZAnalyticsUtil.addEventNew(ZAEvents.General.PIPModeEntered, hashMapOf(ZAnalyticsConstants.GENERAL.Events.PIP_MODE_ENTERED to ZAnalyticsConstants.GENERAL.group))
            val videoWidth = mExoPlayer.videoFormat?.width ?: 100
            // Before the video format is known both sides fall back to 100, giving a 1:1 window; a
            // 1920x1080 video gives 1920/1080, which is 16:9.
            val videoHeight = mExoPlayer.videoFormat?.height ?: 100

            val aspectRatio = Rational(videoWidth, videoHeight)
            val params = PictureInPictureParams.Builder()
                .setAspectRatio(aspectRatio)
                .build()
            enterPictureInPictureMode(params)
        }
    }

    private fun pausePlayer() {
        // Clearing playWhenReady pauses without losing the position, so startPlayer resumes from
        // the same frame.
        mExoPlayer.playWhenReady = false
        mExoPlayer.playbackState
    }

    private fun startPlayer() {
        mExoPlayer.playWhenReady = true
        mExoPlayer.playbackState
    }

    override fun onDestroy() {
        // The player is paused, stopped, then released; after release it cannot be used again,
        // which is why this happens only when the activity is destroyed.
        pausePlayer()
        mExoPlayer.stop()
        mExoPlayer.release()
        super.onDestroy()
    }

    override fun onPause() {
        //If Activity going into Picture-In-Picture mode, the player shouldn't be paused.
        if (!isInPictureInPictureMode)
            pausePlayer()
        super.onPause()
    }

    override fun onResume() {
        // Resumes on every return to the foreground, including when the screen opens for the first
        // time.
        startPlayer()
        super.onResume()
    }

    override fun onPictureInPictureModeChanged(isInPictureInPictureMode: Boolean, newConfig: Configuration?) {
        // The controls are hidden and disabled in the small window, then re-enabled and shown when
        // full screen returns.
        if (isInPictureInPictureMode) {
            mBinding.videoView.hideController()
            mBinding.videoView.useController = false
        } else {
            mBinding.videoView.useController = true
            mBinding.videoView.showController()
        }
    }


}
