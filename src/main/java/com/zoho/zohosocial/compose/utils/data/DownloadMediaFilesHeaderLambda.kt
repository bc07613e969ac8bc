/*
 * Once an auth token, user agent and app version are known, this builds the request for one media
 * item and downloads it on an IO coroutine into the app cache directory. Items with a file id go
 * to the portal files endpoint with auth headers, and other items use their own address. Images
 * are then decoded with Glide to read their size. Each result is stored in the shared mediaMap
 * under its index, and the shared position counter decides which call delivers the whole batch to
 * onSuccess. Any failure goes to onFailure.
 */
package com.zoho.zohosocial.compose.utils.data

import android.graphics.Bitmap
import android.webkit.MimeTypeMap
import com.bumptech.glide.Glide
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.LazyHeaders
import com.bumptech.glide.request.target.Target
import com.zoho.zohosocial.R
import com.zoho.zohosocial.common.data.APIHeaders
import com.zoho.zohosocial.common.data.brandsyncmanager.data.Build
import com.zoho.zohosocial.common.data.brandsyncmanager.data.MediaTypes
import com.zoho.zohosocial.common.utils.data.MLog
import com.zoho.zohosocial.common.utils.data.RunOnUiThread
import com.zoho.zohosocial.common.utils.data.SessionManager
import com.zoho.zohosocial.compose.data.ComposeMedia
import com.zoho.zohosocial.compose.main.view.viewmodel.ComposeMediaViewModel
import com.zoho.zohosocial.main.posts.model.SocialMedia
import java.io.File
import kotlin.jvm.internal.Ref
import kotlin.random.Random
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Handles one media item of a batch. The Ref fields are shared by all items, so hasFileId,
 * mediaMap, position and downloadedList carry state across calls, while index names this item's
 * slot.
 */
internal class DownloadMediaFilesHeaderLambda(
    private val hasFileId: Ref.BooleanRef,
    private val downloader: ComposeMediaDownloader,
    private val fileId: String,
    private val media: SocialMedia,
    private val mediaMap: Ref.ObjectRef<HashMap<Int, ComposeMediaViewModel>>,
    private val index: Int,
    private val position: Ref.IntRef,
    private val mediaList: ArrayList<SocialMedia>,
    private val downloadedList: Ref.ObjectRef<ArrayList<ComposeMediaViewModel>>,
    private val onSuccess: (ArrayList<ComposeMediaViewModel>) -> Unit,
    private val onFailure: (String) -> Unit
) : Function3<String, String, String, Unit> {
    /**
     * Receives the auth token, user agent and app version, which become request headers only for
     * file-id downloads.
     */
    override fun invoke(token: String, userAgent: String, version: String) {
        // Files referenced by id are fetched from the portal's file endpoint; otherwise the id is the URL itself
        val url =
            (if (hasFileId.element) Build(downloader.ctx).baseDomain + "/files?prcode=ZR&zuid=" + SessionManager(
                downloader.ctx
            ).currentZuid + "&portal_id=" + SessionManager(downloader.ctx).currentPortalId + "&file_id=" + fileId
            else fileId)
        MLog.e("ComposeMedia Url", url)
        val glideUrl = if (hasFileId.element) GlideUrl(
            url,
            LazyHeaders.Builder().addHeader(
                APIHeaders.AUTHORIZATION, APIHeaders.OAUTHTOKEN + " " + token
            ).addHeader(APIHeaders.USER_AGENT, userAgent)
                .addHeader(APIHeaders.APP_VERSION, version).build()
        ) else GlideUrl(fileId.replace("http://", "https://"))
        // The download and the blocking Glide get() below run on an IO coroutine, off the calling
        // thread.
        CoroutineScope(
            Dispatchers.IO
        ).launch {
            // Videos are fetched from url and images from the raw fileId, and glideUrl is passed
            // alongside in both cases.
            val fileUrl = if (media.isVideo == true) url else fileId
            // This is the cache file that the image decode below reads. Its name combines a
            // timestamp, a number and the MIME type found from the extension of fileId.
            val file = File(
                downloader.ctx.cacheDir?.absolutePath,
                "ComposeMedia-" + System.currentTimeMillis() + "-" + Random(9894).nextInt(
                    100000
                ) + "." + MimeTypeMap.getSingleton().getMimeTypeFromExtension(
                    MimeTypeMap.getFileExtensionFromUrl(
                        fileId
                    )
                )
            )
            val bitmap = Ref.ObjectRef<Bitmap?>()
            try {
                // Errors given to the first callback are logged and reported through onFailure.
                // The final callback is empty.
                downloader.downloadMediaFileAsync(
                    fileUrl,
                    "ComposeMedia-" + System.currentTimeMillis() + "-" + Random(9894).nextInt(
                        100000
                    ) + "." + MimeTypeMap.getSingleton().getMimeTypeFromExtension(
                        MimeTypeMap.getFileExtensionFromUrl(
                            fileId
                        )
                    ),
                    null,
                    glideUrl,
                    media.isVideo == true,
                    { e ->
                        downloader.ctx.let {
                            RunOnUiThread(it).safely {
                                MLog.e("ComposeMedia Error", e.toString())
                                e.printStackTrace()
                                onFailure(
                                    downloader.ctx.resources.getString(
                                        R.string.general_download_error_media
                                    )
                                )
                            }
                        }
                    },
                    { }
                )
                // Images are decoded at full size only to read their width and height. Videos keep
                // a null bitmap, so their dimensions are stored as 0.
                if (media.isVideo != true) {
                    bitmap.element =
                        Glide.with(downloader.ctx)
                            .asBitmap()
                            .load(file)
                            .into(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).get()
                }
                RunOnUiThread(downloader.ctx).safely {
                    // The entry is keyed by index, so items that finish out of order still land in
                    // their own slot.
                    mediaMap.element[index] =
                        ComposeMediaViewModel(
                            MediaTypes.IMAGE_FILE_URI,
                            ComposeMedia(
                                file.absolutePath, path = null, ispriority = media.ispriority,
                                isVideo = media.isVideo ?: false, originalWidth = bitmap.element?.width
                                    ?: 0,
                                originalHeight = bitmap.element?.height ?: 0, dimension = media.dimension,
                                size = media.size, name = media.name, caption = media.caption,
                                altText = media.altText,
                                imageTag = media.imageTag,
                            )
                        )
                    // position counts finished items across the batch. For example, with three
                    // items and position starting at 0, the first two calls raise it to 1 and then
                    // 2, and the third finds 2 == 2 and delivers.
                    if (position.element == mediaList.size - 1) {
                        downloader.ctx.let {
                            RunOnUiThread(it)
                                .safely {
                                    // All stored entries are appended to downloadedList, which is
                                    // then handed to onSuccess.
                                    downloadedList.element.addAll(mediaMap.element.values)
                                    onSuccess(downloadedList.element)
                                }
                        }
                    } else {
                        ++position.element
                    }
                }
            } catch (e: Exception) {
                // Failures in the download, decode or posting step all reach onFailure with the
                // same generic download error text.
                downloader.ctx.let {
                    RunOnUiThread(it).safely {
                        MLog.e("ComposeMedia Error", e.toString())
                        e.printStackTrace()
                        onFailure(
                            downloader.ctx.resources.getString(
                                R.string.general_download_error_media
                            )
                        )
                    }
                }
            }
        }
    }
}
