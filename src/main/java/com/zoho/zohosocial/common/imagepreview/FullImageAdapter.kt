/*
 * Builds the pages of a full-screen media preview pager, one page per SocialMedia entry, and picks
 * the layout and loading path from the entry's TYPE. Image kinds get a zoomable image page, filled
 * by Glide directly or after an authenticated call through IAMUtil. Video kinds get an
 * ExoPlayer-backed page that is assembled 500 ms later on the main looper. The two constructor
 * callbacks let the host show or hide its progress indicator and turn its puller on or off while
 * an image is zoomed. The mExoplayer and tagViews fields are shared by every page the adapter
 * builds. pausePlayer and releasePlayer hand control to ExoplayerPlayBackController.
 */
package com.zoho.zohosocial.common.imagepreview

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.method.ScrollingMovementMethod
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.LazyHeaders
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.upstream.DefaultDataSource
import com.zoho.zohosocial.common.VideoTracker
import com.zoho.zohosocial.common.data.APIHeaders
import com.zoho.zohosocial.common.data.brandsyncmanager.data.Build
import com.zoho.zohosocial.common.data.brandsyncmanager.data.MediaTypes
import com.zoho.zohosocial.common.utils.data.IAMUtil
import com.zoho.zohosocial.common.utils.data.MLog
import com.zoho.zohosocial.common.utils.data.RunOnUiThread
import com.zoho.zohosocial.common.utils.data.SessionManager
import com.zoho.zohosocial.common.utils.network.api.ApiCalls
import com.zoho.zohosocial.common.utils.network.data.URLConstants
import com.zoho.zohosocial.common.utils.views.font.FontsConstants
import com.zoho.zohosocial.common.utils.views.font.FontsHelper
import com.zoho.zohosocial.common.utils.views.image.TouchImageView
import com.zoho.zohosocial.compose.imagepreview.PreviewImageActivity
import com.zoho.zohosocial.databinding.MediaVideoAutoplayViewBinding
import com.zoho.zohosocial.databinding.MediaZoomableImageBinding
import com.zoho.zohosocial.login.interactors.LoginApiManager
import com.zoho.zohosocial.main.posts.model.SocialMedia
import com.zoho.zohosocial.main.posts.view.imagetagsandcollab.ImageTagsFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import java.net.URLEncoder

/**
 * The media list is replaced as a whole by updateItems. The context is used to inflate layouts,
 * read the session, start Glide and ExoPlayer, and, for image tags, to find the fragment manager.
 */
