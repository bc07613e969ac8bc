/*
 * Shows a full-screen story preview of one image or video in a bottom sheet, with a channel's name
 * and picture in the header and a progress bar that closes the sheet when it fills. onViewCreated
 * reads the arguments and builds the channel map, then showPreview picks the header channel, loads
 * the media through loadImageView or loadVideoView, and starts a ValueAnimator that drives the
 * progress bar. Touching the media or dragging the sheet pauses the animator and the player
 * together. Releasing the touch or re-expanding the sheet resumes both. When the animation ends
 * the sheet is dismissed, and the dismiss override stops and releases the ExoPlayer first.
 */
package com.zoho.zohosocial.compose.main.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import com.bumptech.glide.Glide
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.LazyHeaders
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target.SIZE_ORIGINAL
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.upstream.DefaultDataSource
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.zoho.accounts.zohoaccounts.IAMOAuth2SDK
import com.zoho.zohosocial.R
import com.zoho.zohosocial.common.data.APIHeaders.APP_VERSION
import com.zoho.zohosocial.common.data.APIHeaders.AUTHORIZATION
import com.zoho.zohosocial.common.data.APIHeaders.OAUTHTOKEN
import com.zoho.zohosocial.common.data.APIHeaders.USER_AGENT
import com.zoho.zohosocial.common.data.brandsyncmanager.data.Build
import com.zoho.zohosocial.common.data.brandsyncmanager.data.RChannel
import com.zoho.zohosocial.common.utils.PaletteUtils
import com.zoho.zohosocial.common.utils.data.IAMUtil
import com.zoho.zohosocial.common.utils.data.MLog
import com.zoho.zohosocial.common.utils.data.RunOnUiThread
import com.zoho.zohosocial.common.utils.data.SessionManager
import com.zoho.zohosocial.common.utils.data.SqlToModel
import com.zoho.zohosocial.compose.data.NetworkObject
import com.zoho.zohosocial.databinding.FragmentPreviewStoryBinding
import com.zoho.zohosocial.login.interactors.LoginApiManager
import java.lang.reflect.Type
import java.net.URLEncoder
import java.util.Calendar
import java.util.HashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject

class PreviewStoryFragment : BottomSheetDialogFragment() {
    lateinit var ctx: Context
    var index = 0
    private var caption = ""
    /**
     * Built only in loadVideoView, so for image previews it stays null and every ?. call on it in
     * pausePlayer, startPlayer and dismiss does nothing.
     */
    var mExoPlayer: ExoPlayer?= null
    private var isPostView = false

    private var isVideo = false
    /**
     * Holds one of three forms: a plain image or video URI, a string containing "fileId=" for
     * uploaded images, or, for private post videos, a dfs path and a block id separated by a
     * space.
     */
    var path = ""
    var fileSize = ""
    var videoThumb = ""
    /**
     * Used as the animator duration in milliseconds for videos, read from an Int argument; 0 lets
     * the animator reach its end on the first frame, which dismisses the sheet.
     */
    private var duration:Long = 0

    /**
     * Keyed by network id; showPreview only reads the INSTAGRAM_USER and FACEBOOK_PAGE entries.
     */
    private var previewChannels = LinkedHashMap<Int, RChannel>()

    /**
     * Assigned in showPreview; the touch listeners and the sheet callback call it, so showPreview
     * must run before any of them fires, which is why it is called before they are set.
     */
    lateinit var animator: ValueAnimator

