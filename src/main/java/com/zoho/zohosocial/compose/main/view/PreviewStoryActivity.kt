/*
 * Shows a full-screen, story-style preview of one image or video with the posting channel's name
 * and avatar, and closes itself when a progress animation ends or the user pulls the view away.
 * onCreate reads the media path, caption, flags and channel data from the intent extras, then
 * calls showPreview. showPreview picks the channel, chooses image or video loading and starts the
 * ValueAnimator that fills the progress bar. Images are fetched with Glide on an IO coroutine, and
 * videos are played by ExoPlayer either straight from the path or, for post views of non-public
 * files, from a download URL built after an access token is obtained. Touching the media pauses
 * the animator (and the player, for video) and lifting the finger resumes it, while onDestroy
 * stops and releases the player.
 */
package com.zoho.zohosocial.compose.main.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import android.util.DisplayMetrics
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.LazyHeaders
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.source.BaseMediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.upstream.DefaultDataSource
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.zoho.accounts.zohoaccounts.IAMOAuth2SDK
import com.zoho.zohosocial.R
import com.zoho.zohosocial.common.data.APIHeaders
import com.zoho.zohosocial.common.data.brandsyncmanager.data.Build
import com.zoho.zohosocial.common.data.brandsyncmanager.data.RChannel
import com.zoho.zohosocial.common.utils.PaletteUtils
import com.zoho.zohosocial.common.utils.data.IAMUtil
import com.zoho.zohosocial.common.utils.data.MLog
import com.zoho.zohosocial.common.utils.data.RunOnUiThread
import com.zoho.zohosocial.common.utils.data.SessionManager
import com.zoho.zohosocial.common.utils.data.SqlToModel
import com.zoho.zohosocial.common.utils.views.PullBackLayoutForImages
import com.zoho.zohosocial.compose.data.NetworkObject
import com.zoho.zohosocial.databinding.ActivityPreviewStoryBinding
import com.zoho.zohosocial.login.interactors.LoginApiManager
import java.io.ByteArrayOutputStream
import java.util.Calendar
import java.util.HashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * Acts as the PullBackLayoutForImages callback, so completing a pull on the puller layout closes
 * the preview.
 */
