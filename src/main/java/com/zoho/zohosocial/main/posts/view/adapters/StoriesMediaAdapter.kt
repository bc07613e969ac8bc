/*
 * Fills a RecyclerView with story media and chooses, item by item, how each one is fetched and
 * shown. getItemViewType returns each SocialMedia's TYPE, onCreateViewHolder maps four MediaTypes
 * values to image or video holders, and onBindViewHolder loads the picture or video thumbnail and
 * wires the item's buttons. Server images and thumbnails are requested with an OAuth Authorization
 * header from LoginApiManager, and some images are recompressed to JPEG quality 30 before display.
 * The host context decides the rest: a PostDetailActivity hides story options and captions, and
 * any other host is cast to SocialPostDetailActivity for its networks list and fragment manager.
 */
package com.zoho.zohosocial.main.posts.view.adapters

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.LazyHeaders
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.source.BaseMediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import com.zoho.accounts.zohoaccounts.IAMOAuth2SDK
import com.zoho.zohosocial.common.VHDummy
import com.zoho.zohosocial.common.data.APIHeaders
import com.zoho.zohosocial.common.data.brandsyncmanager.data.Build
import com.zoho.zohosocial.common.data.brandsyncmanager.data.MediaTypes
import com.zoho.zohosocial.common.imagepreview.ImagePreviewActivity
import com.zoho.zohosocial.common.utils.data.IAMUtil
import com.zoho.zohosocial.common.utils.data.MLog
import com.zoho.zohosocial.common.utils.data.RunOnUiThread
import com.zoho.zohosocial.common.utils.data.SessionManager
import com.zoho.zohosocial.common.utils.data.date.DateUtil
import com.zoho.zohosocial.common.utils.views.font.FontsConstants
import com.zoho.zohosocial.common.utils.views.font.FontsHelper
import com.zoho.zohosocial.compose.data.NetworkObject
import com.zoho.zohosocial.compose.main.view.PreviewStoryFragment
import com.zoho.zohosocial.databinding.DummyItemBinding
import com.zoho.zohosocial.databinding.StoryDetailMediaItemBinding
import com.zoho.zohosocial.login.interactors.LoginApiManager
import com.zoho.zohosocial.main.posts.model.SocialMedia
import com.zoho.zohosocial.main.posts.view.SocialPostDetailActivity
import com.zoho.zohosocial.posts.postdetail.view.PostDetailActivity
import com.zoho.zohosocial.posts.postdetail.view.postsviewmodel.VHStoryDetailImageAttachment
import com.zoho.zohosocial.posts.postdetail.view.postsviewmodel.VHStoryDetailImageUri
import com.zoho.zohosocial.posts.postdetail.view.postsviewmodel.VHStoryDetailVideoAttachment
import com.zoho.zohosocial.posts.postdetail.view.postsviewmodel.VHStoryDetailVideoUri
import java.io.ByteArrayOutputStream
import java.io.Serializable
import java.net.URLDecoder
import java.net.URLEncoder
import java.util.Calendar
import java.util.HashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * mediaList is read by position on every bind and is also handed whole to ImagePreviewActivity on
 * a card click. ctx serves for inflation, Glide, session lookups and as the host activity. It is
 * expected to be a PostDetailActivity or a SocialPostDetailActivity, because any other host fails
 * the casts below once a caption or options click is reached.
 */