    lateinit var mBinding: FragmentPreviewStoryBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        ctx = inflater.context
        mBinding = FragmentPreviewStoryBinding.inflate(inflater, container, false)

        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // When no arguments are passed, every field keeps its default: empty strings, false and 0.
        arguments?.apply {
            caption = getString("CAPTION","")
            path = getString("PATH","")
            isVideo = getBoolean("ISVIDEO")
            isPostView = getBoolean("POSTVIEW")
            fileSize = getString("SIZE","")
            duration = getInt("DURATION").toLong()
            videoThumb = getString("THUMBNAIL","")
        }
        // The serialized map under "CHANNELS" takes priority; the id list under "CHANNELLIST" is
        // used only when that string is empty.
        val channelList = arguments?.getString("CHANNELS","") ?: ""
        val selectedChannels = arguments?.getIntegerArrayList("CHANNELLIST") ?:ArrayList()
        val gson = Gson()
        // A TypeToken keeps the generic key and value types, which Gson cannot learn from the
        // erased LinkedHashMap class alone.
        val channelMapType:Type = object : TypeToken<LinkedHashMap<Int,RChannel>>(){}.type
        if (channelList.isNotEmpty()){
            previewChannels = gson.fromJson(channelList, channelMapType)
        }else{
            // Without serialized channels, pick the selected ones from the current brand
            val channelMap = SqlToModel(ctx).getChannelMap(SessionManager(ctx).getCurrentBrandId())
            // Ids missing from the brand's channel map are skipped; the !! relies on the
            // containsKey check just above it.
            selectedChannels.forEach {
                if (channelMap.containsKey(it)){
                    previewChannels[it] = channelMap[it]!!
                }
            }
        }

        // The animator counts from 0 to this max, so the bar always moves in 500 steps whatever
        // the duration; with the 5000 ms image duration that is one step about every 10 ms.
        mBinding.previewProgress.max = 500
        // showPreview can override this, since it hides the caption whenever there is no Instagram
        // channel.
        if (caption.isNotEmpty()){
            mBinding.previewTxt.visibility = View.VISIBLE
            mBinding.txtPreview.text = caption
            mBinding.txtPreview.movementMethod = ScrollingMovementMethod()
        }else{
            mBinding.previewTxt.visibility = View.GONE
        }

        showPreview()
        // Holding a finger on the image pauses the timer and lifting it resumes it; returning true
        // consumes ACTION_DOWN, which is what makes the view receive the matching ACTION_UP.
        mBinding.imgPreviewFrame.setOnTouchListener { view, motionEvent ->
            motionEvent?.apply {
                when(motionEvent.action){
                    MotionEvent.ACTION_DOWN -> animator.pause()
                    MotionEvent.ACTION_UP-> animator.resume()
                }

            }
            true
        }

        // Same hold-to-pause behaviour as the image frame, and it also pauses and resumes video
        // playback.
        mBinding.videoPreviewFrame.setOnTouchListener { view, motionEvent ->
            motionEvent?.apply {
                when(motionEvent.action){
                    MotionEvent.ACTION_DOWN -> {
                        animator.pause()
                        pausePlayer()
                    }
                    MotionEvent.ACTION_UP-> {
                        animator.resume()
                        startPlayer()
                    }
                }

            }
            true
        }

