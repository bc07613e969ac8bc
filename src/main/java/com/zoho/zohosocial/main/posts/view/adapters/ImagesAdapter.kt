/*
 * Turns each SocialMedia entry in media into one ViewPager page, choosing layout and loading path
 * from its TYPE. Plain images and GIFs load through Glide, while server-hosted images go through a
 * GlideUrl that carries an OAuth Authorization header. Videos either play inline through ExoPlayer
 * or show a thumbnail that opens a player dialog, and video links open WebViewActivity. All pages
 * share the ctx field, which every instantiateItem call reassigns, and the single mExoplayer
 * field, which each inline page or dialog that builds a player overwrites and which destroyItem
 * and the dialog dismiss listeners release. Several branches return the page view at once but add
 * it to the container only later, from a posted block, coroutine or API callback.
 */
package com.zoho.zohosocial.main.posts.view.adapters

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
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
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import com.zoho.accounts.zohoaccounts.IAMOAuth2SDK
import com.zoho.zohosocial.R
import com.zoho.zohosocial.common.data.APIHeaders
import com.zoho.zohosocial.common.data.PreferencesManager
import com.zoho.zohosocial.common.data.brandsyncmanager.data.Build
import com.zoho.zohosocial.common.data.brandsyncmanager.data.MediaTypes
import com.zoho.zohosocial.common.utils.data.IAMUtil
import com.zoho.zohosocial.common.utils.data.MLog
import com.zoho.zohosocial.common.utils.data.RunOnUiThread
import com.zoho.zohosocial.common.utils.data.SessionManager
import com.zoho.zohosocial.common.utils.network.data.URLConstants
import com.zoho.zohosocial.common.utils.views.videoeditor.utils.ZSFileUtils
import com.zoho.zohosocial.databinding.MediaImageBinding
import com.zoho.zohosocial.databinding.MediaVideoBinding
import com.zoho.zohosocial.databinding.MediaVideoLinkBinding
import com.zoho.zohosocial.login.interactors.LoginApiManager
import com.zoho.zohosocial.main.posts.model.SocialMedia
import com.zoho.zohosocial.main.posts.view.publishedposts.WebViewActivity
import java.net.URLDecoder
import java.net.URLEncoder
import java.util.Calendar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * media backs the pager directly, so getCount and every position lookup read this list as it is at
 * call time. isAutoplayEnabled left null means video pages fall back to the stored VIDEO_AUTOPLAY
 * preference.
 */
