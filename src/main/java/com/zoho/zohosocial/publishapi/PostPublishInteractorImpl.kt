/*
 * Publishes composed social posts: it loads a ComposeContent from an Intent, uploads its images or
 * videos, builds the JSON body and sends it as a publish, schedule, draft or post-now request.
 * Control moves through a chain of calls. doPost(Intent) calls uploadmultimedia, which sends
 * images through uploadImage and videos through uploadVideo, uploadVideoThumbnail and
 * uploadVideoToWMS. Status messages come back through videoThumbnailProcessor and
 * videoFileProcessing, which move on to the next media item or call publishPost. The compose
 * field, attachmentsArray, fileMap and fileUploadStatus hold state across these asynchronous
 * steps, so compose must be set before any other step runs. Any failure or lost connection ends in
 * draftOffline, which hands the content to the presenter as a local draft.
 */
package com.zoho.zohosocial.publishapi

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.webkit.MimeTypeMap
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.Target
import com.zoho.accounts.zohoaccounts.IAMOAuth2SDK
import com.zoho.apptics.analytics.ZAEvents
import com.zoho.zohosocial.R
import com.zoho.zohosocial.common.ApplicationSingleton
import com.zoho.zohosocial.common.FileUpload
import com.zoho.zohosocial.common.FileUploadContract
import com.zoho.zohosocial.common.data.AppConstants
import com.zoho.zohosocial.common.data.brandsyncmanager.data.Build
import com.zoho.zohosocial.common.data.brandsyncmanager.data.MediaTypes
import com.zoho.zohosocial.common.data.brandsyncmanager.data.RChannel
import com.zoho.zohosocial.common.utils.CommonUtil
import com.zoho.zohosocial.common.utils.SocialNetworkUtil
import com.zoho.zohosocial.common.utils.data.IAMUtil
import com.zoho.zohosocial.common.utils.data.MLog
import com.zoho.zohosocial.common.utils.data.ParamCheck
import com.zoho.zohosocial.common.utils.data.RunOnUiThread
import com.zoho.zohosocial.common.utils.data.SessionManager
import com.zoho.zohosocial.common.utils.data.SqlToModel
import com.zoho.zohosocial.common.utils.data.imagecompression.CompressImage
import com.zoho.zohosocial.common.utils.data.zanalytics.ZAnalyticsUtil
import com.zoho.zohosocial.common.utils.getCompatParcelable
import com.zoho.zohosocial.common.utils.network.NetworkUtil
import com.zoho.zohosocial.common.utils.network.ProgressRequestBody
import com.zoho.zohosocial.common.utils.network.api.ApiCalls
import com.zoho.zohosocial.common.utils.post.PostStatus
import com.zoho.zohosocial.common.wms.WMSManager
import com.zoho.zohosocial.compose.data.ChannelImageConfig
import com.zoho.zohosocial.compose.data.ChannelVideoConfig
import com.zoho.zohosocial.compose.data.ComposeContent
import com.zoho.zohosocial.compose.data.FileAttachment
import com.zoho.zohosocial.compose.data.ImageConfig
import com.zoho.zohosocial.compose.data.NetworkObject
import com.zoho.zohosocial.compose.data.NetworkPostType
import com.zoho.zohosocial.compose.data.PostResponse
import com.zoho.zohosocial.compose.data.VideoConfig
import com.zoho.zohosocial.compose.main.presenter.ComposePresenter
import com.zoho.zohosocial.compose.main.presenter.ComposeStoryPresenter
import com.zoho.zohosocial.compose.main.view.viewmodel.ComposeMediaViewModel
import com.zoho.zohosocial.compose.main.view.viewmodel.MediaImageTag
import com.zoho.zohosocial.compose.main.view.viewmodel.VideoThumbnailModel
import com.zoho.zohosocial.login.interactors.LoginApiManager
import com.zoho.zohosocial.main.home.presenter.MainActivityPresenter
import com.zoho.zohosocial.main.posts.model.SocialMedia
import com.zoho.zohosocial.main.posts.model.SocialPostModel
import com.zoho.zohosocial.main.posts.model.SocialPostTypes
import com.zoho.zohosocial.main.posts.model.scheduledposts.ScheduledPostTypes
import com.zoho.zohosocial.posts.instagramrepost.presenter.InstagramRepostPresenter
import java.io.File
import java.math.RoundingMode
import java.net.URLDecoder
import java.net.URLEncoder
import java.util.Calendar
import kotlin.jvm.internal.Ref
import kotlin.math.max
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.launch
import okhttp3.Headers
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONArray
import org.json.JSONObject

/**
 * The presenter is typed Any and checked with `is` at every UI step. MainActivityPresenter,
 * ComposePresenter, ComposeStoryPresenter and InstagramRepostPresenter each get their own calls,
 * and any other type only logs "PROGRESS MISSING".
 */
