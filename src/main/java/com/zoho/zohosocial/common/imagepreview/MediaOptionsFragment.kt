/*
 * Shows a bottom sheet with Save and Share actions for one SocialMedia item passed in through the
 * "MEDIA" argument. Each action first goes through setupPermissions, and the work it defers runs
 * on an IO coroutine that branches on media.TYPE. The three cases are a video fetched from its own
 * URL, an internal video fetched through a download URL built from a JSON description, and any
 * other type decoded as an image by Glide. Downloaded videos land in the external cache and go to
 * ZSFileUtils.saveVideo, while images are written through ZSFileUtils when saving or a new
 * MediaStore row when sharing. Toasts, the share chooser and most error logs are posted back
 * through RunOnUiThread, and ctx and media are only set in onCreateView, so the click handlers
 * depend on that having run first.
 */
package com.zoho.zohosocial.common.imagepreview

import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import com.bumptech.glide.Glide
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.LazyHeaders
import com.bumptech.glide.request.target.Target
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zoho.accounts.zohoaccounts.IAMOAuth2SDK
import com.zoho.zohosocial.R
import com.zoho.zohosocial.common.data.APIHeaders
import com.zoho.zohosocial.common.data.brandsyncmanager.data.Build
import com.zoho.zohosocial.common.data.brandsyncmanager.data.MediaTypes
import com.zoho.zohosocial.common.permissions.PermissionsDialog
import com.zoho.zohosocial.common.utils.checkAppPermissionResult
import com.zoho.zohosocial.common.utils.checkAppPermissions
import com.zoho.zohosocial.common.utils.getCompatParcelable
import com.zoho.zohosocial.common.utils.data.MLog
import com.zoho.zohosocial.common.utils.data.PermissionsConstants
import com.zoho.zohosocial.common.utils.data.RunOnUiThread
import com.zoho.zohosocial.common.utils.data.SessionManager
import com.zoho.zohosocial.common.utils.data.SocialDownloader
import com.zoho.zohosocial.common.utils.views.font.FontsConstants
import com.zoho.zohosocial.common.utils.views.font.FontsHelper
import com.zoho.zohosocial.common.utils.views.videoeditor.utils.ZSFileUtils
import com.zoho.zohosocial.databinding.FragmentMediaMoreMenuBinding
import com.zoho.zohosocial.login.interactors.LoginApiManager
import com.zoho.zohosocial.main.posts.model.SocialMedia

import java.io.File
import java.net.URLDecoder
import java.net.URLEncoder
import java.util.Calendar

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.json.JSONObject

/**
 * Bottom sheet that acts on one media item; the host puts the item as a parcelable under "MEDIA"
 * in the fragment arguments before showing it.
 */
class MediaOptionsFragment : BottomSheetDialogFragment() {

    /**
     * Context captured from the inflater in onCreateView; the background callbacks keep using it
     * after dismiss(), so a save that finishes later still has a context for its toast.
     */
    lateinit var ctx: Context
    /**
     * View binding, non-null only between onCreateView and onDestroyView; later code reaches it
     * through safe calls, so a call after teardown does nothing instead of throwing.
     */
    private var mBinding: FragmentMediaMoreMenuBinding? = null
    /**
     * Ties a permission request from setupPermissions to its answer in onRequestPermissionsResult;
     * results carrying any other code are ignored.
     */
    private val PERMISSIONS_REQUEST_CODE = 101
    /**
     * Pending action to run once permissions are granted; it is overwritten on every
     * setupPermissions call, so the action tapped last is the one that runs.
     */
    lateinit var dothis: () -> Unit
    /**
     * Item being saved or shared; starts as an empty SocialMedia and is replaced from the
     * arguments in onCreateView.
     */
    var media: SocialMedia = SocialMedia()

