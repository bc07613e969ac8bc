/*
 * Gathers file helpers for the video editor and media screens: copying content from Uris into app
 * storage, working out names and extensions, clearing the cache, saving bitmaps and videos into
 * shared Pictures or Movies folders, and loading remote images and video frames with the login
 * token sent as an authorization header. getFileNameFromUri feeds storeFileFromUri and
 * getFileExtensionFromURI, and saveVideo uses the extension helper to build its display name and
 * MIME type. copyInputStream is the shared byte pump for storeFileFromUri and saveVideo, and it
 * leaves closing streams to them. The storage-path getters choose between a relative MediaStore
 * path on API 29 and up and an absolute public directory below it.
 */
package com.zoho.zohosocial.common.utils.views.videoeditor.utils

import android.content.ContentResolver
import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.ParcelFileDescriptor
import android.provider.MediaStore
import android.provider.OpenableColumns
import android.view.TextureView
import android.webkit.MimeTypeMap

import androidx.core.content.FileProvider

import com.bumptech.glide.Glide
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.LazyHeaders
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import com.zoho.zohosocial.common.ApplicationSingleton
import com.zoho.zohosocial.common.data.APIHeaders
import com.zoho.zohosocial.common.utils.data.IAMUtil
import com.zoho.zohosocial.common.utils.data.MLog
import com.zoho.zohosocial.common.utils.data.RunOnUiThread
import com.zoho.zohosocial.login.interactors.LoginApiManager

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.net.URL
import java.net.URLEncoder
import java.util.Calendar
import java.util.HashMap
import java.util.concurrent.ExecutionException

import java.net.HttpURLConnection

import kotlin.Result

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

/**
 * Holds no fields; each function works only from its arguments and platform services.
 */
object ZSFileUtils {