class FullImageAdapter(
    var context: Context,
    var media: ArrayList<SocialMedia> = ArrayList(),
    var setProgressVisibility: (Boolean) -> Unit,
    var setPullerEnabled: (Boolean) -> Unit
) : PagerAdapter() {

    /**
     * Used as the log tag and passed as the caller tag to every IAMUtil.makeApiCall in this class.
     */
    val TAG = "FullImageAdapter"
    /**
     * portal_id, zuid and brand_id are refreshed from SessionManager at the start of each
     * instantiateItem. portal_id and zuid feed the profile-picture URL in the FILE_ID branch.
     */
    var portal_id = ""
    var zuid = ""
    var brand_id = ""
    val client: OkHttpClient = ApiCalls().myClient
    /**
     * A single list for the whole adapter, not one per page. It holds the tag overlay views
     * currently added, and whether it is empty decides if the next tap adds tags or removes them.
     */
    var tagViews = arrayListOf<ViewGroup>()
    /**
     * Reassigned by each video page's delayed setup, so it refers to the player created most
     * recently, whichever page that was.
     */
    var mExoplayer: ExoPlayer? = null

    /**
     * Returns the page root view, which ViewPager later hands back to isViewFromObject and
     * destroyItem. The progress indicator is turned on here. Some branches turn it off right away,
     * while others pass the adapter or binding on to a target or callback.
     */
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        setProgressVisibility(true)
        portal_id = SessionManager(context).currentPortalId
        zuid = SessionManager(context).currentZuid
        brand_id = SessionManager(context).currentBrandId
        // This inflater is shared by every branch below.
        val imageLayout = LayoutInflater.from(context)
        try {
            // A TYPE that matches no branch leaves the when block without returning and reaches
            // the final return -1.
            when (media[position].TYPE) {
                MediaTypes.FILE_ID -> {
                    // Inflated with attachToRoot set to false, so each branch adds the root to the
                    // container itself.
                    val binding = MediaZoomableImageBinding.inflate(imageLayout, container, false)
                    binding.postImage.setOnTouchImageViewListener(object :
                        TouchImageView.OnTouchImageViewListener {
                        override fun onMove() {
                            try {
                                // While the image is zoomed the puller is turned off, and it is
                                // turned back on once the zoom is gone. For example, isZoomed true
                                // leads to setPullerEnabled(false).
                                setPullerEnabled(!binding.postImage.isZoomed)
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    })

                    // A tap toggles the tag overlays on the image
                    binding.postImage.setOnTouchListener { v, event ->
                        if (event?.action == MotionEvent.ACTION_UP) {
                            // Tags are added only when none are showing and the image is not
                            // zoomed. Otherwise this tap removes whatever is showing. For example,
                            // with three tags the first tap adds three overlays and the second tap
                            // removes all three.
                            if (tagViews.isEmpty() && !binding.postImage.isZoomed) {
                                for (tag in media[position].imageTag) {
                                    var tagView =
                                        ImageTagHelper.addTag(context, binding.mediaFrame, tag)
                                    // addTag can return null, and only non-null views are tracked,
                                    // so removal later covers exactly the overlays that were
                                    // added.
                                    tagView?.let { tagViews.add(it) }
                                }
                            } else {
                                for (tagView in tagViews) {
                                    binding.mediaFrame.removeView(tagView)
                                }
                                tagViews.clear()
                            }
                        }
                        // Returns true for every event, marking each touch as consumed by this
                        // listener.
                        true
                    }

                    // The tag frame is shown only when this entry has at least one image tag.
                    if (media[position].imageTag.isEmpty()) {
                        binding.imageTagFrame.visibility = View.GONE
                    } else {
                        binding.imageTagFrame.visibility = View.VISIBLE
                    }
                    // Opens ImageTagsFragment with this entry's tags under the "IMAGETAGS"
                    // argument key.
                    binding.imageTagFrame.setOnClickListener {
                        val tagFrag = ImageTagsFragment()
                        var bundle = Bundle()
                        bundle.putParcelableArrayList("IMAGETAGS", media[position].imageTag)
                        tagFrag.arguments = bundle
                        // The host must be either ImagePreviewActivity or PreviewImageActivity.
                        // Any other context would fail the cast in the else branch when the frame
                        // is clicked.
                        if (context is ImagePreviewActivity) {
                            tagFrag.show(
                                (context as ImagePreviewActivity).supportFragmentManager,
                                "IMAGE_TAGGING"
                            )
                        } else {
                            tagFrag.show(
                                (context as PreviewImageActivity).supportFragmentManager,
                                "IMAGE_TAGGING"
                            )
                        }
                    }
                    // The page is attached before its image starts loading.
                    container.addView(binding.root)

                    try {
                        val src = media[position].src
                        // Profile pictures are detected by this substring and fetched from the
                        // accounts domain instead of the given src.
                        val isUserPhoto = src.contains("ViewProfilePicture.do?fileId=")
                        if (isUserPhoto) {
                            // Element 1 is the text after the marker. For example,
                            // ".../ViewProfilePicture.do?fileId=abc" gives "abc".
                            var fileId = src.split("ViewProfilePicture.do?fileId=")
                            var accountsUrl = Build(context).getBaseDomain()
                            var url =
                                "${accountsUrl}/files?prcode=ZR&zuid=$zuid&portal_id=${portal_id}&file_id=${fileId[1]}"
                            // Wrapping the URL in GlideUrl with LazyHeaders sends an Authorization
                            // header, built from the OAUTHTOKEN prefix, a space and the current
                            // login token.
                            var imageURL = GlideUrl(
                                url,
                                LazyHeaders.Builder()
                                    .setHeader(
                                        APIHeaders.AUTHORIZATION,
                                        "" + APIHeaders.OAUTHTOKEN + " " + LoginApiManager(context).getToken()
                                    )
                                    .build()
                            )

                            // Captions get a ScrollingMovementMethod so that long text scrolls
                            // inside the caption frame instead of being cut off.
                            if (media[position].caption.length > 0) {
                                binding.captionFrame.visibility = View.VISIBLE
                                binding.txtCaption.text = media[position].caption
                                binding.txtCaption.movementMethod = ScrollingMovementMethod()
                            } else {
                                binding.captionFrame.visibility = View.GONE
                            }

                            // The bitmap is decoded at no more than 1024×1024. Progress is not
                            // turned off in this path, and the binding and adapter go to
                            // ZoomableImageTarget.
                            Glide.with(context)
                                .asBitmap()
                                .load(imageURL)
                                .apply(RequestOptions.overrideOf(1024, 1024))
                                .into(ZoomableImageTarget(binding, this))
                        } else {
                            if (media[position].caption.length > 0) {
                                binding.captionFrame.visibility = View.VISIBLE
                                binding.txtCaption.text = media[position].caption
                                binding.txtCaption.movementMethod = ScrollingMovementMethod()
                            } else {
                                binding.captionFrame.visibility = View.GONE
                            }

                            // Loads the plain src with a cross-fade at no more than 1024×1024. The
                            // progress indicator is turned off right after the request starts, not
                            // when the image arrives.
                            Glide.with(context)
                                .load(src)
                                .apply(RequestOptions.overrideOf(1024, 1024))
                                .transition(DrawableTransitionOptions.withCrossFade())
                                .into(binding.postImage)
                            setProgressVisibility(false)
                            container.addView(binding.root)
                        }

                    } catch (e: java.lang.Exception) {
                        // A loading failure is only logged. The inflated root is still returned,
                        // so the page stays in the pager.
                        e.printStackTrace()
                        MLog.e("image loading", e.toString())
                    }
                    return binding.root
                }
                // Caption setup, the Glide request and attaching the view all run inside
                // RunOnUiThread.safely. DiskCacheStrategy.ALL caches both the source data and the
                // decoded result.
                MediaTypes.IMAGE_FILE_URI -> {
                    val binding = MediaZoomableImageBinding.inflate(imageLayout, container, false)
                    binding.postImage.setOnTouchImageViewListener(object :
                        TouchImageView.OnTouchImageViewListener {
                        override fun onMove() {
                            try {
                                setPullerEnabled(!binding.postImage.isZoomed)
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    })
                    val src = media[position].src
                    try {
                        RunOnUiThread(context).safely {
                            if (media[position].caption.length > 0) {
                                binding.captionFrame.visibility = View.VISIBLE
                                binding.txtCaption.text = media[position].caption
                                binding.txtCaption.movementMethod = ScrollingMovementMethod()
                            } else {
                                binding.captionFrame.visibility = View.GONE
                            }
                            Glide.with(context).asBitmap()
                                .load(src)
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .into(ZoomableImageLoadTarget(binding))
                            setProgressVisibility(false)
                            container.addView(binding.root)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        MLog.e("image loading", e.toString())
                    }

                    return binding.root
                }
                // Same flow as the file-URI branch, but with no disk cache option and
                // ZoomableImageRetryTarget as the target.
                MediaTypes.EXTERNAL_URL -> {
                    val binding = MediaZoomableImageBinding.inflate(imageLayout, container, false)
                    binding.postImage.setOnTouchImageViewListener(object :
                        TouchImageView.OnTouchImageViewListener {
                        override fun onMove() {
                            try {
                                setPullerEnabled(!binding.postImage.isZoomed)
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    })
                    val src = media[position].src
                    try {
                        RunOnUiThread(context).safely {
                            if (media[position].caption.length > 0) {
                                binding.captionFrame.visibility = View.VISIBLE
                                binding.txtCaption.text = media[position].caption
                                binding.txtCaption.movementMethod = ScrollingMovementMethod()
                            } else {
                                binding.captionFrame.visibility = View.GONE
                            }
                            Glide.with(context).asBitmap()
                                .load(src)
                                .into(ZoomableImageRetryTarget(binding))
                            setProgressVisibility(false)
                            container.addView(binding.root)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        MLog.e("image loading", e.toString())
                    }


                    return binding.root
                }
                // Images for this type are fetched through the backend /picture endpoint, not
                // directly from src. The view is not attached here, so the container goes to
                // AuthTokenCallback.
                MediaTypes.TW_IMAGE -> {
                    val binding = MediaZoomableImageBinding.inflate(imageLayout, container, false)
                    binding.postImage.setOnTouchImageViewListener(object :
                        TouchImageView.OnTouchImageViewListener {
                        override fun onMove() {
                            try {
                                setPullerEnabled(!binding.postImage.isZoomed)
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    })
                    try {
                        var userZuid = SessionManager(context).currentZuid
                        // This local brand_id shadows the field of the same name for the rest of
                        // this block.
                        var brand_id = SessionManager(context).currentBrandId
                        var port_id = SessionManager(context).currentPortalId

                        var baseUrl = Build(context).getBaseDomain()
                        val url = baseUrl + "/picture" +
                                "?prcode=ZR&zuid=" + userZuid +
                                "&portal_id=" + port_id +
                                "&brand_id=" + brand_id +
                                "&url=" +
                                URLEncoder.encode(media[position].src.replace("http://", "https://", true), "UTF-8")

                        IAMUtil.makeApiCall(context, TAG, "TW_AUTH_IMAGE", AuthTokenCallback(userZuid, port_id, brand_id, url, this, binding, container), TwitterImageNoOpAction)
                    } catch (e: Exception) {
                        // In this branch progress is turned off here only when building the URL or
                        // starting the call throws.
                        setProgressVisibility(false)
                        MLog.e("image loading", e.toString())
                    }
                    return binding.root
                }
                MediaTypes.LN_MEDIA_IMAGE -> {
                    val binding = MediaZoomableImageBinding.inflate(imageLayout, container, false)
                    binding.postImage.setOnTouchImageViewListener(object :
                        TouchImageView.OnTouchImageViewListener {
                        override fun onMove() {
                            try {
                                setPullerEnabled(!binding.postImage.isZoomed)
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    })
                    try {
                        var linkedInApiCall = URLConstants(context)
                        // Converts src through getLinkedInMediaURL. The result, the adapter, the
                        // binding and the container are passed to ImageAuthCallback, under the
                        // same "TW_AUTH_IMAGE" call tag as the branch above.
                        val imageId = linkedInApiCall.getLinkedInMediaURL(media[position].src)
                        IAMUtil.makeApiCall(context, TAG, "TW_AUTH_IMAGE", ImageAuthCallback(imageId, this, binding, container), LinkedInImageNoOpAction)
                    } catch (e: Exception) {
                        setProgressVisibility(false)
                        MLog.e("image loading", e.toString())
                    }
                    return binding.root
                }

                // The player, the media URL from getLinkedInMediaURL with "video", the IAMUtil
                // call and attaching the view all happen 500 ms later on the main looper. The
                // listeners below are registered when instantiateItem runs.
                MediaTypes.LN_MEDIA_VIDEO -> {
                    val videoLayoutBinding =
                        MediaVideoAutoplayViewBinding.inflate(imageLayout, container, false)

                    Handler(Looper.getMainLooper()).postDelayed({
                        mExoplayer = ExoPlayer.Builder(context).build()
                        var linkedInApiCall = URLConstants(context)
                        val url = linkedInApiCall.getLinkedInMediaURL(media[position].src, "video")
                        MLog.v("LN_MEDIA_VIDEO", "LN_MEDIA_VIDEO ${url}")
                        IAMUtil.makeApiCall(context, TAG, "LN_MEDIA_VIDEO", VideoAuthCallback(url, this, videoLayoutBinding), LinkedInVideoNoOpAction)
                        container.addView(videoLayoutBinding.root)
                    }, 500)

                    videoLayoutBinding.videoPlayer.setPlayer(mExoplayer)
                    // The play button starts playback through ExoplayerPlayBackController with the
                    // player held by the PlayerView, then hides itself.
                    videoLayoutBinding.playButton.setOnClickListener {
                        ExoplayerPlayBackController().playVideo(videoLayoutBinding.videoPlayer.player as ExoPlayer)
                        mExoplayer?.playbackState
                        videoLayoutBinding.playButton.visibility = View.GONE
                    }

                    // A tap on the video frame toggles play and pause. The play button is shown
                    // while paused and hidden while playing.
                    videoLayoutBinding.videoFrame.setOnClickListener {
                        if (ExoplayerPlayBackController().isPlayerPlaying()!!) {
                            ExoplayerPlayBackController().pauseVideo()
                            mExoplayer?.playbackState
                            videoLayoutBinding.playButton.visibility = View.VISIBLE
                        } else {
                            ExoplayerPlayBackController().playVideo(videoLayoutBinding.videoPlayer.player as ExoPlayer)
                            mExoplayer?.playbackState
                            videoLayoutBinding.playButton.visibility = View.GONE
                        }
                    }
                    mExoplayer?.addListener(object : Player.Listener {
                        override fun onPlayerStateChanged(
                            playWhenReady: Boolean,
                            playbackState: Int
                        ) {
                            // onPlayerStateChanged fires on every change of state or
                            // playWhenReady. Only "ready and meant to play" hides the play button
                            // and applies the saved position.
                            if (playWhenReady && playbackState == Player.STATE_READY) {
                                RunOnUiThread(context).safely(
                                    LinkedInVideoPlayButtonHider(videoLayoutBinding)
                                )
                                // Resume from the position remembered for this video, once
                                if (VideoTracker.videoDurationMap.get(
                                        media[position].src
                                    ) != null
                                ) {
                                    mExoplayer?.seekTo(
                                        VideoTracker.videoDurationMap.get(
                                            media[position].src
                                        )!!
                                    )
                                    VideoTracker.videoDurationMap.remove(media[position].src)
                                }
                            }
                        }
                    })

                    // The caption frame is shown only for a non-empty caption.
                    if (media[position].caption.length > 0) {
                        videoLayoutBinding.videoCaptionFrame.visibility = View.VISIBLE
                        videoLayoutBinding.txtVideoCaption.text = media[position].caption
                    } else {
                        videoLayoutBinding.videoCaptionFrame.visibility = View.GONE
                    }

                    // Initial look of the page: no thumbnail, play button visible, time label
                    // hidden, video frame visible.
                    videoLayoutBinding.thumbnail.visibility = View.GONE
                    videoLayoutBinding.playButton.visibility = View.VISIBLE
                    videoLayoutBinding.timeLabel.visibility = View.GONE
                    videoLayoutBinding.videoFrame.visibility = View.VISIBLE
                    videoLayoutBinding.timeLabel.typeface =
                        FontsHelper.get(context, FontsConstants.SEMIBOLD)
                    return videoLayoutBinding.root
                }
                // Progress is turned off at once for these types. Everything else is built 500 ms
                // later on the main looper, and the root is returned before that.
                MediaTypes.VIDEO, MediaTypes.VIDEO_GIF -> {
                    setProgressVisibility(false)
                    val videoLayoutBinding =
                        MediaVideoAutoplayViewBinding.inflate(imageLayout, container, false)
                    Handler(Looper.getMainLooper()).postDelayed({
                        mExoplayer = ExoPlayer.Builder(context).build()

                        videoLayoutBinding.thumbnail.visibility = View.GONE
                        videoLayoutBinding.playButton.visibility = View.VISIBLE
                        videoLayoutBinding.timeLabel.visibility = View.GONE
                        videoLayoutBinding.videoFrame.visibility = View.VISIBLE
                        videoLayoutBinding.timeLabel.typeface =
                            FontsHelper.get(context, FontsConstants.SEMIBOLD)
                        // VideoOrGifFrameAspectListener gets this page's binding, and a second
                        // listener is added further down.
                        mExoplayer?.addListener(VideoOrGifFrameAspectListener(videoLayoutBinding))
                        val mediaItem = MediaItem.fromUri(Uri.parse(media[position].src))
                        val dataFactory = DefaultDataSource.Factory(context)
                        // HLS streams need their own media source
                        val mediaSource =
                            if (media[position].src.contains(".m3u8")) {
                                HlsMediaSource.Factory(dataFactory)
                                    .createMediaSource(mediaItem)
                            } else {
                                ProgressiveMediaSource.Factory(dataFactory)
                                    .createMediaSource(mediaItem)
                            }
                        // The caption frame is shown only for a non-empty caption.
                        if (media[position].caption.length > 0) {
                            videoLayoutBinding.videoCaptionFrame.visibility = View.VISIBLE
                            videoLayoutBinding.txtVideoCaption.text = media[position].caption
                        } else {
                            videoLayoutBinding.videoCaptionFrame.visibility = View.GONE
                        }
                        // In this ExoPlayer prepare overload, resetPosition is true and resetState
                        // is false.
                        mExoplayer?.prepare(mediaSource, true, false)
                        mExoplayer?.playbackState
                        videoLayoutBinding.videoPlayer.setPlayer(mExoplayer)
                        // The built-in controls are off, and playback is driven only by the play
                        // button and frame taps below.
                        videoLayoutBinding.videoPlayer.useController = false
                        // The play button starts playback through ExoplayerPlayBackController with
                        // the player held by the PlayerView, then hides itself.
                        videoLayoutBinding.playButton.setOnClickListener {
                            ExoplayerPlayBackController().playVideo(videoLayoutBinding.videoPlayer.player as ExoPlayer)
                            mExoplayer?.playbackState
                            videoLayoutBinding.playButton.visibility = View.GONE
                        }

                        // A tap on the video frame toggles play and pause. The play button is
                        // shown while paused and hidden while playing.
                        videoLayoutBinding.videoFrame.setOnClickListener {
                            if (ExoplayerPlayBackController().isPlayerPlaying()!!) {
                                ExoplayerPlayBackController().pauseVideo()
                                mExoplayer?.playbackState
                                videoLayoutBinding.playButton.visibility = View.VISIBLE
                            } else {
                                ExoplayerPlayBackController().playVideo(videoLayoutBinding.videoPlayer.player as ExoPlayer)
                                mExoplayer?.playbackState
                                videoLayoutBinding.playButton.visibility = View.GONE
                            }
                        }
                        // VideoOrGifReadyListener gets the adapter, this page's position and its
                        // binding.
                        mExoplayer?.addListener(
                            VideoOrGifReadyListener(
                                this,
                                position,
                                videoLayoutBinding
                            )
                        )
                        container.addView(videoLayoutBinding.root)
                    }, 500)

                    // The same root object is both returned now and attached after the delay.
                    // ViewPager matches it through isViewFromObject once it is in the container.
                    return videoLayoutBinding.root
                }
                // Player setup is handed to FileUriVideoPlayerSetup, run through
                // RunOnUiThread.safely, and the view is attached 500 ms after instantiateItem
                // returns.
                MediaTypes.VIDEO_FILE_URI -> {
                    val videoLayoutBinding =
                        MediaVideoAutoplayViewBinding.inflate(imageLayout, container, false)
                    Handler(Looper.getMainLooper()).postDelayed({
                        RunOnUiThread(context).safely(
                            FileUriVideoPlayerSetup(
                                this,
                                videoLayoutBinding,
                                position
                            )
                        )
                        container.addView(videoLayoutBinding.root)
                    }, 500)
                    return videoLayoutBinding.root
                }
                // As in the other video branches, the root is returned at once and attached only
                // after the 500 ms delay.
                MediaTypes.VIDEO_INTERNAL -> {
                    val videoLayoutBinding =
                        MediaVideoAutoplayViewBinding.inflate(imageLayout, container, false)
                    Handler(Looper.getMainLooper()).postDelayed({
                        // loadVideoItem runs on the IO dispatcher. The view is added on the main
                        // thread right after launching, without waiting for that work.
                        CoroutineScope(Dispatchers.IO).launch {
                            loadVideoItem(
                                this@FullImageAdapter,
                                videoLayoutBinding,
                                position
                            )
                        }
                        container.addView(videoLayoutBinding.root)

                    }, 500)
                    return videoLayoutBinding.root
                }
            }

        } catch (e: Exception) {
            // Any exception thrown outside the inner handlers turns progress off and falls through
            // to return -1.
            setProgressVisibility(false)
            e.printStackTrace()
        }
        // Reached when no branch returned a view, either because TYPE matched none of them or
        // because the outer catch ran.
        return -1

    }

    /**
     * Uses PagerAdapter's default, which reports POSITION_UNCHANGED. So after updateItems, pages
     * that were already built are kept, and only pages built later read the new list.
     */
    override fun getItemPosition(`object`: Any): Int {
        return super.getItemPosition(`object`)
    }

    /**
     * Only detaches the page view. Players and tag overlays are not released here.
     */
    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        (container as ViewPager).removeView(`object` as View)
    }

    /**
     * The key object for each page is its root view, so identity with the view decides the match.
     */
    override fun isViewFromObject(view: View, obj: Any): Boolean {
        return view == obj as View
    }

    override fun getCount() = media.size

    /**
     * Keeps the caller's list reference as is, then asks the pager to refresh its count and pages.
     */
    fun updateItems(newMedia: ArrayList<SocialMedia>) {
        media = newMedia
        notifyDataSetChanged()
    }

    /**
     * Pausing is delegated to a new ExoplayerPlayBackController, and mExoplayer is not used here.
     */
    fun pausePlayer() {
        ExoplayerPlayBackController().pauseVideo()
    }

    /**
     * Releasing is delegated to a new ExoplayerPlayBackController, and the mExoplayer field keeps
     * its value.
     */
    fun releasePlayer() {
        ExoplayerPlayBackController().releasePlayer()
    }
}
