/*
 * Syncs drafts stored in the offline database to the server. syncDraft loads the draft at
 * currentPosition and uploads its media items one at a time, then publishPost turns the collected
 * attachments and draft fields into JSON and doPost sends it as a draft action. Images are sent in
 * a multipart request whose callback receives the media position. Videos first upload each
 * thumbnail and then the video file through FileUpload, with WMS receivers registered beforehand
 * and a delayed coroutine fallback gated by a flag shared with each receiver. Per-draft state
 * lives in fields that syncDraft resets, so one draft should be in flight at a time.
 */
package com.zoho.zohosocial.common.data.brandsyncmanager.interactor

import android.content.Context
import android.graphics.BitmapFactory
import android.os.Handler
import android.os.Looper
import com.zoho.apptics.analytics.ZAEvents
import com.zoho.zohosocial.common.FileUpload
import com.zoho.zohosocial.common.FileUploadContract
import com.zoho.zohosocial.common.data.brandsyncmanager.data.Build
import com.zoho.zohosocial.common.data.brandsyncmanager.data.MediaTypes
import com.zoho.zohosocial.common.utils.CommonUtil
import com.zoho.zohosocial.common.utils.SocialNetworkUtil
import com.zoho.zohosocial.common.utils.data.IAMUtil
import com.zoho.zohosocial.common.utils.data.MLog
import com.zoho.zohosocial.common.utils.data.SessionManager
import com.zoho.zohosocial.common.utils.data.imagecompression.CompressImage
import com.zoho.zohosocial.common.utils.data.zanalytics.ZAnalyticsUtil
import com.zoho.zohosocial.common.utils.network.NetworkUtil
import com.zoho.zohosocial.common.utils.network.api.ApiCalls
import com.zoho.zohosocial.common.wms.WMSManager
import com.zoho.zohosocial.compose.data.FileAttachment
import com.zoho.zohosocial.compose.data.ImageConfig
import com.zoho.zohosocial.compose.data.NetworkObject
import com.zoho.zohosocial.compose.data.VideoConfig
import com.zoho.zohosocial.compose.main.view.viewmodel.VideoThumbnailModel
import com.zoho.zohosocial.database.offlinedrafts.OfflineDbManipulation
import com.zoho.zohosocial.main.posts.model.SocialPostModel
import java.io.File
import java.net.URLEncoder
import java.util.Calendar
import kotlin.jvm.internal.Ref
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
import okhttp3.Response
import org.json.JSONArray
import org.json.JSONObject

/**
 * Takes the context used for sessions, uploads and the database, and an optional listener that
 * deleteDraft hands to OfflineDbManipulation.
 */