class PreviewStoryActivity : AppCompatActivity(),
    PullBackLayoutForImages.Callback {
    /**
     * Chooses between loadVideoView, timed by the intent's duration, and loadImageView, timed by a
     * fixed 5000 ms.
     */
    private var isVideo: Boolean = false
    /**
     * When true and the path has neither SOCIAL_PUBLIC marker, video is fetched through the
     * authenticated download URL instead of the raw path.
     */
    private var isPostView:Boolean = false
    internal lateinit var mBinding: ActivityPreviewStoryBinding
    /**
     * Keyed by channel network id; LinkedHashMap keeps the order given by the JSON or by
     * CHANNELLIST.
     */
    private var previewChannels = LinkedHashMap<Int, RChannel>()
    var index = 0
    lateinit var ctx: Context
    /**
     * Holds a URL or URI, a value containing "fileId=" for stored images, or, for authenticated
     * video, a dfs path and block id separated by a space.
     */
    internal var path:String = ""
    internal var fileSize: String = ""
    private var caption: String = ""
    /**
     * Taken from the DURATION int extra and used directly as the animator length in milliseconds
     * for videos; with the default 0 the animator ends at once and finishes the activity.
     */
    private var duration: Long = 0
    internal var videoThumb:String =""
    /**
     * Assigned in showPreview, which onCreate calls before installing the touch listeners that
     * pause and resume it.
     */
    lateinit var animator: ValueAnimator

    /**
     * Created only in loadVideoView, so for images it stays null and every ?. call in the
     * lifecycle methods does nothing.
     */
    internal var mExoPlayer: ExoPlayer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = ActivityPreviewStoryBinding.inflate(layoutInflater)
        setContentView(mBinding.root)
        ctx = this
        mBinding.puller.setCallback(this)
        // Each missing extra falls back to an empty string, false or 0.
        path = intent.extras?.getString("PATH") ?:""
        caption = intent.extras?.getString("CAPTION").orEmpty()
        isVideo = intent.extras?.getBoolean("ISVIDEO", false) ?: false
        isPostView = intent.extras?.getBoolean("POSTVIEW", false) ?: false
        fileSize = intent.extras?.getString("SIZE") ?:""
        duration = (intent.extras?.getInt("DURATION",0)?:0).toLong()
        videoThumb = intent.extras?.getString("THUMBNAIL")?:""
        val channels: String = intent.extras?.getString("CHANNELS").orEmpty()
        val channelLists = intent.extras?.getIntegerArrayList("CHANNELLIST") ?: ArrayList()
        val gson = Gson()
        // The TypeToken keeps the generic map type so Gson builds a LinkedHashMap<Int, RChannel>
        // with Int keys.
        val channelStrings = object : TypeToken<LinkedHashMap<Int, RChannel>>() {}.type

        // A non-empty CHANNELS JSON takes precedence; otherwise each id in CHANNELLIST is looked
        // up in the current brand's channel map and ids not found there are skipped, so
        // previewChannels can end up empty.
        if (channels.isNotEmpty()) {
            previewChannels = gson.fromJson(channels, channelStrings)
        } else {
            val channelMap = SqlToModel(ctx).getChannelMap(SessionManager(ctx).getCurrentBrandId())
            for (item in channelLists) {
                if (channelMap.containsKey(item)) {
                    previewChannels[item] = channelMap[item]!!
                }
            }
        }

        // The animator counts from 0 to this max over its duration, e.g. an image's 5000 ms gives
        // one progress step every 10 ms.
        mBinding.previewProgress.max = 500

        // showPreview repeats this for the INSTAGRAM_USER case and hides the caption when that
        // channel is absent, so its result is what stays visible.
        if(caption.isNotEmpty())
        {
            mBinding.previewTxt.visibility = View.VISIBLE
            mBinding.txtPreview.text = caption
            mBinding.txtPreview.movementMethod = ScrollingMovementMethod()
        }
        else
        {
            mBinding.previewTxt.visibility = View.GONE
        }

        showPreview()

        // Holding a finger on the image pauses the countdown and lifting it resumes; returning
        // true consumes ACTION_DOWN, which is what lets ACTION_UP reach this listener.
        mBinding.imgPreviewFrame.setOnTouchListener { v, event ->
            if (event != null) {
                when (event.getAction()) {
                    MotionEvent.ACTION_DOWN -> animator.pause()
                    MotionEvent.ACTION_UP ->{
                        animator.resume()
                    }
                }
            }
            true
        }
        // For video the listener also calls onPause and onResume directly, which pause and restart
        // the player through pausePlayer and startPlayer as well as running the superclass
        // lifecycle code.
        mBinding.videoPreviewFrame.setOnTouchListener { v, event ->
            if (event != null) {
                when (event.getAction()) {
                    MotionEvent.ACTION_DOWN -> {
                        animator.pause()
                        onPause()
                    }
                    MotionEvent.ACTION_UP ->{
                        animator.resume()
                        onResume()
                    }
                }
            }
            true
        }

    }

    private fun showPreview() {
        // Created before the media loaders run; its duration is set below according to the media
        // type.
        animator = ValueAnimator.ofInt(0, mBinding.previewProgress.max)
        var channel: RChannel? = null
         // INSTAGRAM_USER wins whenever present; otherwise the FACEBOOK_PAGE entry is used, and if
         // that is also missing channel stays null, the name is cleared and Glide receives a null
         // model.
         if (previewChannels.containsKey(NetworkObject.INSTAGRAM_USER)) {
                channel = previewChannels[NetworkObject.INSTAGRAM_USER]
                mBinding.networkIcon.setImageResource(R.drawable.ic_instagram_stroke)
                if(caption.isNotEmpty())
                {
                    mBinding.previewTxt.visibility = View.VISIBLE
                    mBinding.txtPreview.text = caption
                    mBinding.txtPreview.movementMethod = ScrollingMovementMethod()
                }
            } else {
                mBinding.previewTxt.visibility = View.GONE
                channel = previewChannels[NetworkObject.FACEBOOK_PAGE]
                mBinding.networkIcon.setImageResource(R.drawable.ic_facebook_selected_stroke)
            }

        mBinding.previewView.visibility = View.VISIBLE
        mBinding.userName.text = channel?.profile_name
        // Rewrites http to https before loading, then shows a circular avatar with a blank
        // placeholder while loading and the default user icon on error.
        Glide.with(ctx).load(
            channel?.profile_picture?.replace(
                "http://",
                "https://"
            )
        )
            .apply(
                RequestOptions().circleCrop()
                    .error(R.drawable.ic_default_user)
                    .placeholder(R.drawable.ic_blank_circle_placeholder)
            )
            .transition(
                DrawableTransitionOptions.withCrossFade()
            )
            .into(mBinding.userImage)

        // Closing by button, by timer end or by a completed pull all end in finish().
        mBinding.closeFrame.setOnClickListener {
            finish()
        }

        if(isVideo)
        {
            loadVideoView()
            animator.duration = duration
        }
        else {
            loadImageView()
            animator.duration = 5000
        }

        // Each frame copies the animated int into the progress bar, and onAnimationEnd finishes
        // the activity, so the preview closes itself once the bar is full.
        animator.addUpdateListener {animation -> mBinding.previewProgress.setProgress(animation.animatedValue as Int);}
        animator.addListener(object: AnimatorListenerAdapter(){
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                finish()
            }
        })
        animator.start()
    }

    override fun onPullStart() {

    }

    override fun onPull(progress: Float) {

    }

    override fun onPullCancel() {

    }

    /**
     * Only a completed pull reacts; the start, progress and cancel callbacks are left empty.
     */
    override fun onPullComplete() {
        finish()
    }

    /**
     * Shows the image frame, hides the video frame and loads the bitmap off the main thread, then
     * sets both the image and a screen-sized gradient background built from it.
     */
    private fun loadImageView()
    {
        mBinding.imgPreviewFrame.visibility = View.VISIBLE
        mBinding.videoPreviewFrame.visibility = View.GONE
        try {
            // Glide's submit().get() blocks until the bitmap is ready, so the load runs inside an
            // IO coroutine rather than on the main thread.
            CoroutineScope(Dispatchers.IO).launch {
                val zuid = SessionManager(ctx).currentZuid
                val portalId = SessionManager(ctx).currentPortalId
                val bitmap: Bitmap? =
                    if (path.contains("fileId=")) {
                        val downloadUrl =
                            Build(ctx).baseDomain +"/files?prcode=ZR&zuid=$zuid&portal_id=$portalId&file_id=${
                                path.split("=")[1]
                            }"
                        val glideUrl = GlideUrl(
                            downloadUrl,
                            LazyHeaders.Builder()
                                .setHeader(
                                    APIHeaders.AUTHORIZATION,
                                    APIHeaders.OAUTHTOKEN + " " + LoginApiManager(applicationContext).getToken()
                                ).build()
                        )
                        // SIZE_ORIGINAL for both dimensions asks Glide for the image at its full
                        // source size.
                        Glide.with(ctx).asBitmap().load(
                            glideUrl
                        ).apply(
                            RequestOptions().centerCrop()
                        ).submit(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).get()
                    } else {
                        Glide.with(ctx).asBitmap().load(
                            path
                        ).submit(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).get()
                    }
                // Re-encodes the bitmap to JPEG at quality 100 and decodes it back, giving the new
                // bitmap that both views receive.
                val bos = ByteArrayOutputStream()
                bitmap?.compress(Bitmap.CompressFormat.JPEG, 100, bos)
                val jpegBytes = bos.toByteArray()
                val bmp = BitmapFactory.decodeByteArray(jpegBytes, 0, jpegBytes.size)
                // View updates go back to the main thread through RunOnUiThread.
                RunOnUiThread(ctx).safely {
                    mBinding.imgView.setImageBitmap(bmp)
                    mBinding.backgroundVw.setImageBitmap(getBackground(bmp))
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            MLog.e("image loading", e.toString())
        }

    }

    /**
     * Shows the video frame, builds the player and attaches it to the view, then prepares a media
     * source by one of two paths depending on isPostView and the path markers.
     */
    private fun loadVideoView()
    {
        mBinding.imgPreviewFrame.visibility = View.GONE
        mBinding.videoPreviewFrame.visibility = View.VISIBLE
        mExoPlayer = ExoPlayer.Builder(this).build()
        mBinding.videoLoader.player = mExoPlayer
        try {
            if (isPostView && !path.contains("SOCIAL_PUBLIC_VIDEO")
                && !path.contains("SOCIAL_PUBLIC_DOWNLOAD")
            ) {
                // makeApiCall hands the access token, user agent and app version to the success
                // lambda; the failure lambda is empty, so nothing is prepared or played in that
                // case.
                IAMUtil.makeApiCall(
                    this,
                    "StoryPreview",
                    "onCreate",
                    { accessToken, userAgent, appVersion ->
                        RunOnUiThread(this).safely {

                        // Without a thumbnail the background is left unset; with one, it is built
                        // from the thumbnail re-encoded at JPEG quality 30.
                        if(videoThumb.isNotEmpty()) {
                            CoroutineScope(Dispatchers.IO).launch {
                            val bitmap: Bitmap? = Glide.with(ctx).asBitmap().load(videoThumb).apply(
                                RequestOptions().circleCrop()
                            ).into(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).get()
                            val bos = ByteArrayOutputStream()
                            bitmap?.compress(Bitmap.CompressFormat.JPEG, 30, bos)
                            val jpegBytes = bos.toByteArray()
                            val bmp = BitmapFactory.decodeByteArray(jpegBytes, 0, jpegBytes.size)
                            RunOnUiThread(this@PreviewStoryActivity).safely {
                                mBinding.backgroundVw.setImageBitmap(getBackground(bmp))
                            }

                                }
                        }
                            mBinding.videoLoader.player = mExoPlayer

                            // path holds the dfs path and the block id separated by a space
                            val name = path.split(" ")[0]
                            // Requires path to contain a space; the part after the first space
                            // becomes the block id.
                            val block_id = path.split(" ")[1]
                            val prid = SessionManager(this).getCurrentBrandId()
                            // This JSON is URL-encoded into x-cli-msg, and the event-id suffix
                            // uses the current time in milliseconds so each request carries a
                            // different id.
                            val dfsPathDetails = JSONObject()
                            dfsPathDetails.put("dfspath", name)
                            dfsPathDetails.put("blockid", block_id)
                            dfsPathDetails.put("filesize", fileSize)
                            dfsPathDetails.put("prid", prid)
                            val downloadURL =
                                "${IAMOAuth2SDK.getInstance(applicationContext).transformURL(Build(this).downloadUrl)}/webdownload?event-id=SOCIAL_DOWNLOAD_${
                                    Calendar.getInstance().timeInMillis
                                }" + "&x-cli-msg=" + java.net.URLEncoder.encode(
                                    dfsPathDetails.toString(),
                                    "UTF-8"
                                ) +
                                        "&x-service=" + Build(this).xservice
                            MLog.e(
                                "VIDEO DOWNLOAD URL",
                                downloadURL
                            )
                            // These properties are sent with every HTTP request made by the data
                            // source, carrying the token, user agent and app version from
                            // makeApiCall.
                            val headers: MutableMap<String, String> =
                                HashMap()
                            val dataSourceFactory =
                                DefaultHttpDataSource.Factory()
                            headers[APIHeaders.AUTHORIZATION] =
                                APIHeaders.OAUTHTOKEN + " " + accessToken
                            headers[APIHeaders.USER_AGENT] =
                                userAgent
                            headers[APIHeaders.APP_VERSION] =
                                appVersion
                            dataSourceFactory.setDefaultRequestProperties(headers)
                            dataSourceFactory.setUserAgent(
                                userAgent
                            )
                            val mediaItem = MediaItem.fromUri(Uri.parse(downloadURL))
                            // Any ".m3u8" in the URL selects an HLS source; everything else is
                            // played as a progressive stream.
                            val mediaSource: BaseMediaSource =
                                if (downloadURL.contains(
                                        ".m3u8"
                                    )
                                ) {
                                    HlsMediaSource.Factory(dataSourceFactory)
                                        .createMediaSource(mediaItem)
                                } else {
                                    ProgressiveMediaSource.Factory(dataSourceFactory)
                                        .createMediaSource(mediaItem)
                                }
                            // The source is set on the main thread with resetPosition true,
                            // playback starts as soon as it is ready, and the on-screen controller
                            // is hidden so only the touch listener pauses and resumes.
                            RunOnUiThread(this).safely {
                                mExoPlayer?.prepare(
                                    mediaSource,
                                    true,
                                    false
                                )
                                mExoPlayer?.prepare()
                                mBinding.videoLoader.player = mExoPlayer
                                mExoPlayer?.playWhenReady = true
                                mExoPlayer?.playbackState
                                mBinding.videoLoader.useController = false
                            }

                        }
                    },
                    {

                    })
            } else {
                // For public or non-post media the same path is handed to Glide to build the
                // background, independently of the player setup below.
                CoroutineScope(Dispatchers.IO).launch {
                    val bitmap: Bitmap? = Glide.with(ctx).asBitmap().load(path).apply(
                        RequestOptions().circleCrop()
                    ).into(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).get()
                    val bos = ByteArrayOutputStream()
                    bitmap?.compress(Bitmap.CompressFormat.JPEG, 30, bos)
                    val jpegBytes = bos.toByteArray()
                    val bmp = BitmapFactory.decodeByteArray(jpegBytes, 0, jpegBytes.size)
                    RunOnUiThread(this@PreviewStoryActivity).safely {
                        mBinding.backgroundVw.setImageBitmap(getBackground(bmp))
                    }
                }

                // DefaultDataSource reads the path as given, with no extra request headers, and
                // the same ".m3u8" check picks HLS or progressive.
                val mediaItem = MediaItem.fromUri(Uri.parse(path))
                val dataSourceFactory =
                    DefaultDataSource.Factory(this)
                val mediaSource: BaseMediaSource =
                    if (path.contains(
                            ".m3u8"
                        )
                    ) {
                        HlsMediaSource.Factory(dataSourceFactory).createMediaSource(mediaItem)
                    } else {
                        ProgressiveMediaSource.Factory(dataSourceFactory)
                            .createMediaSource(mediaItem)
                    }
                RunOnUiThread(this).safely {
                    mExoPlayer?.prepare(
                        mediaSource,
                        true,
                        false
                    )
                    mExoPlayer?.prepare()
                    mBinding.videoLoader.player = mExoPlayer
                    mExoPlayer?.playWhenReady = true
                    mExoPlayer?.playbackState
                    mBinding.videoLoader.useController = false
                }
            }
        }
        catch (e: Exception){
            e.printStackTrace()
        }
    }

    /**
     * Only clears playWhenReady, so the player keeps its position and buffered data and
     * startPlayer continues from the same point.
     */
    private fun pausePlayer() {
        mExoPlayer?.playWhenReady = false
        mExoPlayer?.playbackState
    }

    private fun startPlayer() {
        mExoPlayer?.playWhenReady = true
        mExoPlayer?.playbackState
    }

    /**
     * Pauses, stops and releases the player before the superclass teardown; mExoPlayer keeps the
     * released instance afterwards.
     */
    override fun onDestroy() {
        pausePlayer()
        mExoPlayer?.stop()
        mExoPlayer?.release()

        super.onDestroy()

    }

    /**
     * Called by the system and also directly from the video touch listener on ACTION_DOWN.
     */
    override fun onPause() {
        pausePlayer()
        super.onPause()
    }

    /**
     * Called by the system and also directly from the video touch listener on ACTION_UP, which
     * restarts playback.
     */
    override fun onResume() {
        startPlayer()
        super.onResume()
    }

    /**
     * Reads the display size in pixels and asks PaletteUtils for a dominant-colour gradient of
     * that height and width, used as the blurred backdrop behind the media.
     */
    internal fun getBackground(bitmap: Bitmap): Bitmap?
    {
        val metrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(metrics)
        val screenHeight = metrics.heightPixels
        val screenWidth = metrics.widthPixels
        return PaletteUtils().getDominantGradient(bitmap, screenHeight, screenWidth)
    }
}