class ImagesAdapter(
    val media: ArrayList<SocialMedia> = ArrayList(),
    private var isAutoplayEnabled: Boolean? = null
) : PagerAdapter() {

    /**
     * Set from container.context at the start of every instantiateItem call, so reading it before
     * the first page is built throws UninitializedPropertyAccessException.
     */
    lateinit var ctx: Context
    /**
     * One player reference for the whole adapter. Any branch that builds a player assigns it here,
     * replacing the previous reference, and destroyItem or a dialog dismiss acts only on whichever
     * player is stored at that moment.
     */
    var mExoplayer: ExoPlayer? = null
    /**
     * Optional. When it is null, no page registers a long-click handler.
     */
    internal var listener: onLongClickCallBack? = null

    /**
     * Sets listener after the primary constructor has stored media and the autoplay flag.
     */
    constructor(
        media: ArrayList<SocialMedia> = ArrayList(),
        isAutoplayEnabled: Boolean? = null,
        listener: onLongClickCallBack? = null
    ) : this(media, isAutoplayEnabled) {
        this.listener = listener
    }

    /**
     * Gets no details about which page was long-pressed. The callback only reports that some page
     * received a long press.
     */
    interface onLongClickCallBack {
        fun onLongClick()
    }


    /**
     * Holds because instantiateItem returns the page's root view as the key object, so the pager
     * matches keys and views by equality.
     */
    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view == `object` as View
    }

    /**
     * Reads the live list size, so adding or removing items needs the usual PagerAdapter
     * notifyDataSetChanged before the pager sees the change.
     */
    override fun getCount(): Int {
        return media.size
    }

    /**
     * Checks TYPE against each MediaTypes value in turn, and the first match builds, loads and
     * returns that kind of page. Only the VIDEO_LINK and VIDEO_INTERNAL branches add the view to
     * the container before returning. Most other branches add it later, from a block, a coroutine
     * or a callback.
     */
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // Reassigned on every call. Every listener created later reads the field, not a captured
        // value, so they all use the context of the most recent container.
        ctx = container.context
        MLog.v(
            "ImageAdapter MEDIA TYPE",
            "ImageAdapter MEDIA_TYPE ${media[position].TYPE} and pos is $position"
        )
        // Remote URL image. The page image is center-cropped here, unlike in the IMAGE_FILE_URI
        // branch.
        if (media[position].TYPE == MediaTypes.EXTERNAL_URL) {
            val inflater = container.context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            val binding = MediaImageBinding.inflate(inflater, container, false)
            val view = binding.root
            // The Glide load, the listeners and container.addView all sit inside this block, so
            // the view is attached only when the block runs.
            RunOnUiThread(ctx).safely {
                Glide.with(ctx)
                    .load(media[position].src)
                    .centerCrop()
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(binding.postImage)
                // Returning true consumes the long press, so a long press does not also fire the
                // click preview.
                if (listener != null) {
                    binding.postImage.setOnLongClickListener {
                        listener?.onLongClick()
                        true
                    }
                }
                // Tapping opens a cancelable dialog that reloads the same src at full size. Both
                // the page and the preview use center-crop.
                binding.postImage.setOnClickListener {
                    RunOnUiThread(ctx).safely {
                        val layoutInflater = LayoutInflater.from(ctx)
                        // Inflated with a null parent because AlertDialog.setView takes the view
                        // and attaches it itself.
                        val layout =
                            layoutInflater.inflate(R.layout.zs_preview_dialog, null)
                        AlertDialog.Builder(ctx)
                            .setView(layout)
                            .setCancelable(true).create().apply {
                                val image = layout.findViewById<ImageView>(R.id.fullImageView)
                                Glide.with(ctx)
                                    .load(media[position].src)
                                    .centerCrop()
                                    .transition(DrawableTransitionOptions.withCrossFade())
                                    .into(image)
                                // Despite the id name, this button only dismisses the preview
                                // dialog; nothing is removed from media.
                                val deleteVideoButton = layout.findViewById<View>(R.id.deleteVideo)
                                deleteVideoButton.setOnClickListener {
                                    dismiss()
                                }
                            }.show()
                    }
                }
                // Without this call the page would stay blank, because the pager never adds views
                // itself.
                container.addView(view)
            }
            return view
        } else if (media[position].TYPE == MediaTypes.IMAGE_FILE_URI) {
            // Local image URI. It works like EXTERNAL_URL, except the page image loads without
            // centerCrop while the preview dialog still crops.
            val inflater = container.context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            val binding = MediaImageBinding.inflate(inflater, container, false)
            val view = binding.root
            RunOnUiThread(ctx).safely {
                Glide.with(ctx)
                    .load(media[position].src)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(binding.postImage)
                if (listener != null) {
                    binding.postImage.setOnLongClickListener {
                        listener?.onLongClick()
                        true
                    }
                }
                binding.postImage.setOnClickListener {
                    RunOnUiThread(ctx).safely {
                        val layoutInflater = LayoutInflater.from(ctx)
                        val layout =
                            layoutInflater.inflate(R.layout.zs_preview_dialog, null)
                        AlertDialog.Builder(ctx)
                            .setView(layout)
                            .setCancelable(true).create().apply {
                                val image = layout.findViewById<ImageView>(R.id.fullImageView)
                                Glide.with(ctx)
                                    .load(media[position].src)
                                    .centerCrop()
                                    .transition(DrawableTransitionOptions.withCrossFade())
                                    .into(image)
                                val deleteVideoButton = layout.findViewById<View>(R.id.deleteVideo)
                                deleteVideoButton.setOnClickListener {
                                    dismiss()
                                }
                            }.show()
                    }

                }
                container.addView(view)
            }
            return view
        } else if (media[position].TYPE == MediaTypes.FILE_ID) {
            // Server file reference. The URL and token are built on Dispatchers.IO, and the Glide
            // work is handed to RunOnUiThread.
            val inflater = container.context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            val binding = MediaImageBinding.inflate(inflater, container, false)
            val view = binding.root

            // The view is returned right away, before this coroutine finishes. The page is
            // attached only when the block at the end of the coroutine runs.
            CoroutineScope(Dispatchers.IO).launch {

                // Both values are read inside the coroutine, so the session lookups run on the IO
                // dispatcher.
                val zuid = SessionManager(ctx).currentZuid
                val portalId = SessionManager(ctx).currentPortalId
                try {
                    if (media[position].src.contains("fileId=")) {
                        val actualUrl = Build(ctx).baseDomain +
                                "/files?prcode=ZR&zuid=" + zuid + "&portal_id=" +
                                portalId + "&file_id=" +
                                media[position].src.split("=")[1]

                        // The token is fetched here on the IO thread and sent as the Authorization
                        // header on the image request.
                        val header = LazyHeaders.Builder()
                            .setHeader(
                                APIHeaders.AUTHORIZATION,
                                APIHeaders.OAUTHTOKEN + " " + LoginApiManager(ctx.applicationContext).getToken()
                            ).build()
                        // LazyHeaders are not part of a GlideUrl cache key, so caching is keyed
                        // only on actualUrl.
                        val cookiesUrl = GlideUrl(actualUrl, header)
                        RunOnUiThread(ctx).safely {
                            Glide.with(ctx)
                                .load(cookiesUrl)
                                .transition(DrawableTransitionOptions.withCrossFade())
                                .into(binding.postImage)
                        }

                    } else {
                        // Fallback for sources without a fileId parameter: loads src directly,
                        // with no Authorization header.
                        RunOnUiThread(ctx).safely {
                            Glide.with(ctx)
                                .load(media[position].src)
                                .transition(DrawableTransitionOptions.withCrossFade())
                                .into(binding.postImage)
                        }
                    }
                } catch (e: Exception) {
                    // A failure here only logs. The listener block below still runs, so the page
                    // is still attached, but its image may stay empty.
                    e.printStackTrace()
                }
                // Runs after the try whether the load succeeded or not, so the page always gets
                // its listeners and is attached.
                RunOnUiThread(ctx).safely {
                    if (listener != null) {
                        binding.postImage.setOnLongClickListener {
                            listener?.onLongClick()
                            true
                        }
                    }
                    binding.postImage.setOnClickListener {
                        RunOnUiThread(ctx).safely {
                            val layoutInflater = LayoutInflater.from(container.context)
                            val layout =
                                layoutInflater.inflate(R.layout.zs_preview_dialog, null)
                            AlertDialog.Builder(ctx)
                                .setView(layout)
                                .setCancelable(true).create().apply {
                                    val image =
                                        layout.findViewById<ImageView>(R.id.fullImageView)
                                    // The preview copies whatever drawable the page currently
                                    // shows rather than fetching the authorized URL again. If the
                                    // page has not finished loading, the preview shows the same
                                    // incomplete state.
                                    Glide.with(ctx)
                                        .load(binding.postImage.drawable)
                                        .transition(DrawableTransitionOptions.withCrossFade())
                                        .into(image)
                                    val deleteVideoButton = layout.findViewById<View>(R.id.deleteVideo)
                                    deleteVideoButton.setOnClickListener {
                                        dismiss()
                                    }
                                }.show()
                        }

                    }
                    // This is the only place the FILE_ID page is attached, after the coroutine's
                    // work is done.
                    container.addView(view)
                }
            }
            return view
        } else if (media[position].TYPE == MediaTypes.VIDEO || media[position].TYPE == MediaTypes.VIDEO_GIF || media[position].TYPE == MediaTypes.VIDEO_FILE_URI) {
            // The three video types share one layout. Whether the video autoplays inline or shows
            // a tappable thumbnail depends on the resolved autoplay flag.
            val inflater = container.context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

            // VIDEO_AUTOPLAY defaults to true when it was never stored.
            val prefs = PreferencesManager.customPrefs(ctx, "SETTINGS_PREFS")
            var isAutoPlayEnable: Boolean =
                prefs.getBoolean("VIDEO_AUTOPLAY", true)
            // An explicit value passed to the adapter overrides the user setting
            if (isAutoplayEnabled != null) {
                isAutoPlayEnable = isAutoplayEnabled!!
            }
            val binding = MediaVideoBinding.inflate(inflater, container, false)
            val view = binding.root

            // Autoplay path: the page view is returned at once, but the player is built and the
            // view added only when the posted runnable fires 500 ms later.
            if (isAutoPlayEnable) {
                Handler(Looper.getMainLooper()).postDelayed({
                    RunOnUiThread(ctx).safely {
                        val videoFilePath = media[position].src
                        // Each autoplaying page builds its own player and stores it in the shared
                        // field, replacing the reference to any earlier page's player.
                        mExoplayer = ExoPlayer.Builder(ctx).build()
                        binding.videoPlayer.player = mExoplayer
                        // No controller is shown inline. Playback starts by itself once prepared,
                        // because playWhenReady is true.
                        binding.videoPlayer.useController = false
                        val mediaItem = MediaItem.fromUri(videoFilePath)
                        mExoplayer?.setMediaItem(mediaItem)
                        mExoplayer?.prepare()
                        mExoplayer?.setPlayWhenReady(true)
                        binding.videoFrame.visibility = View.VISIBLE
                        binding.timeLabel.visibility =
                            View.GONE
                        binding.thumbnail.visibility =
                            View.VISIBLE
                        binding.playButton.visibility =
                            View.VISIBLE
                    }
                    // Runs inside the delayed runnable but outside the safely block, so the view
                    // is attached even if that block does not run.
                    container.addView(view)
                }, 500)
            } else {
                // Non-autoplay path: shows a static thumbnail, and playback happens only in a
                // dialog after a tap.
                RunOnUiThread(ctx).safely {
                    // Uses video_thumbnail when it is non-empty, otherwise src itself as the image
                    // source.
                    val imagePath = media[position].video_thumbnail.ifEmpty { media[position].src }
                    // The extension comes from src, or from name when src has none. It is used
                    // only to pick an icon if the thumbnail fails to load.
                    var fileType = ZSFileUtils.getFileExtension(media[position].src)
                    if (fileType.isEmpty()) {
                        fileType = ZSFileUtils.getFileExtension(media[position].name)
                    }
                    binding.videoFrame.visibility = View.GONE
                    binding.timeLabel.visibility = View.GONE
                    binding.thumbnail.visibility = View.VISIBLE
                    Glide.with(ctx)
                        .load(imagePath)
                        .apply(RequestOptions().centerCrop())
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .listener(object : RequestListener<Drawable> {
                            // Picks a fallback icon by extension, ignoring case. "PDF" gives
                            // pdf_small, and "doc" or "DOCX" gives word_small. Any other type
                            // leaves drawableId at 0, which is still passed to Glide.
                            override fun onLoadFailed(
                                e: GlideException?,
                                model: Any?,
                                target: Target<Drawable>,
                                isFirstResource: Boolean
                            ): Boolean {
                                var drawableId = 0
                                if (fileType.equals("pdf", true)) {
                                    drawableId = R.drawable.pdf_small
                                } else if (fileType.equals("doc", true) || fileType.equals(
                                        "docx",
                                        true
                                    )
                                ) {
                                    drawableId = R.drawable.word_small
                                }
                                // Returning false tells Glide the failure was not handled, so its
                                // normal error handling for the target still runs.
                                Glide.with(binding.thumbnail).load(drawableId).into(binding.thumbnail)
                                return false
                            }

                            override fun onResourceReady(
                                resource: Drawable,
                                model: Any,
                                target: Target<Drawable>?,
                                dataSource: DataSource,
                                isFirstResource: Boolean
                            ): Boolean {
                                // Returning false lets Glide set the loaded drawable on the
                                // thumbnail as usual.
                                return false
                            }
                        })
                        .into(binding.thumbnail)

                    // Tapping the thumbnail builds a new player inside a preview dialog with
                    // controls shown.
                    binding.thumbnail.setOnClickListener {
                        RunOnUiThread(ctx).safely {
                            val videoFilePath = media[position].src
                            // Only a marker used to decide, below, whether the touch handler is
                            // installed. It is never shown or stored.
                            val type = if (media[position].TYPE == MediaTypes.VIDEO_FILE_URI) {
                                "_FILE_URI"
                            } else {
                                ""
                            }
                            val layoutInflater = LayoutInflater.from(ctx)
                            val builder = AlertDialog.Builder(ctx)
                            val dialogLayout =
                                layoutInflater.inflate(R.layout.zs_video_preview_dialog, null)
                            // Dismissing the dialog releases whatever player mExoplayer holds at
                            // that time, which is normally the one this dialog created.
                            builder.setView(dialogLayout)
                                .setOnDismissListener { mExoplayer?.release() }
                                .setCancelable(true)
                                .create()
                                .apply {
                                    val videoView =
                                        dialogLayout.findViewById<PlayerView>(R.id.videoViewPreview)
                                    // VIDEO_FILE_URI items skip the custom touch handler and keep
                                    // the player view's default touch behavior.
                                    if (!type.equals("_FILE_URI")) {
                                        // The parent may intercept the first ACTION_DOWN. Every
                                        // later event in the gesture asks all ancestors not to
                                        // intercept, so moves and the final up reach the player
                                        // view. Returning true consumes each event after it is
                                        // forwarded to the view's own onTouchEvent.
                                        videoView.setOnTouchListener { v, event ->
                                            if (event.action == MotionEvent.ACTION_DOWN) {
                                                v.parent.requestDisallowInterceptTouchEvent(false)
                                            } else {
                                                v.parent.requestDisallowInterceptTouchEvent(true)
                                            }
                                            v.onTouchEvent(event)
                                            return@setOnTouchListener true
                                        }
                                    }
                                    // Replaces the shared player reference, so any earlier page's
                                    // player is no longer reachable through mExoplayer.
                                    mExoplayer = ExoPlayer.Builder(ctx).build()
                                    videoView.player = mExoplayer
                                    videoView.useController = true
                                    val mediaItem = MediaItem.fromUri(videoFilePath)
                                    mExoplayer!!.setMediaItem(mediaItem)
                                    mExoplayer!!.prepare()
                                    mExoplayer!!.setPlayWhenReady(true)

                                    val deleteVideoButton =
                                        dialogLayout.findViewById<View>(R.id.deleteVideo)
                                    deleteVideoButton.setOnClickListener {
                                        dismiss()
                                    }
                                }.show()
                        }
                    }
                    // The long-press target here is the thumbnail, since the post image view is
                    // not used in video layouts.
                    if (listener != null) {
                        binding.thumbnail.setOnLongClickListener {
                            listener?.onLongClick()
                            true
                        }
                    }
                    container.addView(view)
                }
            }
            return view
        } else if (media[position].TYPE == MediaTypes.VIDEO_LINK) {
            // Link to an external video. It never plays inside the app and opens in
            // WebViewActivity instead.
            val inflater = container.context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            val binding = MediaVideoLinkBinding.inflate(inflater, container, false)
            val view = binding.root

            // With an empty video_thumbnail nothing is loaded, and the view keeps its layout
            // default.
            if (media[position].video_thumbnail.isNotEmpty()) {
                Glide.with(ctx)
                    .load(media[position].video_thumbnail)
                    .apply(RequestOptions().centerCrop())
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(binding.dummyView)
            }
            if (listener != null) {
                binding.dummyView.setOnLongClickListener {
                    listener?.onLongClick()
                    true
                }
            }
            // src is passed unchanged as the "url" extra.
            binding.dummyView.setOnClickListener {
                // Assumes the pager's context is an Activity. Any other context type makes this
                // cast throw when the page is tapped.
                val mActivity = ctx as Activity
                val intent = Intent(mActivity, WebViewActivity::class.java)
                intent.putExtra("url", media[position].src)
                mActivity.startActivity(intent)
            }
            // Attached synchronously, so this page is in the container before instantiateItem
            // returns.
            container.addView(view)
            return view
        } else if (media[position].TYPE == MediaTypes.GIF) {
            // Animated image. Glide chooses how to decode it, and this branch adds no GIF-specific
            // options.
            val inflater = container.context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            val binding = MediaImageBinding.inflate(inflater, container, false)
            val view = binding.root

            // The coroutine only hands the work to RunOnUiThread, so loading, listener setup and
            // attaching all happen in that block.
            CoroutineScope(Dispatchers.IO).launch {
                RunOnUiThread(ctx).safely {
                    Glide.with(ctx)
                        .load(media[position].src)
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .into(binding.postImage)
                    // This branch registers a tap preview but no long-click handler, even when
                    // listener is set.
                    binding.postImage.setOnClickListener {
                        RunOnUiThread(ctx).safely {
                            val layoutInflater = LayoutInflater.from(container.context)
                            val layout =
                                layoutInflater.inflate(R.layout.zs_preview_dialog, null)
                            AlertDialog.Builder(ctx)
                                .setView(layout)
                                .setCancelable(true).create().apply {
                                    val image =
                                        layout.findViewById<ImageView>(R.id.fullImageView)
                                    Glide.with(ctx)
                                        .load(media[position].src)
                                        .transition(DrawableTransitionOptions.withCrossFade())
                                        .into(image)
                                    val deleteVideoButton = layout.findViewById<View>(R.id.deleteVideo)
                                    deleteVideoButton.setOnClickListener {
                                        dismiss()
                                    }
                                }.show()
                        }

                    }
                    container.addView(view)
                }

            }
            return view
        } else if (media[position].TYPE == MediaTypes.TW_IMAGE) {

            // The image is fetched through the app's own /picture endpoint, with the original URL
            // passed as an encoded parameter.
            val inflater = container.context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

            val binding = MediaImageBinding.inflate(inflater, container, false)
            val view = binding.root
            try {
                val zuid = SessionManager(ctx).currentZuid
                val brandId = SessionManager(ctx).currentBrandId
                val portalId = SessionManager(ctx).currentPortalId
                val url = media[position].src.replace("http://", "https://", true)
                val actualUrl = Build(ctx).baseDomain + "/picture?prcode=ZR&zuid=" + zuid + "&portal_id=" +
                        portalId + "&brand_id=" + brandId + "&url=" + URLEncoder.encode(url, "UTF-8")

                // Only the first lambda loads the image, sets the long-click handler and attaches
                // the view. The second lambda is empty, so if it is the one invoked, the returned
                // page is never added to the container.
                IAMUtil.makeApiCall(
                    ctx, TAG, "TW_AUTH_IMAGE",
                    { _, _, _ ->
                        val header = LazyHeaders.Builder()
                            .setHeader(
                                APIHeaders.AUTHORIZATION,
                                APIHeaders.OAUTHTOKEN + " " + LoginApiManager(ctx).getToken()
                            ).build()
                        val twitterImageUrl = GlideUrl(actualUrl, header)
                        RunOnUiThread(ctx).safely {
                            Glide.with(ctx)
                                .load(twitterImageUrl)
                                .transition(DrawableTransitionOptions.withCrossFade())
                                .into(binding.postImage)
                            if (listener != null) {
                                binding.postImage.setOnLongClickListener {
                                    listener?.onLongClick()
                                    true
                                }
                            }
                            container.addView(view)
                        }
                    },
                    {}
                )
            } catch (e: Exception) {
                // Catches only exceptions thrown while building the URL or starting the call, not
                // failures reported later through the callbacks.
                e.printStackTrace()
            }
            return view
        } else if (media[position].TYPE == MediaTypes.VIDEO_INTERNAL) {
            // Uploaded video stored on the file server. It shows a thumbnail, and a tap streams
            // the video with an Authorization header.
            val inflater = container.context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

            val binding = MediaVideoBinding.inflate(inflater, container, false)

            // Inline playback is never used for this type: the video frame stays hidden and only
            // the thumbnail and play button show.
            binding.videoFrame.visibility = View.GONE
            binding.timeLabel.visibility = View.GONE
            binding.thumbnail.visibility = View.VISIBLE
            binding.playButton.visibility = View.VISIBLE
            // Prefers thumbnailSrc and falls back to src. The same fallback decides below which
            // size field is sent.
            val imagePath =
                media[position].thumbnailSrc.ifEmpty { media[position].src }
            // Sources containing either marker are loaded directly, with no headers and no
            // download request.
            if (imagePath.contains("SOCIAL_PUBLIC_VIDEO") || imagePath.contains("SOCIAL_PUBLIC_DOWNLOAD")) {
                Glide.with(ctx)
                    .load(imagePath)
                    .apply(
                        RequestOptions()
                            .override(1024)
                            .centerCrop()
                            .placeholder(R.drawable.manual_story_placeholder)
                    )
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(binding.thumbnail)
            } else {
                // For example, "a/b/c 42" splits into dfsPath "a/b/c" and blockId "42". A value
                // with no space makes index 1 throw. That is caught below, so the thumbnail keeps
                // its current content.
                try {
                    // Source is stored as "<dfspath> <blockid>"
                    val dfsPath: String
                    val blockId: String
                    val fileSize: String
                    if (media[position].thumbnailSrc.isNotEmpty()) {
                        dfsPath = media[position].thumbnailSrc.split(" ")[0]
                        blockId = media[position].thumbnailSrc.split(" ")[1]
                        fileSize = media[position].thumbnailSize
                    } else {
                        dfsPath = media[position].src.split(" ")[0]
                        blockId = media[position].src.split(" ")[1]
                        fileSize = media[position].size
                    }
                    // The value placed in prid is the current brand id, despite the local name.
                    val portalId = SessionManager(ctx).currentBrandId
                    val dataJson = JSONObject()
                    dataJson.put("dfspath", dfsPath)
                    dataJson.put("blockid", blockId)
                    dataJson.put("filesize", fileSize)
                    dataJson.put("prid", portalId)

                    val instance = IAMOAuth2SDK.getInstance(ctx.applicationContext)
                    // The download base URL is passed through the SDK's transformURL before the
                    // query is appended.
                    val transformedUrl = instance.transformURL(Build(ctx).downloadUrl)

                    // The event-id embeds the current time in milliseconds, so each call yields a
                    // different URL string and therefore a different Glide cache key. The JSON
                    // payload is URL-encoded into x-cli-msg.
                    val thumbnailUrl =
                        transformedUrl + "/webdownload?" + "event-id=SOCIAL_DOWNLOAD_" + Calendar.getInstance().timeInMillis +
                                "&x-cli-msg=" + URLEncoder.encode(dataJson.toString(), "UTF-8") +
                                "&x-service=" + Build(ctx).xservice
                    // Logs the decoded form so the JSON parameters are readable in the log.
                    MLog.e("VIDEO THUMBNAIL URL", URLDecoder.decode(thumbnailUrl, "UTF-8"))
                    // The OAuth token goes as a request header. It is not part of the URL string
                    // and not part of the cache key.
                    val cookiesUrl = GlideUrl(
                        thumbnailUrl, LazyHeaders.Builder()
                            .setHeader(
                                APIHeaders.AUTHORIZATION,
                                APIHeaders.OAUTHTOKEN
                                        + " " + LoginApiManager(ctx).getToken()
                            )
                            .build()
                    )
                    MLog.e("VIDEO THUMBNAIL URL Inside ", cookiesUrl.toStringUrl())
                    Glide.with(ctx)
                        .load(cookiesUrl)
                        .apply(
                            RequestOptions()
                                .override(1024)
                                .centerCrop()
                                .placeholder(R.drawable.manual_story_placeholder)
                        )
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .into(binding.thumbnail)

                } catch (e: Exception) {
                    // Failures while splitting or building the URL are only logged, and the
                    // listeners below are still attached.
                    e.printStackTrace()
                }
            }
            if (listener != null) {
                binding.thumbnail.setOnLongClickListener {
                    listener?.onLongClick()
                    true
                }
            }

            // Each tap builds a new player for the dialog and stores it in mExoplayer.
            binding.thumbnail.setOnClickListener {
                RunOnUiThread(ctx).safely {
                    val videoFilePath = media[position].src
                    val layoutInflater = LayoutInflater.from(ctx)
                    val builder = AlertDialog.Builder(ctx)
                    val dialogLayout = layoutInflater.inflate(R.layout.zs_video_preview_dialog, null)
                    builder.setView(dialogLayout)
                        .setOnDismissListener { mExoplayer?.release() }
                        .setCancelable(true)
                        .create()
                        .apply {
                            val videoView = dialogLayout.findViewById<PlayerView>(R.id.videoViewPreview)
                            // Same touch routing as the other video dialogs: the parent may take
                            // the first down event, and later events are kept on the player view.
                            videoView.setOnTouchListener { v, event ->
                                if (event.action == MotionEvent.ACTION_DOWN) {
                                    v.parent.requestDisallowInterceptTouchEvent(false)
                                } else {
                                    v.parent.requestDisallowInterceptTouchEvent(true)
                                }
                                v.onTouchEvent(event)
                                return@setOnTouchListener true
                            }
                            mExoplayer = ExoPlayer.Builder(ctx).build()
                            videoView.player = mExoplayer
                            videoView.useController = true
                            // Every HTTP request this data source makes carries the Authorization
                            // header, so the streamed video is fetched with the user's token.
                            val dataSourceFactory = DefaultHttpDataSource.Factory()
                                .setDefaultRequestProperties(
                                    mapOf(
                                        APIHeaders.AUTHORIZATION to APIHeaders.OAUTHTOKEN + " " + LoginApiManager(
                                            ctx.applicationContext
                                        ).getToken()
                                    )
                                )
                            mExoplayer!!.setMediaSource(
                                ProgressiveMediaSource.Factory(dataSourceFactory)
                                    .createMediaSource(MediaItem.fromUri(videoFilePath))
                            )
                            mExoplayer!!.playWhenReady = true
                            mExoplayer!!.prepare()
                            val deleteVideoButton = dialogLayout.findViewById<View>(R.id.deleteVideo)
                            deleteVideoButton.setOnClickListener {
                                dismiss()
                            }
                        }.show()
                }
            }
            // Attached synchronously, so the page exists in the container before it is returned,
            // even if the thumbnail request fails.
            container.addView(binding.root)
            return binding.root
        } else if (media[position].TYPE == MediaTypes.LN_MEDIA_IMAGE) {

            // Works like TW_IMAGE, except the authorized URL comes from URLConstants instead of
            // being built inline.
            val inflater = container.context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            val binding = MediaImageBinding.inflate(inflater, container, false)
            val view = binding.root
            try {

                val urlConstants = URLConstants(ctx)
                // src is passed through URLConstants as is. The URL is computed before the API
                // call, so the callback only adds the header and loads.
                val actualUrl = urlConstants.getLinkedInMediaURL(media[position].src)

                // As with TW_IMAGE, only the first lambda attaches the view. If the second, empty
                // lambda is the one invoked, the page never enters the container.
                IAMUtil.makeApiCall(
                    ctx, TAG, "LN_MEDIA_IMAGE",
                    { _, _, _ ->
                        val header = LazyHeaders.Builder()
                            .setHeader(
                                APIHeaders.AUTHORIZATION,
                                APIHeaders.OAUTHTOKEN + " " + LoginApiManager(ctx).getToken()
                            ).build()
                        val linkedInImageUrl = GlideUrl(actualUrl, header)
                        RunOnUiThread(ctx).safely {
                            Glide.with(ctx)
                                .load(linkedInImageUrl)
                                .transition(DrawableTransitionOptions.withCrossFade())
                                .into(binding.postImage)
                            if (listener != null) {
                                binding.postImage.setOnLongClickListener {
                                    listener?.onLongClick()
                                    true
                                }
                            }
                            container.addView(view)
                        }
                    },
                    {}
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return view
        } else if (media[position].TYPE == MediaTypes.LN_MEDIA_VIDEO) {

            // This type both plays inline without controls and opens a dialog player with controls
            // on tap.
            val inflater = container.context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

            val binding = MediaVideoBinding.inflate(inflater, container, false)
            val view = binding.root

            // The player, the token coroutine, the listeners and container.addView are all set up
            // inside this block.
            RunOnUiThread(ctx).safely {
                // The inline player is stored in the shared field, and a later dialog on this page
                // replaces that reference.
                mExoplayer = ExoPlayer.Builder(ctx).build()
                binding.videoPlayer.player = mExoplayer
                binding.videoPlayer.useController = false
                binding.videoFrame.visibility = View.VISIBLE
                binding.timeLabel.visibility = View.GONE
                binding.thumbnail.visibility = View.VISIBLE
                binding.playButton.visibility = View.VISIBLE
                val urlConstants = URLConstants(ctx)
                // The second argument "video" selects the video form of the media URL. The same
                // call is repeated in the dialog below.
                val actualUrl = urlConstants.getLinkedInMediaURL(media[position].src, "video")

                // The token is read on Dispatchers.IO, then the source is set back through
                // RunOnUiThread. Until then the inline player is built but has no media.
                CoroutineScope(Dispatchers.IO).launch {
                    val token = LoginApiManager(ctx).getToken()
                    RunOnUiThread(ctx).safely {
                        val dataSourceFactory = DefaultHttpDataSource.Factory()
                            .setDefaultRequestProperties(
                                mapOf(APIHeaders.AUTHORIZATION to APIHeaders.OAUTHTOKEN + " " + token)
                            )
                        mExoplayer!!.setMediaSource(
                            ProgressiveMediaSource.Factory(dataSourceFactory)
                                .createMediaSource(MediaItem.fromUri(actualUrl))
                        )
                        mExoplayer!!.playWhenReady = true
                        mExoplayer!!.prepare()
                    }
                }

                // The dialog uses its own layout, zs_linkedin_preview_dialog, unlike the other
                // video dialogs.
                binding.thumbnail.setOnClickListener {
                    RunOnUiThread(ctx).safely {

                        val layoutInflater = LayoutInflater.from(ctx)
                        val builder = AlertDialog.Builder(ctx)
                        val dialogLayout = layoutInflater.inflate(R.layout.zs_linkedin_preview_dialog, null)

                        builder.setView(dialogLayout)
                            .setOnDismissListener { mExoplayer?.release() }
                            .setCancelable(true)
                            .create()
                            .apply {

                                val videoView = dialogLayout.findViewById<PlayerView>(R.id.videoViewPreview)

                                videoView.setOnTouchListener { v, event ->
                                    if (event.action == MotionEvent.ACTION_DOWN) {
                                        v.parent.requestDisallowInterceptTouchEvent(false)
                                    } else {
                                        v.parent.requestDisallowInterceptTouchEvent(true)
                                    }
                                    v.onTouchEvent(event)
                                    return@setOnTouchListener true
                                }
                                // After this assignment mExoplayer points at the dialog's player,
                                // not the inline one. Dismissing the dialog or destroying a page
                                // then releases the dialog's player, and the inline player is no
                                // longer referenced by the field.
                                mExoplayer = ExoPlayer.Builder(ctx).build()
                                videoView.player = mExoplayer
                                videoView.useController = true
                                val videoUrl = URLConstants(ctx)
                                    .getLinkedInMediaURL(media[position].src, "video")
                                // Here the token is read inside the click block, on the thread
                                // that runs it, not on Dispatchers.IO as in the inline setup.
                                val dataSourceFactory = DefaultHttpDataSource.Factory()
                                    .setDefaultRequestProperties(
                                        mapOf(
                                            APIHeaders.AUTHORIZATION to APIHeaders.OAUTHTOKEN + " " + LoginApiManager(ctx).getToken()
                                        )
                                    )

                                mExoplayer!!.setMediaSource(
                                    ProgressiveMediaSource.Factory(dataSourceFactory)
                                        .createMediaSource(MediaItem.fromUri(videoUrl))
                                )
                                mExoplayer!!.playWhenReady = true
                                mExoplayer!!.prepare()

                                val deleteVideoButton = dialogLayout.findViewById<View>(R.id.deleteVideo)
                                deleteVideoButton.setOnClickListener {
                                    dismiss()
                                }
                            }.show()
                    }
                }

                if (listener != null) {
                    binding.thumbnail.setOnLongClickListener {
                        listener?.onLongClick()
                        true
                    }
                }

                // Attached at the end of the block, after the inline player and listeners are in
                // place.
                container.addView(view)
            }
            return view
        }

        return -1
    }

    /**
     * Keeps PagerAdapter's default, which reports every existing page as unchanged.
     * notifyDataSetChanged therefore updates the count but does not rebuild pages that already
     * exist.
     */
    override fun getItemPosition(`object`: Any): Int {
        return super.getItemPosition(`object`)
    }

    /**
     * Called for any page leaving the pager's retained range, including image pages. It always
     * stops and releases the player held by the shared field at that moment, then removes the
     * view.
     */
    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        //videos
        if (mExoplayer != null) {
            mExoplayer!!.stop()
        }
        if (mExoplayer != null) {
            mExoplayer!!.release()
        }
        // The safe cast yields null if the key object is not a View, and removeView is then called
        // with null.
        container.removeView(`object` as? View)
    }

    companion object {
        /**
         * Passed as the caller tag to IAMUtil.makeApiCall in the TW_IMAGE and LN_MEDIA_IMAGE
         * branches.
         */
        const val TAG = "ImagesAdapter"
    }
}
