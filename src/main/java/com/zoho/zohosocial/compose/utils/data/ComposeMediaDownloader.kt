/*
 * Turns a list of post media into ComposeMediaViewModel entries, handing each item to a load path
 * chosen by its TYPE. Each path runs asynchronously, on an IO coroutine, through
 * IAMUtil.makeApiCall or through RunOnUiThread, and stores its result in one map keyed by the
 * item's index in the input list. One shared counter tracks finished items. The helper that
 * finishes with the counter at the last index orders the map by index, fills the output list and
 * calls onSuccess. createImageFile supplies the temporary files that image downloads write into.
 */
package com.zoho.zohosocial.compose.utils.data

import android.content.Context
import android.graphics.Bitmap
import android.os.Environment
import com.bumptech.glide.load.model.GlideUrl
import com.zoho.zohosocial.common.data.brandsyncmanager.data.MediaTypes
import com.zoho.zohosocial.common.utils.data.IAMUtil
import com.zoho.zohosocial.common.utils.data.RunOnUiThread
import com.zoho.zohosocial.common.utils.data.SessionManager
import com.zoho.zohosocial.compose.main.view.viewmodel.ComposeMediaViewModel
import com.zoho.zohosocial.main.posts.model.SocialMedia
import java.io.File
import java.io.IOException
import java.util.ArrayList
import java.util.HashMap
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject

class ComposeMediaDownloader(val ctx: Context) {
    /**
     * Starts one asynchronous job per entry and returns at once, so results arrive only through
     * the callbacks. An entry whose TYPE matches none of the branches below starts no job.
     */
    fun downloadMediaFiles(
        mediaList: ArrayList<SocialMedia>,
        onSuccess: (ArrayList<ComposeMediaViewModel>) -> Unit,
        onFailure: (String) -> Unit
    ) {
        val downloadedList = ArrayList<ComposeMediaViewModel>()
        // Keyed by the index in mediaList, so results that finish in any order can be put back
        // into input order.
        val mediaMap = HashMap<Int, ComposeMediaViewModel>()
        // Shared by all downloads; the one that finds it at the last index delivers the result
        val position = Ref.IntRef()
        // The download helpers share the same map and list through these holders.
        val mediaMapRef = Ref.ObjectRef<HashMap<Int, ComposeMediaViewModel>>().apply { element = mediaMap }
        val downloadedListRef = Ref.ObjectRef<ArrayList<ComposeMediaViewModel>>().apply { element = downloadedList }

        for (i in mediaList.indices) {
            val socialMedia = mediaList[i]
            val isProfilePhoto: Boolean
            val src: String
            // Profile picture links carry their file id after "=". For
            // "…ViewProfilePicture.do?fileId=123", src becomes "123". If the link holds a further
            // "=", only the text between the first and second "=" is kept.
            if (socialMedia.src.contains("ViewProfilePicture.do?fileId=")) {
                isProfilePhoto = true
                val profileIdList = socialMedia.src.split("=")
                src = profileIdList[1]
            } else {
                isProfilePhoto = false
                src = socialMedia.src
            }

            when (socialMedia.TYPE) {
                MediaTypes.EXTERNAL_URL -> {
                    // The lambda ignores its three arguments and downloads from the full original
                    // link. The stripped src goes to downloadMediaFile as the file id that names
                    // the output file.
                    IAMUtil.makeApiCall(
                        ctx, "ComposeActivity", "manageIntents - downloadAndAddImages",
                        { _, _, _ ->
                            val url = socialMedia.src
                            val glideUrl = GlideUrl(url)
                            CoroutineScope(Dispatchers.IO).launch {
                                downloadMediaFile(
                                    socialMedia, src, i, url, glideUrl, mediaMap, position,
                                    mediaList, downloadedList, onSuccess, onFailure
                                )
                            }
                        }
                    ) {
                        DownloadMediaFilesNoop()
                    }
                }

                MediaTypes.FILE_ID -> {
                    // The stripped id, the profile-photo flag and the shared holders are handed
                    // over with the same index i, so the result lands in the matching map slot.
                    IAMUtil.makeApiCall(
                        ctx, "ComposeActivity", "manageIntents - downloadAndAddImages",
                        DownloadMediaFilesTokenLambda(Ref.BooleanRef().apply { element = isProfilePhoto }, this, src, socialMedia, mediaMapRef, i, position, mediaList, downloadedListRef, onSuccess, onFailure)
                    ) {
                        DownloadMediaFilesNoopLambda()
                    }
                }

                MediaTypes.IMAGE_FILE_URI -> {
                    val imageFile = File(socialMedia.src)
                    val copyResult = Ref.ObjectRef<Bitmap?>()
                    // copyResult is filled on an IO coroutine. The handler runs from
                    // invokeOnCompletion, so it reads copyResult only after loading has ended. It
                    // gets null on normal completion and the thrown exception otherwise.
                    CoroutineScope(Dispatchers.IO).launch {
                        loadDownloadedBitmap(copyResult, this@ComposeMediaDownloader, imageFile, onFailure)
                    }.invokeOnCompletion {
                        DownloadMediaFilesResultHandler(
                            mediaMapRef, i, imageFile, copyResult, socialMedia, position, mediaList,
                            this@ComposeMediaDownloader, downloadedListRef, onSuccess, onFailure
                        )(it)
                    }
                }

                MediaTypes.VIDEO_INTERNAL -> {
                    // The brand id is read on the calling thread before the IO launch, and the
                    // request body starts as an empty JSONObject.
                    val brandId = SessionManager(ctx).getCurrentBrandId()
                    val requestJson = JSONObject()

                    CoroutineScope(Dispatchers.IO).launch {
                        this@ComposeMediaDownloader.downloadMediaAttachment(socialMedia, requestJson, brandId, mediaMapRef, i, position, mediaList, downloadedListRef, onSuccess, onFailure)
                    }
                }

                MediaTypes.VIDEO_FILE_URI -> {
                    val runOnUiThread = RunOnUiThread(ctx)
                    runOnUiThread.safely {
                        VideoThumbnailTask(socialMedia, this@ComposeMediaDownloader, mediaMapRef, i, position, mediaList, downloadedListRef, onSuccess, onFailure)()
                    }
                }

                MediaTypes.VIDEO -> {
                    CoroutineScope(Dispatchers.IO).launch {
                        downloadVideo(socialMedia, this@ComposeMediaDownloader, mediaMapRef, i, isProfilePhoto, position, mediaList, downloadedListRef, onSuccess, onFailure)
                    }
                }

                MediaTypes.VIDEO_LINK -> {
                    // Video links are not fetched; this branch only passes onFailure to
                    // DownloadMediaFilesUnsupportedVideo through RunOnUiThread.safely.
                    val runOnUiThread = RunOnUiThread(ctx)
                    runOnUiThread.safely {
                        DownloadMediaFilesUnsupportedVideo(onFailure, this@ComposeMediaDownloader)()
                    }
                }
            }
        }
    }

    /**
     * Creates a uniquely named empty file in the app's external Pictures directory, named
     * "<extension>_<fileName>_" plus a generated number and ".<extension>". For example, ("42",
     * "png") gives something like png_42_123456.png. If getExternalFilesDir returns null,
     * File.createTempFile uses the default temporary directory.
     */
    @Throws(IOException::class)
    internal fun createImageFile(fileName: String, fileExtension: String): File = File.createTempFile(
        "${fileExtension}_${fileName}_", ".$fileExtension",
        ctx.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
    )
}