        (dialog as BottomSheetDialog).behavior.setBottomSheetCallback(object :BottomSheetBehavior.BottomSheetCallback(){
            // Dragging the sheet pauses the timer and the video, and returning to expanded resumes
            // them; every other state, such as settling or hidden, leaves both as they are.
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                when (newState) {
                    BottomSheetBehavior.STATE_DRAGGING -> {
                        animator.pause()
                        pausePlayer()
                    }
                    BottomSheetBehavior.STATE_EXPANDED -> {
                        animator.resume()
                        startPlayer()
                    }
                    else -> {}
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {

            }
        })
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = BottomSheetDialog(requireContext(), theme).apply {

        // Once shown, the standard design_bottom_sheet view is stretched to full height and opened
        // expanded; skipCollapsed makes a downward drag go straight to hidden instead of stopping
        // at a peek height.
        setOnShowListener { dialogInterface ->
            val bottomSheetDialog = dialogInterface as BottomSheetDialog
            val bottomSheet =
                bottomSheetDialog.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
            if (bottomSheet != null) {
                val behavior = BottomSheetBehavior.from(bottomSheet)
                val layoutParams = bottomSheet.layoutParams
                layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
                bottomSheet.layoutParams = layoutParams
                behavior.skipCollapsed = true
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
                behavior.isDraggable = true
            }
        }

        // Removes the dim normally drawn behind the sheet.
        window?.run {
            clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        }
    }

    private fun showPreview() {
        var channel:RChannel?=null
        // Created before the media loads so the duration can be set per media type; its end value
        // is the progress bar max set in onViewCreated.
        animator = ValueAnimator.ofInt(0, mBinding.previewProgress.max)

        // When both channels exist, Instagram wins; when neither exists, channel stays null and
        // the name and picture are given null values.
        if (previewChannels.containsKey(NetworkObject.INSTAGRAM_USER)) {
            channel = previewChannels[NetworkObject.INSTAGRAM_USER]
            mBinding.networkIcon.setImageResource(R.drawable.ic_instagram_stroke)
            if (caption.isNotEmpty()){
                mBinding.previewTxt.visibility = View.VISIBLE
                mBinding.txtPreview.text = caption
                mBinding.txtPreview.movementMethod = ScrollingMovementMethod()
            }
        }else {
            // With a Facebook page header the caption is always hidden, even if one was passed.
            mBinding.previewTxt.visibility = View.GONE
            channel = previewChannels[NetworkObject.FACEBOOK_PAGE]
            mBinding.networkIcon.setImageResource(R.drawable.ic_facebook_selected_stroke)
        }

        mBinding.previewView.visibility = View.VISIBLE

        mBinding.userName.text = channel?.profile_name
        // Plain http profile picture URLs are rewritten to https before loading.
        val imgUrl = channel?.profile_picture?.replace("http://","https://")

        Glide.with(ctx)
            .load(imgUrl)
            .apply(
                RequestOptions()
                    .circleCrop()
                    .error(R.drawable.ic_default_user)
                    .placeholder(R.drawable.ic_blank_circle_placeholder)
            )
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(mBinding.userImage)

        mBinding.closeFrame.setOnClickListener {
            dismiss()
        }
        // Videos run for the passed duration; images get a fixed 5000 ms.
        if (isVideo){
            loadVideoView()
            animator.duration = duration

        }else{
            loadImageView()
            animator.duration = 5000
        }

        animator.addUpdateListener {
            mBinding.previewProgress.progress = it.animatedValue as Int
        }
        animator.addListener(object : AnimatorListenerAdapter(){
            // The end of the progress dismisses the sheet, which also releases the player through
            // the dismiss override.
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                dismiss()
            }
        })
        animator.start()
    }

