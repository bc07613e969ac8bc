/*
 * Downloads one compose media attachment into the external cache. It builds download URLs for the
 * file and its thumbnail, saves the thumbnail bitmap locally, checks the destination name, then
 * starts the file transfer through SocialDownloader. The shared Ref holders and callbacks are not
 * used here; they are passed on to DownloadMediaFilesCallback when the download succeeds. Any
 * exception thrown before the transfer starts ends in DownloadErrorCallback.
 */
package com.zoho.zohosocial.compose.utils.data

import android.graphics.Bitmap
import com.bumptech.glide.Glide
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.LazyHeaders
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.zoho.accounts.zohoaccounts.IAMOAuth2SDK
import com.zoho.zohosocial.R
import com.zoho.zohosocial.common.data.APIHeaders
import com.zoho.zohosocial.common.data.brandsyncmanager.data.Build
import com.zoho.zohosocial.common.utils.data.MLog
import com.zoho.zohosocial.common.utils.data.RunOnUiThread
import com.zoho.zohosocial.common.utils.data.SocialDownloader
import com.zoho.zohosocial.compose.main.view.viewmodel.ComposeMediaViewModel
import com.zoho.zohosocial.login.interactors.LoginApiManager
import com.zoho.zohosocial.main.posts.model.SocialMedia
import java.io.File
import java.io.FileOutputStream
import java.net.URLDecoder
import java.net.URLEncoder
import java.util.Calendar
import kotlin.jvm.internal.Ref
import org.json.JSONObject

/**
 * Compares canonical paths, so '..' segments are resolved before the check, and the trailing
 * separator stops a sibling such as /cache2/x from matching /cache. Example: base /cache and file
 * /cache/../a.mp4 resolve to /a.mp4, which lacks the /cache/ prefix, so the result is false. A
 * null base falls back to the canonical form of File(""), the working directory.
 */
private fun isInsideFolder(base: File?, file: File): Boolean {
    val basePath = (base ?: File("")).canonicalPath
    val prefix = if (basePath.endsWith(File.separator)) basePath else basePath + File.separator
    return file.canonicalPath.startsWith(prefix)
}

