/*
 * Builds the pages of a view pager that shows a post's media, one page per entry in media, picking
 * a layout and a loader from each entry's TYPE. instantiateItem inflates the page, loads its
 * picture with Glide or sets up an ExoPlayer, adds the page to the container and returns the page
 * view itself as the pager's key, which isViewFromObject then matches by identity. ctx is taken
 * from the container on every instantiateItem call, so any member that reads it needs at least one
 * page built first. Video players are kept in exoPlayerMap by position, released by destroyItem
 * and paused by stopAllPlayers. Taps on tag-capable pictures, and saved tags to redraw, are handed
 * to the TapListener.
 */
package com.zoho.zohosocial.compose.dialogs.imagetagging

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Matrix
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.net.Uri
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.LazyHeaders
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.upstream.DefaultDataSource
import com.zoho.accounts.zohoaccounts.IAMOAuth2SDK
import com.zoho.zohosocial.R
import com.zoho.zohosocial.common.data.APIHeaders
import com.zoho.zohosocial.common.data.brandsyncmanager.data.Build
import com.zoho.zohosocial.common.data.brandsyncmanager.data.MediaTypes
import com.zoho.zohosocial.common.imagepreview.ExoplayerPlayBackController
import com.zoho.zohosocial.common.utils.data.MLog
import com.zoho.zohosocial.common.utils.data.RunOnUiThread
import com.zoho.zohosocial.common.utils.data.SessionManager
import com.zoho.zohosocial.common.utils.views.videoeditor.utils.ZSFileUtils
import com.zoho.zohosocial.compose.main.view.viewmodel.MediaImageTag
import com.zoho.zohosocial.databinding.MediaImageTagBinding
import com.zoho.zohosocial.databinding.MediaVideoBinding
import com.zoho.zohosocial.databinding.MediaVideoLinkBinding
import com.zoho.zohosocial.login.interactors.LoginApiManager
import com.zoho.zohosocial.main.posts.model.SocialMedia
import com.zoho.zohosocial.main.posts.view.publishedposts.WebViewActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject
import java.net.URLDecoder
import java.net.URLEncoder
import java.util.Calendar

/**
 * The click, touch and layout callbacks set up for a page read media[position] when they run, not
 * when the page was built, so they see whatever list media holds at that moment.
 */
class MediaAdapter(var media: ArrayList<SocialMedia> = ArrayList(), private var isAutoplayEnabled: Boolean? = null, val listener: TapListener) : PagerAdapter() {

    companion object {
        const val TAG: String = "MediaAdapter"
    }

    /**
     * Holds one player per video page, keyed by pager position. It is filled only in the video
     * branch of instantiateItem and emptied entry by entry in destroyItem, so pages of other types
     * never get an entry.
     */
    private var exoPlayerMap = mutableMapOf<Int, ExoPlayer>()
    /**
     * instantiateItem returns the page view as its key, so the view and the key are the same
     * object and reference equality is enough to find the page.
     */
    override fun isViewFromObject(view: View, obj: Any): Boolean {
        return view == obj
    }



    /**
     * The pager uses this count to bound positions, so an empty media list shows no pages at all.
     */
    override fun getCount(): Int {
        return media.size
    }

