/*
 * Shows each SocialMedia entry of a manual post as a tile in a RecyclerView and picks a loading
 * path from the entry's TYPE. onCreateViewHolder saves the parent's context in ctx, and
 * onBindViewHolder uses it for every Glide call, session lookup and click intent. Some entries
 * need blocking Glide futures or authorised URLs, so their work runs in a coroutine on
 * Dispatchers.IO and the view updates go through RunOnUiThread(ctx).safely. Most branches open
 * ImagePreviewActivity on a tap and pass the whole media list with the tapped index. VIDEO_LINK
 * tiles open WebViewActivity instead.
 */
package com.zoho.zohosocial.posts.manualpostpreview.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.LazyHeaders
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.zoho.accounts.zohoaccounts.IAMOAuth2SDK
import com.zoho.zohosocial.common.data.APIHeaders
import com.zoho.zohosocial.common.data.brandsyncmanager.data.Build
import com.zoho.zohosocial.common.data.brandsyncmanager.data.MediaTypes
import com.zoho.zohosocial.common.imagepreview.ImagePreviewActivity
import com.zoho.zohosocial.common.utils.data.IAMUtil
import com.zoho.zohosocial.common.utils.data.MLog
import com.zoho.zohosocial.common.utils.data.ParamCheck
import com.zoho.zohosocial.common.utils.data.RunOnUiThread
import com.zoho.zohosocial.common.utils.data.SessionManager
import com.zoho.zohosocial.compose.data.NetworkObject
import com.zoho.zohosocial.databinding.ManualPostPreviewMediaItemBinding
import com.zoho.zohosocial.login.interactors.LoginApiManager
import com.zoho.zohosocial.main.posts.model.SocialMedia
import com.zoho.zohosocial.main.posts.view.publishedposts.WebViewActivity

import java.io.ByteArrayOutputStream
import java.io.Serializable
import java.net.URLDecoder
import java.net.URLEncoder
import java.util.Calendar

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.json.JSONObject

/**
 * The media list supplies both the row count and each row's data. The networks list is read only
 * to decide whether the first row shows its network frame.
 */
