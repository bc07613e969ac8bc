package com.zoho.zohosocial.compose.main.view

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import androidx.appcompat.app.AppCompatActivity
import com.zoho.zohosocial.common.data.brandsyncmanager.data.MediaTypes
import com.zoho.zohosocial.common.utils.data.MLog
import com.zoho.zohosocial.common.utils.data.RunOnUiThread
import com.zoho.zohosocial.common.utils.data.imagecompression.CompressImage
import com.zoho.zohosocial.compose.data.ComposeContent
import com.zoho.zohosocial.compose.data.GalleryData
import com.zoho.zohosocial.compose.main.view.viewmodel.ComposeMediaViewModel
import com.zoho.zohosocial.compose.main.view.viewmodel.VideoThumbnailModel
import com.zoho.zohosocial.compose.main.viewmodel.ComposeViewModel
import com.zoho.zohosocial.compose.schedule.view.ScheduleActivity
import com.zoho.zohosocial.compose.smartq.view.SmartQActivity
import com.zoho.zohosocial.login.interactors.LoginApiManager
import com.zoho.zohosocial.main.posts.model.SocialPostTypes
import com.zoho.zohosocial.main.posts.view.approvalposts.ApprovalPostsContract
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.util.Calendar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ComposeStoryActivity : AppCompatActivity(), ComposeStoryContract, LoginApiManager.CallBack,
    ApprovalPostsContract {
    lateinit var ctx: Context
    private var composeViewModel : ComposeViewModel?=null
    private var isShareExtension : Boolean = false
    private var isApprovalPost = false
    private var IS_CONTENT_ACQUIRED = false
    private var composeMediaList = ArrayList<ComposeMediaViewModel>()

    fun setModifiedContent() {
        var composeContent = ComposeContent()
        composeContent.selectedNetworks = presenter.selectedChannelMap.keys.toList()
        composeContent.is_ig_manual_publish = isManualPost()
        composeContent.networkPostType = 1
        val attachmentList = ArrayList<ComposeMediaViewModel>()
        if (isManualPost()) {
            attachmentList.addAll(composeMediaList)
        } else {
            // Throws NoSuchElementException when composeMediaList is empty; nothing here catches
            // it. Non-manual posts send only the first media item.
            attachmentList.add(composeMediaList.first())
        }
        var priorityFileUrl = ""
        if (attachmentList.isNotEmpty()) {
            // If several items are flagged, the last one wins. With none flagged, priorityFile
            // stays "".
            attachmentList.indices.filter {
                attachmentList[it].media.isPriorityFile
            }.forEach { priorityFileUrl = attachmentList[it].media.src }
        }
        composeContent.priorityFile = priorityFileUrl
        attachmentList.forEach {
            val media = it.media.copy()
            composeContent.media.add(media)
        }
        composeViewModel?.modifiedComposeContent = composeContent
    }

    private fun getPostIntent(
        currentActivity: Any? = null, scheduledTime: String = "",
    ): Intent {
        var intent = Intent()
        try {
            // Only these two types get a target class. Any other value, including null, leaves a
            // bare Intent().
            when (currentActivity) {
                is ScheduleActivity ->{
                    intent = Intent(this, ScheduleActivity::class.java)
                }
                is SmartQActivity -> {
                    intent = Intent(this, SmartQActivity::class.java)
                }
            }
            val modifiedComposeContent = ComposeContent()
            val attachmentList = ArrayList<ComposeMediaViewModel>()
            if (isManualPost()) {
                attachmentList.addAll(composeMediaList)
            } else {
                // When composeMediaList is empty, this throws and the catch below returns the
                // intent without COMPOSE_CONTENT.
                attachmentList.add(composeMediaList.first())
            }

            // An edited item drops its file id flag, so its old file id is not reused.
            attachmentList.forEach {
                if (it.media.isEdited) {
                    it.media.hasFileId = false
                }
            }
            modifiedComposeContent.brand_id = presenter.SELECTED_BRAND_ID
            if(IS_CONTENT_ACQUIRED){
                MLog.e("SCHEDULE",acquiredPost.toString())
                modifiedComposeContent.contentAcquired = IS_CONTENT_ACQUIRED
                modifiedComposeContent.acquiredPost = acquiredPost
                modifiedComposeContent.postId = acquiredPost.postid
                modifiedComposeContent.messageId = acquiredPost.msgid
                modifiedComposeContent.oldPostType = acquiredPost.type
                modifiedComposeContent.acquiredPost?.let {
                    // Schedule and repetition fields are copied only from drafts. Null fields
                    // become "" or 0.
                    if(it.POST_TYPE == SocialPostTypes.DRAFT){
                        modifiedComposeContent.scheduleTime = it.scheduledtime?:""
                        modifiedComposeContent.repetitionType = it.repetitionType?:""
                        modifiedComposeContent.repetitionStartTime = it.starttime?:""
                        modifiedComposeContent.repetitionDaysWeek = it.daysofweek?:0
                        modifiedComposeContent.repetitionDayMonth = it.dayofmonth?:0
                        // A non-empty repetition start time marks the content with type "3".
                        if(modifiedComposeContent.repetitionStartTime.isNotEmpty()){
                            modifiedComposeContent.type = "3"
                        }
                    }
                }
            }
            // A non-empty scheduledTime argument replaces any draft schedule time copied above.
            if (scheduledTime.isNotEmpty()) {
                modifiedComposeContent.scheduleTime = scheduledTime
            }
            var priorityFileUrl = ""
            if (attachmentList.isNotEmpty()) {
                // If several items are flagged, the last one wins. With none flagged, priorityFile
                // stays "".
                attachmentList.indices.filter {
                    attachmentList[it].media.isPriorityFile
                }.forEach { priorityFileUrl = attachmentList[it].media.src }
            }
            modifiedComposeContent.priorityFile = priorityFileUrl
            for (value in attachmentList) {
                if (value.type == MediaTypes.VIDEO_FILE_URI) {
                    var videoThumbnailPath = getDefaultThumbnail(File(value.media.src))
                    val imageKey = "SOCIAL_VIDEO_${Calendar.getInstance().timeInMillis}"
                    val resolution = "${value.media.width}x${value.media.height}"
                    val fileSize = File(videoThumbnailPath).length().toFloat()
                    // Converts bytes to MB. For example, 3,145,728 bytes / 1024 / 1024 = 3.0,
                    // which is above 2.0, so the thumbnail is compressed with a 2.0 limit.
                    if (((fileSize / 1024) / 1024) > 2.0f) {
                        val compressedImage = CompressImage(ctx, File(videoThumbnailPath), 2.0f)
                        videoThumbnailPath = compressedImage.compressImage().absolutePath
                    }
                    value.media.thumbnailList.add(
                        VideoThumbnailModel(
                            VideoThumbnailModel.SUGGESTED_IMAGE,
                            selectedByUser = true,
                            default = true,
                            embed = videoThumbnailPath,
                            key = imageKey,
                            resolution = resolution,
                            "0"
                        )
                    )
                }
                // Only manual posts keep per-media captions.
                if(!isManualPost()){
                    value.media.caption = ""
                }
                modifiedComposeContent.attachments.add(value)
            }
            modifiedComposeContent.selectedChannelMap = presenter.selectedChannelMap
            modifiedComposeContent.is_ig_manual_publish = isManualPost()
            modifiedComposeContent.networkPostType = 1
            modifiedComposeContent.sharedExtension = isShareExtension
            // If composeViewModel is null, `!!` throws, and the catch below handles it.
            modifiedComposeContent.isApprovals = composeViewModel!!.getIsApprovalPost() ?: false
            modifiedComposeContent.updateType = composeViewModel!!.postUpdateType
            modifiedComposeContent.type = acquiredPost.type
            modifiedComposeContent.calendarId = acquiredPost.calendarId

            intent.putExtra("COMPOSE_CONTENT", modifiedComposeContent)
            MLog.e("COMPOSE_CONTENT", modifiedComposeContent.attachments.toString())
            MLog.e("compose", modifiedComposeContent.toString())
        } catch (e: Exception) {
            MLog.e("INTENT EXCEPTION", e.toString())
            e.printStackTrace()
        }
        return intent
    }

    // Saves the first frame of the video to the external cache and returns the saved file's path.
    fun getDefaultThumbnail(file: File): String {
        val retriever = MediaMetadataRetriever()
        retriever.setDataSource(FileInputStream(file.absolutePath.toString()).fd)
        // Tries the frame closest to time 0 first, then the closest sync frame.
        var thumbnail = retriever.getFrameAtTime(0, MediaMetadataRetriever.OPTION_CLOSEST)
        if (thumbnail == null) {
            thumbnail = retriever.getFrameAtTime(0, MediaMetadataRetriever.OPTION_CLOSEST_SYNC)
        }
        val thumbImagePath = "${ctx.externalCacheDir!!.absolutePath}" + "thumb_${Calendar.getInstance().timeInMillis}_${0}.jpg"

        try {
            // If no frame was read (`thumbnail!!`) or the write fails, the error is only printed
            // and the path is still returned.
            FileOutputStream(thumbImagePath).use { out -> thumbnail!!.compress(Bitmap.CompressFormat.PNG, 100, out) }
        } catch (exception: java.lang.Exception) {
            exception.printStackTrace()
        }
        return thumbImagePath
    }

    fun storeImageFromEditor(data: Intent, isNew: Boolean = false) {
        val imagePosition = data.extras?.getInt("IMGPOS")
        val imagePath = data.extras?.getString("PATH")
        // Matches the substring anywhere in the path, case-insensitively. An unrecognised path
        // defaults to "jpg". A null PATH throws here.
        val extension =
            if (imagePath!!.contains(".png", ignoreCase = true)) {
                "png"
            } else if (imagePath.contains(".jpeg", ignoreCase = true)) {
                "jpeg"
            } else {
                "jpg"
            }
        // Bundle.getInt gives 0 for a missing key, so this is null only when the intent has no
        // extras. In that case nothing is stored.
        if (imagePosition != null) {
            // Storing runs on the IO dispatcher. invokeOnCompletion then runs the position update
            // on the UI thread. It also runs if the store task failed or was cancelled.
            CoroutineScope(Dispatchers.IO).launch {
                storeImageTask(imagePath, this@ComposeStoryActivity, extension, isNew, imagePosition)
            }.invokeOnCompletion {
                RunOnUiThread(this@ComposeStoryActivity).safely {
                    imagePositionUpdateTask(this@ComposeStoryActivity, imagePosition)
                }
            }
        }
    }

    private fun storeVideoFromEditor(videoInfo: ArrayList<GalleryData>, isCompressed: Boolean = false, position: Int = 0) {
        // Storing runs on the IO dispatcher. The completion handler runs the position update on
        // the UI thread whether or not the store succeeded.
        CoroutineScope(Dispatchers.IO).launch {
            storeVideoTask(videoInfo, this@ComposeStoryActivity, position, isCompressed)
        }.invokeOnCompletion {
            RunOnUiThread(ctx).safely {
                videoPositionUpdateTask(this@ComposeStoryActivity, position)
            }
        }
    }

}