    /**
     * Each branch inflates its layout without attaching it and then adds it to the container
     * itself. In the FILE_ID and GIF branches the add happens inside a coroutine, so the returned
     * view may not be in the container yet when this returns.
     */
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // Refreshed on every page build. Glide calls, session lookups, token lookups and the
        // video-link click all read this field.
        ctx = container.context
        MLog.v("ImageAdapter MEDIA TYPE","ImageAdapter MEDIA_TYPE ${media[position].TYPE} and pos is $position")
        // Any type not matched below falls through to the else branch and gets no view.
        when (media[position].TYPE) {
            MediaTypes.EXTERNAL_URL -> {
                val layoutInflater =
                    container.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                val binding: MediaImageTagBinding =
                    MediaImageTagBinding.inflate(layoutInflater, container, false)
                val layout = binding.root

                RunOnUiThread(ctx).safely {
                    Glide.with(ctx)
                        .load(media[position].src)
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .into(binding.postImage)

                    // On this type a click only logs the source; no tag is placed.
                    binding.postImage.setOnClickListener {
                        RunOnUiThread(ctx).safely {
                            MLog.v(TAG, "MEDIA CLICKED ${media[position].src}")
                        }
                    }
                    container.addView(layout)
                }
                return layout
            }

            // This is the only branch that wires tagging: a tap places a tag, and
            // media[position].imageTag is replayed onto the frame.
            MediaTypes.IMAGE_FILE_URI -> {
                val layoutInflater =
                    container.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                val binding: MediaImageTagBinding =
                    MediaImageTagBinding.inflate(layoutInflater, container, false)
                val layout = binding.root
                RunOnUiThread(ctx).safely {
                    Glide.with(ctx)
                        .load(media[position].src)
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .into(binding.postImage)
                    container.addView(layout)
                    // A tap on the picture itself places a new tag there. Tags saved earlier are
                    // drawn again once the picture is in, since their place is mapped onto it.
                    binding.mediaFrame.setOnTouchListener { _, event ->
                        if (event.action == MotionEvent.ACTION_UP && isWithinImageBounds(binding.postImage, event.x, event.y)) listener.onTap(position, binding.mediaFrame, event)
                        // Returning true consumes every touch, so the frame gets no click events.
                        // Only an ACTION_UP that falls inside the drawn picture reaches onTap; a
                        // tap on the empty margin around a fitted picture is ignored.
                        true
                    }
                    binding.postImage.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                        override fun onLayoutChange(v: View, l: Int, t: Int, r: Int, b: Int, ol: Int, ot: Int, or: Int, ob: Int) {
                            // Layout can run before Glide has delivered the drawable. In that case
                            // the listener stays registered until a later layout pass happens with
                            // the drawable set.
                            if (binding.postImage.drawable == null) return
                            // The listener is removed before the replay, so each saved tag is
                            // added once even if the layout changes again afterwards.
                            v.removeOnLayoutChangeListener(this)
                            media[position].imageTag.forEach { listener.addExistingTag(it, binding.mediaFrame) }
                        }
                    })
                }
                return layout
            }

            // The session and token lookups run on an IO coroutine, off the main thread. Glide and
            // addView go back through RunOnUiThread.
            MediaTypes.FILE_ID -> {
                val layoutInflater =
                    container.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                val binding: MediaImageTagBinding =
                    MediaImageTagBinding.inflate(layoutInflater, container, false)
                val layout = binding.root

                CoroutineScope(Dispatchers.IO).launch {
                    val zuid = SessionManager(ctx).currentZuid
                    val prid = SessionManager(ctx).currentPortalId
                    // A src containing fileId= is rewritten into the files endpoint on the base
                    // domain, using the session's ids and an Authorization header made of
                    // OAUTHTOKEN, a space and the login token. Any other src is loaded as given.
                    if (media[position].src.contains("fileId=")) {
                        // split("=")[1] keeps the text between the first and second '='. For
                        // example, "x?fileId=123" yields "123".
                        val imgSrc = Build(ctx).baseDomain + "/files?prcode=ZR&zuid=" + zuid + "&portal_id=" + prid + "&file_id=" + media[position].src.split(
                            "="
                        )[1]
                        // LazyHeaders attaches the token to this request only. GlideUrl uses the
                        // URL string, without the headers, as its cache key.
                        val glideUrl = GlideUrl(
                            imgSrc,
                            LazyHeaders.Builder().setHeader(
                                APIHeaders.AUTHORIZATION, APIHeaders.OAUTHTOKEN + " " + LoginApiManager(
                                    ctx.applicationContext
                                ).getToken()
                            ).build()
                        )
                        RunOnUiThread(ctx).safely {
                            Glide.with(ctx)
                                .load(glideUrl)
                                .transition(DrawableTransitionOptions.withCrossFade())
                                .into(binding.postImage)
                        }
                    } else {
                        RunOnUiThread(ctx).safely {
                            Glide.with(ctx)
                                .load(media[position].src)
                                .transition(DrawableTransitionOptions.withCrossFade())
                                .into(binding.postImage)
                        }
                    }
                    // The page joins the container only after the load has been started, whichever
                    // branch ran.
                    RunOnUiThread(ctx).safely {
                        container.addView(layout)
                    }
                }
                return layout
            }

            // These three types share one inline player page. It shows a thumbnail and play button
            // first, then swaps to the player on tap.
            MediaTypes.VIDEO, MediaTypes.VIDEO_GIF, MediaTypes.VIDEO_FILE_URI -> {
                val layoutInflater =
                    container.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

                // Create a view binding for the video layout
                val videoBinding: MediaVideoBinding =
                    MediaVideoBinding.inflate(layoutInflater, container, false)

                // Get the root layout
                val videoLayout = videoBinding.root

                RunOnUiThread(ctx).safely {
                    // With no thumbnail set, src itself is handed to Glide as the picture to load.
                    val thumbnailImage =
                        if (media[position].video_thumbnail.isEmpty()) media[position].src else media[position].video_thumbnail
                    // The extension only decides whether the play button appears. The name is
                    // tried when src has none; if both are empty, this code never makes the button
                    // visible.
                    var extension = ZSFileUtils.getFileExtension(media[position].src)
                    if (extension.isEmpty()) {
                        extension = ZSFileUtils.getFileExtension(media[position].name)
                    }
                    // Set up the video player UI
                    videoBinding.videoFrame.visibility = View.GONE
                    videoBinding.timeLabel.visibility = View.GONE
                    videoBinding.thumbnail.visibility = View.VISIBLE

                    // Set up ExoPlayer
                    val mediaItem = MediaItem.fromUri(Uri.parse(media[position].src))
                    val dataSourceFactory = DefaultDataSource.Factory(ctx)
                    // Any src containing .m3u8 anywhere, query included, is played as HLS;
                    // everything else is played as a progressive file.
                    val mediaSource = if (media[position].src.contains(".m3u8")) {
                        HlsMediaSource.Factory(dataSourceFactory).createMediaSource(mediaItem)
                    } else {
                        ProgressiveMediaSource.Factory(dataSourceFactory)
                            .createMediaSource(mediaItem)
                    }

                    // A player is built and prepared for every video page as soon as the page is
                    // built, before any tap, so it is ready when the thumbnail is touched.
                    val player = ExoPlayer.Builder(ctx).build()
                    videoBinding.videoPlayer.player = player
                    player.apply {
                        volume = 0f // Mute the video initially
                        // Passing true resets the position when the source is set; seekTo(0) then
                        // places playback at the start.
                        setMediaSource(mediaSource, true)
                        prepare()
                        seekTo(0)
                    }

                    // Detach ExoPlayer's default touch listener
                    videoBinding.videoPlayer.useController = false
                    // With looping off, playback can reach STATE_ENDED, which the listener below
                    // uses to bring the play button back.
                    videoBinding.videoPlayer.player!!.repeatMode =
                        Player.REPEAT_MODE_OFF // Disable looping

                    // Registering the player here lets stopAllPlayers and destroyItem reach it by
                    // position.
                    exoPlayerMap[position] = player

                    // Stop and release player when detached
                    videoBinding.videoFrame.addOnAttachStateChangeListener(
                        object : View.OnAttachStateChangeListener {
                            override fun onViewAttachedToWindow(v: View) {
                            }

                            // Detaching the frame from the window stops and releases this player.
                            // A released ExoPlayer cannot play again, so the page must be rebuilt
                            // before it can play.
                            override fun onViewDetachedFromWindow(v: View) {
                                player.stop()
                                player.release()
                                videoBinding.videoPlayer.player = null
                            }
                        }
                    )
                    // Load the thumbnail image with Glide
                    Glide.with(ctx)
                        .load(thumbnailImage)
                        .apply(RequestOptions().centerCrop())
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .listener(object : RequestListener<Drawable> {
                            override fun onLoadFailed(
                                e: GlideException?,
                                model: Any?,
                                target: Target<Drawable>,
                                isFirstResource: Boolean
                            ): Boolean {
                                // Returning false lets Glide carry on with its normal failure
                                // handling for the target.
                                return false
                            }

                            override fun onResourceReady(
                                resource: Drawable,
                                model: Any,
                                target: Target<Drawable>?,
                                dataSource: DataSource,
                                isFirstResource: Boolean
                            ): Boolean {
                                // Show the play button once the thumbnail of a known file type is shown
                                if (extension.isNotEmpty()) {
                                    videoBinding.playButton.visibility = View.VISIBLE
                                }
                                // Returning false lets Glide set the drawable on the thumbnail as
                                // usual.
                                return false
                            }
                        }).into(videoBinding.thumbnail)
                    // Tapping the thumbnail swaps in the video frame and sets playWhenReady.
                    // Playback starts at once if the player is ready, or as soon as buffering
                    // allows.
                    videoBinding.thumbnail.setOnClickListener {
                        videoBinding.playButton.visibility = View.GONE
                        videoBinding.thumbnail.visibility = View.GONE
                        videoBinding.videoFrame.visibility = View.VISIBLE

                        player.playWhenReady = true
                        when (player.playbackState) {
                            Player.STATE_READY -> {
                            }

                            Player.STATE_IDLE -> {
                            }

                            else -> {
                            }
                        }

                    }
                    // Toggle play/pause when clicking on the video frame
                    videoBinding.videoFrame.setOnClickListener {
                        // The branch is chosen by ExoplayerPlayBackController's isPlayerPlaying,
                        // not by this page's own player.
                        if (ExoplayerPlayBackController().isPlayerPlaying!!) {
                            ExoplayerPlayBackController().pauseVideo()
                            when (player.playbackState) {
                                Player.STATE_READY -> {
                                }

                                Player.STATE_IDLE -> {
                                }

                                else -> {
                                }
                            }
                            videoBinding.playButton.visibility = View.VISIBLE
                        } else {
                            // Reset to the beginning if playback has ended
                            if (player.playbackState == Player.STATE_ENDED) {
                                // Without this rewind, a player at STATE_ENDED would have nothing
                                // left to play.
                                player.seekTo(0)
                            }
                            // The player is read back from the view, which holds the instance
                            // built above for as long as the page is attached.
                            ExoplayerPlayBackController().playVideo(
                                videoBinding.videoPlayer.player as ExoPlayer
                            )
                            when (player.playbackState) {
                                Player.STATE_READY -> {
                                }

                                Player.STATE_IDLE -> {
                                }

                                else -> {
                                }
                            }
                            videoBinding.playButton.visibility = View.GONE
                        }
                    }

                    // Handle playback states
                    player.addListener(object : Player.Listener {
                        // Only the end state is handled here; pausing through the frame shows the
                        // button itself.
                        override fun onPlaybackStateChanged(playbackState: Int) {
                            if (playbackState == Player.STATE_ENDED) {
                                videoBinding.playButton.visibility = View.VISIBLE
                            }
                        }
                    })
                    // Add the video layout to the container
                    container.addView(videoLayout)
                }

                return videoLayout
            }

            // Link videos are not played inside the pager. A tap opens the link in WebViewActivity
            // instead.
            MediaTypes.VIDEO_LINK -> {
                // Get the layout inflater
                val layoutInflater =
                    container.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

                // Create a view binding for the video link layout
                val videoLinkBinding: MediaVideoLinkBinding =
                    MediaVideoLinkBinding.inflate(layoutInflater, container, false)

                // Get the root layout
                val videoLinkLayout = videoLinkBinding.root

                // Load the video thumbnail image if available
                if (media[position].video_thumbnail.isNotEmpty()) {
                    Glide.with(ctx)
                        .load(media[position].video_thumbnail)
                        .apply(RequestOptions().centerCrop())
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .into(videoLinkBinding.dummyView)
                }

                // Set up click listener to open the video link in a web view
                videoLinkBinding.dummyView.setOnClickListener {
                    // The cast requires the context of the most recent container to be an
                    // Activity.
                    val activity = ctx as Activity
                    val intent = Intent(activity, WebViewActivity::class.java)
                    // The page's src is passed under the extra key url.
                    intent.putExtra("url", media[position].src)
                    activity.startActivity(intent)
                }

                // Add the video link layout to the container
                container.addView(videoLinkLayout)

                // Return the video link layout
                return videoLinkLayout


            }

            // asGif makes Glide decode src as an animated GIF rather than as a still image.
            MediaTypes.GIF -> {
                val layoutInflater: LayoutInflater =
                    container.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                val binding: MediaImageTagBinding =
                    MediaImageTagBinding.inflate(layoutInflater, container, false)
                val layout: View = binding.root
                CoroutineScope(Dispatchers.IO).launch {
                    RunOnUiThread(ctx).safely {
                        Glide.with(ctx)
                            .asGif()
                            .load(media[position].src)
                            .into(binding.postImage)
                        container.addView(layout)
                    }
                }
                return layout
            }

            // Internal videos show only a thumbnail with a play button; a tap just logs the
            // source.
            MediaTypes.VIDEO_INTERNAL -> {
                val layoutInflater: LayoutInflater =
                    container.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                val binding: MediaVideoBinding =
                    MediaVideoBinding.inflate(layoutInflater, container, false)
                binding.videoFrame.visibility = View.GONE
                binding.timeLabel.visibility = View.GONE
                binding.thumbnail.visibility = View.VISIBLE
                binding.playButton.visibility = View.VISIBLE
                val videoThumbnail = if (media[position].thumbnailSrc.isEmpty()) media[position].src else media[position].thumbnailSrc

                // A source containing either public marker is loaded directly. Any other source is
                // split at spaces into a path and a block id, which are used to build a download
                // request.
                if (!(videoThumbnail.contains("SOCIAL_PUBLIC_VIDEO") || videoThumbnail.contains("SOCIAL_PUBLIC_DOWNLOAD"))) {
                    try {
                        var dfspath = ""
                        var blockid = ""
                        var filesize = ""
                        // A non-empty thumbnailSrc is used with thumbnailSize; otherwise src and
                        // size are used. For example, a src of "p/q 77" gives the path "p/q" and
                        // the block id "77".
                        if(media[position].thumbnailSrc.isNotEmpty()) {
                            dfspath = media[position].thumbnailSrc.split(" ")[0]
                            blockid = media[position].thumbnailSrc.split(" ")[1]
                            filesize = media[position].thumbnailSize
                        }else{
                            dfspath = media[position].src.split(" ")[0]
                            blockid = media[position].src.split(" ")[1]
                            filesize = media[position].size
                        }
                        // This branch sends the brand id as prid, while the FILE_ID branch uses
                        // the portal id.
                        val prid = SessionManager(ctx).currentBrandId
                        val payLoad = JSONObject()
                        payLoad.put("dfspath", dfspath)
                        payLoad.put("blockid", blockid)
                        payLoad.put("filesize", filesize)
                        payLoad.put("prid", prid)
                        // transformURL from the accounts SDK adjusts the base download URL before
                        // /webdownload is appended.
                        var downloadUrl = IAMOAuth2SDK.getInstance(ctx.applicationContext).transformURL(Build(ctx).downloadUrl)
                        downloadUrl += "/webdownload"
                        // The event id carries the current time in milliseconds, so every page
                        // build produces a different URL.
                        val event_id = "SOCIAL_DOWNLOAD_" + Calendar.getInstance().timeInMillis
                        // The JSON payload is URL-encoded into the x-cli-msg query value, so its
                        // quotes and braces survive inside the query string.
                        val headerJson = URLEncoder.encode(payLoad.toString(), "UTF-8")
                        downloadUrl = "$downloadUrl?event-id=$event_id&x-cli-msg=$headerJson&x-service=${Build(ctx).xservice}"
                        MLog.e("VIDEO THUMBNAIL URL", URLDecoder.decode(downloadUrl,"UTF-8"))
                        val glideUrl = GlideUrl(
                            downloadUrl, LazyHeaders.Builder().setHeader(
                                APIHeaders.AUTHORIZATION, APIHeaders.OAUTHTOKEN + " " + LoginApiManager(
                                    ctx
                                ).getToken()
                            ).build()
                        )
                        MLog.e("VIDEO THUMBNAIL URL Inside ", glideUrl.toStringUrl())
                        Glide.with(ctx).load(glideUrl)
                            .apply(
                                RequestOptions().override(1024).centerCrop()
                                    .placeholder(R.drawable.manual_story_placeholder)
                            )
                            .transition(DrawableTransitionOptions.withCrossFade())
                            .into(binding.thumbnail)
                    } catch (e: Exception) {
                        // A source with no space makes split(" ")[1] throw. That exception is
                        // caught here, so the page is still added but no thumbnail request is
                        // made.
                        e.printStackTrace()
                    }
                } else {
                    Glide.with(ctx).load(videoThumbnail)
                        .apply(
                            RequestOptions().override(1024).centerCrop()
                                .placeholder(R.drawable.manual_story_placeholder)
                        )
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .into(binding.thumbnail)
                }
                binding.thumbnail.setOnClickListener {
                    RunOnUiThread(ctx).safely {
                        MLog.v(TAG, "MEDIA CLICKED ${media[position].src}")
                    }
                }
                container.addView(binding.root)
                return binding.root


            }

            else -> {
                // The -1 key matches no view in isViewFromObject, and nothing is added to the
                // container for unknown types.
                return -1
            }
        }
    }


    /**
     * Keeps the base rule, which reports every page as unchanged, so notifyDataSetChanged does not
     * rebuild pages that already exist.
     */
    override fun getItemPosition(obj: Any): Int =
        super.getItemPosition(obj)

    /**
     * The page now shown, as the pager reports it. The pager's children are kept in the order the
     * pages were added, not by position, so a child index does not find this page.
     */
    var primaryItem: View? = null

    /**
     * The pager passes the current page's key, which is the view returned by instantiateItem. The
     * -1 key of unknown types leaves primaryItem null.
     */
    override fun setPrimaryItem(container: ViewGroup, position: Int, obj: Any) {
        super.setPrimaryItem(container, position, obj)
        primaryItem = obj as? View
    }

    /**
     * Removes the page view and releases any player stored under the same position, then drops
     * that map entry so stopAllPlayers no longer sees it.
     */
    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        val view = obj as View
        container.removeView(view)
        exoPlayerMap[position]?.apply {
            release()
            exoPlayerMap.remove(position)
        }
    }

    /**
     * Pauses and rewinds only the players that are playing right now. Paused or buffering players
     * are left as they are, and no player is released.
     */
    fun stopAllPlayers() {
        for (player in exoPlayerMap.values) {
            if (player.isPlaying) {
                player.pause()
                player.seekTo(0) // Reset to the beginning
            }
        }
    }




    /**
     * Maps the drawable's intrinsic bounds through the view's image matrix to find where the
     * picture sits, then tests the point; with no drawable the answer is false. Example: a 100x50
     * drawable fit-centred in a 200x200 view scales by 2 into a 200x100 rectangle spanning y 50 to
     * 150, so a tap at y 20 returns false.
     */
    fun isWithinImageBounds(imageView: ImageView, x: Float, y: Float): Boolean {
        val drawable = imageView.drawable ?: return false
        val matrix: Matrix = imageView.imageMatrix
        val values = RectF(0f, 0f, drawable.intrinsicWidth.toFloat(), drawable.intrinsicHeight.toFloat())
        matrix.mapRect(values)
        return values.contains(x, y)
    }

    /**
     * Set at the start of every instantiateItem. Reading it before the first page has been built
     * throws, as with any uninitialized lateinit property.
     */
    lateinit var ctx: Context

    /**
     * onTap receives the page position, the frame to add a tag view to, and the ACTION_UP event.
     * addExistingTag is called once for each saved tag, with that same frame.
     */
    interface TapListener {
        fun onTap(position: Int, parentView: ViewGroup, event: MotionEvent)
        fun addExistingTag(mediaTag: MediaImageTag, parentView: ViewGroup)
    }
}
