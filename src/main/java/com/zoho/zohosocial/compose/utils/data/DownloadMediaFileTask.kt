/*
 * Turns one remote post image into a local file and records it as a compose media entry. The file
 * is named from a file id or an attachment id, and the media store is queried by its path. An
 * indexed match reuses the file on disk. A non-null cursor with no match saves from url. A null
 * cursor falls back to a blocking Glide download. Each task writes into the shared mediaMap under
 * its own index and advances the shared position counter. The task that sees the last position
 * hands the index-sorted results to onSuccess, and any exception goes to onFailure instead, both
 * on the UI thread.
 */
package com.zoho.zohosocial.compose.utils.data

import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.provider.MediaStore
import com.bumptech.glide.Glide
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.zoho.zohosocial.common.data.brandsyncmanager.data.MediaTypes
import com.zoho.zohosocial.common.utils.data.MLog
import com.zoho.zohosocial.common.utils.data.RunOnUiThread
import com.zoho.zohosocial.common.utils.views.videoeditor.utils.ZSFileUtils
import com.zoho.zohosocial.compose.data.ComposeMedia
import com.zoho.zohosocial.compose.main.view.viewmodel.ComposeMediaViewModel
import com.zoho.zohosocial.main.posts.model.SocialMedia
import java.io.FileOutputStream
import kotlin.jvm.internal.Ref
import com.zoho.zohosocial.R

/**
 * The Ref wrappers let several tasks read and update the same map, counter and result list, since
 * each task holds only the wrapper and mutates its element.
 */
