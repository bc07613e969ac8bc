/*
 * Downloads one image into a new temporary file, wraps it as an IMAGE_FILE_URI
 * ComposeMediaViewModel and stores it in the caller's map under its index. If MediaStore already
 * has a row for the new path, the id and size come from that row. Otherwise the image is saved
 * from src and decoded for its size. When the query returns no cursor, the image is fetched
 * through Glide and written as PNG. Afterwards the shared counter either advances or, at the last
 * index, triggers delivery of the ordered results.
 */
package com.zoho.zohosocial.compose.utils.data

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.provider.MediaStore
import com.bumptech.glide.Glide
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.zoho.zohosocial.R
import com.zoho.zohosocial.common.data.brandsyncmanager.data.MediaTypes
import com.zoho.zohosocial.common.utils.data.MLog
import com.zoho.zohosocial.common.utils.data.RunOnUiThread
import com.zoho.zohosocial.common.utils.views.videoeditor.utils.ZSFileUtils
import com.zoho.zohosocial.compose.data.ComposeMedia
import com.zoho.zohosocial.compose.main.view.viewmodel.ComposeMediaViewModel
import com.zoho.zohosocial.main.posts.model.SocialMedia
import java.io.FileOutputStream
import java.util.ArrayList
import java.util.HashMap
import kotlin.jvm.internal.Ref

internal suspend fun ComposeMediaDownloader.downloadMediaFile(
    socialMedia: SocialMedia,
    fileId: String,
    counter: Int,
    src: String,
    glideUrl: GlideUrl,
    mediaMap: HashMap<Int, ComposeMediaViewModel>,
    position: Ref.IntRef,
    mediaList: ArrayList<SocialMedia>,
    downloadedList: ArrayList<ComposeMediaViewModel>,
    onSuccess: (ArrayList<ComposeMediaViewModel>) -> Unit,
    onFailure: (String) -> Unit
) {
    try {
        // The extension is matched case-insensitively against the name, or against src when the
        // name is empty. "Photo.PNG" gives "png" and "a.jpeg" gives "jpeg"; any other name, ".gif"
        // included, falls back to "jpg".
        val imageName = if (socialMedia.name.isNullOrEmpty()) socialMedia.src else socialMedia.name
        val imageExtension = if (!imageName.isNullOrEmpty()) when {
            imageName.contains(".png", true) -> "png"
            imageName.contains(".jpeg", true) -> "jpeg"
            else -> "jpg"
        } else "jpg"

        // Profile picture links use the id the caller split out of the link, and other media use
        // attachmentid; either one goes into the temp file name.
        val extractedId = if (socialMedia.src.contains("ViewProfilePicture.do?fileId=")) fileId else {
            socialMedia.attachmentid
        }

        val outFile = createImageFile(extractedId, imageExtension)

        val projection = arrayOf(MediaStore.Images.Media._ID)

        // Return only the image found at this path
        val selection = "${MediaStore.Images.Media.DATA}=?"

        val selectionArgs = arrayOf(outFile.absolutePath)

        // Order of rows to return
        val sortOrder = null // No sort order

        // Query for the ID of the media matching the file path
        val queryUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        val contentResolver = ctx.contentResolver
        val cursor =
            contentResolver.query(queryUri, projection, selection, selectionArgs, sortOrder)

        // A null cursor sends control to the Glide branch below.
        if (cursor != null) {
            if (cursor.count > 0) {
                // Found the media file in MediaStore
                cursor.moveToFirst()
                val idIndex = cursor.getColumnIndex(MediaStore.Images.Media._ID)
                // Only the first matching row is read, and its _ID becomes the media id; the other
                // branches store 0.
                val id = cursor.getInt(idIndex)
                val widthIndex = cursor.getColumnIndex(MediaStore.Images.Media.WIDTH)
                val widthCol = cursor.getInt(widthIndex)
                val heightIndex = cursor.getColumnIndex(MediaStore.Images.Media.HEIGHT)
                val heightCol = cursor.getInt(heightIndex)
                val mediaBean = ComposeMedia(
                    outFile.absolutePath, "", true,
                    socialMedia.ispriority, id, false, false, "", widthCol, heightCol,
                    socialMedia.dimension, socialMedia.size, socialMedia.name, caption = socialMedia.caption,
                    altText = socialMedia.altText, imageTag = socialMedia.imageTag
                )
                mediaMap[counter] = ComposeMediaViewModel(MediaTypes.IMAGE_FILE_URI, mediaBean)
            } else {
                // When no row matched, the image is saved from src straight into outFile and
                // decoded only to read its size. A file that can't be decoded gives a null bitmap
                // and 0x0 dimensions.
                ZSFileUtils.saveImageDirectly(src, outFile)
                val options = BitmapFactory.Options()
                val bitmap = BitmapFactory.decodeFile(outFile.absolutePath, options)
                val mediaBean = ComposeMedia(
                    outFile.absolutePath, "", true,
                    socialMedia.ispriority, 0, false, false, "", bitmap?.width ?: 0,
                    bitmap?.height ?: 0, socialMedia.dimension, socialMedia.size,
                    socialMedia.name, caption = socialMedia.caption,
                    altText = socialMedia.altText, imageTag = socialMedia.imageTag
                )
                mediaMap[counter] = ComposeMediaViewModel(MediaTypes.IMAGE_FILE_URI, mediaBean)
            }
            cursor.close()
        } else {
            val requestOptions =
                RequestOptions().centerCrop()

            // get() blocks until Glide has loaded the image at full size. Glide refuses this call
            // on the main thread, and the caller runs it on Dispatchers.IO. A failed load throws
            // into the catch below.
            val bitmap: Bitmap? = Glide.with(ctx).asBitmap().load(glideUrl)
                .apply(requestOptions).into(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).get()

            val fos = FileOutputStream(outFile)
            bitmap?.compress(Bitmap.CompressFormat.PNG, 80, fos)
            fos.flush()
            fos.close()

            val mediaBean = ComposeMedia(
                outFile.absolutePath, "", true,
                socialMedia.ispriority, 0, false, false, "", bitmap?.width ?: 0,
                bitmap?.height ?: 0, socialMedia.dimension, socialMedia.size,
                socialMedia.name, caption = socialMedia.caption,
                altText = socialMedia.altText, imageTag = socialMedia.imageTag
            )
            mediaMap[counter] = ComposeMediaViewModel(MediaTypes.IMAGE_FILE_URI, mediaBean)
        }

        // With three items, the first to finish sees 0 and sets 1, and the second sees 1 and sets
        // 2. The third sees 2, which equals size - 1, and delivers.
        if (position.element == mediaList.size - 1) {
            val runOnUiThread = RunOnUiThread(ctx)
            runOnUiThread.safely {
                // Sorting by key restores mediaList order whatever order the downloads finished
                // in, and associate keeps that order.
                val groupByKeyOrderedMap = mediaMap.entries.sortedBy { it.key }.associate { it.key to it.value }
                downloadedList.addAll(groupByKeyOrderedMap.values)
                onSuccess(downloadedList)
            }
        } else {
            position.element += 1
        }
    } catch (e: Exception) {
        // Any exception, from file creation through download or decoding, is logged and reported
        // to onFailure as the localized general download error.
        val runOnUiThread = RunOnUiThread(ctx)
        runOnUiThread.safely {
            MLog.e("ComposeMedia Error", e.toString())
            e.printStackTrace()
            onFailure(ctx.resources.getString(R.string.general_download_error_media))
        }
    }
}