    /**
     * On API 29 and up it returns a path relative to the shared storage root, the form
     * MediaStore's RELATIVE_PATH column takes; below that it returns the absolute public Movies
     * directory plus the same subfolder, usable directly as a File path.
     */
    fun getVideoStoragePath() : String{
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
            Environment.DIRECTORY_MOVIES + File.separator + "Zoho Social"
        else
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES).path + File.separator+ "Zoho Social"
    }


    /**
     * Same split as getVideoStoragePath but for Pictures; saveImageInQ uses the relative form and
     * saveImageInLegacy the absolute one.
     */
    fun getImageStoragePath() : String {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
            Environment.DIRECTORY_PICTURES + File.separator + "Zoho Social"
        else
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).path + File.separator + "Zoho Social"
    }

    /**
     * Content Uris read OpenableColumns.DISPLAY_NAME from the first row, file Uris take the last
     * path segment, and other schemes fall through to the dot rule below. Returns null when the
     * query gives no cursor or a file Uri has no path.
     */
    private fun getFileNameFromUri(context: Context, uri : Uri): String? {
        when (uri.scheme) {
            ContentResolver.SCHEME_CONTENT -> {
                // use closes the cursor whether or not reading the name succeeds.
                return context.contentResolver.query(uri, null, null, null, null)?.use { cursor ->
                    if (cursor.moveToFirst()) {
                        val columnIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                        // If DISPLAY_NAME is absent, getColumnIndex gives -1 and getString throws,
                        // so the name falls back to file_<millis>.
                        try {
                            cursor.getString(columnIndex)
                        } catch (ex: Exception) {
                            ex.printStackTrace()
                            "file_${System.currentTimeMillis()}"
                        }
                    } else {
                        "file_${System.currentTimeMillis()}"
                    }
                }
            }

            ContentResolver.SCHEME_FILE -> {
                return uri.path?.let { path ->
                    File(path).name
                }
            }
        }
        // Other schemes: take the text from the last dot of the uri
        val lastIndex = uri.toString().lastIndexOf(".")
        // For a Uri ending in clip.mp4 this yields .mp4 with the dot kept; with no dot anywhere it
        // returns an empty string.
        return if(lastIndex >= 0)
            uri.toString().substring(lastIndex)
        else
            ""
    }

    /**
     * Copies the Uri's bytes into filesDir/media and returns the File. Only the last name segment
     * is kept; if that name already exists, the current millis and an underscore are prefixed, so
     * clip.mp4 becomes <millis>_clip.mp4 and an earlier copy is not overwritten. Copy errors are
     * printed and the File is still returned, possibly empty.
     */
    fun storeFileFromUri(context: Context, uri: Uri): File {
        var fileName = File(getFileNameFromUri(context, uri) ?: "").name
        // A null stream makes the !! below throw inside the try, so the catch prints it and the
        // file stays empty.
        var inputstream = context.contentResolver.openInputStream(uri)
        var folder = File(context.filesDir, "media")
        if(!folder.exists())
            folder.mkdirs()

        var file = File(folder, fileName)
        if(!file.exists()) {
            try {
                file.createNewFile()
            } catch (e : IOException){

            }
        } else {
            // Name collision: the millis prefix gives the copy a fresh name.
            file = File(folder,(System.currentTimeMillis().toString())+"_"+fileName)
            try {
                file.createNewFile()
            } catch (e : IOException){

            }
        }

        var fileOutputStream: FileOutputStream? = null
        try {
            fileOutputStream = FileOutputStream(file)
            copyInputStream(inputstream!!, fileOutputStream)
        } catch (ex: Exception) {
            ex.printStackTrace()
        } finally {
            // Streams are flushed and closed here, even after a failed copy, because
            // copyInputStream closes neither.
            fileOutputStream?.flush()
            fileOutputStream?.close()
            inputstream?.close()
        }
        return file
    }

    /**
     * Returns the extension without its dot. A name containing a dot gives the text after its last
     * dot, so video.final.mp4 gives mp4. Otherwise content Uris map their MIME type through
     * MimeTypeMap, so video/mp4 gives mp4, and other Uris let MimeTypeMap read it from a rebuilt
     * file Uri. Returns an empty string when nothing matches.
     */
    fun getFileExtensionFromURI(context: Context,uri: Uri): String {
        var extension = ""
        val fileName = getFileNameFromUri(context,uri)?:""
        val lastIndex = fileName.lastIndexOf(".")
        if(lastIndex>=0){
            try {
                // substring(lastIndex) keeps the dot and substring(1) drops it; a name ending in a
                // dot gives an empty extension.
                extension =  fileName.substring(lastIndex).substring(1)
            } catch (ex:Exception){
                ex.printStackTrace()
            }

        } else {
            // Only reached when the name has no dot, such as a content Uri whose display name
            // lacks a suffix.
            extension = when(uri.scheme){
                ContentResolver.SCHEME_CONTENT -> {
                    MimeTypeMap.getSingleton().getExtensionFromMimeType(
                        context.contentResolver.getType(uri))?:""
                }

                else -> MimeTypeMap.getFileExtensionFromUrl(
                    Uri.fromFile(File(uri.path?:"")).toString())
            }
        }
        return extension
    }

    /**
     * Same last-dot rule applied to a plain name: report.v2.pdf gives pdf, and README gives an
     * empty string.
     */
    fun getFileExtension(fileName: String): String {
        var extension = ""
        val lastIndex = fileName.lastIndexOf(".")
        if (lastIndex >= 0) {
            try {
                extension = fileName.substring(lastIndex).substring(1)
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }
        return extension
    }

    /**
     * Reads 1024-byte chunks until read returns -1 and writes only len bytes each pass, so a short
     * final read adds no stale buffer bytes. Flushes after every chunk and prints any error
     * instead of throwing.
     */
    private fun copyInputStream(ist: InputStream, ost: OutputStream) {
        try {
            val buffer = ByteArray(1024)
            var len = 0
            while ((ist.read(buffer, 0, 1024).also { len = it }) != -1) {
                ost.write(buffer, 0, len)
                ost.flush()
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Deletes the whole cache tree, the cache directory itself included; failures are printed, not
     * thrown.
     */
    fun deleteCache(context: Context) {
        try {
            val dir: File = context.getCacheDir()
            deleteDir(dir)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Deletes depth-first, because File.delete removes only empty directories. Returns true once
     * the target is gone. Returns false for null, a missing path, or the first child that cannot
     * be deleted; the walk then stops and the remaining siblings stay.
     */
    fun deleteDir(dir: File?): Boolean {
        return when {
            dir != null && dir.isDirectory -> {
                // list() gives null on an I/O error; then no children are walked and only the
                // directory delete is tried.
                val children: Array<out String>? = dir.list()
                if (children != null) {
                    for (child in children) {
                        val isDeleted = child?.let { File(dir, it) }?.let { deleteDir(it) }
                        if (isDeleted == false) {
                            return false
                        }
                    }
                }
                if (dir == null) false else dir.delete()
            }

            dir != null && dir.isFile -> {
                dir?.delete() ?: false
            }

            else -> {
                false
            }
        }

    }

    /**
     * Reads the MediaStore DATA column from the first row. When the query returns no cursor, it
     * falls back to the Uri's path, or to an empty string if that path is null.
     */
    fun getRealPathFromURI(context: Context, contentURI: Uri): String {
        val result: String
        val cursor = context.contentResolver.query(contentURI, null, null, null, null)
        if (cursor == null) {
            result = contentURI.getPath() ?: ""
        } else {
            cursor.moveToFirst()
            val idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA)
            result = cursor.getString(idx)
            cursor.close()
        }
        return result
    }

    /**
     * URL-encodes the name as UTF-8 after the replace chain, so a space becomes + and reserved
     * characters become percent escapes: a b.jpg gives a+b.jpg. Exceptions reach the caller.
     */
    fun handleFileName(fileName : String): String {
        try {
            val encodedFileName =  URLEncoder.encode(fileName.replace("/\\/g","\\\\")
                .replace("/\\\"/g" ,"\\\"")
                .replace("/\\f/g","\\f")
                .replace("/\\n/g","\\n")
                .replace("/\\r/g","\\r")
                .replace("/\\t/g","\\t")
                .replace("/\\//g","\\\\/"), "UTF-8")
            MLog.v("FileName","File name $encodedFileName")
            return encodedFileName
        } catch (e : Exception){
            throw e
        }
    }

    /**
     * Inserts a MediaStore row named IMG_<millis>.<extension> under the relative Pictures path
     * with IS_PENDING 1, so other apps skip the half-written item. It then compresses at quality
     * 100 into the row's stream and sets IS_PENDING to 0 to publish it. Only png selects PNG and
     * image/png; any other extension is written as JPEG. Returns null if the insert fails.
     */
    fun saveImageInQ(context : Context, bitmap : Bitmap,extension: String = "jpg") : Uri?{
        val fileName = "IMG_${System.currentTimeMillis()}.$extension"
        val contentValues = ContentValues().apply {
            put(MediaStore.Images.ImageColumns.DISPLAY_NAME, fileName)
            put(MediaStore.Images.ImageColumns.MIME_TYPE, if (extension == "png") "image/png" else "image/jpeg")
            put(MediaStore.Images.ImageColumns.RELATIVE_PATH, getImageStoragePath())
            put(MediaStore.Images.ImageColumns.IS_PENDING, 1)
        }

        val contentResolver = context.contentResolver
        val imageContentUri = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,contentValues)
        val fileOutputStream = imageContentUri?.let {
            contentResolver.openOutputStream(it)
        }

        fileOutputStream?.use {
            bitmap.compress(if(extension == "png") Bitmap.CompressFormat.PNG else Bitmap.CompressFormat.JPEG, 100, it)
        }
        // clear() drops the name, type and path columns so the update touches only IS_PENDING.
        contentValues.clear()
        contentValues.put(MediaStore.Images.ImageColumns.IS_PENDING, 0)
        imageContentUri?.let { contentResolver.update(it, contentValues, null, null) }
        return imageContentUri
    }

    /**
     * Writes IMG_<millis>.<extension> straight into the absolute public Pictures subfolder,
     * creating the folder first if needed. Returns a FileProvider content Uri for the file, not a
     * MediaStore Uri.
     */
    fun saveImageInLegacy(context : Context,bitmap : Bitmap,extension: String = "jpg") :  Uri {
        val fileName = "IMG_${System.currentTimeMillis()}.$extension"
        val imageFilePath = getImageStoragePath() + File.separator +fileName
        val directory = File(getImageStoragePath())
        if(!directory.exists())
            directory.mkdirs()

        val imageFile = File(imageFilePath)
        FileOutputStream(imageFile).use {outputStream ->
            bitmap.compress(if(extension == "png") Bitmap.CompressFormat.PNG else Bitmap.CompressFormat.JPEG, 100, outputStream)
        }
        return FileProvider.getUriForFile(context, "com.zoho.zohosocial.fileprovider", imageFile)
    }

    @Throws(InterruptedException::class, ExecutionException::class)
    fun getBitmapFromUrl(context: Context,url : String): Bitmap {
        // The Authorization header joins the OAuth prefix and the current login token with a
        // space, so Glide sends it with the image request.
        val glideUrl = GlideUrl(
            url, LazyHeaders.Builder().setHeader(
                APIHeaders.AUTHORIZATION,
                APIHeaders.OAUTHTOKEN + " " + LoginApiManager(context).getToken()
            ).build()
        )

        // get() blocks the calling thread until Glide finishes and surfaces failures as the
        // declared InterruptedException or ExecutionException.
        val bitmap =  Glide.with(context)
            .asBitmap()
            .load(glideUrl)
            .apply(RequestOptions().centerCrop())
            .into(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).get()
        // The bitmap goes through lossless PNG bytes and is decoded again, so the caller receives
        // a separately decoded Bitmap.
        val outputStream = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream)
        val bitmapData: ByteArray = outputStream.toByteArray()
        return BitmapFactory.decodeByteArray(bitmapData, 0, bitmapData.size)
    }

    /**
     * Loads a local file at original size through Glide, blocking on get(). It then re-encodes as
     * JPEG at quality 100 and decodes again, so the returned copy has no transparency.
     */
    @Throws(Exception::class)
    fun getBitmapFromFile(context: Context,file : File) : Bitmap {
        val bitmap = Glide.with(context)
            .asBitmap()
            .load(file)
            .submit(Target.SIZE_ORIGINAL,Target.SIZE_ORIGINAL).get()
        val outputStream = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100,outputStream)
        val bitmapData = outputStream.toByteArray()
        return BitmapFactory.decodeByteArray(bitmapData, 0 , bitmapData.size)
    }

    /**
     * Copies a video file into shared Movies storage and returns its MediaStore Uri, or null when
     * the insert fails. The display name is ZS_<millis> plus the source extension, and the MIME
     * type is video/ plus that extension, so clip.mp4 gives video/mp4. API 29 and up inserts a
     * relative path into the external_primary volume; older versions insert an absolute DATA path.
     * The bytes then go through a write-mode file descriptor.
     */
    fun saveVideo(context: Context, videoFile: File): Uri?{
        val resolver = context.contentResolver
        var uriSavedVideo: Uri? = null
        val contentValues = ContentValues()
        val fromFileUri = Uri.fromFile(videoFile)
        val extension = getFileExtensionFromURI(context,fromFileUri)
        val displayName = "ZS_${System.currentTimeMillis()}.$extension"
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            contentValues.apply {
                put(MediaStore.Video.VideoColumns.RELATIVE_PATH, getVideoStoragePath())
                put(MediaStore.Video.Media.TITLE,displayName)
                put(MediaStore.Video.VideoColumns.DISPLAY_NAME, displayName)
                put(MediaStore.Video.VideoColumns.MIME_TYPE,"video/$extension")
                // DATE_ADDED is stored in seconds, hence the milliseconds divided by 1000.
                put(MediaStore.Video.VideoColumns.DATE_ADDED, (System.currentTimeMillis() / 1000))
            }

            val collection = MediaStore.Video.Media.getContentUri("external_primary")
            uriSavedVideo = resolver.insert(collection, contentValues)

        } else {
            val imageFile = File(getVideoStoragePath(), displayName)
            contentValues.apply {
                put(MediaStore.Video.VideoColumns.TITLE,displayName)
                put(MediaStore.Video.VideoColumns.DISPLAY_NAME, displayName)
                put(MediaStore.Video.VideoColumns.MIME_TYPE,"video/$extension")
                put(MediaStore.Video.VideoColumns.DATE_ADDED, (System.currentTimeMillis() / 1000))
                put(MediaStore.Video.VideoColumns.DATA, imageFile.absolutePath)
            }

            uriSavedVideo = context.contentResolver.insert(
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI, contentValues
            )
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            contentValues.put(MediaStore.Video.Media.DATE_TAKEN, System.currentTimeMillis())
            contentValues.put(MediaStore.Audio.Media.IS_PENDING, 1)
        }
        var inputstream: FileInputStream? = null
        var fileOutputStream: FileOutputStream? = null
        var pfd: ParcelFileDescriptor? = null
        try {
            // A null Uri makes the !! throw; the catch prints it, nothing is written, and null is
            // returned.
            pfd = (if (uriSavedVideo != null) resolver!!.openFileDescriptor(uriSavedVideo, "w") else null)!!
            inputstream = FileInputStream(videoFile)
            fileOutputStream = FileOutputStream(pfd!!.fileDescriptor)
            copyInputStream(inputstream, fileOutputStream)
        } catch (ex: java.lang.Exception) {
            ex.printStackTrace()
        } finally {
            // Both streams and the descriptor are closed in finally, whichever step failed.
            fileOutputStream?.flush()
            fileOutputStream?.close()
            inputstream?.close()
            pfd?.close()
        }
        // On API 29 and up, the row is updated with IS_PENDING 0 after the copy.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            contentValues.clear()
            contentValues.put(MediaStore.Video.Media.IS_PENDING, 0)
            if (uriSavedVideo != null) {
                resolver.update(uriSavedVideo, contentValues, null, null)
            }
        }
        return uriSavedVideo
    }

    /**
     * Logs every entry name in the image storage folder at error level; a folder with no entries
     * or an unreadable listing logs a fixed marker instead.
     */
    fun getFiles() {
        val file = File(ZSFileUtils.getImageStoragePath())
        if (file.isDirectory) {
            val children: Array<out String>? = file.list()
            if (!children.isNullOrEmpty()) {
                for (s in children) {
                    MLog.e("inside", s)
                }
                return
            } else {
                if (file.isFile) {
                    MLog.e("inside", "inside2")
                    return
                } else {
                    MLog.e("inside", "inside3")
                }
            }
        }
    }

    /**
     * Writes the bitmap as PNG to cacheDir under image<millis>.png and returns that file. PNG
     * ignores the quality argument, so 0 still gives a lossless image. A null bitmap leaves the
     * file empty.
     */
    fun createTempFileFromBitmap(context: Context, selectedImage: Bitmap?): File {
        val tempFile = File(context.cacheDir, "image${Calendar.getInstance().timeInMillis}.png")
        tempFile.createNewFile()
        // copy with isMutable false makes a duplicate in the same config, leaving the caller's
        // bitmap untouched.
        val bitmap = selectedImage?.copy(selectedImage.config,false)
        val bos = ByteArrayOutputStream()
        bitmap?.compress(Bitmap.CompressFormat.PNG, 0, bos)
        val bitmapData = bos.toByteArray()
        val fos = FileOutputStream(tempFile)
        fos.write(bitmapData)
        fos.flush()
        fos.close()
        return tempFile
    }

    /**
     * getUriForFile throws IllegalArgumentException unless the file lies under a path the
     * provider's configuration exposes.
     */
    fun getUriFromFile(context: Context, file : File) : Uri {
        return FileProvider.getUriForFile(context, "com.zoho.zohosocial.fileprovider", file)
    }

    /**
     * Reads the whole asset as UTF-8 text; a missing asset or a read error is printed and yields
     * an empty string.
     */
    fun readStringFromAssetFile(context: Context, fileName: String): String {
        return try {
            val inputStream = context.assets.open(fileName)
            inputStream.bufferedReader(Charsets.UTF_8).use { it.readText() }
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }

    /**
     * Downloads the URL synchronously into the given file, sending an Authorization header built
     * from the login token and the application context held by ApplicationSingleton. It copies
     * 1024-byte chunks until read returns 0 or -1. IO errors reach the caller, while finally
     * closes both streams and only prints a close failure.
     */
    @Throws(IOException::class)
    fun saveImageDirectly(imageUrl: String?,file:File){
        var input: InputStream? = null
        var output: FileOutputStream? = null
        try {
            val url = URL(imageUrl)
            val connection = url.openConnection() as HttpURLConnection
            connection.setRequestProperty("Authorization",APIHeaders.OAUTHTOKEN + " " + LoginApiManager(ApplicationSingleton.mContext!!).getToken())
            connection.connect()
            val inputStream: InputStream = connection.inputStream
            input = inputStream
            val outputStream = FileOutputStream(file)
            output = outputStream
            val data = ByteArray(1024)
            var count = 0
            while (inputStream.read(data).also { count = it } > 0) {
                outputStream.write(data, 0, count)
            }
            outputStream.flush()
        } finally {
            try {
                input?.close()
                output?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Emits one Result from a single ExoPlayer render. Success carries the first rendered frame
     * copied from the PlayerView's TextureView; failure means the surface is not a TextureView or
     * gave no bitmap. The player loads an HTTP source carrying authorization, user agent and app
     * version headers, and plays muted. After the first frame, the player is stopped and released
     * and the flow is closed.
     */
    fun getVideoThumbnailFlow(context: Context, videoUrl: String,player:ExoPlayer?,playerView:PlayerView): Flow<Result<Bitmap>> = callbackFlow {
        val headerMap: HashMap<String, String> = HashMap()
        val dataSourceFactory: DataSource.Factory = DefaultHttpDataSource.Factory()
        headerMap[APIHeaders.AUTHORIZATION] = APIHeaders.OAUTHTOKEN + " " + LoginApiManager(context).getToken()
        headerMap[APIHeaders.USER_AGENT] = IAMUtil.getUserAgent()
        headerMap[APIHeaders.APP_VERSION] = IAMUtil.getAppVersionName()
        (dataSourceFactory as DefaultHttpDataSource.Factory).setDefaultRequestProperties(headerMap)
        dataSourceFactory.setUserAgent(IAMUtil.getUserAgent())

        val mediaItem = MediaItem.Builder().setUri(Uri.parse(videoUrl)).build()
        val videoSource = ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(mediaItem)
        // Player setup goes through RunOnUiThread so ExoPlayer is driven from the UI thread;
        // volume 0 keeps playback silent while the frame is captured.
        val runner = RunOnUiThread(context)
        runner.safely {
            player?.apply {
                setMediaSource(videoSource)
                prepare()
                volume = 0f
                playWhenReady = true
            }
        }
       try {
           // Only the listener registration runs on Dispatchers.IO; the callback arrives on the
           // player's application thread, and trySend there never suspends.
           withContext(Dispatchers.IO) {
               player?.addListener(object : Player.Listener {
                   // Fires once the first video frame reaches the surface. TextureView.bitmap
                   // copies that frame, while any other surface type makes the cast give null and
                   // sends the failure result.
                   override fun onRenderedFirstFrame() {
                       val textureView = playerView.videoSurfaceView as? TextureView
                       val bitmap = textureView?.bitmap
                       if (bitmap != null) {
                           trySend(Result.success(bitmap))
                       } else {
                           trySend(Result.failure(Exception("Failed to capture thumbnail; bitmap is null")))
                       }
                       // The player passed in is released here, so the caller cannot reuse it
                       // after the flow completes; close() then lets awaitClose return.
                       player?.stop()
                       player?.release()
                       close()
                   }
               })
           }
       }catch (e:Exception){
           // A failure while registering the listener is sent as a failed Result, and the player
           // is released and the flow closed.
           trySend(Result.failure(e))
           player?.release()
           close()
       }
        // Suspends until close() or collector cancellation; without it, callbackFlow throws
        // IllegalStateException when the block returns.
        awaitClose()
    }
}