internal class DownloadMediaFileTask(
    private val media: SocialMedia,
    private val hasFileId: Ref.BooleanRef,
    private val downloader: ComposeMediaDownloader,
    private val fileId: String,
    private val mediaMap: Ref.ObjectRef<HashMap<Int, ComposeMediaViewModel>>,
    private val index: Int,
    private val url: String,
    private val glideUrl: GlideUrl,
    private val position: Ref.IntRef,
    private val mediaList: ArrayList<SocialMedia>,
    private val downloadedList: Ref.ObjectRef<ArrayList<ComposeMediaViewModel>>,
    private val onSuccess: (ArrayList<ComposeMediaViewModel>) -> Unit,
    private val onFailure: (String) -> Unit
) {

    fun run() {
        try {
            // The extension comes from the display name when it has text, else from src, so an
            // unnamed item still gets a suffix from its source path.
            val extension = media.run {
                ZSFileUtils.getFileExtension(
                    if (!name.isNullOrEmpty()) name else src
                )
            }
            // hasFileId picks the base name: fileId when set, else media.attachmentid.
            val file = downloader.createImageFile(
                if (hasFileId.element) fileId else media.attachmentid,
                extension
            )
            // Only the _ID column is needed, and the selection matches rows whose _data path
            // equals this file's absolute path.
            val mediaChecker = arrayOf(MediaStore.Images.Media._ID)
            // Look up whether the file is already indexed in the media store
            var cursor: Cursor? = this.downloader.ctx.contentResolver.query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, mediaChecker,
                "_data=?", arrayOf(file.absolutePath), null
            )
            // A null cursor sends the item down the Glide branch below rather than either store
            // branch.
            if (cursor != null) {
                // A matching row means the path is already indexed, so the existing file is
                // decoded locally and nothing is downloaded.
                if (cursor.count > 0) {
                    cursor.moveToFirst()
                    // The store row id becomes photoId; only this branch sets it.
                    val id =
                        cursor.getInt(cursor.getColumnIndex(MediaStore.Images.Media._ID))
                    val options = BitmapFactory.Options()
                    val image = BitmapFactory.decodeFile(file.absolutePath, options)
                    // Scaling to the bitmap's own width and height leaves the size unchanged, so
                    // the recorded dimensions are the file's. If decodeFile returns null, this
                    // call throws and control goes to the catch block.
                    val scaledBitmap = image.run {
                        Bitmap.createScaledBitmap(
                            this,
                            this.width,
                            this.height,
                            true
                        )
                    }
                    mediaMap.element.put(
                        index,
                        ComposeMediaViewModel(
                            MediaTypes.IMAGE_FILE_URI, ComposeMedia(
                                file.absolutePath,
                                isSelected = true,
                                isPriorityFile = media.ispriority,
                                photoId = id,
                                width = scaledBitmap?.width ?: 0,
                                height = scaledBitmap?.height ?: 0,
                                dimension = media.dimension,
                                size = media.size,
                                name = media.name,
                                caption = media.caption,
                                altText = media.altText,
                                imageTag = media.imageTag
                            )
                        )
                    )
                } else {
                    // With no indexed row, ZSFileUtils.saveImageDirectly is given url and the
                    // file. The file is then decoded only to read its size, and a failed decode
                    // records 0 by 0.
                    ZSFileUtils.saveImageDirectly(url, file)
                    val options = BitmapFactory.Options()
                    val image = BitmapFactory.decodeFile(file.absolutePath, options)
                    mediaMap.element.put(
                        index,
                        ComposeMediaViewModel(
                            MediaTypes.IMAGE_FILE_URI,
                            ComposeMedia(
                                file.absolutePath, isSelected = true,
                                isPriorityFile = media.ispriority, width = image?.width ?: 0,
                                height = image?.height ?: 0, dimension = media.dimension,
                                size = media.size,
                                name = media.name,
                                caption = media.caption,
                                altText = media.altText,
                                imageTag = media.imageTag
                            )
                        )
                    )
                }
                cursor.close()
            } else {
                // get() blocks until Glide delivers the full-size bitmap, which is why this task
                // runs on a background dispatcher; Glide rejects get() on the main thread.
                val bitmap = Glide.with(downloader.ctx).asBitmap().load(glideUrl).apply(
                    RequestOptions().centerCrop()
                ).into(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).get()
                val fOut = FileOutputStream(file)
                // PNG is lossless, so the quality value 80 has no effect on the written file.
                bitmap?.compress(Bitmap.CompressFormat.PNG, 80, fOut)
                fOut.flush()
                fOut.close()
                mediaMap.element.put(
                    index,
                    ComposeMediaViewModel(
                        MediaTypes.IMAGE_FILE_URI,
                        ComposeMedia(
                            file.absolutePath, isSelected = true,
                            isPriorityFile = media.ispriority,
                            width = bitmap?.width ?: 0,
                            height = bitmap?.height ?: 0,
                            dimension = media.dimension,
                            size = media.size,
                            name = media.name,
                            caption = media.caption,
                            altText = media.altText,
                            imageTag = media.imageTag
                        )
                    )
                );
            }
            // position is the batch-wide completion counter: a task that does not see the last
            // index increments it, and the one that does delivers. With three items, the task
            // reading 2 (size 3 minus 1) calls onSuccess.
            if (position.element == mediaList.size - 1) {
                RunOnUiThread(downloader.ctx).safely {
                    // Tasks finish in any order, so entries are sorted by index before use. Keys
                    // finished as 2, 0, 1 still yield values in 0, 1, 2 order, because associateBy
                    // keeps insertion order.
                    val mediaMapSorted =
                        mediaMap.element.entries.sortedBy { it.key }
                            .associateBy({ it.key }, { it.value })
                    // The ordered results are appended to the existing list, and that same list is
                    // what onSuccess receives.
                    downloadedList.element.addAll(mediaMapSorted.values)
                    onSuccess(downloadedList.element)
                }
            } else {
                ++position.element
            }
        } catch (e: Exception) {
            // Any failure in lookup, download, decoding or writing lands here. The error is logged
            // and a localized message goes to onFailure on the UI thread, with position left
            // unchanged.
            RunOnUiThread(downloader.ctx).safely {
                MLog.e(
                    "ComposeMedia Error",
                    e.toString()
                )
                e.printStackTrace()
                onFailure(downloader.ctx.resources.getString(R.string.general_download_error_media))
            }
        }
    }

}