internal suspend fun ComposeMediaDownloader.downloadMediaAttachment(
    media: SocialMedia,
    requestData: JSONObject,
    brandId: String,
    mediaMap: Ref.ObjectRef<HashMap<Int, ComposeMediaViewModel>>,
    index: Int,
    position: Ref.IntRef,
    mediaList: ArrayList<SocialMedia>,
    downloadedList: Ref.ObjectRef<ArrayList<ComposeMediaViewModel>>,
    onSuccess: (ArrayList<ComposeMediaViewModel>) -> Unit,
    onFailure: (String) -> Unit
) {
    try {
        val thumbUrl = media.thumbnailSrc
        var videoUrl = media.src
        // A src without the public marker is read as a space-separated path and block id; a src
        // with no space makes split(...)[1] throw, which reaches the catch block.
        if (!videoUrl.contains("SOCIAL_PUBLIC_VIDEO")) {
            val video_dfs_path = media.src.split(" ")[0]
            val video_Block_id = media.src.split(" ")[1]
            val video_size = media.size
            requestData.put("dfspath", video_dfs_path)
            requestData.put("blockid", video_Block_id)
            requestData.put("filesize", video_size)
            requestData.put("prid", brandId)
            // Puts the request JSON, URL-encoded, into x-cli-msg, and a millisecond timestamp into
            // the event id.
            videoUrl = IAMOAuth2SDK.getInstance(ctx.applicationContext).transformURL(
                Build(ctx).downloadUrl
            ) + "/download?event-id=SOCIAL_DOWNLOAD_" + Calendar.getInstance().timeInMillis + "&x-cli-msg=" + URLEncoder.encode(
                requestData.toString(),
                "UTF-8"
            ) + "&x-service=" + Build(ctx).xservice
            MLog.e("VIDEO URL FROM COMPOSE", videoUrl)
        }
        val thumb = if (!thumbUrl.isNullOrEmpty()) {
            if (!thumbUrl.contains("SOCIAL_PUBLIC_DOWNLOAD")) {
                val thumb_dfs_path = media.thumbnailSrc!!.split(" ")[0]
                val thumb_Block_id = media.thumbnailSrc!!.split(" ")[1]
                val thumb_size = media.thumbnailSize
                // Overwrites the video keys in the same requestData object; videoUrl is already a
                // finished string, so it is not affected.
                requestData.put("dfspath", thumb_dfs_path)
                requestData.put("blockid", thumb_Block_id)
                requestData.put("filesize", thumb_size)
                requestData.put("prid", brandId)
                val thumbDownloadUrl = IAMOAuth2SDK.getInstance(ctx.applicationContext).transformURL(
                    Build(ctx).downloadUrl
                ) + "/download?event-id=SOCIAL_DOWNLOAD_" + Calendar.getInstance().timeInMillis + "&x-cli-msg=" + URLEncoder.encode(
                    requestData.toString(),
                    "UTF-8"
                ) + "&x-service=" + Build(ctx).xservice
                MLog.e("VIDEO THUMBNAIL URL", URLDecoder.decode(thumbDownloadUrl, "UTF-8"))
                // Non-public sources get the OAuth authorization header attached to the Glide
                // request through LazyHeaders.
                GlideUrl(
                    thumbDownloadUrl, LazyHeaders.Builder().setHeader(
                        APIHeaders.AUTHORIZATION, APIHeaders.OAUTHTOKEN + " " + LoginApiManager(
                            ctx.applicationContext
                        ).getToken()
                    ).build()
                )
            } else {
                GlideUrl(thumbUrl)
            }
        } else {
            // With no thumbnail source, the bitmap is requested from the video URL itself, using
            // the same public-or-authorized rule.
            if (!videoUrl.contains("SOCIAL_PUBLIC_VIDEO")) {
                GlideUrl(
                    videoUrl, LazyHeaders.Builder().setHeader(
                        APIHeaders.AUTHORIZATION, APIHeaders.OAUTHTOKEN + " " + LoginApiManager(
                            ctx.applicationContext
                        ).getToken()
                    ).build()
                )
            } else
                GlideUrl(videoUrl)
        }
        // load the thumbnail at its original size
        val bmp = Glide.with(ctx).asBitmap().load(thumb)
            .apply(RequestOptions().centerCrop()).submit(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).get()
        // The Glide future's get() above blocks this thread until the bitmap is ready; the cached
        // copy gets a timestamped name so each call normally writes its own file.
        val file = File(
            ctx.externalCacheDir,
            "thumb_" + "SOCIAL_VIDEO" + "_" + Calendar.getInstance().timeInMillis + ".jpg"
        )
        val out = FileOutputStream(file)
        bmp?.compress(Bitmap.CompressFormat.PNG, 80, out)
        out.flush()
        out.close()
        // Only the first mediaThumb entry records the local thumbnail path; with an empty list the
        // saved file is not referenced from media.
        if (media.mediaThumb.isNotEmpty() == true) {
            media.mediaThumb.first().thumbnailSrc = file.absolutePath
        }
        var imageName: String? = ""
        var extn: String? = ""
        // Example: name clip%20one.MP4 gives extension mp4 and decoded base name clip one; an
        // empty name gets a timestamped SOCIAL_VIDEO name with mp4.
        if (media.name.length > 0) {
            extn = media.name.substringAfterLast(".").lowercase()
            imageName = URLDecoder.decode(media.name.substringBeforeLast("."), "UTF-8")
        } else {
            imageName = "SOCIAL_VIDEO" + "_" + Calendar.getInstance().timeInMillis
            extn = "mp4"
        }
        val destFile = File(
            ctx.externalCacheDir,
            "$imageName.$extn"
        )
        // The decoded name may contain separators or '..', so the resolved file must stay inside
        // the cache folder; otherwise the thrown error ends in the generic failure message.
        if (!isInsideFolder(ctx.externalCacheDir, destFile)) {
            throw IllegalArgumentException("Invalid attachment name")
        }
        SocialDownloader(ctx).download("Acme Posts", "Preparing attachment", videoUrl, destFile, object :
            SocialDownloader.CallBack {
            override fun onSuccess(filePath: String) {
                // The callback receives both the downloaded file and the cached thumbnail.
                DownloadMediaFilesCallback(
                    this@downloadMediaAttachment,
                    destFile,
                    media,
                    mediaMap,
                    index,
                    file,
                    position,
                    mediaList,
                    downloadedList,
                    onSuccess,
                    onFailure
                ).onSuccess(filePath)
            }

            // A failed download reports only the generic media error string, with no exception
            // detail.
            override fun onFailure() {
                RunOnUiThread(ctx).safely {
                    onFailure.invoke(
                        ctx.resources.getString(
                            R.string.general_download_error_media,
                        )
                    )
                }
            }

        })
    } catch (e: Exception) {
        // Errors from URL building, the Glide load, file writing or the name check all reach
        // onFailure here.
        RunOnUiThread(ctx).safely(DownloadErrorCallback(e, onFailure, this))
    }
}