    /**
     * Inflates the sheet and resolves the media argument; the !! holds because mBinding is
     * assigned on the line before.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        ctx = inflater.context
        mBinding = FragmentMediaMoreMenuBinding.inflate(inflater, container, false)
        // A missing or unreadable "MEDIA" argument falls back to a fresh SocialMedia rather than
        // null, and onViewCreated then closes the sheet when its src is empty.
        media = arguments?.getCompatParcelable<SocialMedia>("MEDIA",SocialMedia::class.java)?: SocialMedia()
        return mBinding!!.getRoot()
    }

    /**
     * Wires the two actions. Save dismisses the sheet at once and reports by toast, while Share
     * keeps the sheet open until the chooser has been started and then dismisses it on the UI
     * thread.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Clears the dialog window's own background so only the inflated layout is drawn.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // An item with an empty src has nothing to fetch, so the sheet is closed straight away.
        if (media.src.length == 0) {
            dismiss()
        }
        // Both labels use the semibold face from FontsHelper.
        mBinding?.mediaSave?.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
        mBinding?.mediaShare?.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
        // Save path: permission check, then an IO coroutine that downloads or decodes the item and
        // stores it in the device gallery.
        mBinding?.mediaSaveFrame?.setOnClickListener {
            setupPermissions {
                // Dismissal happens before the download starts, so success is reported only by the
                // toast posted later through ctx.
                dismiss()
                // Network access, file writes and Glide's blocking get() all run here, off the
                // main thread; an exception thrown in the synchronous part of a branch ends in the
                // catch at the bottom and is only logged.
                CoroutineScope(Dispatchers.IO).launch {
                    try {
                        when (media.TYPE) {
                            // Direct video URL. The work moves into its own coroutine, so errors
                            // here are handled by the inner catch rather than the outer one.
                            MediaTypes.VIDEO -> {
                                CoroutineScope(Dispatchers.IO).launch {
                                    try {
                                        val fileUrl = media.src
                                        // The local name is a fixed prefix plus the current epoch
                                        // milliseconds, for example SOCIAL_VIDEO_1234567890123, so
                                        // repeated saves do not reuse the same cache file.
                                        val name = "SOCIAL_VIDEO_" + Calendar.getInstance().timeInMillis
                                        val fileExtension = if (fileUrl.contains(".mp4", ignoreCase = true)) {
                                            "mp4"
                                        } else if (fileUrl.contains(".mov", ignoreCase = true)) {
                                            "mov"
                                        } else {
                                            ""
                                        }
                                        if (fileExtension.isNotEmpty()) {
                                            // The generated name contains no dot, so
                                            // substringBeforeLast returns it unchanged and the
                                            // file becomes, for example,
                                            // SOCIAL_VIDEO_1234567890123.mp4 in the external cache
                                            // directory.
                                            val fileName = name.substringBeforeLast(".")
                                            val file = File(ctx.externalCacheDir, "$fileName.$fileExtension")
                                            val downloader = SocialDownloader(ctx)
                                            // SocialDownloader fetches fileUrl into file and
                                            // answers through the callback; the two leading
                                            // strings are its title and description text.
                                            downloader.download("Example App", "Preparing attachment", fileUrl, file, object : SocialDownloader.CallBack {
                                                override fun onSuccess(filePath: String) {
                                                    // Copies the cached download into the gallery; when
                                                    // no uri comes back, no toast is shown.
                                                    val uri = ZSFileUtils.saveVideo(ctx, file)
                                                    if (uri != null) {
                                                        RunOnUiThread(ctx).safely {
                                                            Toast.makeText(
                                                                ctx, "The video has been saved to your gallery" +
                                                                        " successfully!", Toast.LENGTH_LONG
                                                            ).show()
                                                        }
                                                    }
                                                }

                                                // A failed download is only logged; the user sees no
                                                // message.
                                                override fun onFailure() {
                                                    RunOnUiThread(ctx).safely {
                                                        MLog.e("Media Error", "video download failed")
                                                    }
                                                }
                                            })
                                        } else {
                                            // URLs that are neither mp4 nor mov are turned away
                                            // before any download, with the reason logged from the
                                            // string resource.
                                            RunOnUiThread(ctx).safely {
                                                MLog.e("Media Error", ctx.resources.getString(R.string.unsupported_file_format_error))
                                            }
                                        }
                                    } catch (e: Exception) {
                                        // Errors raised before the download is handed off are
                                        // logged here along with the generic media download error.
                                        RunOnUiThread(ctx).safely {
                                            MLog.e("ComposeMedia Error", e.toString())
                                            e.printStackTrace()
                                            MLog.e("Media Error", ctx.resources.getString(R.string.general_download_error_media))
                                        }
                                    }
                                }
                            }

                            // Internal video: src holds two space-separated parts that, together
                            // with the item's size and the current brand id, describe the file to
                            // the download service.
                            MediaTypes.VIDEO_INTERNAL -> {
                                // For src "path/a block7", index 0 is "path/a" and index 1 is
                                // "block7"; a src with no space makes index 1 throw, and the outer
                                // catch of this save coroutine logs it.
                                val videoDFSPath = media.src.split(" ")[0]
                                val videoBlockId = media.src.split(" ")[1]
                                val videoSize = media.size
                                val currentPrid = SessionManager(ctx).currentBrandId
                                // The four values go into a JSON object that is later URL-encoded
                                // into the x-cli-msg query parameter.
                                val videoJSON = JSONObject()
                                videoJSON.put("dfspath", videoDFSPath)
                                videoJSON.put("blockid", videoBlockId)
                                videoJSON.put("filesize", videoSize)
                                videoJSON.put("prid", currentPrid)
                                CoroutineScope(Dispatchers.IO).launch {
                                    try {
                                        // The URL is Build's downloadUrl passed through the OAuth
                                        // SDK's transformURL, then /download with a timestamped
                                        // event-id, the encoded JSON and the x-service value; a
                                        // JSON of {"a":"p"} travels as %7B%22a%22%3A%22p%22%7D.
                                        val callString = IAMOAuth2SDK.getInstance(ctx.applicationContext)
                                            .transformURL(Build(ctx).downloadUrl) +
                                                "/download?event-id=SOCIAL_DOWNLOAD_" + Calendar.getInstance().timeInMillis +
                                                "&x-cli-msg=" + URLEncoder.encode(videoJSON.toString(), "UTF-8") +
                                                "&x-service=" + Build(ctx).xservice
                                        // The local file keeps the item's own name:
                                        // "My%20Clip.MP4" gives extension "mp4" and base "My Clip"
                                        // after URL-decoding, so the file is "My Clip.mp4"; a name
                                        // without a dot makes both calls return the whole name, so
                                        // "clip" becomes "clip.clip".
                                        val extension = media.name.substringAfterLast(".").lowercase()
                                        val fileName = URLDecoder.decode(media.name.substringBeforeLast("."), "UTF-8")
                                        // cacheFile refuses decoded names that resolve outside the
                                        // cache directory, such as "../x"; the
                                        // IllegalArgumentException from its require lands in the
                                        // catch below.
                                        val file = cacheFile("${fileName}.$extension")
                                        val downloader = SocialDownloader(ctx)
                                        downloader.download("Example App", "Preparing attachment", callString, file, object : SocialDownloader.CallBack {
                                            override fun onSuccess(filePath: String) {
                                                // Same gallery copy and toast as the direct-video
                                                // branch.
                                                val uri = ZSFileUtils.saveVideo(ctx, file)
                                                if (uri != null) {
                                                    RunOnUiThread(ctx).safely {
                                                        Toast.makeText(
                                                            ctx, "The video has been saved to your gallery" +
                                                                    " successfully!", Toast.LENGTH_LONG
                                                        ).show()
                                                    }
                                                }
                                            }
                                            override fun onFailure() {
                                                RunOnUiThread(ctx).safely {
                                                    RunOnUiThread(ctx).safely {
                                                        MLog.e("Media Error", "video download failed")
                                                    }
                                                }
                                            }
                                        })
                                    } catch (e: Exception) {
                                        // Errors while building the URL, decoding the name or
                                        // checking the file path are logged here.
                                        RunOnUiThread(ctx).safely {
                                            MLog.e("Media Error", e.toString())
                                            e.printStackTrace()
                                            MLog.e("Media Error", ctx.resources.getString(R.string.general_download_error_media))
                                        }
                                    }
                                }
                            }
                            else -> {
                                // Image path: the portal and user ids are sent as query parameters
                                // to the app's own file endpoints.
                                val portalId = SessionManager(ctx).currentPortalId
                                val zuid = SessionManager(ctx).currentZuid
                                val currentPrid = SessionManager(ctx).currentBrandId

                                // Three ways to build the Glide model. A profile-picture URL is
                                // rewritten to the /files endpoint with an OAuth authorization
                                // header, a TW_IMAGE goes through the /picture endpoint with the
                                // same header, and anything else is loaded from src as is, with no
                                // extra headers.
                                val model = if (media.src.contains("ViewProfilePicture.do?fileId=")) {
                                    // The file id is the text after the marker, so
                                    // ".../ViewProfilePicture.do?fileId=42" gives "42"; if the
                                    // marker appears twice, only the text between the first and
                                    // second occurrences is used.
                                    val fileId = media.src.split("ViewProfilePicture.do?fileId=")[1]
                                    val urlString = Build(ctx).baseDomain +
                                            "/files?prcode=ZR&zuid=${zuid}&portal_id=${portalId}&file_id=${fileId}"
                                    // LazyHeaders attaches the header to this request only; the
                                    // token is read once, while the header string is built.
                                    GlideUrl(
                                        urlString,
                                        LazyHeaders.Builder()
                                            .setHeader(
                                                APIHeaders.AUTHORIZATION,
                                                "${APIHeaders.OAUTHTOKEN} ${LoginApiManager(context = ctx).getToken()}"
                                            )
                                            .build()
                                    )
                                } else if (media.TYPE == MediaTypes.TW_IMAGE) {
                                    val encodedSrc = URLEncoder.encode(media.src.replace("http://","https://",true),"UTF-8")
                                    val urlString = Build(ctx).baseDomain +
                                            "/picture?prcode=ZR&zuid=${zuid}&portal_id=${portalId}&brand_id=${currentPrid}&url=$encodedSrc"
                                    GlideUrl(
                                        urlString,
                                        LazyHeaders.Builder()
                                            .setHeader(
                                                APIHeaders.AUTHORIZATION,
                                                "${APIHeaders.OAUTHTOKEN} ${LoginApiManager(context = ctx).getToken()}"
                                            )
                                            .build()
                                    )
                                } else {
                                    GlideUrl(media.src)
                                }

                                // Glide decodes the full-resolution bitmap; get() blocks this IO
                                // thread until the image is ready, or throws when loading fails,
                                // and the outer catch logs that.
                                val image: Bitmap = Glide.with(ctx)
                                    .asBitmap()
                                    .load(model)
                                    .submit(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                                    .get()
                                var uri: Uri? = null
                                // Android 10 (API 29) and later use saveImageInQ, older versions
                                // saveImageInLegacy; a null result means no toast is shown.
                                uri = if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
                                    ZSFileUtils.saveImageInQ(ctx, image)
                                } else {
                                    ZSFileUtils.saveImageInLegacy(ctx, image)
                                }
                                if (uri != null) {
                                    try {
                                        RunOnUiThread(ctx).safely {
                                            Toast.makeText(
                                                ctx, "The image has been saved to your gallery" +
                                                        " successfully!", Toast.LENGTH_LONG
                                            ).show()
                                        }
                                    } catch (e: Exception) {
                                        MLog.e("Output Stream", e.toString())
                                    }
                                }
                            }
                        }
                    } catch (e: Exception) {
                        // Catches what the save branches let escape, such as Glide load failures
                        // and the split index error; it only logs, on the IO thread.
                        MLog.e("media download", e.toString())
                    }
                }
            }
        }
        // Share path: the same media-type branches as Save, but each result goes out through an
        // ACTION_SEND chooser instead of a toast.
        mBinding?.mediaShareFrame?.setOnClickListener {
            setupPermissions {
                // Unlike Save, the sheet stays open here; each branch dismisses it only after
                // starting the chooser.
                CoroutineScope(Dispatchers.IO).launch {
                    try {
                        when (media.TYPE) {
                            // Same extension choice, naming and download steps as the Save video
                            // branch; only the success handling differs.
                            MediaTypes.VIDEO -> {
                                CoroutineScope(Dispatchers.IO).launch {
                                    try {
                                        val fileUrl = media.src
                                        val name = "SOCIAL_VIDEO_" + Calendar.getInstance().timeInMillis
                                        val fileExtension = if (fileUrl.contains(".mp4", ignoreCase = true)) {
                                            "mp4"
                                        } else if (fileUrl.contains(".mov", ignoreCase = true)) {
                                            "mov"
                                        } else {
                                            ""
                                        }
                                        if (fileExtension.isNotEmpty()) {
                                            val fileName = name.substringBeforeLast(".")
                                            val file = File(ctx.externalCacheDir, "$fileName.$fileExtension")

                                            val downloader = SocialDownloader(ctx)
                                            downloader.download("Example App", "Preparing attachment", fileUrl, file, object : SocialDownloader.CallBack {
                                                override fun onSuccess(filePath: String) {
                                                    val uri = ZSFileUtils.saveVideo(ctx, file)
                                                    if (uri != null){
                                                        // The MIME type comes from the content resolver for
                                                        // the saved gallery uri, and the uri goes in
                                                        // EXTRA_STREAM so the receiving app can read the
                                                        // video.
                                                        val intent = Intent(Intent.ACTION_SEND)
                                                        intent.type = ctx.contentResolver.getType(uri)
                                                        intent.putExtra(Intent.EXTRA_STREAM, uri)
                                                        RunOnUiThread(ctx).safely {
                                                            // Both calls run on the UI thread, and the chooser
                                                            // is started before the sheet is dismissed.
                                                            startActivity(Intent.createChooser(intent, "Share PostMedia"))
                                                            dismiss()
                                                        }
                                                    }
                                                }

                                                // As in Save, a failed download is only logged and
                                                // the sheet stays open.
                                                override fun onFailure() {
                                                    RunOnUiThread(ctx).safely {
                                                        MLog.e("Media Error", "video download failed")
                                                    }
                                                }
                                            })
                                        } else {
                                            RunOnUiThread(ctx).safely {
                                                MLog.e("Media Error", ctx.resources.getString(R.string.unsupported_file_format_error))
                                            }
                                        }
                                    } catch (e: Exception) {
                                        RunOnUiThread(ctx).safely {
                                            MLog.e("ComposeMedia Error", e.toString())
                                            e.printStackTrace()
                                            MLog.e("Media Error", ctx.resources.getString(R.string.general_download_error_media))
                                        }
                                    }
                                }
                            }

                            // Same URL construction and cache-file naming as the Save
                            // internal-video branch.
                            MediaTypes.VIDEO_INTERNAL -> {
                                val videoDFSPath = media.src.split(" ")[0]
                                val videoBlockId = media.src.split(" ")[1]
                                val videoSize = media.size
                                val currentPrid = SessionManager(ctx).currentBrandId
                                val videoJSON = JSONObject()
                                videoJSON.put("dfspath", videoDFSPath)
                                videoJSON.put("blockid", videoBlockId)
                                videoJSON.put("filesize", videoSize)
                                videoJSON.put("prid", currentPrid)
                                CoroutineScope(Dispatchers.IO).launch {
                                    try {
                                        val callString = IAMOAuth2SDK.getInstance(ctx.applicationContext)
                                            .transformURL(Build(ctx).downloadUrl) +
                                                "/download?event-id=SOCIAL_DOWNLOAD_" + Calendar.getInstance().timeInMillis +
                                                "&x-cli-msg=" + URLEncoder.encode(videoJSON.toString(), "UTF-8") +
                                                "&x-service=" + Build(ctx).xservice
                                        val extension = media.name.substringAfterLast(".").lowercase()
                                        val fileName = URLDecoder.decode(media.name.substringBeforeLast("."), "UTF-8")
                                        // The same path check applies: a name that resolves
                                        // outside the cache directory throws and ends in the catch
                                        // below.
                                        val file = cacheFile("${fileName}.$extension")
                                        val downloader = SocialDownloader(ctx)
                                        downloader.download("Example App", "Preparing attachment", callString, file, object : SocialDownloader.CallBack {
                                            override fun onSuccess(filePath: String) {
                                                val uri = ZSFileUtils.saveVideo(ctx, file)
                                                if (uri != null){
                                                    val intent = Intent(Intent.ACTION_SEND)
                                                    intent.type = ctx.contentResolver.getType(uri)
                                                    intent.putExtra(Intent.EXTRA_STREAM, uri)
                                                    RunOnUiThread(ctx).safely {
                                                        startActivity(Intent.createChooser(intent, "Share PostMedia"))
                                                        dismiss()
                                                    }
                                                }
                                            }
                                            override fun onFailure() {
                                                RunOnUiThread(ctx).safely {
                                                    RunOnUiThread(ctx).safely {
                                                        MLog.e("Media Error", "video download failed")
                                                    }
                                                }
                                            }
                                        })
                                    } catch (e: Exception) {
                                        RunOnUiThread(ctx).safely {
                                            MLog.e("Media Error", e.toString())
                                            e.printStackTrace()
                                            MLog.e("Media Error", ctx.resources.getString(R.string.general_download_error_media))
                                        }
                                    }
                                }
                            }
                            else -> {

                                // Only the profile-picture pattern gets the authenticated /files
                                // URL here; every other type, TW_IMAGE included, is loaded
                                // straight from src.
                                val portalId = SessionManager(ctx).currentPortalId
                                val zuid = SessionManager(ctx).currentZuid

                                val model = when {
                                    media.src.contains("ViewProfilePicture.do?fileId=") -> {
                                        val fileId = media.src.split("ViewProfilePicture.do?fileId=")[1]
                                        val urlString = Build(ctx).baseDomain +
                                                "/files?prcode=ZR&zuid=${zuid}&portal_id=${portalId}&file_id=${fileId}"
                                        GlideUrl(
                                            urlString,
                                            LazyHeaders.Builder()
                                                .setHeader(
                                                    APIHeaders.AUTHORIZATION,
                                                    "${APIHeaders.OAUTHTOKEN} ${LoginApiManager(context = ctx).getToken()}"
                                                )
                                                .build()
                                        )

                                    }

                                    else -> GlideUrl(media.src)
                                }
                                // Blocking full-size decode as in Save; a load failure throws to
                                // the outer catch, so no chooser opens.
                                val image: Bitmap = Glide.with(ctx)
                                    .asBitmap()
                                    .load(model)
                                    .submit(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                                    .get()
                                // The image is offered as JPEG whatever its source format, because
                                // it is re-encoded as JPEG below.
                                val intent = Intent(Intent.ACTION_SEND)
                                intent.type = "image/jpeg"
                                val values = ContentValues()
                                // The MediaStore title is the model's URL string, so for rewritten
                                // sources it is the endpoint URL rather than the original src.
                                values.put(MediaStore.Images.Media.TITLE, model.toStringUrl())
                                values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
                                // Inserting into the external images collection creates the
                                // content uri that is shared; the bitmap bytes are written to it
                                // next.
                                val uri = ctx.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
                                if (uri != null) {
                                    try {
                                        // Quality 100 keeps the JPEG re-encode as close to the
                                        // decoded bitmap as the format allows, and use closes the
                                        // stream even if compress throws.
                                        ctx.contentResolver.openOutputStream(uri)?.use { outputStream ->
                                            image.compress(Bitmap.CompressFormat.JPEG, 100, outputStream)
                                        }
                                    } catch (e: Exception) {
                                        MLog.e("Output Stream", e.toString())
                                    }
                                }
                                intent.putExtra(Intent.EXTRA_STREAM, uri)
                                RunOnUiThread(ctx).safely {
                                    startActivity(Intent.createChooser(intent, "Share PostMedia"))
                                    dismiss()
                                }
                            }
                        }
                    } catch (e: Exception) {
                        // Logs a failure from the share branches; the sheet then stays open, since
                        // dismiss is only reached after a chooser starts.
                        MLog.e("sharing", e.toString())
                    }
                }
            }
        }

    }
    /**
     * Resolves name inside the external cache directory and refuses any name whose canonical path
     * leaves it.
     */
    private fun cacheFile(name: String): File {
        // The canonical form resolves ".." segments and links, so the prefix test below compares
        // real paths.
        val baseDir = (ctx.externalCacheDir ?: File("")).canonicalFile
        val file = File(ctx.externalCacheDir, name)
        // Appending the separator demands a true child of the directory: "a.mp4" passes,
        // "../a.mp4" fails, and "../cache2/x" is not taken for a file under "cache".
        require(file.canonicalFile.path.startsWith(baseDir.path + File.separator)) { "Invalid file name" }
        return file
    }
    /**
     * Stores the action, then hands it to checkAppPermissions together with the read/write
     * permission group and this fragment's request code.
     */
    private fun setupPermissions(doSomething: () -> Unit) {
        // Kept in a field because the system reports the user's answer later through
        // onRequestPermissionsResult, which needs the action to run.
        dothis = doSomething
        val fragment = this
        checkAppPermissions(
            fragment,
            ctx,
            dothis,
            PermissionsConstants.READ_WRITE_GROUP_PERMISSION,
            PERMISSIONS_REQUEST_CODE
        )
    }
    /**
     * Runs the pending action when the request with this fragment's code is granted; otherwise
     * shows a dialog asking for photo access.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        if (requestCode == PERMISSIONS_REQUEST_CODE) {
            if (checkAppPermissionResult(
                    ctx,
                    permissions,
                    grantResults
                )
            ) {
                // The isInitialized check avoids the exception a lateinit read throws when a
                // result arrives without setupPermissions having run in this instance.
                if (::dothis.isInitialized) dothis()
            } else {
                // The dialog only explains why access is needed; the pending action is not run.
                PermissionsDialog(
                    ctx, "To continue, give" +
                            " Example App access to your Photos.").show()
            }

        }
    }
    /**
     * Drops the binding so the fragment does not hold the destroyed view hierarchy; the background
     * tasks use ctx, not the binding.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        mBinding = null
    }

}