class StoriesMediaAdapter(
    var mediaList: ArrayList<SocialMedia> = arrayListOf(),
    var ctx: Context
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Overwritten by every onCreateViewHolder call. Each holder keeps the binding passed to its
     * own constructor, so this field only refers to the most recently inflated item.
     */
    private lateinit var mBinding: StoryDetailMediaItemBinding
    /**
     * Set only when a video attachment with no stored duration is bound inside a
     * PostDetailActivity. Each such bind replaces the previous player in this field, and the ready
     * listener reads duration from whatever player the field holds at that moment.
     */
    var mExoPlayer: ExoPlayer?=null

    /**
     * All four media holders share the StoryDetailMediaItemBinding layout and differ only in
     * holder class. An unknown TYPE falls through to the dummy layout, and onBindViewHolder leaves
     * that holder untouched because none of its branches matches VHDummy.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        mBinding = StoryDetailMediaItemBinding.inflate(LayoutInflater.from(ctx), parent, false)
        if (viewType == MediaTypes.FILE_ID) {
            return VHStoryDetailImageAttachment(mBinding)
        } else if (viewType == MediaTypes.IMAGE_FILE_URI) {
            return VHStoryDetailImageUri(mBinding)
        } else if (viewType == MediaTypes.VIDEO_INTERNAL) {
            return VHStoryDetailVideoAttachment(mBinding)
        }else if (viewType == MediaTypes.VIDEO_FILE_URI) {
            return VHStoryDetailVideoUri(mBinding)
        } else {
            val mBinding =
                DummyItemBinding.inflate(LayoutInflater.from(ctx), parent, false)
            return VHDummy(mBinding)
        }
    }

    override fun getItemCount(): Int {
        return mediaList.size
    }

    override fun getItemViewType(position: Int): Int {
        return mediaList.get(position).TYPE
    }

    /**
     * Dispatches on the holder's class, not on the view type. The image branches and the video
     * thumbnail paths fetch in the background, while visibility, captions and click listeners are
     * taken from the item at position. Every branch hides the options row and the caption inside
     * PostDetailActivity.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        if (holder is VHStoryDetailImageAttachment) {
            // Glide's submit().get() blocks until the bitmap is decoded, so the fetch runs on
            // Dispatchers.IO. All view changes are passed to RunOnUiThread(ctx).safely instead of
            // being made here.
            CoroutineScope(Dispatchers.IO).launch {
                // The value named authToken is the current zuid. It goes out as the zuid query
                // parameter; the header token comes from LoginApiManager below.
                val authToken = SessionManager(ctx).currentZuid
                val id = SessionManager(ctx).currentPortalId
                // Sources containing fileId= go through the files endpoint. The id is the text
                // after the first '=' and before any second one, so "...?fileId=987" gives
                // file_id=987. Other sources are loaded as given, with no auth header.
                if(mediaList.get(position).src.contains("fileId=")){
                    val url =
                        Build(ctx).baseDomain + "/files?prcode=ZR&zuid=" + authToken + "&portal_id=" + id + "&file_id=" + mediaList.get(
                            position
                        ).src.split("=")[1]
                    // LazyHeaders attaches the Authorization header to the Glide request, so the
                    // files endpoint receives the OAuth token along with the zuid and portal id in
                    // the query.
                    val headers = LazyHeaders.Builder()
                        .setHeader(
                            APIHeaders.AUTHORIZATION, APIHeaders.OAUTHTOKEN + " " + LoginApiManager(
                                ctx.applicationContext
                            ).getToken()
                        )
                        .build()
                    val glideUrl = GlideUrl(url, headers)

                    // SIZE_ORIGINAL requests the bitmap at its own pixel size, because this
                    // request has no view to measure.
                    val bitmapImg =
                        Glide.with(ctx).asBitmap().load(glideUrl).apply(RequestOptions().centerCrop())
                            .submit(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).get()

                    // Recompress as low-quality JPEG to keep the preview light
                    val baos = ByteArrayOutputStream()
                    bitmapImg.compress(Bitmap.CompressFormat.JPEG, 30, baos)
                    val array: ByteArray = baos.toByteArray()
                    // Decoding the bytes back gives a new bitmap that carries the quality-30 JPEG
                    // artefacts. The holder then shows those recompressed pixels rather than the
                    // downloaded ones.
                    val compressedBitmap = BitmapFactory.decodeByteArray(array, 0, array.size)
                    RunOnUiThread(ctx).safely {
                        // copy(..., true) produces a mutable bitmap. If decoding the JPEG bytes
                        // fails, compressedBitmap is null and Glide receives a null model.
                        Glide.with(ctx).load(compressedBitmap?.copy(compressedBitmap.config, true))
                            .apply(RequestOptions().centerCrop())
                            .transition(withCrossFade()).into(holder.image)
                    }
                }else{
                    RunOnUiThread(ctx).safely {
                        Glide.with(ctx).load(mediaList.get(position).src)
                            .transition(withCrossFade()).into(holder.image)
                    }
                }
            }
            // The preview dialog receives the item's caption, its raw src as PATH and the host's
            // network ids. The cast is only reached when this row is visible, and the visibility
            // block below limits that to hosts other than PostDetailActivity.
            holder.llStoryOptions.setOnClickListener {
                val fragment = PreviewStoryFragment()
                val bundle = Bundle()
                bundle.putString("CAPTION", mediaList.get(position).caption)
                bundle.putString("PATH", mediaList.get(position).src)
                bundle.putIntegerArrayList("CHANNELLIST", (ctx as SocialPostDetailActivity).networks);
                fragment.setArguments(bundle)
                fragment.show(
                    (ctx as SocialPostDetailActivity).supportFragmentManager,
                    "PREVIEW_STORY"
                )
            }
            // Inside PostDetailActivity, both the options row and the caption are hidden.
            // Elsewhere the options row shows. The caption shows only when it is non-empty and the
            // host's networks include NetworkObject.INSTAGRAM_USER; an empty caption hides the
            // frame whatever the networks are.
            if(ctx is PostDetailActivity){
                holder.llStoryOptions.visibility = View.GONE
                holder.captionFrame.visibility = View.GONE
            }else{
                holder.llStoryOptions.visibility = View.VISIBLE
                if(mediaList.get(position).caption.length >0) {
                    if ((ctx as SocialPostDetailActivity).networks.contains(NetworkObject.INSTAGRAM_USER)) {
                        holder.captionFrame.visibility = View.VISIBLE
                        holder.txtCaption.setText(mediaList.get(position).caption)
                    } else {
                        holder.captionFrame.visibility = View.GONE
                    }
                } else {
                    holder.captionFrame.visibility = View.GONE
                }
            }
            // Opens the full-screen preview at the holder's current absoluteAdapterPosition, not
            // at the bound position. Any exception from building or starting the intent is
            // printed, and the click then does nothing.
            holder.crdImg.setOnClickListener {
                RunOnUiThread(ctx).safely {
                    try {
                        val intent =
                            Intent(
                                ctx,
                                ImagePreviewActivity::class.java
                            )
                        intent.putExtra(
                            "position",
                            holder.absoluteAdapterPosition
                        )
                        // The list goes through the Serializable putExtra overload, so every
                        // SocialMedia in it must serialize when the intent is marshalled.
                        intent.putExtra(
                            "media",
                            mediaList as Serializable
                        )
                        ctx.startActivity(intent)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        } else if (holder is VHStoryDetailImageUri) {
            // Local image URIs skip the auth header but take the same JPEG quality-30 round trip
            // as server files before display.
            CoroutineScope(Dispatchers.IO).launch {
                val bitmapImg = Glide.with(ctx).asBitmap().load(mediaList.get(position).src)
                    .submit(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).get()

                val baos = ByteArrayOutputStream()
                bitmapImg.compress(Bitmap.CompressFormat.JPEG, 30, baos)
                val array: ByteArray = baos.toByteArray()
                val compressedBitmap = BitmapFactory.decodeByteArray(array, 0, array.size)

                RunOnUiThread(ctx).safely {
                    // copy(..., false) hands the view an immutable copy of the decoded bitmap.
                    holder.image.setImageBitmap(
                        compressedBitmap.copy(
                            compressedBitmap.config,
                            false
                        )
                    )

                    // In this branch, visibility, caption and click listeners are applied inside
                    // the UI block, after the background decode finishes. The rules match those of
                    // the server-image branch.
                    if(ctx is PostDetailActivity){
                           holder.llStoryOptions.visibility = View.GONE
                         holder.captionFrame.visibility = View.GONE
                    } else{
                        holder.llStoryOptions.visibility = View.VISIBLE
                        if(mediaList.get(position).caption.length >0) {
                        if ((ctx as SocialPostDetailActivity).networks.contains(NetworkObject.INSTAGRAM_USER)) {
                                holder.captionFrame.visibility = View.VISIBLE
                            holder.txtCaption.setText(mediaList.get(position).caption)
                        } else {
                                holder.captionFrame.visibility = View.GONE
                            }
                        } else {
                                holder.captionFrame.visibility = View.GONE
                            }
                    }

                    holder.crdImg.setOnClickListener {
                        RunOnUiThread(ctx).safely {
                            try {
                                val intent =
                                    Intent(
                                        ctx,
                                        ImagePreviewActivity::class.java
                                    )
                                intent.putExtra(
                                    "position",
                                    holder.absoluteAdapterPosition
                                )
                                intent.putExtra(
                                    "media",
                                    mediaList as Serializable
                                )
                                ctx.startActivity(intent)
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    }
                    holder.llStoryOptions.setOnClickListener {
                        val fragment = PreviewStoryFragment()
                        val bundle = Bundle()
                        bundle.putString("CAPTION", mediaList.get(position).caption)
                        bundle.putString("PATH", mediaList.get(position).src)
                        bundle.putIntegerArrayList("CHANNELLIST", (ctx as SocialPostDetailActivity).networks);
                        fragment.setArguments(bundle)
                        fragment.show(
                            (ctx as SocialPostDetailActivity).supportFragmentManager,
                            "PREVIEW_STORY"
                        )
                    }
                }
            }
        }  else if (holder is VHStoryDetailVideoAttachment) {
            // Captured by the options click listener and assigned later, on the UI side, to the
            // thumbnail GlideUrl string. A click before that assignment, or on an item whose
            // thumbnail takes the public path or fails to parse, passes an empty THUMBNAIL.
            var thumbnail: String =""
            holder.llStoryOptions.setOnClickListener {
                val fragment = PreviewStoryFragment()
                val bundle = Bundle()
                bundle.putString("CAPTION", mediaList.get(position).caption)
                bundle.putString("PATH", mediaList.get(position).src)
                bundle.putString("THUMBNAIL", thumbnail)
                bundle.putBoolean("ISVIDEO", true)
                // duration holds whole seconds as text, so "15" becomes 15000 milliseconds for the
                // preview.
                bundle.putInt("DURATION", mediaList.get(position).duration.toInt() * 1000)
                bundle.putString("SIZE", mediaList.get(position).size)
                bundle.putBoolean("POSTVIEW", true)
                bundle.putIntegerArrayList("CHANNELLIST", (ctx as SocialPostDetailActivity).networks);
                fragment.setArguments(bundle)
                fragment.show(
                    (ctx as SocialPostDetailActivity).supportFragmentManager,
                    "PREVIEW_STORY"
                )
            }
            // "-:-" stays on the label until a duration is known, either from the stored value
            // below or from the player once it reports ready.
            holder.videoDurationFrame.visibility = View.VISIBLE
            holder.videoDurationLabel.setText("-:-")


            if(ctx is PostDetailActivity){
                holder.llStoryOptions.visibility = View.GONE
                 holder.captionFrame.visibility = View.GONE
            }else{
                holder.llStoryOptions.visibility = View.VISIBLE
                if(mediaList.get(position).caption.length >0) {
                    if ((ctx as SocialPostDetailActivity).networks.contains(NetworkObject.INSTAGRAM_USER)) {
                        holder.captionFrame.visibility = View.VISIBLE
                        holder.txtCaption.setText(mediaList.get(position).caption)
                    } else {
                        holder.captionFrame.visibility = View.GONE
                    }
                } else {
                    holder.captionFrame.visibility = View.GONE
                }
            }
            holder.crdImg.setOnClickListener {
                RunOnUiThread(ctx).safely {
                    try {
                        val intent =
                            Intent(
                                ctx,
                                ImagePreviewActivity::class.java
                            )
                        intent.putExtra(
                            "position",
                            holder.absoluteAdapterPosition
                        )
                        intent.putExtra(
                            "media",
                            mediaList as Serializable
                        )
                        ctx.startActivity(intent)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
            holder.videoDurationLabel.setTypeface(
                FontsHelper.get(
                    ctx, FontsConstants.SEMIBOLD
                )
            )
            // A stored duration in seconds is scaled to milliseconds for millisToTime, so "42"
            // becomes 42000.
            if (mediaList.get(position).duration.length > 0) {
                holder.videoDurationLabel.setText(
                    DateUtil().millisToTime(
                        mediaList.get(position).duration.toLong() * 1000
                    )
                )
            } else {
                // With no stored duration, the label is filled only inside PostDetailActivity;
                // other hosts keep the placeholder.
                if(ctx is PostDetailActivity){
                    // No stored duration: prepare the video to read its length
                    mExoPlayer =
                        ExoPlayer.Builder(ctx).build();
                    // The first lambda receives token, userAgent and version from makeApiCall, and
                    // all three are reused as request headers for the video stream.
                    IAMUtil.makeApiCall(
                        ctx, "StoryPreview", "onCreate",
                        { token, userAgent, version ->
                            RunOnUiThread(ctx).safely {
                                // src is expected as "path blockid" separated by a space, so
                                // "a/b/c 77" gives dfspath a/b/c and blockid 77. Both parts travel
                                // in the JSON message together with the file size and the brand
                                // id.
                                val dfspath = mediaList.get(position).src.split(" ")[0]
                                val blockidPath = mediaList.get(position).src.split(" ")[1]
                                val mBrandId = SessionManager(ctx).currentBrandId
                                val file = JSONObject()
                                file.put("dfspath", dfspath)
                                file.put("blockid", blockidPath)
                                file.put("filesize", mediaList.get(position).size)
                                file.put("prid", mBrandId)

                                // The JSON is URL-encoded into x-cli-msg. The event-id suffix is
                                // the current time in milliseconds, so two binds of the same item
                                // build different URLs.
                                val url =
                                    IAMOAuth2SDK.getInstance(ctx).transformURL(
                                        Build(ctx).downloadUrl
                                    ) + "/webdownload" +
                                            "?event-id=SOCIAL_DOWNLOAD_" + Calendar.getInstance().timeInMillis + "&x-cli-msg=" +
                                            URLEncoder.encode(
                                                file.toString(),
                                                "UTF-8"
                                            ) + "&x-service=" + Build(ctx).xservice
                                MLog.e("VIDEO DOWNLOAD URL", url)
                                val requestHeaders: MutableMap<String, String> = HashMap()

                                // The Authorization, user-agent and app-version headers are set as
                                // default request properties, so every HTTP request made by the
                                // player's data source carries them.
                                val dataSourceFactory = DefaultHttpDataSource.Factory()
                                requestHeaders[APIHeaders.AUTHORIZATION] =
                                    APIHeaders.OAUTHTOKEN + " " + token
                                requestHeaders[APIHeaders.USER_AGENT] = userAgent
                                requestHeaders[APIHeaders.APP_VERSION] = version
                                dataSourceFactory.setDefaultRequestProperties(requestHeaders)
                                dataSourceFactory.setUserAgent(userAgent)

                                val mediaItem = MediaItem.fromUri(Uri.parse(url))

                                // The source type is chosen from the URL text: a URL containing
                                // .m3u8 plays as HLS, and anything else as a single progressive
                                // file.
                                val mVideoSource: BaseMediaSource = if (url.contains(".m3u8")) {
                                    HlsMediaSource.Factory(dataSourceFactory)
                                        .createMediaSource(mediaItem)
                                } else {
                                    ProgressiveMediaSource.Factory(dataSourceFactory)
                                        .createMediaSource(mediaItem)
                                }
                                // Passing true resets any earlier position. prepare() starts
                                // loading asynchronously, and with playWhenReady set the player
                                // begins playback once it is ready.
                                mExoPlayer?.setMediaSource(mVideoSource, true)
                                mExoPlayer?.prepare()
                                mExoPlayer?.playWhenReady = true
                                mExoPlayer?.playbackState

                                // The listener is added after prepare() and still sees the ready
                                // state, because player events arrive on a later pass of the
                                // looper the player was built on. On STATE_READY, the label shows
                                // the player's duration in milliseconds.
                                mExoPlayer?.addListener(object : Player.Listener {
                                    override fun onPlayerStateChanged(playWhenReady: Boolean,
                                                                      playbackState: Int) {
                                        super.onPlayerStateChanged(playWhenReady, playbackState)
                                        if (playbackState == Player.STATE_READY) {
                                            holder.videoDurationLabel.setText(
                                                DateUtil().millisToTime(mExoPlayer?.duration!!)
                                            )
                                        }
                                    }
                                })
                            }
                        },
                        {})
                }
            }
            // Falls back to the video's own src when there is no separate thumbnail.
            val thumbnailRes: String =
                if(mediaList.get(position).thumbnailSrc.length == 0){
                    mediaList.get(position).src
                }else{
                    mediaList.get(position).thumbnailSrc
                }

            // Sources marked SOCIAL_PUBLIC_VIDEO or SOCIAL_PUBLIC_DOWNLOAD are fetched as plain
            // URLs with no Authorization header and shown from the downloaded bitmap. All other
            // sources go through the authenticated download endpoint.
            if(thumbnailRes.contains("SOCIAL_PUBLIC_VIDEO") || thumbnailRes.contains("SOCIAL_PUBLIC_DOWNLOAD")){
                CoroutineScope(Dispatchers.IO).launch {
                    val bitmapImg =
                        Glide.with(ctx).asBitmap().load(thumbnailRes).apply(RequestOptions().centerCrop())
                            .submit(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).get()

                    RunOnUiThread(ctx).safely {
                        Glide.with(ctx).load(bitmapImg)
                            .apply(RequestOptions().centerCrop())
                            .transition(withCrossFade())
                            .into(holder.image)
                    }

                }
            }else{
                // If the chosen string has no space, split(" ")[1] throws. The catch below prints
                // it, and the image and the thumbnail string stay unset.
                try {
                    val autoFilePath: String
                    val autoFileId: String
                    val autoFileSize: String

                    // The id pair and the size come from the same record: thumbnailSrc pairs with
                    // thumbnailSize, and src with size. The filesize field therefore describes the
                    // file being requested.
                    if(mediaList.get(position).thumbnailSrc.length >0) {
                        autoFilePath = mediaList.get(position).thumbnailSrc.split(" ")[0]
                        autoFileId =
                            mediaList.get(position).thumbnailSrc.split(" ")[1]
                        autoFileSize = mediaList.get(position).thumbnailSize
                    }else{
                        autoFilePath = mediaList.get(position).src.split(" ")[0]
                        autoFileId =
                            mediaList.get(position).src.split(" ")[1]
                        autoFileSize = mediaList.get(position).size
                    }
                    val mBrandId = SessionManager(ctx).currentBrandId
                    val inputJson = JSONObject()
                    inputJson.put("dfspath", autoFilePath)
                    inputJson.put("blockid", autoFileId)
                    inputJson.put("filesize", autoFileSize)
                    inputJson.put("prid", mBrandId)
                    // Uses the same JSON message scheme as the duration lookup, but against
                    // /download instead of /webdownload. The token goes into a header built on the
                    // UI side below.
                    val autoPostUrl =
                        IAMOAuth2SDK.getInstance(ctx.applicationContext)
                            .transformURL(
                                Build(ctx).downloadUrl
                            ) + "/download?event-id=SOCIAL_DOWNLOAD_" + Calendar.getInstance().timeInMillis + "&x-cli-msg=" + URLEncoder.encode(
                            inputJson.toString(),
                            "UTF-8"
                        ) + "&x-service=" + Build(ctx).xservice
                    // Decoded only for the log line; Glide requests the encoded URL.
                    MLog.e("VIDEO THUMBNAIL URL", URLDecoder.decode(autoPostUrl,"UTF-8"));

                    RunOnUiThread(ctx).safely {
                        val headers = LazyHeaders.Builder()
                            .setHeader(
                                APIHeaders.AUTHORIZATION,
                                APIHeaders.OAUTHTOKEN + "  " + LoginApiManager(
                                    ctx.applicationContext
                                ).getToken()
                            )
                            .build()
                        val glideUrl = GlideUrl(autoPostUrl, headers)
                        // toStringUrl gives the URL without the headers, and that is what the
                        // preview fragment receives as THUMBNAIL.
                        thumbnail =  glideUrl.toStringUrl()
                        MLog.e("VIDEO THUMBNAIL URL Inside ", thumbnail);
                        val thumbnailRequest: RequestBuilder<Bitmap> = Glide
                            .with(ctx)
                            .asBitmap()
                            .load(glideUrl)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)

                        // A CustomTarget sets the bitmap directly instead of tying the request to
                        // the ImageView. Glide therefore does not cancel this load when the holder
                        // is rebound to another item.
                        thumbnailRequest
                            .into(object : CustomTarget<Bitmap>(){
                                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                                    holder.image.setImageBitmap(resource)
                                }

                                override fun onLoadCleared(placeholder: Drawable?) {
                                    // this is called when imageView is cleared on lifecycle call or for
                                    // some other reason.
                                }})

                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

        } else if (holder is VHStoryDetailVideoUri) {

            // Local video URIs load entirely in the UI block. Glide gets video_thumbnail when it
            // is present and src otherwise, with no background fetch or recompression.
            RunOnUiThread(ctx).safely {
                Glide.with(ctx).load(if(mediaList.get(position).video_thumbnail.length == 0){
                    mediaList.get(position).src
                }else{mediaList.get(position).video_thumbnail})
                    .apply(RequestOptions().centerCrop())
                    .transition(withCrossFade())
                    .into(holder.image)

                holder.crdImg.setOnClickListener {
                    RunOnUiThread(ctx).safely {
                        try {
                            val intent =
                                Intent(
                                    ctx,
                                    ImagePreviewActivity::class.java
                                )
                            intent.putExtra(
                                "position",
                                holder.absoluteAdapterPosition
                            )
                            intent.putExtra(
                                "media",
                                mediaList as Serializable
                            )
                            ctx.startActivity(intent)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
                // This branch has no player fallback, so the placeholder stays whenever no
                // duration is stored.
                holder.videoDurationFrame.visibility = View.VISIBLE
                holder.videoDurationLabel.setText("-:-")

                holder.llStoryOptions.setOnClickListener {
                    val fragment = PreviewStoryFragment()
                    val bundle = Bundle()
                    bundle.putString("CAPTION", mediaList.get(position).caption)
                    bundle.putString("PATH", mediaList.get(position).src)
                    bundle.putBoolean("ISVIDEO", true)
                    // As in the attachment branch, stored seconds are multiplied by 1000 for the
                    // preview's DURATION.
                    bundle.putInt("DURATION", mediaList.get(position).duration.toInt() * 1000)
                    bundle.putString("SIZE", mediaList.get(position).size)
                    bundle.putBoolean("POSTVIEW", true)
                    bundle.putIntegerArrayList("CHANNELLIST", (ctx as SocialPostDetailActivity).networks);
                    fragment.setArguments(bundle)

                    fragment.show(
                        (ctx as SocialPostDetailActivity).supportFragmentManager,
                        "PREVIEW_STORY"
                    )
                }

                // Applies the same options and caption rules as the other branches: all hidden
                // inside PostDetailActivity, and otherwise the caption depends on its text and on
                // INSTAGRAM_USER.
                if(ctx is PostDetailActivity){
                    holder.llStoryOptions.visibility = View.GONE
                          holder.captionFrame.visibility = View.GONE
                } else{
                    holder.llStoryOptions.visibility = View.VISIBLE
                        if(mediaList.get(position).caption.length >0) {
                        if ((ctx as SocialPostDetailActivity).networks.contains(NetworkObject.INSTAGRAM_USER)) {
                                holder.captionFrame.visibility = View.VISIBLE
                            holder.txtCaption.setText(mediaList.get(position).caption)
                        } else {
                                holder.captionFrame.visibility = View.GONE
                            }
                        } else {
                                holder.captionFrame.visibility = View.GONE
                            }
                }

                holder.videoDurationLabel.setTypeface(
                    FontsHelper.get(
                        ctx, FontsConstants.SEMIBOLD
                    )
                )
                // Here the stored string is passed to millisToTime as it is, with no scaling.
                if (mediaList.get(position).duration.length > 0) {
                    holder.videoDurationLabel.setText(
                        DateUtil().millisToTime(

                            (mediaList.get(position).duration.toLong())
                        )
                    )
                }
            }
        }
    }
}