class OfflineDraftsSyncInteractorImpl(
    var ctx: Context,
    var listener: OfflineDbManipulation.OnOfflineDraftDeletedListener? = null
) : OfflineDraftsSyncInteractor {

    val TAG = "OfflineDraftsSyncInteractorImpl"
    /**
     * Index into draftsList of the draft that syncDraft loads; it must be below draftsList.size
     * whenever syncDraft runs on a non-empty list.
     */
    var currentPosition = 0
    /**
     * hasImage and hasVideo are cleared by syncDraft and set by publishPost from the attachment
     * types ("1" and "2").
     */
    var hasImage = false
    var hasVideo = false
    /**
     * Cleared by syncDraft and read by publishPost, where a true value forces one request per
     * channel.
     */
    var isMultiMediaPost = false
    val client = ApiCalls().myClient
    /**
     * Read once at construction; doPost builds its URL from this cached value, while uploadImage
     * reads the zuid from SessionManager again.
     */
    val zuid = SessionManager(ctx).currentZuid
    /**
     * Loaded once when the instance is created; syncDraft indexes into this list with
     * currentPosition.
     */
    var draftsList:ArrayList<SocialPostModel> = OfflineDbManipulation(ctx).getOfflineDraftsList()
    var draft: SocialPostModel = SocialPostModel()
    /**
     * JSON entries built from fileAttachments by publishPost and the link-thumbnail path;
     * syncDraft replaces it for each draft.
     */
    var attachmentsArray=JSONArray()
    /**
     * Video attachments collected in videoFileProcessing, plus the link thumbnail added in
     * publishPost(selectedChannels, ...).
     */
    var fileAttachments = java.util.ArrayList<FileAttachment>()
    /**
     * Image details keyed by file name; insertion order follows media order, and two media with
     * the same file name leave only the later entry.
     */
    var fileMap: LinkedHashMap<String, FileData> = LinkedHashMap()
    /**
     * Keyed by upload id (a thumbnail id or a video upload id) and set to NONE when that upload
     * starts; syncDraft does not clear it.
     */
    val fileUploadStatus = HashMap<String, STATUS>()
    var processedNetworkCounter = 0
    /**
     * Milliseconds to wait after a FileUpload completion before checking whether the fallback
     * coroutine must run.
     */
    val delay = 5000L

    /**
     * Image details captured in uploadImage before the request is sent, kept in fileMap under the
     * file name.
     */
    data class FileData(
            var fileName: String = "",
            var fileId: String = "",
            var dimensions: String = "",
            var isPriority: Boolean = false,
            var caption: String = "",
            var altText: String = ""
    )

    /**
     * The constructor parameter has no val, so the number is not kept as a property; only the
     * constant's name and ordinal are readable.
     */
    enum class STATUS(value: Int) {
        NONE(0), WMS(1), FALLBACK(2)
    }

    /**
     * Opens the WMS connection on the calling thread before any receiver is added, then runs
     * syncDraft on an IO coroutine so file and network work stays off the caller's thread.
     */
    override fun sync() {
        MLog.e("OFFLINEDRAFTSYNC", "sync called")
        WMSManager.connectToServer()
        CoroutineScope(Dispatchers.IO).launch {
            syncDraft()
        }
    }

    /**
     * Resets every per-draft field before loading the next draft; on an empty list it does
     * nothing. A draft without media skips uploads, and otherwise the chain starts at media index
     * 0 and ends in publishPost once the last item is processed.
     */
    internal fun syncDraft() {
        MLog.e("OFFLINEDRAFTSYNC", "SyncDraft called")
        draft = SocialPostModel()
        fileMap = LinkedHashMap()
        attachmentsArray=JSONArray()
        fileAttachments.clear()
        isMultiMediaPost = false
        hasImage = false
        hasVideo = false
        if (draftsList.isNotEmpty()) {
            draft = draftsList[currentPosition]
            if (draft.media.isNotEmpty()) {
                uploadMultiMedia(0)
            } else {
                publishPost()
            }
        }
    }

    //Upload only a single image
    private fun uploadImage(position: Int = 0) {
        // The brand id is read once here and placed in the query string together with the current
        // zuid and portal id.
        val brandID=SessionManager(ctx).currentBrandId
        try {
            if (NetworkUtil.isConnected()){
                val url = Build(ctx).baseDomain + "/files?prcode=ZR&zuid=" + SessionManager(ctx).currentZuid + "&portal_id=" + SessionManager(ctx).currentPortalId+"&brand_id="+brandID
                // The lambda receives the request builder and adds the multipart body;
                // NoOpUploadAction is passed as the second action.
                IAMUtil.makeApiRequest(ctx, TAG, "uploadImage", url, { requestBuilder ->
                    val multipartBuilder: MultipartBody.Builder = MultipartBody.Builder().setType(
                        MultipartBody.FORM)

                    val requestBody: RequestBody
                    // The type is chosen by a substring match on the whole path: "/a/photo.jpg"
                    // gives image/jpeg, while "/a/photo.webp" or "/a/photo.heic" falls back to
                    // image/png.
                    val mediaType = if (draft.media[position].src.contains(".jpeg") || draft.media[position].src.contains(".jpg")) {
                        "image/jpeg"
                    } else {
                        "image/png"
                    }
                    // File size in megabytes, for example 3,145,728 bytes / 1024 / 1024 = 3.0.
                    val imgSize = File(draft.media[position].src).length().toFloat() / 1024 / 1024
                    // Keeps the largest maximumSize among the draft's channels; compareTo
                    // returning 1 means greater, and the == 0f test lets the first channel set it.
                    // Channels with limits 5 and 8 give 8. With no channels it stays 0, so any
                    // non-empty file is compressed.
                    var maximumSize = 0f
                    SocialNetworkUtil.getNetworksFromSocialPost(draft).forEach {
                        if (ImageConfig.getChannelImageConfig(it).maximumSize
                                .compareTo(maximumSize) == 1 || maximumSize == 0f
                        )
                            maximumSize = ImageConfig.getChannelImageConfig(it).maximumSize
                    }
                    // Compresses only when the file exceeds the most generous limit among the
                    // selected channels; a 6 MB file against limits of 5 and 8 is sent as is.
                    val needCompression = maximumSize < imgSize
                    // The compression target is always the TWITTER_USER image limit, whichever
                    // channels were selected.
                    val compressionTargetSize = ImageConfig.getChannelImageConfig(NetworkObject.TWITTER_USER).maximumSize
                    val mFile = when {
                        needCompression -> {
                            CompressImage(ctx, File(draft.media[position].src), compressionTargetSize).compressImage()
                        }
                        else -> {
                            File(draft.media[position].src)
                        }
                    }
                    MLog.e("AFTER COMPRESSION", (mFile.length().toFloat() / (1024 * 1024)).toString())
                    // Dimensions come from the original source file, not from mFile, so a
                    // compressed upload is still recorded with the source's width and height.
                    val options = BitmapFactory.decodeFile(File(draft.media[position].src).absolutePath)
                    val dimensions = "${options.width}x${options.height}"
                    val fileName = File(draft.media[position].src).name
                    // Captures alt text, caption and priority from the media item so they stay
                    // with the file name after the upload.
                    fileMap[fileName] = FileData(fileName = fileName,
                        dimensions = dimensions,
                        isPriority = draft.media[position].ispriority,
                        caption = draft.media[position].caption,
                        altText = draft.media[position].altText)
                    requestBody = mFile.asRequestBody(mediaType.toMediaTypeOrNull())
                    // The file name is URL-encoded in the Content-Disposition header under the
                    // form field imgFile; "my photo.jpg" becomes "my+photo.jpg".
                    multipartBuilder.addPart(Headers.headersOf("Content-Disposition", "form-data; name=\"imgFile\"; filename=\"" + URLEncoder.encode(fileName,"UTF-8") + "\""), requestBody)
                    val postRequest = multipartBuilder.build()
                    val request = requestBuilder.post(postRequest).build()
                    // The request is enqueued asynchronously; ImageUploadCallback receives this
                    // instance and the position, so the next step of the chain is left to it.
                    ApiCalls().myClient.newCall(request).enqueue(ImageUploadCallback(this,position))

                }, NoOpUploadAction )
            }
        } catch (e: Exception) {
            // An exception thrown here is only printed, and no further step is started from this
            // method.
            e.printStackTrace()
        }
    }

    /**
     * Picks the upload path by media TYPE; a type outside both groups starts no upload and calls
     * nothing further for this draft.
     */
    internal fun uploadMultiMedia(position: Int = 0) {
        when (draft.media[position].TYPE) {
            MediaTypes.IMAGE_FILE_URI, MediaTypes.FILE_ID,MediaTypes.EXTERNAL_URL -> {
                uploadImage(position)
            }
            MediaTypes.VIDEO_FILE_URI, MediaTypes.VIDEO_GIF, MediaTypes.VIDEO_INTERNAL-> {
                uploadVideo(position)
            }
        }
    }
    /**
     * Videos go through their thumbnails first, starting at index 0, so mediaThumb must contain at
     * least one entry.
     */
    private fun uploadVideo(position: Int = 0) {
        MLog.e("OFFLINEDRAFTSYNC", "uploadVideo")
            uploadVideoThumbnail(position)
    }

    /**
     * Uploads one thumbnail per call and, through thumbnailFileUploadProcessing, calls itself with
     * thumbPosition + 1; thumbAttachment is the same list passed down the chain and collects each
     * thumbnail's attachment.
     */
    private fun uploadVideoThumbnail(position: Int, thumbPosition: Int = 0, thumbAttachment: ArrayList<FileAttachment> = arrayListOf()) {
        MLog.e("OFFLINEDRAFTSYNC", "uploadVideoThumbnail $thumbPosition")
        // A mutable flag shared by the receiver and the delayed completion callback; it starts
        // true, and the fallback runs only if it is still true after the delay.
        val fallbackActivated = Ref.BooleanRef()
        fallbackActivated.element = true
        val thumbnail = draft.media[position].mediaThumb[thumbPosition]
        // The thumbnail id must be non-null; it serves as the status key, the upload id given to
        // FileUpload and the uploadid that processing matches.
        val key = thumbnail.thumbnailId!!
        fileUploadStatus[key] = STATUS.NONE
        val thumbnailReceiver = ThumbnailReceiver(thumbnail, this@OfflineDraftsSyncInteractorImpl, fallbackActivated, thumbAttachment, thumbPosition, position)
        // The receiver is registered before the upload begins, so a WMS message that arrives
        // during the upload can reach it.
        WMSManager.addCallBack(thumbnailReceiver)
        val fileUpload = FileUpload(ctx, object : FileUploadContract {
            override fun onUploadInProgress(progress: Float) {
                MLog.e("OFFLINEDRAFTSYNC", "onUploadInProgress $progress")
            }

            // Only logs the error; no next step is started from this path.
            override fun onFileUploadError(exception: java.lang.Exception?) {
                MLog.e("OFFLINEDRAFTSYNC", "onFileUploadError $exception")
            }

            override fun onFileUploadCompleted(serverResponseMessage: String) {
                MLog.e("OFFLINEDRAFTSYNC", "onFileUploadCompleted $serverResponseMessage")
                // Waits delay ms on the main looper after completion (at t, the check runs at t +
                // 5000 ms), then launches ThumbnailUploadCoroutine on IO if the shared flag is
                // still true.
                Handler(Looper.getMainLooper()).postDelayed({
                    MLog.e("OFFLINEDRAFTSYNC", "onFileUploadCompleted fallback ${fallbackActivated.element}")
                    if (fallbackActivated.element) {
                        CoroutineScope(Dispatchers.IO).launch {
                            ThumbnailUploadCoroutine(
                                this@OfflineDraftsSyncInteractorImpl,
                                thumbnail,
                                thumbnailReceiver,
                                thumbAttachment,
                                thumbPosition,
                                position
                            )()
                        }
                    }
                }, delay)
            }
        })
        fileUpload.uploadFileLargeFile(thumbnail.thumbnailSrc!!, thumbnail.thumbnailId!!)
    }

    /**
     * Ignores any object whose uploadid differs from this thumbnail's id, so messages for other
     * uploads never advance the chain. On a match it builds the thumbnail attachment and either
     * moves to the next thumbnail or starts the video upload.
     */
    internal fun thumbnailFileUploadProcessing(videoObject: JSONObject, thumbnail: VideoThumbnailModel, thumbAttachment: ArrayList<FileAttachment>, thumbPosition: Int, position: Int) {
        if (videoObject.optString("uploadid") == thumbnail.thumbnailId) {
            val fileAttachment = FileAttachment()
            if (videoObject.has("filename")) fileAttachment.name = videoObject.optString("filename")
            if (videoObject.has("filesize")) fileAttachment.size = videoObject.optString("filesize")
            // The type code depends on the thumbnail kind, and a SUGGESTED_IMAGE gets a different
            // code depending on isDefault; unknown kinds get "3".
            fileAttachment.type =  when (thumbnail.type) {
                VideoThumbnailModel.INT_IMAGE_UPLOAD -> "6"
                VideoThumbnailModel.SUGGESTED_IMAGE -> if (thumbnail.isDefault) "3" else "6"
                VideoThumbnailModel.EXT_IMAGE_UPLOAD -> "7"
                else -> "3"
            }
            fileAttachment.format = "1"
            fileAttachment.dimension = thumbnail.dimension
            // Duration is copied only for internally uploaded and suggested thumbnails.
            if (thumbnail.type == VideoThumbnailModel.INT_IMAGE_UPLOAD || thumbnail.type == VideoThumbnailModel.SUGGESTED_IMAGE) {
                fileAttachment.duration = thumbnail.duration
            }
            val dfspath = if (videoObject.has("dfspath")) videoObject.optString("dfspath") else ""
            val blockid = if (videoObject.has("blockid")) videoObject.optString("blockid") else ""
            // dfspath and blockid are joined with one space; a missing key leaves its part empty,
            // so only dfspath "p" gives "p ".
            fileAttachment.attachment_url = "$dfspath $blockid"
            thumbAttachment.add(fileAttachment)

            // With three thumbnails the chain runs 0, 1, 2 and then uploads the video with all
            // three attachments.
            if (thumbPosition == draft.media[position].mediaThumb.size - 1) {
                uploadVideoToWMS(position, thumbAttachment)
            } else {
                uploadVideoThumbnail(position, thumbPosition + 1, thumbAttachment)
            }
        }
    }

    /**
     * Uploads the video file for this media position; the thumbnails collected so far travel with
     * the receiver and the fallback into videoFileProcessing.
     */
    private fun uploadVideoToWMS(position: Int = 0, thumbAttachment: ArrayList<FileAttachment>) {
        val fallbackActivated = Ref.BooleanRef()
        fallbackActivated.element = true
        // The upload id comes from the current time in milliseconds, so two video uploads started
        // in the same millisecond would get the same id.
        val vUploadId = "SOCIAL_VIDEO_${Calendar.getInstance().timeInMillis}"
        fileUploadStatus[vUploadId] = STATUS.NONE
        val videoStatusReceiver = VideoStatusReceiver(vUploadId, this@OfflineDraftsSyncInteractorImpl, fallbackActivated, position, thumbAttachment)
        WMSManager.addCallBack(videoStatusReceiver)
        val fileUpload = FileUpload(ctx, object : FileUploadContract {
            override fun onUploadInProgress(progress: Float) {
                MLog.e("OFFLINEDRAFTSYNC", "File upload $progress Uploading done")
            }

            override fun onFileUploadError(exception: java.lang.Exception?) {
                MLog.e("OFFLINEDRAFTSYNC", "File Upload Exception $exception")
            }

            override fun onFileUploadCompleted(serverResponseMessage: String) {
                MLog.e("OFFLINEDRAFTSYNC", "File Upload serverresponse $serverResponseMessage")
                // Same delayed check as for thumbnails: after delay ms, VideoUploadCoroutine runs
                // on IO only if the shared flag is still true.
                Handler(Looper.getMainLooper()).postDelayed({
                    MLog.e("OFFLINEDRAFTSYNC", "onFileUploadCompleted fallback ${fallbackActivated.element}")
                    if (fallbackActivated.element) {
                        CoroutineScope(Dispatchers.IO).launch {
                            VideoUploadCoroutine(this@OfflineDraftsSyncInteractorImpl, vUploadId, videoStatusReceiver, position, thumbAttachment)()
                        }
                    }
                }, delay)
            }
        })
        fileUpload.uploadFileLargeFile(draft.media[position].src, vUploadId)
    }

    /**
     * Acts only when uploadid equals this video's upload id, then builds the video attachment and
     * advances to the next media item or to publishPost.
     */
    internal fun videoFileProcessing(videoObject: JSONObject, videoUploadId: String, position: Int,thumbAttachment: ArrayList<FileAttachment> ) {
        MLog.e("OFFLINEDRAFTSYNC", "Upload Video Response $videoObject")
        if (videoObject.optString("uploadid") == videoUploadId) {
            val fileAttachment = FileAttachment()
            if (videoObject.has("filename")) fileAttachment.name = videoObject.optString("filename")
            if (videoObject.has("filesize")) fileAttachment.size = videoObject.optString("filesize")
            fileAttachment.type = "2"
            // Case-insensitive match on the uploaded name: ".mp4" gives "5", ".mov" gives "6", and
            // any other name also gives "5".
            fileAttachment.format = if ((fileAttachment.name.contains(".mp4", true))) "5" else if (fileAttachment.name.contains(".mov", true)) "6" else "5"
            // Milliseconds converted to whole seconds with integer division, so 12999 becomes 12.
            fileAttachment.duration = (draft.media[position].duration.toInt() / 1000).toString()
            fileAttachment.dimension = draft.media[position].dimension

            val dfspath = if (videoObject.has("dfspath"))videoObject.optString("dfspath") else ""
            val blockid = if (videoObject.has("blockid"))videoObject.optString("blockid") else ""
            fileAttachment.attachment_url = "$dfspath $blockid"
            // The thumbnail attachments collected earlier are nested inside the video attachment.
            fileAttachment.thumbnailAttachment = thumbAttachment
            fileAttachments.add(fileAttachment)

            ZAnalyticsUtil.addEventNew(ZAEvents.General.WMSTrigger, hashMapOf("WMSSyncManager onCustomMessage inside OfflineDraft" to System.currentTimeMillis().toString()))
            // This is where the media chain ends: after the last item, publishPost runs; otherwise
            // the next index goes through uploadMultiMedia.
            if (position == draft.media.size - 1) {
                publishPost()
            } else {
                uploadMultiMedia(position + 1)
            }
        }
    }

    /**
     * Writes ispriority and caption for every attachment, then type-specific keys: type "2" gets
     * attachment_url, duration and nested thumbnails, type "1" gets fileid and altText, and any
     * other type gets neither. Shared fields follow, each written only when non-empty.
     */
    private fun prepareAttachment(fileAttachment: FileAttachment, attachmentsArray: JSONArray){
        val fileAttachmentJSON = JSONObject()
        fileAttachmentJSON.put("ispriority", fileAttachment.isPriority)
        fileAttachmentJSON.put("caption", fileAttachment.caption)
        if (fileAttachment.type == "2") {
            if (fileAttachment.attachment_url.isNotEmpty()) {
                fileAttachmentJSON.put("attachment_url", fileAttachment.attachment_url)
            }
            if (fileAttachment.duration.isNotEmpty()) {
                fileAttachmentJSON.put("duration", fileAttachment.duration)
            }
            // The video_thumbnails key is written only when at least one thumbnail attachment
            // exists.
            val videoThumbnailArray = JSONArray()
            if (fileAttachment.thumbnailAttachment.isNotEmpty()) {
                for (videoThumbnailAttachment in fileAttachment.thumbnailAttachment) {
                    val videoThumbnailJSON = JSONObject()
                    videoThumbnailJSON.put("ispriority", videoThumbnailAttachment.isPriority)
                    videoThumbnailJSON.put("caption", videoThumbnailAttachment.caption)
                    // Thumbnail types "6" and "3" carry attachment_url and duration, "7" carries
                    // only attachment_url, and other types carry neither.
                    when (videoThumbnailAttachment.type) {
                        "6", "3" -> {
                            if (videoThumbnailAttachment.attachment_url.isNotEmpty()) {
                                videoThumbnailJSON.put("attachment_url", videoThumbnailAttachment.attachment_url)
                            }
                            if (videoThumbnailAttachment.duration.isNotEmpty()) {
                                videoThumbnailJSON.put("duration", videoThumbnailAttachment.duration)
                            }
                        }
                        "7" -> {
                            if (videoThumbnailAttachment.attachment_url.isNotEmpty()) {
                                videoThumbnailJSON.put("attachment_url", videoThumbnailAttachment.attachment_url)
                            }
                        }
                    }
                    if (videoThumbnailAttachment.type.isNotEmpty()) videoThumbnailJSON.put("type", videoThumbnailAttachment.type)
                    if (videoThumbnailAttachment.format.isNotEmpty()) videoThumbnailJSON.put("format", videoThumbnailAttachment.format)
                    if (videoThumbnailAttachment.size.isNotEmpty()) videoThumbnailJSON.put("size", videoThumbnailAttachment.size)
                    if (videoThumbnailAttachment.dimension.isNotEmpty()) videoThumbnailJSON.put("dimension", videoThumbnailAttachment.dimension)
                    if (videoThumbnailAttachment.name.isNotEmpty()) videoThumbnailJSON.put("name", videoThumbnailAttachment.name)
                    videoThumbnailArray.put(videoThumbnailJSON)
                }
                fileAttachmentJSON.put("video_thumbnails", videoThumbnailArray)
            }
        } else if (fileAttachment.type == "1") {
            if (fileAttachment.fileId.isNotEmpty()) {
                fileAttachmentJSON.put("fileid", fileAttachment.fileId)
            }
            if (fileAttachment.altText.isNotEmpty()) {
                fileAttachmentJSON.put("altText", fileAttachment.altText)
            }
        }
        if (fileAttachment.type.isNotEmpty()) fileAttachmentJSON.put("type", fileAttachment.type)
        if (fileAttachment.format.isNotEmpty()) fileAttachmentJSON.put("format", fileAttachment.format)
        if (fileAttachment.size.isNotEmpty()) fileAttachmentJSON.put("size", fileAttachment.size)
        if (fileAttachment.dimension.isNotEmpty()) fileAttachmentJSON.put("dimension", fileAttachment.dimension)
        if (fileAttachment.name.isNotEmpty()) fileAttachmentJSON.put("name", fileAttachment.name)
        attachmentsArray.put(fileAttachmentJSON)
    }
    /**
     * Chooses between one request for all channels and one request per channel. Without file
     * attachments it always sends a single request; otherwise it serializes them into
     * attachmentsArray and checks whether the mix is valid for a combined post.
     */
    internal fun publishPost() {
        var publishPerChannel = false
        if (fileAttachments.isNotEmpty()) {
            for (fileAttachment in fileAttachments) {
                prepareAttachment(fileAttachment,attachmentsArray)
            }
            // publishPost treats type "1" as an image and type "2" as a video.
            if (fileAttachments.any { it.type == "1" }) hasImage = true
            if (fileAttachments.any { it.type == "2" }) hasVideo = true

            // Valid only for up to 4 images with no video, or exactly one video with no image. For
            // example, 3 images send one request, while 5 images, 2 videos, or 1 video plus 1
            // image fall back to per-channel requests.
            val isValidPostType =
                !isMultiMediaPost && ((hasImage && attachmentsArray.length() <= 4 && !hasVideo) || (hasVideo && attachmentsArray.length() == 1 && !hasImage))
            publishPerChannel = !isValidPostType
        }

        val selectedChannels = SocialNetworkUtil.getNetworksFromSocialPost(draft)
        if (!publishPerChannel) {
            publishPost(selectedChannels)
        } else {
            // One IO coroutine per channel is launched without waiting, and they all share this
            // instance's draft and attachment fields.
            for (selectedChannel in selectedChannels) {
                CoroutineScope(Dispatchers.IO).launch {
                    publishPostForChannel(selectedChannel)
                }
            }
        }
    }
    /**
     * Builds the link-thumbnail entry; unlike prepareAttachment it writes no caption or name, and
     * it records an analytics event when alt text is present.
     */
    private fun prepareLinkAttachment(fileAttachment: FileAttachment,attachmentsArray: JSONArray) {
        val fileAttachmentJSON = JSONObject()
        fileAttachmentJSON.put("ispriority", fileAttachment.isPriority)
        if (fileAttachment.attachment_url.isNotEmpty()) fileAttachmentJSON.put("attachment_url", fileAttachment.attachment_url)
        if (fileAttachment.type.isNotEmpty()) fileAttachmentJSON.put("type", fileAttachment.type)
        if (fileAttachment.format.isNotEmpty()) fileAttachmentJSON.put("format", fileAttachment.format)
        if (fileAttachment.size.isNotEmpty()) fileAttachmentJSON.put("size", fileAttachment.size)
        if (fileAttachment.dimension.isNotEmpty()) fileAttachmentJSON.put("dimension", fileAttachment.dimension)
        if (fileAttachment.altText.isNotEmpty()) {
            fileAttachmentJSON.put("altText", fileAttachment.altText)
            ZAnalyticsUtil.addEvent(ZAEvents.Compose.HasAltText)
        }
        attachmentsArray.put(fileAttachmentJSON)
    }
    /**
     * Builds the full request body from the draft. With isMultiPostReq the networks field and the
     * attachments are limited to the first entry of selectedChannels; otherwise all of the draft's
     * networks and the whole attachments array are sent.
     */
    internal fun publishPost(selectedChannels: List<Int>, isMultiPostReq: Boolean = false) {
        val jObject = JSONObject()

        /* Prepare content */
        jObject.put("content", draft.message)

        /* Prepare Link URL */
        if (draft.linkURL.isNotEmpty() && draft.linkURL != "null") {
            // When the link is posted as a thumbnail, its image is added as a type "1" attachment
            // both to fileAttachments and to attachmentsArray.
            if (draft.postasthumbnail) {
                val fileAttachment = FileAttachment().apply {
                    isPriority = true
                    attachment_url = draft.linkMedia.src
                    dimension = draft.linkMedia.dimension
                    size = draft.linkMedia.size.toString()
                    type = "1"
                    format = draft.linkMedia.format
                    altText = draft.linkMedia.altText
                }
                fileAttachments.add(fileAttachment)
                prepareLinkAttachment(fileAttachment,attachmentsArray)
            }
            if (draft.linkURL.isNotEmpty() || draft.linkURL == "null") {
                jObject.put("link_url", draft.linkURL)
            }
            if (draft.linktitle.isNotEmpty()) {
                jObject.put("link_title", draft.linktitle)
            }
            if (draft.linkdesc.isNotEmpty()) {
                jObject.put("link_description", draft.linkdesc)
            }
            if (draft.linkMedia.src.isNotEmpty()) {
                jObject.put("link_thumbnail_url", draft.linkMedia.src)
            }
            jObject.put("tw_thumbnail", draft.postasthumbnail)
        }

        /* Prepare Type */
        if (draft.type.isNotEmpty()) {
            jObject.put("type", draft.type)
        }

        /* Prepare schedule Time */
        if (draft.scheduledtime.isNotEmpty()) {
            jObject.put("schedule_time", draft.scheduledtime)
        }

        /* Prepare repetition Type */
        if (draft.repetitionType.isNotEmpty()) {
            jObject.put("repetition_type", draft.repetitionType)
        }

        /* To Prepare Repetition start Time */
        if (draft.starttime.isNotEmpty()) {
            jObject.put("repetition_start_time", draft.starttime)
        }

        /* Prepare Repetition end time */
        if (draft.endtime.isNotEmpty()) {
            jObject.put("repetition_end_time", draft.endtime)
        }

        /* Prepare Repetition days of week */
        if (draft.daysofweek != 0) {
            jObject.put("repetition_day_week", draft.daysofweek)
        }

        /* Prepare Repetition Day of months */
        if (draft.dayofmonth != 0) {
            jObject.put("repetition_day_month", draft.dayofmonth)
        }

        // These network-specific fields are always written, even when they are empty or false.
        jObject.put("network_post_type",draft.network_post_type)

        jObject.put("share_to_feed",draft.shareToFeed)
        jObject.put("pinterestboardid",draft.pinterestBoardId)
        jObject.put("pinterestboardname",draft.pinterestBoardName)
        jObject.put("pinteresttitle",draft.pinterestTitle)
        jObject.put("pinterestlink",draft.pinterestSrc)
        jObject.put("pinterestalttext",draft.pinterestAltText)
        jObject.put("is_ig_manual_publish",draft.isIGManualPublish)
        jObject.put("is_tt_manual_publish",draft.isTTManualPublish)
        jObject.put("gmbcta",draft.gmbcta)
        jObject.put("gmbctalink",draft.gmbctalink)

        if(draft.igFirstComment.isNotEmpty()){
            // The Instagram first comment is nested under key "5" as an object holding the network
            // id and the comment text.
            jObject.put("firstComments", JSONObject().put("5", JSONObject().put("network", NetworkObject.INSTAGRAM_USER).put("value", draft.igFirstComment)))
        }

        // Each location is stored under its network id as a string key, and networkSpecificContent
        // marks the body as carrying per-network data.
        if (draft.geoLocations.isNotEmpty()) {
            jObject.put("networkSpecificContent", true)
            val geoLocationsJSON = JSONObject()
            draft.geoLocations.forEach {
                val locationObj = JSONObject()
                locationObj.put("address",it.value.address)
                locationObj.put("latitude",it.value.latitude)
                locationObj.put("name",it.value.name)
                locationObj.put("id",it.value.id)
                locationObj.put("longitude",it.value.longitude)
                locationObj.put("network",it.key)
                geoLocationsJSON.put(it.key.toString(),locationObj)
                when (it.key){
                    NetworkObject.FACEBOOK_PAGE -> {
                        ZAnalyticsUtil.addEvent(ZAEvents.Compose.AddLocationFb)
                    }
                    NetworkObject.INSTAGRAM_USER -> {
                        ZAnalyticsUtil.addEvent(ZAEvents.Compose.AddLocationIG)
                    }
                }
            }

            jObject.put("geolocations",geoLocationsJSON)
        }

        // A single request uses the draft's full network string and sends attachments only when
        // there is at least one.
        if (!isMultiPostReq) {
            jObject.put("networks", CommonUtil.getNetworkStringFromSocialPost(draft))
            if (this.attachmentsArray.length() > 0)
                jObject.put("attachments", this.attachmentsArray)
        } else {
            val selectedChannel = selectedChannels.first()
            jObject.put("networks", SocialNetworkUtil.getNetworkName(selectedChannel))
            if (this.attachmentsArray.length() > 0) {
                val newAttachmentsArray = JSONArray()
                if (selectedChannel == NetworkObject.INSTAGRAM_USER) {
                    // Instagram is capped at 10 attachments, so 12 entries send the first 10 and 7
                    // entries send all 7.
                    val limit = if (attachmentsArray.length() > 10) {
                        10
                    } else {
                        attachmentsArray.length()
                    }
                    for (j in 0 until limit) {
                        newAttachmentsArray.put(attachmentsArray.get(j))
                    }
                    jObject.put("attachments", newAttachmentsArray)
                } else {
                    MLog.e("arrchannel", selectedChannel.toString())
                    // If any image is present, the channel's image maxLimit applies, otherwise its
                    // video maxLimit; with a maxLimit of 4 and 6 attachments, the first 4 are kept
                    // in order.
                    if (hasImage) {
                        val channelImageConfig = ImageConfig.getChannelImageConfig(selectedChannel)
                        val limit = if (this.attachmentsArray.length() > channelImageConfig.maxLimit)
                            channelImageConfig.maxLimit
                        else
                            this.attachmentsArray.length()
                        for (j in 0 until limit) {
                            newAttachmentsArray.put(this.attachmentsArray.get(j))
                        }
                        jObject.put("attachments", newAttachmentsArray)
                    } else {
                        val channelVideoConfig = VideoConfig.getChannelVideoConfig(selectedChannel)
                        val limit = if (this.attachmentsArray.length() > channelVideoConfig.maxLimit)
                            channelVideoConfig.maxLimit
                        else
                            this.attachmentsArray.length()
                        for (j in 0 until limit) {
                            newAttachmentsArray.put(this.attachmentsArray.get(j))
                        }
                        jObject.put("attachments", newAttachmentsArray)
                    }
                }
            }
        }
        // The number of channels is passed on so the request initializer receives it together with
        // the multi-post flag.
        doPost(jObject, isMultiPostReq, selectedChannels.size)
    }

    /**
     * Sends nothing when the device is offline, and no callback or later step runs in that case.
     * Otherwise it posts the JSON to the brand's postsaction endpoint with action_type=draft.
     */
    private fun doPost(finalJSON: JSONObject, isMultiPostReq: Boolean=false, selectedChannelCount: Int = 0) {
        val curPortalId = SessionManager(ctx).currentPortalId
        val brandId = SessionManager(ctx).currentBrandId
        if (NetworkUtil.isConnected()) {
            val url =
                Build(ctx).baseDomain + "/brands/" + brandId + "/postsaction?prcode=ZR&zuid=" + zuid + "&portal_id=" + curPortalId + "&brand_id=" + brandId+ "&action_type=draft"
            val JSON = "application/json; charset=utf-8".toMediaTypeOrNull()
            val body = finalJSON.toString().toRequestBody(JSON)
            // PostRequestInitializer receives the body, this instance, the multi-post flag and the
            // channel count; NoOpPostAction is passed as the second action.
            IAMUtil.makeApiRequest(ctx,TAG,"publishPost",url,PostRequestInitializer(body,this,isMultiPostReq,selectedChannelCount),NoOpPostAction)
        }
    }

    /**
     * A new OfflineDbManipulation is created with the listener, so deletions report through the
     * listener given to this class.
     */
    internal fun deleteDraft(id :String){
        OfflineDbManipulation(ctx,listener).deleteDraft(id)
    }

    /**
     * The stored file's details for an upload id (the upload-id lookup), as the fallback when no
     * live message about the upload came.
     */
    fun getFileDataFromUploadKey(key: String): Flow<String> = callbackFlow {
        // The callbackFlow producer, and so this call, runs only when the flow is collected, and
        // it runs again for each new collection.
        fileDataFromUploadKey(key)
    }

}