class PostPublishInteractorImpl(
    var context: Context,
    var presenter: Any
) {

    /**
     * Read once at construction, so every URL built here uses the domain that was current when
     * this instance was created.
     */
    val baseDomain = Build(context).baseDomain
    var postResponseList = ArrayList<PostResponse>()
    var processedNetwork = ArrayList<String>()
    /**
     * Only its size is read here: doPost(JSONObject) passes totalPosts.size to getPostProgress as
     * the network index for the progress bar.
     */
    var totalPosts = ArrayList<String>()
    /**
     * Collects INSTAGRAM_USER and TIKTOK when their manual-publish flags are set, so
     * doPost(Intent) can tell whether every selected network is manual.
     */
    var manualPublishingNetworks = ArrayList<Int>()
    /**
     * Assigned in doPost(Intent), or replaced through uploadmultimedia's compContent. Any method
     * that reads it before one of these runs throws UninitializedPropertyAccessException.
     */
    lateinit var compose: ComposeContent
    /**
     * Shared by publishPost() and publishPost(channelmap). The first fills it from
     * compose.fileAttachments, the second may append a link thumbnail and then sends it or a slice
     * of it as "attachments".
     */
    private val attachmentsArray = JSONArray()
    /**
     * Set while publishPost(channelmap) builds the body: true for publish actions, offline
     * acquired content and new content, and false when an online acquired post is updated instead.
     */
    var deleteDraft: Boolean = false
    /**
     * Keyed by thumbnail id or video upload id. Each key is set to NONE just before its upload
     * starts.
     */
    val fileUploadStatus: HashMap<String, STATUS> = HashMap()
    var flag: Int = 0
    /**
     * Milliseconds to wait after an upload completes before checking whether the fallback path is
     * still needed.
     */
    val delay = 5000L

    /**
     * Entry point for a compose Intent. A "postnow" action goes straight to postNow. Otherwise the
     * media list is capped, the progress UI opens, and then the flow either uploads media or
     * publishes text directly. When a manual-publishing network is selected for a publish action,
     * the dialog opens, and uploading continues only if other networks are also selected.
     */
    fun doPost(i: Intent) {
        // A missing extra gives an empty ComposeContent rather than null, so later steps run on
        // defaults instead of crashing here.
        compose = i.extras?.getCompatParcelable("COMPOSE_CONTENT", ComposeContent::class.java) ?: ComposeContent()
        // Post-now keeps the incoming fileAttachments, because no new upload happens. Every other
        // action clears them, because the upload callbacks add fresh entries.
        if (compose.ACTION_TYPE == "postnow") {
            postNow()
            return
        } else {
            compose.fileAttachments.clear()
        }
        // The content is handled only if its brand_id matches a brand stored locally. Otherwise
        // the method returns without any UI change or request.
        val brandList = SqlToModel(context).brandsList
        val activeBrand = brandList.filter { it.brand_id == compose.brand_id }

        if (activeBrand.isNotEmpty()) {


            // For a publish action, Instagram and TikTok are handled manually when their flags are
            // set. They are recorded here so they can be compared against the whole selection
            // below.
            if (compose.selectedChannelMap.containsKey(NetworkObject.INSTAGRAM_USER) && compose.is_ig_manual_publish) {
                manualPublishingNetworks.add(NetworkObject.INSTAGRAM_USER)
            }
            if (compose.selectedChannelMap.containsKey(NetworkObject.TIKTOK) && compose.is_tt_manual_publish) {
                manualPublishingNetworks.add(NetworkObject.TIKTOK)
            }
            // The cap is the largest per-channel limit across all selected channels. For example,
            // if one channel allows 4 images and another 10, maxMediaLimitImage becomes 10.
            var maxMediaLimitImage = 0
            var maxMediaLimitVideo = 0
            for ((k, _) in compose.selectedChannelMap)
            {
                maxMediaLimitImage = max(maxMediaLimitImage, ImageConfig.getChannelImageConfig(k).maxLimit)
                maxMediaLimitVideo = max(maxMediaLimitVideo, VideoConfig.getChannelVideoConfig(k).maxLimit)
            }
            // Mixed media uses the larger of the two caps, and image-only uses the image cap. The
            // video cap is used otherwise, including when there is no media at all, where the
            // value does not matter because the list is empty.
            val maxMediaLimit:Int = if (hasImage() && hasVideo()){
                    max(maxMediaLimitImage, maxMediaLimitVideo)
            }
            else if(hasImage()){
                 maxMediaLimitImage
            }
            else
            {
                maxMediaLimitVideo
            }

            MLog.v("PostPublishFunction","MaxMediaLimit $maxMediaLimit && Media size==> ${compose.attachments.size}")

            // Extra attachments are cut from the end. For example, with a cap of 10 and 12
            // attachments, only the first 10 are kept and uploaded.
            if (maxMediaLimit < compose.attachments.size) {
                compose.attachments =  ArrayList(compose.attachments.subList(0,  maxMediaLimit))
                MLog.v("PostPublishFunction","MaxMedia Check Applied ${compose.attachments}")
            }


            // Opens the progress UI that fits the presenter before any upload or request starts.
            RunOnUiThread(context).safely {
                when(presenter) {
                    is MainActivityPresenter -> {
                        (presenter as MainActivityPresenter).openPostStatusBottomBehavior()
                    }
                    is ComposePresenter -> {
                        (presenter as ComposePresenter).openComposeLoader()
                    }
                    is ComposeStoryPresenter -> {
                        (presenter as ComposeStoryPresenter).openComposeLoader()
                    }
                    else -> {
                        MLog.v(TAG, "PROGRESS MISSING")
                    }
                }
            }

            // Manual publishing applies only to the "publish" action. Schedule and draft actions
            // with the same networks fall through to the normal branch below.
            if (manualPublishingNetworks.isNotEmpty() && compose.ACTION_TYPE == "publish"
            ) {

                // True when at least one selected network is not manual. For example, Instagram
                // (manual) plus LinkedIn gives 2 channels against 1 manual network, so true.
                // Instagram alone gives false, so only the dialog opens and nothing is uploaded or
                // published here.
                val isMultiPlePost = compose.selectedChannelMap.size != manualPublishingNetworks.size
                // The dialog opens in both cases; the work below runs only for the networks that
                // are not manual.
                openManualPublishingDialog(compose)
                if (isMultiPlePost) {

                    RunOnUiThread(context).safely {
                        when (presenter) {
                            is MainActivityPresenter -> {
                                (presenter as MainActivityPresenter).openPostStatusBottomBehavior()
                            }
                            is ComposePresenter -> {
                                (presenter as ComposePresenter).openComposeLoader()
                            }
                            is ComposeStoryPresenter -> {
                                (presenter as ComposeStoryPresenter).openComposeLoader()
                            }
                            else -> {
                                MLog.v(TAG, "PROGRESS MISSING")
                            }
                        }
                    }

                    // A text-only post skips uploading and builds the request body at once.
                    if (!hasImage() && !hasVideo()) {
                        publishPost()
                    } else {
                        // Network post type 1 is a story: only its first media is uploaded
                        if (compose.networkPostType == NetworkPostType.STORY && compose.ACTION_TYPE == "publish") {
                            // attachments.first() cannot throw here, because reaching this branch
                            // means hasImage or hasVideo found at least one attachment.
                            val multimediaList: ArrayList<ComposeMediaViewModel> = ArrayList()
                            multimediaList.add(compose.attachments.first())
                            uploadmultimedia(multimediaList)
                        } else {
                            uploadmultimedia(compose.attachments)
                        }
                    }
                }

            } else {
                // Normal path: no manual networks are involved, or the action is not "publish".
                // All capped attachments are uploaded starting at position 0.
                if (!hasImage() && !hasVideo()) {
                    publishPost()
                } else {
                    uploadmultimedia(compose.attachments)
                }
            }
        }
    }

    /**
     * FILE_ID and EXTERNAL_URL count as images, so media already on the server or referenced by
     * URL changes the limits and request shape the same way a local image file does.
     */
    private fun hasImage(): Boolean {
        return compose.attachments.any {
            it.type == MediaTypes.IMAGE_FILE_URI || it.type == MediaTypes.FILE_ID  || it.type == MediaTypes.EXTERNAL_URL
        }
    }

    /**
     * GIFs are grouped with videos, so they take the video upload path and the video limits.
     */
    private fun hasVideo(): Boolean {
        return compose.attachments.any {
            it.type == MediaTypes.VIDEO ||
                it.type == MediaTypes.VIDEO_INTERNAL ||
                it.type == MediaTypes.VIDEO_FILE_URI  ||
                it.type == MediaTypes.VIDEO_GIF
        }
    }

    /**
     * True only when images and videos are mixed. publishPost() treats this as a multi-post
     * request.
     */
    private fun isMultiMediaPost(): Boolean {
        return hasImage() && hasVideo()
    }

    /**
     * Uploads fill the first half of the progress bar, split evenly per attachment. For example, 4
     * attachments give 12.5 per item, so the item at position 1 shows 12.5 × 2 = 25.
     */
    internal val progress: Float
        get() = if (compose.attachments.size > 0) {
            50f / compose.attachments.size
        } else {
            0f
        }

    /**
     * Publishing fills the second half: 50 plus an equal share per selected network. For example,
     * with 2 networks and index 1 the result is 50 + 25 × 1 = 75.
     */
    internal fun getPostProgress(networkIndex: Int): Float {
        val progress: Float = 50f / compose.selectedChannelMap.size
        return 50 + progress * networkIndex
    }

    /**
     * Dispatches one media item by type. Images go to uploadImage and video-like types go to
     * uploadVideo. A type that matches neither group stops the chain silently. Video completion
     * calls back into this method with position + 1, so it is called once per video.
     */
    fun uploadmultimedia(
        media: List<ComposeMediaViewModel>,
        position: Int = 0,
        compContent: ComposeContent? = null
    ) {

        // Connects WMSManager before any upload, because the thumbnail and video steps register
        // their status callbacks with it.
        WMSManager.connectToServer()
        MLog.e("Draftoffline", "upload multimedia called")
        RunOnUiThread(context).safely {
            if (presenter is MainActivityPresenter) {
                (presenter as MainActivityPresenter).hideComposeFab()
            }
        }
        // A caller can pass a different ComposeContent to resume with, for example when retrying a
        // failed media upload. It replaces the shared compose before anything reads it.
        compContent?.let {
            compose = compContent
        }
        // media[position] throws IndexOutOfBoundsException if position is past the end of the
        // list. Callers keep position below media.size.
        if (media[position].type == MediaTypes.IMAGE_FILE_URI || media[position].type == MediaTypes.FILE_ID || media[position].type == MediaTypes.EXTERNAL_URL) {
            uploadImage(media, position)
        } else if (media[position].type == MediaTypes.VIDEO ||
            media[position].type == MediaTypes.VIDEO_INTERNAL ||
            media[position].type == MediaTypes.VIDEO_FILE_URI ||
            media[position].type == MediaTypes.VIDEO_GIF
        ) {
            uploadVideo(media, position)
        }
    }

    /* ######### Image Upload Start ########*/
    data class FileData(
        var fileName: String = "",
        var fileId: String = "",
        var dimensions: String = "",
        var isPriority: Boolean = false,
        var caption: String = "",
        var altText: String = "",
        var imageTag: ArrayList<MediaImageTag> = ArrayList()
    )

    /**
     * Keyed by the name of the uploaded (possibly compressed) file. LinkedHashMap keeps the upload
     * order, so entries can be matched back in the order they were added. A second file with the
     * same name replaces the first entry.
     */
    val fileMap: LinkedHashMap<String, FileData> = LinkedHashMap()

    /**
     * Builds one multipart request with either every image (position == null) or only
     * images[position]. Each image is compressed when needed, measured with Glide and checked
     * against Instagram's ratio rule. The request is then handed to IAMUtil with
     * ImageUploadRequestAction to send and ImageUploadDraftOfflineAction for failure. Without a
     * connection the post is saved as a draft at once.
     */
    private fun uploadImage(images: List<ComposeMediaViewModel>, position: Int? = null) {
        if (NetworkUtil.isConnected()) {
            when(presenter) {
                is MainActivityPresenter -> {
                    (presenter as MainActivityPresenter).changePostStatusProgressBar()
                }
                else -> {
                    MLog.v(TAG, "PROGRESS MISSING")
                }
            }
           when(presenter) {
                is ComposePresenter -> {
                    (presenter as ComposePresenter).openComposeLoader()
                }
                is ComposeStoryPresenter -> {
                    (presenter as ComposeStoryPresenter).openComposeLoader()
                }
            }
            // An empty selection closes the bottom sheets and stops, without saving a draft.
            if (compose.selectedChannelMap.isNotEmpty()) {
                try {
                    // Everything below runs on the IO dispatcher, because the Glide load blocks
                    // until the bitmap is decoded and file compression reads from disk.
                    CoroutineScope(Dispatchers.IO).launch {
                        try {
                        // FORM type gives a multipart/form-data body, with one "imgFile" part per
                        // image added below.
                        val builder = MultipartBody.Builder().setType(MultipartBody.FORM)
                        // zuid, portal id and brand_id are added as plain query values without URL
                        // encoding.
                        val url = baseDomain+
                                "/files?prcode=ZR&zuid=" + LoginApiManager(context).zuid + "&portal_id=" + SessionManager(context).currentPortalId + "&brand_id=" + compose.brand_id

                        var isManualPublish = false
                        // The null case uploads every image in one request. A given position
                        // uploads a single image, and the video and next-item chaining is handled
                        // elsewhere.
                        if (position == null) {
                            for (media in images) {
                                // The MIME type comes from the file extension only. An unknown
                                // extension gives "", and toMediaTypeOrNull then yields null for
                                // the part's content type.
                                val fileType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(
                                    File(media.media.src).extension
                                ) ?: ""
                                // Size in megabytes, for example 3,145,728 bytes / 1,048,576 = 3.0
                                // MB, so it can be compared with the configs' maximumSize.
                                val sourceSize =
                                    File(media.media.src).length().toFloat() / (1024 * 1024)
                                MLog.e("BEFORE COMPRESSION", "" + sourceSize)

                                // This loop keeps the largest maximumSize among the selected
                                // channels (the first channel seeds it while the value is still
                                // 0).
                                var maxMaxLimit = 0F
                                compose.selectedChannelMap.forEach { entry ->
                                    val channelType = entry.key
                                    val imageConfig = ImageConfig.getChannelImageConfig(channelType)
                                    if (imageConfig.maximumSize > maxMaxLimit || maxMaxLimit == 0F) {
                                        maxMaxLimit = imageConfig.maximumSize
                                    }
                                }

                                // Compresses only when the source is strictly larger than the
                                // chosen limit. For example, a 5 MB file against a 3 MB limit
                                // compresses, while exactly 3 MB does not.
                                val isCompressed = maxMaxLimit != sourceSize && maxMaxLimit < sourceSize
                                // The compression target is always the TWITTER_USER image config's
                                // maximumSize, whatever channels are selected.
                                val imageConfig = ImageConfig.getChannelImageConfig(
                                    NetworkObject.TWITTER_USER
                                )

                                val compressedFile =
                                    if (isCompressed) CompressImage(
                                        context,
                                        File(media.media.src),
                                        imageConfig.maximumSize
                                    ).compressImage() else File(media.media.src)

                                MLog.e(
                                    "AFTER COMPRESSION",
                                    "" + compressedFile.length().toFloat() / (1024 * 1024)
                                )

                                // Loads the final file at full size only to read its pixel width
                                // and height. get() blocks the IO coroutine until the decode
                                // finishes.
                                val AfterBitmap = Glide.with(context)
                                    .asBitmap()
                                    .load(compressedFile.absolutePath)
                                    .submit(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).get()

                                val dimension = "${AfterBitmap.width}x${AfterBitmap.height}"
                                // Width over height. For example, 1080×1350 gives 0.8, which is
                                // inside the accepted range, and 1080×1920 gives 0.5625, which is
                                // outside it.
                                val ratio = (AfterBitmap.width.toFloat() / AfterBitmap.height).toDouble()

                                // Instagram only accepts aspect ratios between 0.8 and 1.91 for direct publishing
                                if (ratio !in 0.8..1.91 && compose.selectedChannelMap.containsKey(
                                        NetworkObject.INSTAGRAM_USER
                                    ) && images.size == 1) {

                                    // Only single-image "publish" posts of type POST switch to
                                    // manual publishing. Stories, reels, schedules and drafts keep
                                    // their normal path even with an out-of-range ratio.
                                    if (compose.ACTION_TYPE == "publish" && compose.networkPostType == NetworkPostType.POST) {
                                        isManualPublish = true
                                        // If Instagram is the only channel, the main screen's
                                        // bottom sheets close now, because no upload will follow.
                                        if (compose.selectedChannelMap.size == 1)
                                        {
                                            when(presenter) {
                                                is MainActivityPresenter -> {
                                                    (presenter as MainActivityPresenter).closeAllBottomSheets()
                                                }
                                                else -> {
                                                    MLog.v(TAG, "PROGRESS MISSING")
                                                }
                                            }
                                        }

                                        openManualPublishingDialog(compose)
                                    }
                                }

                                // Records per-file metadata under the uploaded file's name,
                                // including whether this source is the compose's priority file, so
                                // the upload response can be matched back to it.
                                fileMap[compressedFile.name] = FileData(
                                    compressedFile.name,
                                    dimensions = dimension,
                                    isPriority = compose.priorityFile == media.media.src,
                                    caption = media.media.caption,
                                    altText = media.media.altText,
                                    imageTag = media.media.imageTag
                                )

                                // The filename is URL-encoded as UTF-8, so spaces become "+" and
                                // other characters are percent-encoded inside the
                                // Content-Disposition header.
                                builder.addPart(
                                    Headers.headersOf(
                                        "Content-Disposition",
                                        "form-data; name=\"imgFile\"; filename=\"" + URLEncoder.encode(
                                            compressedFile.name,
                                            "UTF-8"
                                        ) + "\""
                                    ),
                                    compressedFile.asRequestBody(fileType.toMediaTypeOrNull())
                                )
                            }
                        } else {
                            // Single-image path. It repeats the steps above for images[position]
                            // only, with two differences: the size limit and the ratio rounding.
                            val media = images[position]
                            val fileType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(
                                File(media.media.src).extension
                            ) ?: ""
                            val sourceSize =
                                File(media.media.src).length().toFloat() / (1024 * 1024)
                            MLog.e("BEFORE COMPRESSION", "" + sourceSize)

                            // This loop keeps the smallest maximumSize among the selected
                            // channels, so the strictest channel decides whether the file is
                            // compressed.
                            var maxMaxLimit = 0F
                            compose.selectedChannelMap.forEach { entry ->
                                val channelType = entry.key
                                val imageConfig = ImageConfig.getChannelImageConfig(channelType)
                                if (imageConfig.maximumSize < maxMaxLimit || maxMaxLimit == 0F) {
                                    maxMaxLimit = imageConfig.maximumSize
                                }
                            }

                            // For example, a 4 MB source against a 2 MB strictest limit gives
                            // true. A 1.5 MB source gives false and is uploaded unchanged.
                            val isCompressed = maxMaxLimit != sourceSize && maxMaxLimit < sourceSize
                            val imageConfig = ImageConfig.getChannelImageConfig(
                                NetworkObject.TWITTER_USER
                            )

                            val compressedFile =
                                if (isCompressed) CompressImage(
                                    context,
                                    File(media.media.src),
                                    imageConfig.maximumSize
                                ).compressImage() else File(media.media.src)

                            MLog.e(
                                "AFTER COMPRESSION",
                                "" + compressedFile.length().toFloat() / (1024 * 1024)
                            )

                            val AfterBitmap = Glide.with(context)
                                .asBitmap()
                                .load(compressedFile.absolutePath)
                                .submit(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).get()

                            val dimension = "${AfterBitmap.width}x${AfterBitmap.height}"
                            // The ratio is rounded HALF_UP to two decimals before the range check.
                            // For example, 1000×1258 gives 0.7949… → 0.79, which is outside the
                            // range, and 1000×523 gives 1.912… → 1.91, which is inside it.
                            var ratio = (AfterBitmap.width.toFloat() / AfterBitmap.height).toString()
                                .toBigDecimal().setScale(2, RoundingMode.HALF_UP).toFloat()
                                .toDouble()

                            // Same Instagram manual-publish rule as the all-images branch: a
                            // single image, Instagram selected, and the ratio outside 0.8–1.91.
                            if (ratio !in 0.8..1.91 && compose.selectedChannelMap.containsKey(
                                    NetworkObject.INSTAGRAM_USER
                                ) && images.size == 1) {
                                if (compose.ACTION_TYPE == "publish" && compose.networkPostType == NetworkPostType.POST) {
                                    isManualPublish = true
                                    if (compose.selectedChannelMap.size == 1) {
                                        when(presenter) {
                                            is MainActivityPresenter -> {
                                                (presenter as MainActivityPresenter).closeAllBottomSheets()
                                            }
                                            else -> {
                                                MLog.v(TAG, "PROGRESS MISSING")
                                            }
                                        }
                                    }
                                    openManualPublishingDialog(compose)
                                }
                            }
                            // Same metadata entry as in the all-images branch, keyed by the
                            // uploaded file's name.
                            fileMap[compressedFile.name] = FileData(
                                compressedFile.name,
                                isPriority = compose.priorityFile == media.media.src,
                                dimensions = dimension,
                                caption = media.media.caption,
                                altText = media.media.altText,
                                imageTag = media.media.imageTag
                            )

                            builder.addPart(
                                Headers.headersOf(
                                    "Content-Disposition",
                                    "form-data; name=\"imgFile\"; filename=\"" + URLEncoder.encode(
                                        compressedFile.name,
                                        "UTF-8"
                                    ) + "\""
                                ),
                                compressedFile.asRequestBody(fileType.toMediaTypeOrNull())
                            )
                        }

                        // Instagram was the only channel, so nothing else needs the upload. The
                        // compose loaders close and the coroutine ends before the request is
                        // built.
                        if (isManualPublish && compose.selectedChannelMap.size == 1)
                        {
                            when(presenter) {
                                is ComposePresenter -> {
                                    (presenter as ComposePresenter).closeComposeLoader()
                                }
                                is ComposeStoryPresenter -> {
                                    (presenter as ComposeStoryPresenter).closeComposeLoader()
                                }
                            }
                            if (compose.ACTION_TYPE == "publish") {
                                openManualPublishingDialog(compose)
                            }
                            return@launch
                        }
                        else if (isManualPublish) {
                            // Instagram is removed from the selection, so the upload and the later
                            // publish go only to the other channels, while Instagram is handled
                            // through the dialog.
                            compose.selectedChannelMap.remove(NetworkObject.INSTAGRAM_USER)

                            if (compose.ACTION_TYPE == "publish") {
                                openManualPublishingDialog(compose)
                            }
                        }

                        // ProgressRequestBody wraps the multipart body with a listener that does
                        // nothing, so progress is not reported per byte.
                        val requestBody = builder.build()
                        val progressRequestBody = ProgressRequestBody(
                            requestBody,
                            object : ProgressRequestBody.Listener {
                                override fun onRequestProgress(bytesWritten: Long, contentLength: Long) {}
                            })
                        // Runs uploadImageUiUpdate through RunOnUiThread before the request is
                        // sent, so the UI shows the upload step first.
                        RunOnUiThread(context).safely(uploadImageUiUpdate(this@PostPublishInteractorImpl, position, images))
                        // Connectivity is checked again because compression and decoding can take
                        // long enough for the network to drop.
                        if (NetworkUtil.isConnected()) {
                            if (compose.selectedChannelMap.isNotEmpty()) {
                                // IAMUtil runs ImageUploadRequestAction with the request and picks
                                // up the response. ImageUploadDraftOfflineAction is the failure
                                // path it is given.
                                IAMUtil.makeApiRequest(context,
                                    TAG, "uploadImage",url,
                                    ImageUploadRequestAction(progressRequestBody, this@PostPublishInteractorImpl,position, images),
                                    ImageUploadDraftOfflineAction(this@PostPublishInteractorImpl)
                                )
                            } else {
                                when(presenter) {
                                    is MainActivityPresenter -> {
                                        (presenter as MainActivityPresenter).closeAllBottomSheets()
                                    }
                                    else -> {
                                        MLog.v(TAG, "PROGRESS MISSING")
                                    }
                                }
                            }
                        } else {
                            when(presenter) {
                                is MainActivityPresenter -> {
                                    (presenter as MainActivityPresenter).closeAllBottomSheets()
                                }
                                else -> {
                                    MLog.v(TAG, "PROGRESS MISSING")
                                }
                            }
                            // Offline after preparing the files: the post is kept as a local draft
                            // instead of being lost.
                            draftOffline()
                        }
                        } catch (e: Exception) {
                            MLog.e("IMAGE UPLOAD", "" + e.toString())
                            RunOnUiThread(context).safely {
                                if (presenter is MainActivityPresenter) {
                                    (presenter as MainActivityPresenter).closeAllBottomSheets()
                                }
                            }
                            // Any exception in compression, decoding or request building closes
                            // the main screen's sheets and saves the compose as a draft.
                            draftOffline()
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    MLog.e("IMAGE UPLOAD", "" + e.toString())
                    e.printStackTrace()
                    when(presenter) {
                        is MainActivityPresenter -> {
                            (presenter as MainActivityPresenter).closeAllBottomSheets()
                        }
                        else -> {
                            MLog.v(TAG, "PROGRESS MISSING")
                        }
                    }
                    draftOffline()
                }
            } else {
                when(presenter) {
                    is MainActivityPresenter -> {
                        (presenter as MainActivityPresenter).closeAllBottomSheets()
                    }
                    else -> {
                        MLog.v(TAG, "PROGRESS MISSING")
                    }
                }
            }
        } else {
            when(presenter) {
                is MainActivityPresenter -> {
                    (presenter as MainActivityPresenter).closeAllBottomSheets()
                }
                else -> {
                    MLog.v(TAG, "PROGRESS MISSING")
                }
            }
            draftOffline()
        }
    }
    /* ######### Image Upload End ########*/

    /* ######### Video Upload Start ########*/
    private fun uploadVideo(videos: List<ComposeMediaViewModel>, position: Int = 0) {
        // Only checks connectivity, updates progress and starts the thumbnail uploads. The video
        // file itself is uploaded later, by uploadVideoToWMS, once every thumbnail has been
        // confirmed.
        if (NetworkUtil.isConnected()) {
           when(presenter) {
                is MainActivityPresenter -> {
                    RunOnUiThread(context).safely {
                        (presenter as MainActivityPresenter).updatePostStatusProgressBar(
                            progress * (position + 1),
                            " Uploading " + (position + 1) + " out of " + videos.size + "...",
                            videos[position].media.src
                        )
                    }
                }
                is ComposePresenter -> {
                    (presenter as ComposePresenter).openComposeLoader()
                }
                is ComposeStoryPresenter -> {
                    (presenter as ComposeStoryPresenter).openComposeLoader()
                }
                else -> {
                    MLog.v(TAG, "PROGRESS MISSING")
                }
            }
            // Starts with thumbnail 0. Later thumbnails are chained from videoThumbnailProcessor.
            uploadVideoThumbnail(videos, position)
        } else {
            MLog.e("Draftoffline", "Draftoffline2")
            draftOffline()
        }
    }

    /**
     * Uploads one thumbnail of videos[position]. The confirmation can arrive in two ways: through
     * WMS, via ThumbStatusReceiver, or through ThumbnailFallbackAction after delay milliseconds if
     * the shared flag is still true. thumbAttachment carries the results collected so far for this
     * video.
     */
    private fun uploadVideoThumbnail(videos: List<ComposeMediaViewModel>, position: Int, thumbPosition: Int = 0, thumbAttachment: ArrayList<FileAttachment> = ArrayList()) {
        // Shared with the status receiver; decides whether the fallback upload runs
        val useFallbackApi = Ref.BooleanRef()
        // The fallback stays enabled unless the shared flag is cleared before the delayed check
        // runs.
        useFallbackApi.element = true

        // thumbnailList[thumbPosition] throws if the video has no thumbnails, so every video needs
        // at least one thumbnail before it reaches here.
        val thumbnailForProgress = videos[position].media.thumbnailList[thumbPosition]
        // A null thumbnailId throws NullPointerException here. The id is also the upload key that
        // incoming messages are matched against.
        val vUploadKey = thumbnailForProgress.thumbnailId!!
        fileUploadStatus[vUploadKey] = STATUS.NONE

        // The receiver gets the thumbnail, the shared flag and the chain state, so it can continue
        // the chain from a WMS message.
        val thumbCallBack = ThumbStatusReceiver(thumbnailForProgress, this, useFallbackApi, thumbAttachment, thumbPosition, videos, position)
       WMSManager.addCallBack(thumbCallBack)

        // FileUpload reports only through these callbacks: progress is logged, an error triggers a
        // retry or a draft, and completion schedules the fallback check.
        val fileUpload = FileUpload(context, object : FileUploadContract {
            override fun onUploadInProgress(progress: Float) {
                MLog.e(TAG, "onUploadInProgress $progress Uploading done")
            }

            // retryOrDraftIt shows a media-failed status with a retry option when online;
            // otherwise it saves the compose as a draft.
            override fun onFileUploadError(exception: Exception?) {
                try {
                    retryOrDraftIt(position, videos)
                    MLog.e(TAG, "onFileUploadError $exception")
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
            }

            // Waits delay (5000 ms) on the main looper before deciding whether the fallback is
            // needed.
            override fun onFileUploadCompleted(serverResponseMessage: String) {
                MLog.e(TAG, "onFileUploadCompleted $serverResponseMessage")

                val handler = Handler(Looper.getMainLooper())
                // If the flag is still true after the wait, ThumbnailFallbackAction collects the
                // thumbnail data on the IO dispatcher instead.
                handler.postDelayed({
                    MLog.e(TAG, "onFileUploadCompleted thumbnail fallback ${useFallbackApi.element}")
                    if (useFallbackApi.element) {
                        CoroutineScope(Dispatchers.IO).launch {
                            ThumbnailFallbackAction(this@PostPublishInteractorImpl, thumbnailForProgress, position, videos, thumbCallBack, thumbAttachment, thumbPosition).collectFallback()
                        }
                    }
                },delay)
            }
        })
        // The thumbnail id doubles as the upload key, so responses can be matched with
        // videoThumbnailProcessor's "uploadid" check.
        fileUpload.uploadFileLargeFile(thumbnailForProgress.thumbnailSrc!!, thumbnailForProgress.thumbnailId!!)
    }


    /**
     * Handles one upload-status object for a thumbnail. Objects with another uploadid are ignored.
     * A match builds a FileAttachment and adds it to thumbAttachment. The method then uploads the
     * next thumbnail, or the video itself after the last thumbnail.
     */
    internal fun videoThumbnailProcessor(videoObject: JSONObject,
                                        thumbnail: VideoThumbnailModel,
                                        thumbAttachment: ArrayList<FileAttachment>,
                                        thumbPosition: Int,
                                        videos: List<ComposeMediaViewModel>,
                                        position: Int) {
        if (videoObject.optString("uploadid") == thumbnail.thumbnailId) {
            val attachment = FileAttachment()
            if (videoObject.has("filename")) {
                val fileName = videoObject.optString("filename")
                attachment.name = fileName
            }

            if (videoObject.has("filesize")) {
                // optString never returns null, so the !! cannot throw here.
                val fileSize = videoObject.optString("filesize")!!
                attachment.size = fileSize
            }


            // The type code depends on the thumbnail source. An internal upload gives "6". A
            // suggested image gives "3" if it is the default and "6" otherwise. An external upload
            // gives "7". Any other source gives "3".
            attachment.type = if (thumbnail.type == VideoThumbnailModel.INT_IMAGE_UPLOAD) {
                "6"
            } else if (thumbnail.type == VideoThumbnailModel.SUGGESTED_IMAGE) {
                if (thumbnail.isDefault) {
                    "3"
                } else {
                    "6"
                }
            } else if (thumbnail.type == VideoThumbnailModel.EXT_IMAGE_UPLOAD) {
                "7"
            } else {
                "3"
            }

            attachment.format = "1"

            attachment.dimension = thumbnail.dimension

            // Only internal uploads and suggested images carry a duration.
            if (thumbnail.type == VideoThumbnailModel.INT_IMAGE_UPLOAD || thumbnail.type == VideoThumbnailModel.SUGGESTED_IMAGE) {
                attachment.duration = thumbnail.duration
            }

            // Missing keys become "", so the URL is always "<dfspath> <blockid>" with one space
            // between them. For example, no blockid gives "path " with a trailing space.
            val dfspath = if (videoObject.has("dfspath")) videoObject.optString("dfspath") else ""
            val blockId = if (videoObject.has("blockid")) videoObject.optString("blockid") else ""
            // The server location is stored as the two values joined by a single space, the same
            // form videoFileProcessing uses for the video file.
            attachment.attachment_url = "$dfspath $blockId"
            thumbAttachment.add(attachment)

            // Thumbnails are uploaded one after another. For example, with 3 thumbnails, positions
            // 0 and 1 chain to the next thumbnail and position 2 starts the video upload.
            if (thumbPosition == videos[position].media.thumbnailList.size-1)
            {
                uploadVideoToWMS(videos, position, thumbAttachment)
            }
            else
            {
                uploadVideoThumbnail(videos, position, thumbPosition+1, thumbAttachment)
            }

        }
    }

    /**
     * Uploads the video file of videos[position] under a new upload id. It registers
     * VideoStatusReceiver for the WMS result and, after a successful upload, schedules the same
     * delayed fallback check used for thumbnails. Either path ends in videoFileProcessing or
     * fileUploadCompleted with the collected thumbnail attachments.
     */
    private fun uploadVideoToWMS(
        videos: List<ComposeMediaViewModel>,
        position: Int = 0,
        thumbAttachment: ArrayList<FileAttachment>
    ) {
        // Shared with the status receiver; decides whether the fallback upload runs
        val useFallbackApi = Ref.BooleanRef()
        // Same fallback rule as for thumbnails: the fallback runs only if this flag is still true
        // after the delay.
        useFallbackApi.element = true

        RunOnUiThread(context).safely {
            when(presenter) {
                is MainActivityPresenter -> {
                    (presenter as MainActivityPresenter).changePostStatusProgressBar()
                }
                else -> {
                    MLog.v(TAG, "PROGRESS MISSING")
                }
            }
        }

        val videoWidth = videos[position].media.width
        val videoHeight = videos[position].media.height
        val videoDuration = videos[position].media.duration

        // The id is built from the current time in milliseconds. The receiver and fileUploadStatus
        // both use it to match later messages to this video.
        val uploadId = "SOCIAL_VIDEO_" + Calendar.getInstance().timeInMillis
        fileUploadStatus[uploadId] = STATUS.NONE

        // Width, height and duration are taken before the upload, so the receiver can build the
        // attachment without reading the media list again.
        val videoCallBack = VideoStatusReceiver(uploadId,this, useFallbackApi, videoDuration, videoWidth, videoHeight, thumbAttachment, videos,position)
       WMSManager.addCallBack(videoCallBack)

       // Local function that runs fileUploadCompleted on the IO dispatcher with the same ids and
       // thumbnail list as the WMS path.
       fun videoFallback() {
            CoroutineScope(Dispatchers.IO).launch {
                fileUploadCompleted(uploadId, position, videos, videoCallBack, videoDuration, videoWidth, videoHeight, thumbAttachment)
            }
        }

        val fileUpload = FileUpload(context, object : FileUploadContract {
            override fun onUploadInProgress(progress: Float) {
                MLog.e(TAG, "onUploadInProgress $progress Uploading done")
            }

            override fun onFileUploadError(exception: Exception?) {
                try {
                    retryOrDraftIt(position, videos)
                    MLog.e(TAG, "onFileUploadError $exception")
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
            }

            // As with thumbnails, the fallback is decided only after delay milliseconds on the
            // main looper.
            override fun onFileUploadCompleted(serverResponseMessage: String) {
                MLog.e(TAG, "onFileUploadCompleted $serverResponseMessage")

                val handler = Handler(Looper.getMainLooper())
                handler.postDelayed({
                    MLog.e(TAG, "onFileUploadCompleted video upload fallback ${useFallbackApi.element}")
                    if (useFallbackApi.element) {
                        videoFallback()
                    }
                },delay)
            }
        })
        // Uploads the local file at media.src under the generated id.
        fileUpload.uploadFileLargeFile(videos[position].media.src, uploadId)
    }

    /*if media upload or thumbnail failed, retry the same file or add this post to draft*/
    internal fun retryOrDraftIt(position: Int, videos: List<ComposeMediaViewModel>)
    {
        // Runs on the UI thread using the application context. Only the main screen offers a retry
        // status while online; the compose screens always save a draft.
        RunOnUiThread(ApplicationSingleton.mContext).safely{
           when(presenter) {
                is MainActivityPresenter -> {
                    (presenter as MainActivityPresenter).closeAllBottomSheets()
                    // The retry status carries the media list, the position and the current
                    // compose, so the presenter can restart the upload of this item.
                    if (NetworkUtil.isConnected())
                    {
                        val message = context.resources.getString(R.string.post_status_media_failed)
                        (presenter as MainActivityPresenter).updatePostStatusProgressBar(
                            progress * (position + 1),
                            message,
                            videos[position].media.src,
                            PostStatus.mediaFailed,
                            videos,
                            position,
                            compose
                        )
                    }
                    else
                    {
                        draftOffline()
                    }
                }
                is ComposePresenter -> {
                    draftOffline()
                }
                is ComposeStoryPresenter -> {
                    draftOffline()
                }
                else -> {
                    MLog.v(TAG, "PROGRESS MISSING") }
            }
            MLog.e("Draftoffline", "Draftoffline14")
        }
    }

    /* video status receiver*/

    internal fun videoFileProcessing(videoObject: JSONObject,
    videoUploadId: String, videoDuration: Int, videoWidth: Int, videoHeight: Int, thumbAttachment: ArrayList<FileAttachment>,
    videos: List<ComposeMediaViewModel>, position: Int) {
        // Handles the status for the uploaded video file. Messages for other upload ids are
        // ignored. A match builds the video attachment with its thumbnails and adds it to
        // compose.fileAttachments. It then uploads the next media item, or publishes after the
        // last one.
        if (videoObject.optString("uploadid") == videoUploadId) {
            val attachment = FileAttachment()
            if (videoObject.has("filename")) {
                val fileName = videoObject.optString("filename")
                attachment.name = fileName
            }
            if (videoObject.has("filesize")) {
                val fileSize = videoObject.optString("filesize")!!
                attachment.size = fileSize
            }
            attachment.type = "2"
            // The check ignores case. For example, "clip.MOV" gives "6", "clip.mp4" gives "5", and
            // "a.mov.mp4" gives "5" because it also contains ".mp4".
            attachment.format = if (!attachment.name.contains(".mp4", true) && attachment.name.contains(".mov", true)) "6" else "5"

            // Divides by 1000 and truncates. For example, 12750 becomes "12".
            attachment.duration = (videoDuration / 1000.0).toInt().toString()
            // Video dimensions use "*" as the separator, for example "1920*1080", while image
            // dimensions in uploadImage use "x".
            attachment.dimension = videoWidth.toString() + "*" + videoHeight
            val dfspath = if (videoObject.has("dfspath")) videoObject.optString("dfspath") else ""
            val blockId = if (videoObject.has("blockid")) videoObject.optString("blockid") else ""
            attachment.attachment_url = "$dfspath $blockId"
            // The list is attached as is, so thumbnails added to it later would also show up on
            // this attachment.
            attachment.thumbnailAttachment = thumbAttachment
            attachment.caption = videos[position].media.caption
            compose.fileAttachments.add(attachment)

            // Logs an analytics event each time a video status message is matched and processed
            // here.
            val props: HashMap<String, String> = hashMapOf()
            props["WMSSyncManager onCustomMessage inside PostPublish"] = "" + System.currentTimeMillis()
            ZAnalyticsUtil.addEventNew(ZAEvents.General.WMSTrigger, props)

            // Only the last media item publishes. For example, with 3 items, positions 0 and 1
            // call uploadmultimedia with the next position, and position 2 calls publishPost.
            if (position == videos.size - 1) {
                when(presenter) {
                    is MainActivityPresenter -> {
                        RunOnUiThread(context).safely {
                            val message = context.resources.getString(R.string.post_status_media_success)
                            (presenter as MainActivityPresenter).updatePostStatusProgressBar(
                                50f,
                                message,
                                "",
                                PostStatus.mediaUploadComplete
                            )
                            // For publish actions, the "in progress" message replaces the "media
                            // uploaded" message after 500 ms, so both are shown in turn.
                            if (compose.ACTION_TYPE == "publish") {
                                Handler(Looper.getMainLooper()).postDelayed({
                                    val message =
                                        context.resources.getString(R.string.post_inprogress_status, if (compose.networkPostType == NetworkPostType.STORY) "story" else "post")
                                    (presenter as MainActivityPresenter).updatePostStatusProgressBar(
                                        50f,
                                        message,
                                        "",
                                        PostStatus.postInProgress
                                    )
                                }, 500)
                            }
                        }
                    }
                    else -> {
                        MLog.v(TAG, "PROGRESS MISSING") }
                }
                // publishPost runs on this calling thread, not inside the UI block above.
                publishPost()
            } else {
                uploadmultimedia(videos, position+1)
            }
        }
    }

    /**
     * Turns the uploaded attachments into attachmentsArray and chooses between one combined
     * request and a separate request per network. An empty selection only closes the loaders and
     * sends nothing.
     */
    internal fun publishPost() {
        MLog.v(TAG, "File uploaded map $fileUploadStatus")

        when(presenter) {
            is ComposePresenter -> {
                (presenter as ComposePresenter).openComposeLoader()
            }
            is ComposeStoryPresenter -> {
                (presenter as ComposeStoryPresenter).openComposeLoader()
            }
        }
        if (compose.selectedChannelMap.isNotEmpty()) {
            var multiPostReq = false

            // With no file attachments, which includes text-only posts, one combined request goes
            // out.
            if (compose.fileAttachments.isNotEmpty()) {
                for (attachment in compose.fileAttachments) { //Prepare final JSON file. If a video exists in the selected networks we have to take the thumbnail also as a attachment from fileAttachments
                    prepareAttachment(attachment, attachmentsArray)
                }

                // A single combined request is enough for a story, for images only with at most 4
                // attachments, or for exactly one video alone. For example, 3 images gives false,
                // 5 images gives true, and 1 video plus 1 image gives true.
                if (compose.networkPostType == NetworkPostType.STORY || (!isMultiMediaPost() && ((hasImage() && attachmentsArray.length() <= 4 && !hasVideo()) || (hasVideo() && attachmentsArray.length() == 1 && !hasImage())))) {
                    multiPostReq = false
                } else {
                    multiPostReq = true
                }
                // Publish actions always send one request per network in parallel IO coroutines,
                // each through publishPostForNetwork. Schedules and drafts do this only for
                // multi-post requests.
                if (compose.ACTION_TYPE == "publish" || multiPostReq) {
                    compose.selectedChannelMap.forEach { (key, value) ->
                        CoroutineScope(Dispatchers.IO).launch {
                            publishPostForNetwork(key, value, this@PostPublishInteractorImpl)
                        }
                    }
                } else {
                    // The combined call uses the default isMultiPostReq = false, so the full
                    // attachmentsArray is sent without per-channel trimming.
                    publishPost(compose.selectedChannelMap)
                }
            } else {
                publishPost(compose.selectedChannelMap)
            }

        } else {
            when(presenter) {
                is MainActivityPresenter -> {
                    (presenter as MainActivityPresenter).closeAllBottomSheets()
                }
                is ComposePresenter -> {
                    (presenter as ComposePresenter).closeComposeLoader()
                }
                is ComposeStoryPresenter -> {
                    (presenter as ComposeStoryPresenter).closeComposeLoader()
                }
                else -> {
                    MLog.v(TAG, "PROGRESS MISSING") }
            }
        }
    }

    /**
     * Builds the request body for the given channels from the shared compose and attachmentsArray,
     * then sends it through doPost(JSONObject). When isMultiPostReq is true, attachments are
     * trimmed to the channel's limit. Calling it also sets deleteDraft.
     */
    internal fun publishPost(
        channelmap: LinkedHashMap<Int, RChannel>,
        isMultiPostReq: Boolean = false
    ) {
        // The body holds only networks and content at first; every other key is added only when
        // its condition holds.
        val finalJSON = JSONObject()
        finalJSON.put("networks", getNetworks(channelmap))
        finalJSON.put("content", compose.message)
        // Link fields are sent only when a URL is set and is not the literal string "null".
        if (compose.linkUrl.isNotEmpty() && compose.linkUrl != "null") {
            if ((compose.linkUrl.isNotEmpty()) || (compose.linkUrl == "null")) {
                finalJSON.put("link_url", compose.linkUrl)
            }
            if (compose.linkTitle.isNotEmpty()) {
                finalJSON.put("link_title", compose.linkTitle)
            }
            if (compose.linkContent.isNotEmpty()) {
                finalJSON.put("link_description", compose.linkContent)
            }
            if (compose.linkMedia.src.isNotEmpty()) {
                finalJSON.put("link_thumbnail_url", compose.linkMedia.src)
            }
            // tw_thumbnail is sent whenever a link is present, true or false.
            finalJSON.put("tw_thumbnail", compose.twThumbnail)

            // A link preview used as the thumbnail becomes a priority attachment with type "1". It
            // is added to both compose.fileAttachments and attachmentsArray, so it is included in
            // the attachments sent below.
            if (compose.twThumbnail) {
                val attachment = FileAttachment()
                attachment.isPriority = true
                attachment.attachment_url = compose.linkMedia.src
                attachment.dimension = compose.linkMedia.dimension
                attachment.size = compose.linkMedia.size.toString()
                attachment.type = "1"
                attachment.format = compose.linkMedia.format
                attachment.altText = compose.linkMedia.altText
                compose.fileAttachments.add(attachment)
                prepareLinkAttachment(attachment, attachmentsArray)
            }
        }

        // Sent as the strings "true" or "false", not as JSON booleans.
        finalJSON.put("has_dm", if (compose.dmEnabled) "true" else "false")
        if (compose.linkUrls.isNotEmpty())
        {
            finalJSON.put("link_urls", compose.linkUrls)
        }
        if (compose.shortUrls.isNotEmpty())
        {
            finalJSON.put("short_urls", compose.shortUrls)
        }

        /* GMB specific fields */
        if (channelmap.containsKey(NetworkObject.GOOGLE_MY_BUSINESS_PAGE)) {
            // The CTA type is sent only together with a non-empty link.
            if (compose.gmbLink.isNotEmpty()) {
                finalJSON.put("gmbcta", compose.gmbCtaType)
                finalJSON.put("gmbctalink", compose.gmbLink)
            }
        }

        /* Pinterest specific fields*/
        if (channelmap.containsKey(NetworkObject.PINTEREST_USER)) {
            // Board id and name are always sent for Pinterest; title, link and alt text only when
            // they are set.
            finalJSON.put("pinterestboardid", compose.boardId)
            finalJSON.put("pinterestboardname", compose.boardName)
            if (compose.pinTitle.isNotEmpty()) {
                finalJSON.put("pinteresttitle", compose.pinTitle)
            }
            if (compose.pinSrc.isNotEmpty()) {
                finalJSON.put("pinterestlink", compose.pinSrc)
            }
            if (compose.pinAltText.isNotEmpty()) {
                finalJSON.put("pinterestalttext", compose.pinAltText)
            }
        }

        /* Scheduling related fields. */
        if (compose.ACTION_TYPE == "schedule" || compose.ACTION_TYPE == "draft") {
            // Publish actions never carry type or schedule_time; only schedule and draft do.
            if (compose.type.isNotEmpty()) {
                finalJSON.put("type", compose.type)
            }
            if (compose.scheduleTime.isNotEmpty()) {
                finalJSON.put("schedule_time", compose.scheduleTime)
            }
            // Repetition fields apply only to repeat schedules. Zero day values count as not set
            // and are left out.
            if (compose.type == ScheduledPostTypes.REPEAT_SCHEDULED.toString()) {
                if (compose.repetitionType.isNotEmpty()) {
                    finalJSON.put("repetition_type", compose.repetitionType)
                }
                if (compose.repetitionStartTime.isNotEmpty()) {
                    finalJSON.put("repetition_start_time", compose.repetitionStartTime)
                }
                if (compose.repetitionEndTime.isNotEmpty()) {
                    finalJSON.put("repetition_end_time", compose.repetitionEndTime)
                }
                if (compose.repetitionDaysWeek != 0) {
                    finalJSON.put("repetition_day_week", compose.repetitionDaysWeek)
                }
                if (compose.repetitionDayMonth != 0) {
                    finalJSON.put("repetition_day_month", compose.repetitionDayMonth)
                }
            }
        }

        // approval_needed is added only when it is true.
        if(compose.isApprovals)
        {
            finalJSON.put("approval_needed", true)
        }


        /* Acquired content related fields */
        if (compose.isContentAcquired)
        {

            // Only an acquired post that is online, and not being published, turns into an update
            // of the existing post. Every other case sets deleteDraft to true.
            if (compose.acquiredPost?.isOnline == true) {
                if (compose.ACTION_TYPE == "publish") {
                    deleteDraft = true
                } else {
                    deleteDraft = false
                    // These ids tell the server which existing post and message to update, and
                    // what type that post had.
                    finalJSON.put("update_type", compose.updateType)
                    finalJSON.put("post_id", compose.postId)
                    finalJSON.put("message_id", compose.messageId)
                    finalJSON.put("old_post_type", compose.oldPostType)
                    if (compose.oldPostType == "6")
                    {
                        finalJSON.put("is_parent", true)
                    }
                    if (compose.ACTION_TYPE == "draft") {
                        finalJSON.put("type", "6")
                    }
                }
            } else {
                // Offline acquired content is sent as a new post, so deleteDraft is set.
                deleteDraft = true
            }
        } else {
            deleteDraft = true
        }

        /* Instagram and Facebook related fields.*/

        if (channelmap.containsKey(NetworkObject.INSTAGRAM_USER) || channelmap.containsKey(NetworkObject.FACEBOOK_PAGE)) {
            // network_post_type is sent only when Instagram or a Facebook page is selected.
            finalJSON.put("network_post_type", compose.networkPostType)
            if (compose.networkPostType == NetworkPostType.REELS) {
                if (channelmap.containsKey(NetworkObject.INSTAGRAM_USER)) {
                    ZAnalyticsUtil.addEvent(ZAEvents.Compose.InstaReelPost)
                }
                if (channelmap.containsKey(NetworkObject.FACEBOOK_PAGE)) {
                    ZAnalyticsUtil.addEvent(ZAEvents.Compose.FBReelPost)
                }
                finalJSON.put("share_to_feed", compose.shareToFeed)
                if (compose.shareToFeed) {
                    ZAnalyticsUtil.addEvent(ZAEvents.Compose.ReelsShareToFeedOpted)
                }
            } else {
                // Reels send share_to_feed; every other post type sends the Instagram manual flag
                // instead.
                finalJSON.put("is_ig_manual_publish", compose.is_ig_manual_publish)
            }

            if (compose.networkPostType == NetworkPostType.STORY && !compose.is_ig_manual_publish) {
                ZAnalyticsUtil.addEvent(ZAEvents.InstagramStoryPublishing.IGStoryPublishingFromCompose)
            }
        }

        // With more than one channel, every first comment is sent, keyed by its network id.
        if (compose.firstComments.isNotEmpty() && channelmap.size > 1) {
            ZAnalyticsUtil.addEvent(ZAEvents.ComposeWindowActions.FirstComment)
            val firstCommentObj = JSONObject()
            for (comment in compose.firstComments) {
                val firstCommentFB = JSONObject()
                firstCommentFB.put("network", comment.network)
                firstCommentFB.put("value", comment.value)
                firstCommentObj.put(comment.network.toString(),firstCommentFB)
            }
            finalJSON.put("firstComments", firstCommentObj)
        } else {
            // With one channel, or no comments, only the first comment whose network is in
            // channelmap is sent. If there is none, no firstComments key is added.
            val firstCommentPlatformObj = JSONObject()
            compose.firstComments.firstOrNull {
                 channelmap.isNotEmpty() && channelmap.keys.any { i -> i == it.network }
            }?.let {
                ZAnalyticsUtil.addEvent(ZAEvents.ComposeWindowActions.FirstComment)
                val firstCommentPlatform = JSONObject()
                firstCommentPlatform.put("network", it.network)
                firstCommentPlatform.put("value", it.value)
                firstCommentPlatformObj.put(it.network.toString(), firstCommentPlatform)
                finalJSON.put("firstComments", firstCommentPlatformObj)
            }
        }

            /* If it's a instagram network then we have to handle the collaborators.
             * Default there will be no collaborators for network other than instagram*/
            if (channelmap.containsKey(NetworkObject.INSTAGRAM_USER)) {
                // Collaborators are sent only for Instagram.
                if (compose.collaborator.isNotEmpty()) {
                    val collaboratorsArray = JSONArray()
                    for (collaborator in compose.collaborator) {
                        val cObj = JSONObject()

                        // A leading "@" is stripped, so "@name" is sent as "name".
                        val username = collaborator.username.removePrefix("@")
                        cObj.put("username", username)
                        cObj.put("network", collaborator.network)

                        collaboratorsArray.put(cObj)
                    }

                    finalJSON.put("collaborators", collaboratorsArray)
                    ZAnalyticsUtil.addEvent(ZAEvents.ComposeWindowActions.AddCollaborator)
                }
            }

        // Locations are sent only when at least one channel supports location tagging. All stored
        // locations are then sent, keyed by network, not only those of the supported channels.
        if (channelmap.isNotEmpty() && channelmap.keys.any { AppConstants.LocationTagging.SUPPORTED_NETWORK.contains(it) }) {
            if (compose.geoLocations.isNotEmpty()) {
                val geoLocationObject = JSONObject()
                for (geolocation in compose.geoLocations) {
                    val geoObj = JSONObject()
                    geoObj.put("address",geolocation.value.address)
                    geoObj.put("latitude", geolocation.value.latitude)
                    geoObj.put("name", geolocation.value.name)
                    geoObj.put("id", geolocation.value.id)
                    geoObj.put("longitude", geolocation.value.longitude)
                    geoObj.put("network", geolocation.key)
                    geoLocationObject.put(geolocation.key.toString(), geoObj)

                    when (geolocation.key) {
                        NetworkObject.FACEBOOK_PAGE -> {
                            ZAnalyticsUtil.addEvent(ZAEvents.Compose.AddLocationFb)
                        }
                        NetworkObject.INSTAGRAM_USER -> {
                            ZAnalyticsUtil.addEvent(ZAEvents.Compose.AddLocationIG)
                        }
                    }
                }
                finalJSON.put("geolocations", geoLocationObject)
            }
        }

        MLog.v("Mention","MENTION OBJECT inside PostPublish "+ compose.mentionObject+ " && "+ compose.msgIndex)

        // Mentions need both the mention object and the message index; either one alone is not
        // sent.
        if (compose.mentionObject.isNotEmpty() && compose.msgIndex.isNotEmpty()) {
            ZAnalyticsUtil.addEvent(ZAEvents.ComposeWindowActions.MentionTag)
            finalJSON.put("mentions", compose.mentionObject)
            finalJSON.put("msgIndex", compose.msgIndex)
        }

        // The flag is set if any per-network content exists, even if that content was left out
        // above because of channel conditions.
        if (compose.firstComments.isNotEmpty() || (compose.mentionObject.isNotEmpty() && compose.msgIndex.isNotEmpty()) || compose.geoLocations.isNotEmpty()) {
            finalJSON.put("networkSpecificContent", true)
        }

        // Checks the shared compose selection rather than channelmap, so the TikTok flag is added
        // even to a body built for another single network.
        if (compose.selectedChannelMap.containsKey(NetworkObject.TIKTOK)) {
            finalJSON.put("is_tt_manual_publish", compose.is_tt_manual_publish)
        }

        // In per-channel mode, the attachments are trimmed to one channel's limit. Otherwise the
        // whole array is sent.
        if (isMultiPostReq)
        {
            if (attachmentsArray.length() > 0) {

                val arrChannel = JSONArray()
                if (channelmap.containsKey(NetworkObject.INSTAGRAM_USER)) {
                    // Instagram is capped at 10. For example, 12 attachments send items 0–9.
                    val mediaLimit: Int = if (attachmentsArray.length() > 10) {
                        10
                     }
                    else {
                        attachmentsArray.length()
                    }

                    for (i in 0 until mediaLimit) {
                        arrChannel.put(attachmentsArray[i])
                    }
                    finalJSON.put("attachments", arrChannel)
                }
                else{
                    // Without Instagram, the limit comes from the first channel in the map only.
                    val channel: Int = channelmap.keys.elementAt(0)
                    MLog.e("arrchannel",channel.toString())
                    var mediaLimit: Int
                    // Any image makes the image limit apply, even in mixed media. For example, a
                    // limit of 4 with 6 attachments keeps the first 4.
                    if (hasImage()) {
                        val imageConfig: ChannelImageConfig = ImageConfig.getChannelImageConfig(channel)
                        mediaLimit = if (attachmentsArray.length() > imageConfig.maxLimit) {
                            imageConfig.maxLimit
                        } else {
                            attachmentsArray.length()
                        }
                    }
                    else{
                        val videoConfig: ChannelVideoConfig = VideoConfig.getChannelVideoConfig(channel)
                        mediaLimit = if (attachmentsArray.length() > videoConfig.maxLimit) {
                            videoConfig.maxLimit
                        } else {
                            attachmentsArray.length()
                        }
                    }


                    for (i in 0 until mediaLimit) {
                        arrChannel.put(attachmentsArray[i])
                    }

                    finalJSON.put("attachments", arrChannel)
                }

            }


        }
        else{
            // An empty array is left out of the body rather than sent as [].
            if (attachmentsArray.length() > 0) {
                finalJSON.put("attachments", attachmentsArray)
            }
        }
        MLog.e("Draftoffline", "" + (attachmentsArray.length()))


        doPost(finalJSON, isMultiPostReq)
    }

        /* #### POST NOW START #### */

    fun postNow() {
        // Acts on an existing post (draft, failed, schedule or approval) through the postsaction
        // "postnow" call. Nothing is uploaded. Offline, the compose is saved as a draft.
        CoroutineScope(Dispatchers.IO).launch {
            RunOnUiThread(context).safely(PostNowOpenProgressAction(this@PostPublishInteractorImpl))
            if (presenter is MainActivityPresenter) {
                RunOnUiThread(context).safely (PostNowUpdateProgressAction(this@PostPublishInteractorImpl))
            }
            if (NetworkUtil.isConnected()) {
                // The post id and type come from the compose, while the action type comes from the
                // acquired post's type.
                val postId = compose.postId
                val postType = compose.type

                // acquiredPost must be set for "postnow"; the !! throws otherwise. DRAFT maps to
                // "draft", UNPUBLISHED to "unpublished", and anything else to "schedule".
                val actionType = when (compose.acquiredPost!!.POST_TYPE) {
                    SocialPostTypes.DRAFT -> {
                        "draft"
                    }
                    SocialPostTypes.UNPUBLISHED -> {
                        "unpublished"
                    }
                    else -> {
                        "schedule"
                    }
                }

                val networksstring = getNetworks(compose.selectedChannelMap)

                val json = JSONObject()
                // Approval posts add isapproval and failed (UNPUBLISHED) posts add is_failed plus
                // calendar_id; both are string values.
                if (compose.acquiredPost!!.POST_TYPE == SocialPostTypes.APPROVALS)
                {
                    json.put("isapproval", "true")
                }

                if (compose.acquiredPost!!.POST_TYPE == SocialPostTypes.UNPUBLISHED) {
                    json.put("is_failed", "true")
                    json.put("calendar_id", compose.calendarId)
                }
                json.put("networks", networksstring)
                if (postType.isNotEmpty()) {
                    json.put("post_type", postType)
                }
                json.put("post_id", postId)

                // The body is sent as JSON with UTF-8 charset.
                val mediaType = "application/json; charset=utf-8".toMediaTypeOrNull()
                val jsonstring = json.toString()
                val postBody: RequestBody = jsonstring.toRequestBody(mediaType)

                // action_type is derived above; action=postnow selects this operation on the
                // postsaction endpoint.
                val postNowUrl = Build(context).baseDomain+  "/brands/" + compose.brand_id + "/postsaction?&prcode=ZR&zuid=" + LoginApiManager(context).zuid + "&portal_id=" + SessionManager(context).currentPortalId + "&action_type=" + actionType + "&action=postnow"

                // PostNowRequestSender sends the request and PostNowDraftOfflineAction is the
                // failure path handed to IAMUtil.
                IAMUtil.makeApiCall(context,TAG,"postNow",
                    PostNowRequestSender(postNowUrl, postBody,this@PostPublishInteractorImpl),
                    PostNowDraftOfflineAction(this@PostPublishInteractorImpl))
            } else {
                draftOffline()
            }
        }
    }


    /**
     * Sends a built body to the postsaction endpoint. The main screen's progress bar is updated
     * first. The HTTP method is then chosen, and the call is enqueued with doPostCallback, which
     * receives isMultiPostReq. Offline or on an IAMUtil failure, the compose is saved as a draft.
     */
    private fun doPost(finalJSON: JSONObject, isMultiPostReq: Boolean = false) {
        when(presenter) {
            is MainActivityPresenter -> {
                RunOnUiThread(context).safely {
                    val message =
                        context.resources.getString(R.string.post_inprogress_status, if (compose.networkPostType == NetworkPostType.STORY) "story" else "post")
                    (presenter as MainActivityPresenter).updatePostStatusProgressBar(
                        getPostProgress(totalPosts.size), message, "", PostStatus.postInProgress)
                }
            }
        }
        MLog.e("responseNetwork", "do post called")
        if (NetworkUtil.isConnected()) {
            // action_type carries compose.ACTION_TYPE, for example publish, schedule or draft, and
            // the brand appears in both the path and the query.
            val postURL = if (!compose.isContentAcquired) Build(context).baseDomain + "/brands/" + compose.brand_id + "/postsaction?prcode=ZR&zuid=" + LoginApiManager(context).zuid + "&portal_id=" + SessionManager(context).currentPortalId + "&brand_id=" + compose.brand_id + "&action_type=" + compose.ACTION_TYPE else Build(context).baseDomain+
                "/brands/" + compose.brand_id + "/postsaction?prcode=ZR&zuid=" + LoginApiManager(context).zuid + "&portal_id=" + SessionManager(context).currentPortalId + "&brand_id=" + compose.brand_id + "&action_type=" + compose.ACTION_TYPE
            val mediaType = "application/json; charset=utf-8".toMediaTypeOrNull()
            val jsonstring = finalJSON.toString()
            val body: RequestBody = jsonstring.toRequestBody(mediaType)
            // The builder passed in by IAMUtil is completed here, and the request is enqueued on
            // ApiCalls' shared client.
            IAMUtil.makeApiRequest(context,TAG,"publishPost",postURL,
                {builder ->
                    val request = if (!compose.isContentAcquired || (compose.isContentAcquired && compose.ACTION_TYPE == "publish" && compose.oldPostType == "6") ||
                        (compose.isContentAcquired && compose.ACTION_TYPE == "publish")) { // If content is not acquired, we have to post a new post.
                        builder.post(body).build()
                    }
                    else {
                        // POST is used when the content is not acquired or the action is publish,
                        // and for offline acquired content. PUT updates an online acquired post
                        // for schedule or draft actions.
                        if (compose.isContentAcquired && compose.acquiredPost?.isOnline == false) {
                            builder.post(body).build()
                        } else {
                            builder.put(body).build()
                        }
                    }

                    MLog.e("FILE IDS", "" + compose.fileAttachments)
                    MLog.e("CONTENT LENGTH", "" + (compose.message.length))
                    MLog.e("POST URL", "" + URLDecoder.decode(postURL, "UTF-8"))
                    MLog.e("FINAL JSON", "" + finalJSON)
                    MLog.e("REQUEST TYPE", "" + request.method)
                    // enqueue is asynchronous; doPostCallback handles the response on OkHttp's
                    // thread.
                    ApiCalls().myClient.newCall(request).enqueue(doPostCallback(this@PostPublishInteractorImpl, isMultiPostReq))
                },
                {
                    draftOffline()
                })
        } else {
            draftOffline()
        }
    }


    /**
     * Turns one FileAttachment into a JSON object and appends it to the array. Type "2" adds the
     * URL, the duration and the nested video_thumbnails. Type "1" adds the file id, the alt text
     * and image tags. Common fields are added for every type, but only when they are non-empty.
     */
    private fun prepareAttachment(attachment: FileAttachment, attachmentsArray: JSONArray) {
        val attachmentObj = JSONObject()
        attachmentObj.put("ispriority", attachment.isPriority)
        attachmentObj.put("caption", attachment.caption)

        // Only type "2" attachments carry nested thumbnails.
        if (attachment.type == "2") {
            if (attachment.attachment_url.isNotEmpty()) {
                attachmentObj.put("attachment_url", attachment.attachment_url)
            }
            if (attachment.duration.isNotEmpty()) {
                attachmentObj.put("duration", attachment.duration)
            }

            val attachments = JSONArray()
            // Each thumbnail gets its own object with the same empty-field filtering as the
            // parent.
            if (attachment.thumbnailAttachment.isNotEmpty()) {
                for (i in attachment.thumbnailAttachment.indices) {
                    val thumbnailAttachmentObj = JSONObject()
                    thumbnailAttachmentObj.put("ispriority", attachment.thumbnailAttachment[i].isPriority)
                    thumbnailAttachmentObj.put("caption", attachment.thumbnailAttachment[i].caption)
                    // Thumbnails of type "6" or "3" send their URL and duration, and type "7"
                    // sends only its URL. Any other type sends neither.
                    if (attachment.thumbnailAttachment[i].type == "6" || attachment.thumbnailAttachment[i].type == "3") {
                        if (attachment.thumbnailAttachment[i].attachment_url.isNotEmpty()) {
                            thumbnailAttachmentObj.put("attachment_url", attachment.thumbnailAttachment[i].attachment_url)
                        }
                        if (attachment.thumbnailAttachment[i].duration.isNotEmpty()) {
                            thumbnailAttachmentObj.put("duration", attachment.thumbnailAttachment[i].duration)
                        }
                    } else if (attachment.thumbnailAttachment[i].type == "7") { // type7 is for external image.
                        if (attachment.thumbnailAttachment[i].attachment_url.isNotEmpty()) {
                            thumbnailAttachmentObj.put("attachment_url", attachment.thumbnailAttachment[i].attachment_url)
                        }
                    }

                    if (attachment.thumbnailAttachment[i].type.isNotEmpty()) {
                        thumbnailAttachmentObj.put("type", attachment.thumbnailAttachment[i].type)
                    }
                    if (attachment.thumbnailAttachment[i].format.isNotEmpty()) {
                        thumbnailAttachmentObj.put("format", attachment.thumbnailAttachment[i].format)
                    }
                    if (attachment.thumbnailAttachment[i].size.isNotEmpty()) {
                        thumbnailAttachmentObj.put("size", attachment.thumbnailAttachment[i].size)
                    }
                    if (attachment.thumbnailAttachment[i].dimension.isNotEmpty()) {
                        thumbnailAttachmentObj.put("dimension", attachment.thumbnailAttachment[i].dimension)
                    }
                    if (attachment.thumbnailAttachment[i].name.isNotEmpty()) {
                        thumbnailAttachmentObj.put("name", attachment.thumbnailAttachment[i].name)
                    }

                    attachments.put(thumbnailAttachmentObj)
                }
                attachmentObj.put("video_thumbnails", attachments)
            }
        } else if (attachment.type == "1") {
            // Image attachments are sent by file id rather than by URL.
            if (attachment.fileId.isNotEmpty()) {
                attachmentObj.put("fileid", attachment.fileId)
            }
            if(attachment.altText.isNotEmpty()){ //If media has alttext
                attachmentObj.put("altText", attachment.altText)
                ZAnalyticsUtil.addEvent(ZAEvents.Compose.HasAltText)
            }
            // Tag positions are sent as strings, for example 0.25 becomes "0.25", and a leading
            // "@" is stripped from usernames.
            if(attachment.imageTag.isNotEmpty()){
                val arrImageTag = JSONArray()
                for (item in attachment.imageTag) {
                    val objImageTag = JSONObject()
                    objImageTag.put(
                        "xPos",
                        item.xPos.toString()
                    )
                    objImageTag.put("network", item.network)
                    objImageTag.put(
                        "yPos",
                        item.yPos.toString()
                    )

                    val modifiedUsername = item.userName.removePrefix("@")
                    objImageTag.put("username", modifiedUsername)
                    arrImageTag.put(objImageTag)
                }

                attachmentObj.put("image_tag", arrImageTag)

                ZAnalyticsUtil.addEvent(ZAEvents.ComposeWindowActions.AddImageTag)
            }

        }

        // These shared fields are added for every attachment type.
        if (attachment.type.isNotEmpty()) {
            attachmentObj.put("type", attachment.type)
        }
        if (attachment.format.isNotEmpty()) {
            attachmentObj.put("format", attachment.format)
        }
        if (attachment.size.isNotEmpty()) {
            attachmentObj.put("size", attachment.size)
        }
        if (attachment.dimension.isNotEmpty()) {
            attachmentObj.put("dimension", attachment.dimension)
        }
        if (attachment.name.isNotEmpty()) {
            attachmentObj.put("name", attachment.name)
        }

        attachmentsArray.put(attachmentObj)
    }

    /**
     * A reduced form of prepareAttachment for the link thumbnail. It sends a URL but no caption,
     * file id or image tags.
     */
    private fun prepareLinkAttachment(attachment: FileAttachment, attachmentsArray: JSONArray) {
        val attachmentObj = JSONObject()
        attachmentObj.put("ispriority", attachment.isPriority)

        if (attachment.attachment_url.isNotEmpty()) {
            attachmentObj.put("attachment_url", attachment.attachment_url)
        }
        if (attachment.type.isNotEmpty()) {
            attachmentObj.put("type", attachment.type)
        }
        if (attachment.format.isNotEmpty()) {
            attachmentObj.put("format", attachment.format)
        }
        if (attachment.size.isNotEmpty()) {
            attachmentObj.put("size", attachment.size)
        }
        if (attachment.dimension.isNotEmpty()) {
            attachmentObj.put("dimension", attachment.dimension)
        }
        if(attachment.altText.isNotEmpty()){
            attachmentObj.put("altText", attachment.altText)
            ZAnalyticsUtil.addEvent(ZAEvents.Compose.HasAltText)
        }
        attachmentsArray.put(attachmentObj)
    }

    /**
     * Converts the current compose into a draft model and hands it to the presenter, then shows a
     * failure message. An uninitialised compose throws here, because convertComposeModelToDraft
     * reads it.
     */
    fun draftOffline() {
        RunOnUiThread(context).safely {
           when(presenter) {
                is MainActivityPresenter -> {
                    (presenter as MainActivityPresenter).addDraftToLiveData(convertComposeModelToDraft(compose))
                }
                is ComposePresenter -> {
                    (presenter as ComposePresenter).addDraftToLiveData(convertComposeModelToDraft(compose))
                }
                is ComposeStoryPresenter -> {
                    (presenter as ComposeStoryPresenter).addDraftToLiveData(convertComposeModelToDraft(compose))
                }
               is InstagramRepostPresenter -> {
                   (presenter as InstagramRepostPresenter).addDraftToLiveData(convertComposeModelToDraft(compose))
               }
                else -> {
                    MLog.v(TAG, "PROGRESS MISSING")
                }
            }
           // The main screen closes its bottom sheets first and shows the failure message 1 second
           // later. The other presenters show a dialog at once.
           when(presenter) {
                is MainActivityPresenter -> {
                    (presenter as MainActivityPresenter).closeAllBottomSheets()
                    Handler(Looper.getMainLooper()).postDelayed({
                        val errorMessage =
                            context.resources.getString(R.string.main_action_failed)
                        (presenter as MainActivityPresenter).openSimplePostFailedBottomBehavior(
                            errorMessage
                        )
                    }, 1000)
                }
                is ComposePresenter -> {
                    val errorMessage = context.resources.getString(R.string.main_action_failed)
                    (presenter as ComposePresenter).openPostStatusDialog(
                        errorMessage
                    )
                }
                is ComposeStoryPresenter -> {
                    val errorMessage = context.resources.getString(R.string.main_action_failed)
                    (presenter as ComposeStoryPresenter).openPostStatusDialog(
                        errorMessage
                    )
                }
               is InstagramRepostPresenter -> {
                   val errorMessage = context.resources.getString(R.string.main_action_failed)
                   (presenter as InstagramRepostPresenter).openPostStatusDialog(
                       errorMessage
                   )
               }
                else -> {
                    MLog.v(TAG, "PROGRESS MISSING")
                }
            }
        }
    }

    /**
     * TAG is the log tag and the request tag passed to IAMUtil by every call in this class.
     */
    companion object{
        const val TAG = "PostPublishInteractorImpl"
    }

    /* #### POST NOW END #### */

    /*###### Draft,Schedule,Pending,Approval remove calls start #########*/

    // Remove Draft Call
    internal fun removeDraft(postID: String, messageID: String, postType: String, networks: String) {
        // Brand and portal come from the session, not from the compose, so the current session
        // decides which brand is used.
        var brandID: String = SessionManager(context).currentBrandId
        var portalId: String = SessionManager(context).currentPortalId
        // Offline, or with any parameter rejected by ParamCheck, the method returns without a
        // request or any feedback.
        if (NetworkUtil.isConnected() && ParamCheck.canMakeCall(brandID,portalId, postID,  messageID,  postType, networks)) {
            val deletePostUrl = Build(context).baseDomain+ "/brands/" + brandID + "/posts/" + postID + "?action_type=draft&prcode=ZR&zuid=" + LoginApiManager(context).zuid + "&portal_id=" + portalId + "&brand_id=" + brandID + "&post_type=" + postType + "&message_id=" + messageID + "&networks=" + networks + "&filter=true"
            IAMUtil.makeApiRequest(context,TAG,"removeDraft",deletePostUrl,
                removeDraftResponse(deletePostUrl),
                removeDraftFailure())
        }
    }

    // Remove ScheduledPosts call.
    internal fun removeScheduledPost(postID: String, messageID: String, postType: String, networks: String) {
        var brandID: String = SessionManager(context).currentBrandId
        var portalId: String = SessionManager(context).currentPortalId
        if (NetworkUtil.isConnected() && ParamCheck.canMakeCall(brandID,portalId, postID,  messageID,  postType, networks)) {
            // post_type is fixed to SCHEDULE, so the postType argument only takes part in the
            // ParamCheck.
            val deletePostUrl = Build(context).baseDomain+
                "/brands/" + brandID + "/posts/" + postID + "?action_type=schedule&prcode=ZR&zuid=" + LoginApiManager(
                    context
                ).zuid + "&portal_id=" + portalId + "&brand_id=" + brandID + "&post_type=" + SocialPostTypes.SCHEDULE + "&message_id=" + messageID + "&networks=" + networks + "&filter=true"
            IAMUtil.makeApiRequest(context,TAG,"removeScheduledPost",deletePostUrl,
                removeScheduledPostResponse(deletePostUrl, this, postID),
                removeScheduledPostFailure())
        }
    }

    // Remove Pending Posts call.
    internal fun removeApprovalPost(postID: String, messageID: String, postType: String, networks: String) {
        var brandID: String = SessionManager(context).currentBrandId
        var portalId: String = SessionManager(context).currentPortalId
        if (NetworkUtil.isConnected() && ParamCheck.canMakeCall(brandID,portalId, postID,  messageID,  postType, networks)) {
            // Sent with action_type=schedule and post_type fixed to APPROVALS; postType takes part
            // only in the ParamCheck.
            val deletePostUrl = Build(context).baseDomain+
                "/brands/" + brandID + "/posts/" + postID + "?action_type=schedule&prcode=ZR&zuid=" + LoginApiManager(
                    context
                ).zuid + "&portal_id=" + portalId + "&brand_id=" + brandID + "&post_type=" + SocialPostTypes.APPROVALS + "&message_id=" + messageID + "&networks=" + networks + "&filter=true"
            IAMUtil.makeApiRequest(context,TAG,"removeApprovalPost",deletePostUrl,
                removeApprovalPostResponse(deletePostUrl, this, postID),
                removeApprovalPostFailure())
        }
    }

    // Remove failed Posts call.
    internal fun removeFailedPost(postID: String, messageID: String, postType: String, networks: String) {
        var brandID: String = SessionManager(context).currentBrandId
        var portalId: String = SessionManager(context).currentPortalId
        if (NetworkUtil.isConnected() && ParamCheck.canMakeCall(brandID,portalId, postID,  messageID,  postType, networks)) {
            // Uses action_type=schedule with the caller's postType.
            val deletePostUrl = Build(context).baseDomain+
                "/brands/" + brandID + "/posts/" + postID + "?action_type=schedule&prcode=ZR&zuid=" + LoginApiManager(
                    context
                ).zuid + "&portal_id=" + portalId + "&brand_id=" + brandID + "&post_type=" + postType + "&message_id=" + messageID + "&networks=" + networks + "&filter=true"

            IAMUtil.makeApiRequest(context,TAG,"removeFailedPost",deletePostUrl,
                removeFailedPostResponse(deletePostUrl, this, postID),
                removeFailedPostFailure())
        }
    }
    /*###### Draft,Schedule,Pending,Approval remove calls end #########*/

    /*### MANUALLY PUBLISHING DIALOG START ###*/
    fun openManualPublishingDialog(c: ComposeContent) {
        // Logs a post or story analytics event, then opens the dialog through
        // ManualPublishingDialogAction on the UI thread.
        if (c.networkPostType == NetworkPostType.POST) {
            ZAnalyticsUtil.addEvent(ZAEvents.ManualPublishPost.ProceedAfterPostNow)
        } else {
            ZAnalyticsUtil.addEvent(ZAEvents.ManualPublishStory.ProceedAfterPublishNow)
        }

        RunOnUiThread(context).safely(ManualPublishingDialogAction(c, this))
    }
    /*### MANUALLY PUBLISHING DIALOG END ###*/

    fun convertComposeModelToDraft(compose: ComposeContent): SocialPostModel {
        // Builds an offline draft model that holds the compose's content and settings, so it can
        // be shown and edited again locally.
        val draftCompose = SocialPostModel()
        draftCompose.POST_TYPE = SocialPostTypes.DRAFT
        // The network fields are filled from the selected channel ids by SocialNetworkUtil.
        SocialNetworkUtil.getSocialPostModelFromNetwork(draftCompose, compose.selectedChannelMap.keys.toList())
        draftCompose.network_post_type = compose.networkPostType
        draftCompose.shareToFeed = compose.shareToFeed
        draftCompose.message = compose.message
        draftCompose.scheduledtime = compose.scheduleTime
        // Every media item is stored as IMAGE_FILE_URI or VIDEO_FILE_URI. For example, FILE_ID and
        // EXTERNAL_URL become IMAGE_FILE_URI, and VIDEO_GIF becomes VIDEO_FILE_URI.
        for (md in compose.attachments) {
            draftCompose.media.add(
                SocialMedia(
                    src = md.media.src,
                    TYPE = if (md.type == MediaTypes.IMAGE_FILE_URI || md.type == MediaTypes.FILE_ID || md.type == MediaTypes.EXTERNAL_URL) MediaTypes.IMAGE_FILE_URI else MediaTypes.VIDEO_FILE_URI,
                    dimension = md.media.dimension,
                    duration = md.media.duration.toString(),
                    mediaThumb = md.media.thumbnailList,
                    caption = md.media.caption,
                    ispriority = md.media.isPriorityFile,
                    altText = md.media.altText
                )
            )
        }
        draftCompose.repetitionType = compose.repetitionType
        draftCompose.starttime = compose.repetitionStartTime
        draftCompose.endtime = compose.repetitionEndTime
        draftCompose.daysofweek = compose.repetitionDaysWeek
        draftCompose.dayofmonth = compose.repetitionDayMonth
        draftCompose.linkURL = compose.linkUrl
        draftCompose.linktitle = compose.linkTitle
        draftCompose.linkdesc = compose.linkContent
        draftCompose.linkMedia = compose.linkMedia
        draftCompose.postasthumbnail = compose.twThumbnail
        // Creator name and zuid come from the signed-in user, or "" when there is none.
        draftCompose.createdby =
            IAMOAuth2SDK.getInstance(context.applicationContext).currentUser?.displayName ?: ""
        draftCompose.zuid = IAMOAuth2SDK.getInstance(context.applicationContext)
            .currentUser?.zuid ?: ""
        // Marked offline and editable, so it is treated as a local draft.
        draftCompose.isOnline = false
        draftCompose.hasRestrictedChannels = false
        draftCompose.canUserEdit = true
        draftCompose.isIGManualPublish = compose.is_ig_manual_publish
        draftCompose.isTTManualPublish = compose.is_tt_manual_publish

        draftCompose.pinterestTitle = compose.pinTitle
        draftCompose.pinterestBoardName = compose.boardName
        draftCompose.pinterestSrc = compose.pinSrc
        draftCompose.pinterestAltText = compose.pinAltText
        draftCompose.pinterestBoardId = compose.boardId
        draftCompose.pinterestBoardName = compose.boardName
        draftCompose.geoLocations = compose.geoLocations

        draftCompose.gmbcta = compose.gmbCtaType
        draftCompose.gmbctalink = compose.gmbLink

        draftCompose.firstComments = compose.firstComments

        return draftCompose
    }

    /**
     * NONE is the value this class writes for each upload key before the upload starts.
     */
    enum class STATUS(value: Int) {
        NONE(0), WMS(1), FALLBACK(2)
    }

    /**
     * Adds a comma and then removes the last character, so a non-empty string comes back
     * unchanged. For example, "1,3" becomes "1,3," and then "1,3". An empty string becomes ","
     * (length 1), which gives "".
     */
    private fun getNetworks(selectedChannelMap: LinkedHashMap<Int, RChannel>): String {
        var networksstring = ""
        networksstring = CommonUtil.getNetworkStringFromChannelMap(selectedChannelMap) + ","
        networksstring = if (networksstring.length > 1) {
            networksstring.substring(0, networksstring.length - 1)
        } else {
            ""
        }
        return networksstring
    }

    /**
     * Returns "" for a null post.
     */
    internal fun getNetworksFromAcquiredPost(post: SocialPostModel?): String {
        return  post?.let { CommonUtil.getNetworkStringFromSocialPost(it) } ?: ""
    }

    /**
     * Wraps fallbackUploadFlow for the given key in a callbackFlow, so a caller can collect its
     * results as strings.
     */
    fun getFileDataFromUploadKey(key: String): Flow<String> = callbackFlow {
       fallbackUploadFlow(key)
    }
}