class ManualPostImagesAdapter(
    var media: ArrayList<SocialMedia> = ArrayList(),
    var networks: ArrayList<Int> = ArrayList()
) : RecyclerView.Adapter<ManualPostImagesAdapter.ViewHolder>() {

    /**
     * Assigned in onCreateViewHolder, which RecyclerView always calls before any bind, so each
     * bind can read it. It holds the context of the most recently created holder's parent, and all
     * loads and intents use it.
     */
    lateinit var ctx: Context

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // This must run before onBindViewHolder, because every branch there reads ctx.
        ctx = parent.context
        val inflater = LayoutInflater.from(ctx)
        val binding = ManualPostPreviewMediaItemBinding.inflate(inflater, parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The frame is visible only on the first row, and only when networks contains
        // NetworkObject.TIKTOK. Every other row hides it with GONE, so a recycled holder never
        // keeps a stale frame.
        holder.networkFrame.visibility =
            if (position == 0 && networks.contains(NetworkObject.TIKTOK)) View.VISIBLE else View.GONE
        if (media[position].TYPE == MediaTypes.EXTERNAL_URL) {
            holder.play.visibility = View.GONE
            // The coroutine does nothing on the IO thread here. It hands the Glide load straight
            // to RunOnUiThread, which caches the download on disk but skips the memory cache.
            CoroutineScope(Dispatchers.IO).launch {
                RunOnUiThread(ctx).safely {
                    Glide.with(ctx)
                        .asBitmap()
                        .load(media[position].src)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .skipMemoryCache(true)
                        .dontAnimate()
                        .into(holder.media)
                    holder.media.setOnClickListener {
                        RunOnUiThread(ctx).safely {
                            try {
                                val intent = Intent(ctx, ImagePreviewActivity::class.java)
                                intent.putExtra("position", position)
                                // ArrayList is Serializable, so the cast always succeeds and the
                                // full list goes into the intent next to the tapped position.
                                intent.putExtra("media", media as Serializable)
                                ctx.startActivity(intent)
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    }
                }
            }
        } else if (media[position].TYPE == MediaTypes.IMAGE_FILE_URI) {
            holder.play.visibility = View.GONE
            // Glide's FutureTarget.get() blocks and may not run on the main thread, so the fetch
            // runs on Dispatchers.IO.
            CoroutineScope(Dispatchers.IO).launch {
                val futureTarget = Glide.with(ctx)
                    .asBitmap()
                    .load(media[position].src)
                    .submit(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                // When the load fails, the coroutine returns here. The image stays unchanged and
                // no click listener is attached.
                val bitmap = try { futureTarget.get() } catch (e: Exception) { e.printStackTrace(); return@launch }
                val stream = ByteArrayOutputStream()
                // The bitmap is re-encoded as JPEG at quality 30 and decoded back, so the tile
                // shows the lower-quality version and not the original pixels.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 30, stream)
                val byteArray = stream.toByteArray()
                val compressedBitmap = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.size)
                RunOnUiThread(ctx).safely {
                    // The view gets an immutable copy (isMutable false) of the decoded bitmap.
                    holder.media.setImageBitmap(compressedBitmap.copy(compressedBitmap.config, false))
                    holder.media.setOnClickListener {
                        RunOnUiThread(ctx).safely {
                            try {
                                val intent = Intent(ctx, ImagePreviewActivity::class.java)
                                intent.putExtra("position", position)
                                intent.putExtra("media", media as Serializable)
                                ctx.startActivity(intent)
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    }
                }
            }
        } else if (media[position].TYPE == MediaTypes.FILE_ID) {
            holder.play.visibility = View.GONE
            CoroutineScope(Dispatchers.IO).launch {
                val zuid = SessionManager(ctx).getCurrentZuid()
                val portalId = SessionManager(ctx).getCurrentPortalId()
                // Only sources with "fileId=" are rebuilt into a files URL. The id is the text
                // after the first "=", so "fileId=123" gives "123", and any text after a second
                // "=" is dropped.
                if (media[position].src.contains("fileId=")) {
                    val src = Build(ctx).baseDomain +
                            "/files?prcode=ZR&zuid=" +
                            zuid +
                            "&portal_id=" +
                            portalId +
                            "&file_id=" +
                            media[position].src.split("=")[1]
                    val gUrl = GlideUrl(
                        src,
                        LazyHeaders.Builder().setHeader(
                            APIHeaders.AUTHORIZATION,
                            APIHeaders.OAUTHTOKEN + " " + LoginApiManager(ctx.applicationContext).getToken()
                        ).build()
                    )
                    val futureTarget = Glide.with(ctx)
                        .asBitmap()
                        .load(gUrl)
                        .apply(RequestOptions().centerCrop())
                        .submit(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                    val bitmap = try { futureTarget.get() } catch (e: Exception) { e.printStackTrace(); return@launch }
                    val stream = ByteArrayOutputStream()
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 30, stream)
                    val byteArray = stream.toByteArray()
                    val compressedBitmap = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.size)
                    RunOnUiThread(ctx).safely {
                        // BitmapFactory.decodeByteArray can return null, so the safe call passes a
                        // null model to Glide in that case and not a copy.
                        Glide.with(ctx)
                            .load(compressedBitmap?.copy(compressedBitmap.config, true))
                            .apply(RequestOptions().centerCrop())
                            .transition(DrawableTransitionOptions.withCrossFade())
                            .into(holder.media)
                    }
                } else {
                    // Sources without "fileId=" go to Glide unchanged, as a plain model, with no
                    // auth header.
                    RunOnUiThread(ctx).safely {
                        Glide.with(ctx).load(media[position].src).transition(DrawableTransitionOptions.withCrossFade()).into(holder.media)
                    }
                }
                // This runs after both sub-branches. If the fileId download fails, the earlier
                // return@launch ends the coroutine, so no listener is attached.
                RunOnUiThread(ctx).safely {
                    holder.media.setOnClickListener {
                        RunOnUiThread(ctx).safely {
                            try {
                                val intent = Intent(ctx, ImagePreviewActivity::class.java)
                                intent.putExtra("position", position)
                                intent.putExtra("media", media as Serializable)
                                ctx.startActivity(intent)
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    }
                }
            }
        } else if (media[position].TYPE == MediaTypes.VIDEO ||
            media[position].TYPE == MediaTypes.VIDEO_GIF ||
            media[position].TYPE == MediaTypes.VIDEO_FILE_URI
        ) {
            // VIDEO, VIDEO_GIF and VIDEO_FILE_URI are all handled here. The play badge is shown,
            // and a non-empty video_thumbnail is loaded in place of src.
            RunOnUiThread(ctx).safely {
                holder.play.visibility = View.VISIBLE
                Glide.with(ctx)
                    .load(
                        if (media[position].video_thumbnail.isNotEmpty()) media[position].video_thumbnail else media[position].src
                    )
                    .apply(RequestOptions().centerCrop())
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(holder.media)
                holder.media.setOnClickListener {
                    RunOnUiThread(ctx).safely {
                        try {
                            val intent = Intent(ctx, ImagePreviewActivity::class.java)
                            intent.putExtra("position", position)
                            intent.putExtra("media", media as Serializable)
                            ctx.startActivity(intent)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            }
        } else if (media[position].TYPE == MediaTypes.VIDEO_LINK) {
            // This branch runs directly in onBindViewHolder, with no coroutine or RunOnUiThread
            // wrapper.
            holder.play.visibility = View.VISIBLE
            // With an empty thumbnail nothing is loaded, so the ImageView keeps whatever it last
            // held.
            if (media[position].video_thumbnail.isNotEmpty()) {
                Glide.with(ctx).load(media[position].video_thumbnail).apply(RequestOptions().centerCrop()).transition(
                    DrawableTransitionOptions.withCrossFade()
                ).into(holder.media)
            }
            holder.media.setOnClickListener {
                // ctx must be an Activity here, or the cast throws when the tile is tapped. The
                // link in src opens in WebViewActivity, not in the image preview.
                val intent = Intent(ctx as Activity, WebViewActivity::class.java)
                intent.putExtra("url", media[position].src)
                (ctx as Activity).startActivity(intent)
            }
        } else if (media[position].TYPE == MediaTypes.GIF) {
            holder.play.visibility = View.VISIBLE
            CoroutineScope(Dispatchers.IO).launch {
                RunOnUiThread(ctx).safely {
                    // asGif() asks Glide to decode the source as an animated GIF, and the play
                    // badge is shown as for videos.
                    Glide.with(ctx).asGif().load(media[position].src).transition(DrawableTransitionOptions.withCrossFade()).into(holder.media)
                }
            }
        } else if (media[position].TYPE == MediaTypes.TW_IMAGE) {
            // The play badge's visibility is not set in this branch, so it keeps the value from
            // the holder's previous bind.
            CoroutineScope(Dispatchers.IO).launch {
                val zuid = SessionManager(ctx).getCurrentZuid()
                val brandId = SessionManager(ctx).getCurrentBrandId()
                val portalId = SessionManager(ctx).getCurrentPortalId()
                val src = Build(ctx).baseDomain +
                        "/picture?prcode=ZR&zuid=" +
                        zuid +
                        "&portal_id=" +
                        portalId +
                        "&brand_id=" +
                        brandId +
                        "&url=" +
                        URLEncoder.encode(
                            media[position].src.replace("http://", "https://", true),
                            "UTF-8"
                        )
                // IAMUtil.makeApiCall supplies the token, user agent and app version that become
                // the request headers.
                IAMUtil.makeApiCall(ctx, "ImagesAdapter", "TW_AUTH_IMAGE", { token, userAgent, appVersion ->
                    if (ParamCheck.canMakeCall(zuid, portalId, brandId, media[position].src)) {
                        CoroutineScope(Dispatchers.IO).launch {
                            val gUrl = GlideUrl(
                                src,
                                LazyHeaders.Builder()
                                    .addHeader(APIHeaders.AUTHORIZATION, APIHeaders.OAUTHTOKEN + " " + token)
                                    .addHeader(APIHeaders.USER_AGENT, userAgent)
                                    .addHeader(APIHeaders.APP_VERSION, appVersion)
                                    .build()
                            )
                            // The full request URL is logged under the TW_AUTH_IMAGE tag.
                            MLog.e("TW_AUTH_IMAGE", gUrl.toStringUrl())
                            // The bitmap is fetched with submit(200, 200) and the blocking get()
                            // that follows the chain, so this nested coroutine waits for the
                            // result. The listener, not the future's value, puts the image on
                            // screen.
                            Glide.with(ctx).asBitmap().load(gUrl).listener(object : RequestListener<Bitmap> {
                                override fun onLoadFailed(
                                    e: GlideException?,
                                    model: Any?,
                                    target: Target<Bitmap?>,
                                    isFirstResource: Boolean,
                                ): Boolean {
                                    e?.printStackTrace()
                                    // Returning true tells Glide the listener has handled the
                                    // failure itself. The stack trace is printed and the tile is
                                    // left unchanged.
                                    return true
                                }

                                override fun onResourceReady(
                                    resource: Bitmap,
                                    model: Any,
                                    target: Target<Bitmap?>?,
                                    dataSource: DataSource,
                                    isFirstResource: Boolean,
                                ): Boolean {
                                    // The decoded 200×200 center-cropped bitmap is loaded again
                                    // into holder.media with a cross-fade. The click listener is
                                    // attached only once this load has succeeded.
                                    RunOnUiThread(ctx).safely {
                                        Glide.with(ctx).load(resource).transition(DrawableTransitionOptions.withCrossFade()).into(holder.media)
                                        holder.media.setOnClickListener {
                                            RunOnUiThread(ctx).safely {
                                                try {
                                                    val intent = Intent(ctx, ImagePreviewActivity::class.java)
                                                    intent.putExtra("position", position)
                                                    intent.putExtra("media", media as Serializable)
                                                    ctx.startActivity(intent)
                                                } catch (e: Exception) {
                                                    e.printStackTrace()
                                                }
                                            }
                                        }
                                    }
                                    // Returning true marks the resource as consumed by the
                                    // listener, so Glide does not also deliver it to the submitted
                                    // target.
                                    return true
                                }

                            }).apply(RequestOptions().centerCrop()).submit(200, 200).let { try { it.get() } catch (e: Exception) { e.printStackTrace() } }
                        }
                    }
                }, {})

            }
        } else if (media[position].TYPE == MediaTypes.VIDEO_INTERNAL) {
            // For internal videos a non-empty thumbnailSrc is used in place of src, both for the
            // path chosen below and for the values read from it.
            holder.play.visibility = View.VISIBLE
            val src: String =
                if (media[position].thumbnailSrc.isNotEmpty()) media[position].thumbnailSrc else media[position].src
            // Sources containing either public marker are loaded directly. All others are
            // downloaded through the authorised download endpoint built below.
            if (!(src.contains("SOCIAL_PUBLIC_VIDEO") || src.contains("SOCIAL_PUBLIC_DOWNLOAD"))) {
                // The source holds the dfs path and block id separated by a space
                val dfsPath: String = if (media[position].thumbnailSrc.isNotEmpty()) media[position].thumbnailSrc.split(" ")[0] else media[position].src.split(" ")[0]
                // The chosen source must contain a space, because index [1] of the split needs a
                // second part. For "path/a 42", dfsPath is "path/a" and blockId is "42".
                val blockId: String = if (media[position].thumbnailSrc.isNotEmpty()) media[position].thumbnailSrc.split(" ")[1] else media[position].src.split(" ")[1]
                // The size is taken from the same field the path came from: thumbnailSize when
                // thumbnailSrc is used, otherwise size.
                val fileSize: String = if (media[position].thumbnailSrc.isNotEmpty()) media[position].thumbnailSize else media[position].size
                val brandId = SessionManager(ctx).getCurrentBrandId()
                val downloadData = JSONObject()
                downloadData.put("dfspath", dfsPath)
                downloadData.put("blockid", blockId)
                downloadData.put("filesize", fileSize)
                downloadData.put("prid", brandId)
                // The dfs path, block id, size and brand are sent as URL-encoded JSON in
                // x-cli-msg. The event-id adds the current time in milliseconds, so each bind
                // builds a new URL and therefore a new Glide cache key.
                val downloadUrl = IAMOAuth2SDK
                    .getInstance(ctx.applicationContext).transformURL(Build(ctx).downloadUrl) +
                        "/download?event-id=SOCIAL_DOWNLOAD_${Calendar.getInstance().timeInMillis}" +
                        "&x-cli-msg=${URLEncoder.encode(downloadData.toString(), "UTF-8")}" +
                        "&x-service=${Build(ctx).xservice}"
                // The URL is logged in decoded form so the JSON payload can be read.
                MLog.e("VIDEO THUMBNAIL URL", URLDecoder.decode(downloadUrl, "UTF-8"))
                CoroutineScope(Dispatchers.IO).launch {
                    // The token is fetched on the IO thread and sent as the Authorization header
                    // with the download URL.
                    val gUrl = GlideUrl(
                        downloadUrl,
                        LazyHeaders.Builder().setHeader(
                            APIHeaders.AUTHORIZATION,
                            APIHeaders.OAUTHTOKEN + " " + LoginApiManager(ctx.applicationContext).getToken()
                        ).build()
                    )
                    val futureTarget = Glide.with(ctx)
                        .asBitmap()
                        .load(gUrl)
                        .apply(RequestOptions().centerCrop())
                        .submit(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                    // Glide fetches the bitmap at full size. If the request fails, the coroutine
                    // returns and the ImageView keeps its previous content.
                    val bitmap = try { futureTarget.get() } catch (e: Exception) { e.printStackTrace(); return@launch }
                    RunOnUiThread(ctx).safely {
                        Glide.with(ctx)
                            .load(bitmap)
                            .apply(RequestOptions().centerCrop())
                            .transition(DrawableTransitionOptions.withCrossFade())
                            .into(holder.media)
                    }
                }
            } else {
                // Public sources need no auth header. They still go through a blocking future on
                // IO before the bitmap is handed to the view.
                CoroutineScope(Dispatchers.IO).launch {
                    val futureTarget = Glide.with(ctx)
                        .asBitmap()
                        .load(src)
                        .apply(RequestOptions().centerCrop())
                        .submit(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                    val bitmap = try { futureTarget.get() } catch (e: Exception) { e.printStackTrace(); return@launch }
                    RunOnUiThread(ctx).safely {
                        Glide.with(ctx).load(bitmap).apply(RequestOptions().centerCrop()).transition(DrawableTransitionOptions.withCrossFade()).into(holder.media)
                    }
                }
            }
            // This listener is attached at once during the bind, whether or not either thumbnail
            // load later succeeds.
            holder.media.setOnClickListener {
                RunOnUiThread(ctx).safely {
                    try {
                        val intent = Intent(ctx, ImagePreviewActivity::class.java)
                        intent.putExtra("position", position)
                        intent.putExtra("media", media as Serializable)
                        ctx.startActivity(intent)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }

    /**
     * There is one row for each entry in media.
     */
    override fun getItemCount(): Int {
        return media.size
    }

    /**
     * Holds the views the binding exposes so that onBindViewHolder can read them directly.
     */
    class ViewHolder(binding: ManualPostPreviewMediaItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        val media: ImageView = binding.postImage
        val networkFrame: FrameLayout = binding.networkFrame
        /**
         * onBindViewHolder shows or hides this play badge per media type to mark videos, video
         * links and GIFs.
         */
        var play: ImageView = binding.playButtonInImage
    }

}