    /**
     * Shows the image frame and hides the video frame, then fetches the bitmap off the main thread
     * and posts it back to the image view and the background.
     */
    private fun loadImageView() {
        mBinding.imgPreviewFrame.visibility = View.VISIBLE
        mBinding.videoPreviewFrame.visibility = View.GONE
        try{
            CoroutineScope(Dispatchers.IO).launch {
                val zuid = SessionManager(ctx).getCurrentZuid()
                val portalId = SessionManager(ctx).getCurrentPortalId()
                // For a path such as "x?fileId=123", split("=")[1] gives "123"; if the path has
                // more "=" signs, only the text between the first and second one is used as the
                // id.
                val bmp = if (path.contains("fileId=")) {
                    // Uploaded files are fetched from the files endpoint with the OAuth token
                    val splitResponse = path.split("=")
                    val fileId = splitResponse[1]
                    val baseUrl = Build(ctx).baseDomain + "/files?prcode=ZR&zuid=" + zuid + "&portal_id=" + portalId + "&file_id=" + fileId
                    val glideUrl = GlideUrl(
                        baseUrl, LazyHeaders.Builder().setHeader(
                            AUTHORIZATION,
                            "$OAUTHTOKEN ${LoginApiManager(ctx.applicationContext).getToken()}"
                        ).build()
                    )
                    // submit(...).get() blocks this IO coroutine until Glide has the full-size
                    // bitmap, which is why the load runs on Dispatchers.IO.
                    Glide.with(ctx)
                        .asBitmap().load(glideUrl).apply(RequestOptions().centerCrop()).submit(SIZE_ORIGINAL, SIZE_ORIGINAL).get()

                } else {
                    Glide.with(ctx)
                        .asBitmap().load(path).submit(SIZE_ORIGINAL, SIZE_ORIGINAL).get()
                }
                // The bitmap is re-encoded as JPEG at quality 100 and decoded again, so the views
                // receive a new bitmap decoded from those bytes instead of the one Glide returned.
                val stream = java.io.ByteArrayOutputStream()
                bmp?.compress(Bitmap.CompressFormat.JPEG, 100, stream)
                val image = stream.toByteArray()
                val bitmap = BitmapFactory.decodeByteArray(image, 0, image.size);
                // View updates have to run on the main thread, so the result is handed back
                // through RunOnUiThread.
                RunOnUiThread(ctx).safely {
                    mBinding.imgView.setImageBitmap(bitmap)
                    mBinding.backgroundVw.setImageBitmap(getBackground(bitmap))
                }
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
            MLog.e("image loading",ex.toString())
        }
    }


    /**
     * Shows the video frame and hides the image frame, builds the player and attaches it to the
     * view, then either plays through an authenticated download URL or plays path directly.
     */
    private fun loadVideoView() {
        mBinding.imgPreviewFrame.visibility = View.GONE
        mBinding.videoPreviewFrame.visibility = View.VISIBLE

        mExoPlayer = ExoPlayer.Builder(ctx).build()
        mBinding.videoLoader.player = mExoPlayer
        try {
            // Private post videos are streamed through an authenticated download URL
            if (isPostView && !path.contains("SOCIAL_PUBLIC_VIDEO") && !path.contains("SOCIAL_PUBLIC_DOWNLOAD")) {
                IAMUtil.makeApiCall(ctx, "StoryPreview", "onCreate", {token, userAgent, version ->
                    RunOnUiThread(ctx).safely {
                        // The thumbnail is used only to compute the background gradient, so it is
                        // compressed at quality 30, and it is skipped when no thumbnail was
                        // passed.
                        if (videoThumb.isNotEmpty()){
                            CoroutineScope(Dispatchers.IO).launch {
                                val bmp = Glide.with(ctx)
                                    .asBitmap().load(videoThumb).apply(RequestOptions().circleCrop())
                                    .into(SIZE_ORIGINAL, SIZE_ORIGINAL).get()
                                val stream = java.io.ByteArrayOutputStream()
                                bmp?.compress(Bitmap.CompressFormat.JPEG, 30, stream)
                                val image = stream.toByteArray()
                                val bitmap = BitmapFactory.decodeByteArray(image, 0, image.size);
                                RunOnUiThread(ctx).safely {
                                    mBinding.backgroundVw.setImageBitmap(getBackground(bitmap))
                                }
                            }
                        }

                        mBinding.videoLoader.player = mExoPlayer

                        // path holds the dfs path and the block id separated by a space
                        val dfsPath = path.split(" ")[0]
                        val fileId = path.split(" ")[1]
                        val brandId = SessionManager(ctx).getCurrentBrandId()
                        // These four values are serialized to JSON and URL-encoded as the
                        // x-cli-msg query parameter of the download URL.
                        val apiMessage = JSONObject()
                        apiMessage.put("dfspath", dfsPath)
                        apiMessage.put("blockid", fileId)
                        apiMessage.put("filesize", fileSize)
                        apiMessage.put("prid", brandId)
                        // The event-id is suffixed with the current time in milliseconds, so each
                        // request carries a different id.
                        val authenticatedUrl =
                            IAMOAuth2SDK.getInstance(context).transformURL(Build(ctx).downloadUrl) + "/webdownload?" +
                                    "event-id=SOCIAL_DOWNLOAD_" + Calendar.getInstance()
                            .timeInMillis + "&" +
                                    "x-cli-msg=" + URLEncoder.encode(
                                apiMessage.toString(),
                                "UTF-8"
                            ) + "&" +
                                    "x-service=" + Build(ctx).xservice

                        MLog.e("VIDEO DOWNLOAD URL", authenticatedUrl)
                        // These headers are set as default request properties on the HTTP data
                        // source, so every request the player makes carries the OAuth token, user
                        // agent and app version.
                        val headers: MutableMap<String, String> = HashMap()
                        val dataSourceFactory = DefaultHttpDataSource.Factory()

                        headers[AUTHORIZATION] = "$OAUTHTOKEN $token"
                        headers[USER_AGENT] = userAgent
                        headers[APP_VERSION] = version
                        dataSourceFactory.setDefaultRequestProperties(headers)
                        dataSourceFactory.setUserAgent(userAgent)

                        val mediaItem = MediaItem.fromUri(Uri.parse(authenticatedUrl))
                        // URLs containing ".m3u8" are played as HLS streams and all others as
                        // single progressive files, both through the authenticated data source.
                        val drmMediaSource = if (authenticatedUrl.contains(".m3u8")) {
                            HlsMediaSource.Factory(dataSourceFactory).createMediaSource(mediaItem)
                        } else {
                            ProgressiveMediaSource.Factory(dataSourceFactory)
                                .createMediaSource(mediaItem)
                        }
                        // The player is prepared and started on the main thread; playWhenReady
                        // starts playback once enough is buffered, and hiding the controller
                        // leaves touches to the frame's pause listener.
                        RunOnUiThread(ctx).safely {
                            mExoPlayer?.prepare(drmMediaSource, true, false)
                            mExoPlayer?.prepare()

                            mBinding.videoLoader.player = mExoPlayer

                            mExoPlayer?.playWhenReady = true
                            mExoPlayer?.playbackState
                            mBinding.videoLoader.useController = false

                        }
                    }
                }, {
                })
            } else {
                // The background gradient for a direct video is computed from path itself, loaded
                // as a bitmap.
                CoroutineScope(Dispatchers.IO).launch {
                    val bmp = Glide.with(ctx)
                        .asBitmap().load(path).apply(RequestOptions().circleCrop())
                        .into(SIZE_ORIGINAL, SIZE_ORIGINAL).get()
                    val stream = java.io.ByteArrayOutputStream()
                    bmp?.compress(Bitmap.CompressFormat.JPEG, 30, stream)
                    val image = stream.toByteArray()
                    val bitmap = BitmapFactory.decodeByteArray(image, 0, image.size);
                    RunOnUiThread(ctx).safely {
                        mBinding.backgroundVw.setImageBitmap(getBackground(bitmap))
                    }

                }
                // DefaultDataSource handles both local and network URIs, and no auth headers are
                // added on this branch.
                val mediaItem = MediaItem.fromUri(Uri.parse(path))
                val mediaSource = if (path.contains(".m3u8")){
                    HlsMediaSource.Factory(DefaultDataSource.Factory(ctx)).createMediaSource(mediaItem)
                }else{
                    ProgressiveMediaSource.Factory(DefaultDataSource.Factory(ctx)).createMediaSource(mediaItem)
                }
                RunOnUiThread(ctx).safely {
                    mExoPlayer?.prepare(mediaSource, true, false)
                    mExoPlayer?.prepare()

                    mBinding.videoLoader.player = mExoPlayer

                    mExoPlayer?.playWhenReady = true
                    mExoPlayer?.playbackState
                    mBinding.videoLoader.useController = false
                }
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Pausing only clears playWhenReady, so the loaded media and position are kept and startPlayer
     * can resume from the same spot.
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
     * Reads the screen size from the hosting Activity, which the cast requires the context to be,
     * and passes the height and then the width with the bitmap to build a gradient that fills the
     * screen.
     */
    fun getBackground(bitmap: Bitmap) : Bitmap{
        val displayMetrics = DisplayMetrics()
        (context as Activity).windowManager.defaultDisplay.getMetrics(displayMetrics)
        val height = displayMetrics.heightPixels
        val width = displayMetrics.widthPixels
        return PaletteUtils().getDominantGradient(bitmap,height, width
        )
    }

    /**
     * Covers both the close button and the end of the progress bar: the player is stopped and
     * released before the sheet closes, so it cannot be used again after this.
     */
    override fun dismiss() {
        pausePlayer()
        mExoPlayer?.stop()
        mExoPlayer?.release()
        super.dismiss()
    }
}
