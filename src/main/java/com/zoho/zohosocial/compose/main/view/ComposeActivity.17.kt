package com.zoho.zohosocial.compose.main.view

import android.content.Context
import android.content.Intent
import android.os.Parcelable
import androidx.appcompat.app.AppCompatActivity
import com.zoho.apptics.analytics.ZAEvents
import com.zoho.zohosocial.boards.model.Board
import com.zoho.zohosocial.boards.view.BoardContract
import com.zoho.zohosocial.common.data.AppConstants
import com.zoho.zohosocial.common.utils.data.MLog
import com.zoho.zohosocial.common.utils.data.imagecompression.CompressImage
import com.zoho.zohosocial.common.utils.data.linkpreview.LinkPreviewMedia
import com.zoho.zohosocial.common.utils.data.zanalytics.RemoteConfig
import com.zoho.zohosocial.common.utils.data.zanalytics.ZAnalyticsConstants
import com.zoho.zohosocial.common.utils.data.zanalytics.ZAnalyticsUtil
import com.zoho.zohosocial.compose.data.ComposeContent
import com.zoho.zohosocial.compose.data.LinkDescription
import com.zoho.zohosocial.compose.data.NetworkObject
import com.zoho.zohosocial.compose.dialogs.hastagmanager.view.HashtagManagerContract
import com.zoho.zohosocial.compose.main.view.viewmodel.ComposeMediaViewModel
import com.zoho.zohosocial.compose.main.view.viewmodel.VideoThumbnailModel
import com.zoho.zohosocial.compose.main.viewmodel.ComposeViewModel
import com.zoho.zohosocial.compose.schedule.view.ScheduleActivity
import com.zoho.zohosocial.compose.smartq.view.SmartQActivity
import com.zoho.zohosocial.databinding.ActivityComposeBinding
import com.zoho.zohosocial.login.interactors.LoginApiManager
import com.zoho.zohosocial.main.posts.model.SocialPostTypes
import com.zoho.zohosocial.main.posts.view.approvalposts.ApprovalPostsContract
import java.io.File
import java.util.Calendar

class ComposeActivity : AppCompatActivity(), ComposeContract, 
    LoginApiManager.CallBack, RemoteConfig.ConfigStatus, BoardContract,
    HashtagManagerContract, ApprovalPostsContract {

    private var composeMediaList: ArrayList<ComposeMediaViewModel> = ArrayList()
    private var IS_CONTENT_ACQUIRED: Boolean = false

    lateinit var ctx: Context
    lateinit var mComposeBinding: ActivityComposeBinding
    lateinit var composeViewModel: ComposeViewModel
    var isApprovalPost: Boolean = false

    var isReelPost: Boolean = false
    var isShareToFeed: Boolean = false

    var linkMap: LinkedHashMap<String, String> = LinkedHashMap()
    var currentBoard: Board = Board()

    var isTwitterThumbnailChecked: Boolean = false
    var linkDescription: LinkDescription? = null


    // Builds the intent that carries the composed content to the target screen
    private fun getPostIntent(objActivity: Any?, time: String): Intent {
        // The target screen follows the type of objActivity. Any other value gives an Intent with
        // no component.
        val newIntent: Intent
        if (objActivity is ScheduleActivity) {
            newIntent = Intent(this, ScheduleActivity::class.java)
        } else if (objActivity is SmartQActivity) {
            newIntent = Intent(this, SmartQActivity::class.java)
        } else
            newIntent = Intent()
        // Any exception below is logged and swallowed. The intent is still returned, possibly
        // without the COMPOSE_CONTENT extra.
        try {
            val composeContent = ComposeContent()

            for (composeMediaViewModel in composeMediaList) {
                // Edited media lose their file-id flag. The same objects are attached further
                // down, so the attachments carry the cleared flag.
                if (composeMediaViewModel.getMedia().isEdited) {
                    composeMediaViewModel.getMedia().setHasFileId(false)
                }
            }
            composeContent.setBrand_id(getPresenter().getSELECTED_BRAND_ID())
            composeContent.setMessage(getContent().toString())

            // With no link description no link fields are set. Otherwise null parts become "" or
            // an empty LinkPreviewMedia.
            if (linkDescription != null) {
                composeContent.setLinkUrl(
                    if (linkDescription!!.getLink() != null) linkDescription!!.getLink() else ""
                )
                composeContent.setLinkTitle(
                    if (linkDescription!!.getTitle() != null) linkDescription!!.getTitle() else ""
                )
                composeContent.setLinkContent(
                    if (linkDescription!!.getContent() != null) linkDescription!!.getContent() else ""
                )
                composeContent.setLinkMedia(
                    if (linkDescription!!.getSelectedImage() != null) linkDescription!!.getSelectedImage() else LinkPreviewMedia()
                )
            }
            composeContent.setTwThumbnail(isTwitterThumbnailChecked)
            if (isTwitterThumbnailChecked) {
                // The alt text is written onto whatever link media the content holds after the
                // block above.
                composeContent.getLinkMedia().altText = composeViewModel.altText
            }

            if (IS_CONTENT_ACQUIRED) {
                MLog.e("SCHEDULE", acquiredPost.toString())
                composeContent.setContentAcquired(IS_CONTENT_ACQUIRED)
                composeContent.setAcquiredPost(acquiredPost)
                composeContent.setPostId(acquiredPost.postid)
                composeContent.setMessageId(acquiredPost.msgid)
                composeContent.setOldPostType(acquiredPost.type)
                if (composeContent.getAcquiredPost()?.getPOST_TYPE() == SocialPostTypes.DRAFT) {
                    composeContent.setScheduleTime(
                        if (composeContent.getAcquiredPost()
                                ?.getScheduledtime() != null
                        ) composeContent.getAcquiredPost()?.getScheduledtime() as String else ""
                    )
                    composeContent.setRepetitionType(
                        if (composeContent.getAcquiredPost()
                                ?.getRepetitionType() != null
                        ) composeContent.getAcquiredPost()?.getRepetitionType() as String else ""
                    )
                    composeContent.setRepetitionStartTime(
                        if (composeContent.getAcquiredPost()
                                ?.getStarttime() != null
                        ) composeContent.getAcquiredPost()?.getStarttime() as String else ""
                    )
                    composeContent.setRepetitionDaysWeek(
                        if (composeContent.getAcquiredPost()
                                ?.getDaysofweek() != null
                        ) composeContent.getAcquiredPost()?.getDaysofweek() as Int else 0
                    )
                    composeContent.setRepetitionDayMonth(
                        if (composeContent.getAcquiredPost()
                                ?.getDayofmonth() != null
                        ) composeContent.getAcquiredPost()?.getDayofmonth() as Int else 0
                    )
                    // A draft with a repetition start time is typed "3". Null draft fields were
                    // turned into "" or 0 above, so this check never sees null.
                    if (composeContent.getRepetitionStartTime()!!.length > 0) composeContent.setType(
                        "3"
                    )
                }
            }
            // This runs after the draft branch, so a non-empty time passed in overrides the
            // draft's stored schedule time.
            if (time.length > 0) composeContent.setScheduleTime(time)

            // The priority file is the first attachment's source, or "" when there is no media.
            composeContent.setPriorityFile(if (composeMediaList.size > 0) composeMediaList.get(0).getMedia().src else "")
            var link = ""
            var shortLink = ""
            // Keys and values are joined in insertion order, so the two strings stay aligned. For
            // example, {a→x, b→y} gives "a,b" and "x,y". An empty map leaves both as "".
            if (linkMap.isNotEmpty()) {
                for ((key, value) in linkMap) {
                    link += key + ","
                    shortLink += value + ","
                }
                if (link.isNotEmpty() && shortLink.isNotEmpty()) {
                    // Drops the trailing comma left by the loop.
                    link = link.substring(0, link.length - 1)
                    shortLink = shortLink.substring(0, shortLink.length - 1)
                }
            }
            composeContent.setLinkUrls(link)
            composeContent.setShortUrls(shortLink)

            for (composeMediaViewModel in composeMediaList) {
                if (composeMediaViewModel.getMedia().getThumbnailList().size > 0) {
                    val tempList: ArrayList<VideoThumbnailModel> = arrayListOf()
                    // The thumbnails are copied out before the list is cleared, so the loop below
                    // reads the copy while the original list is rebuilt. Iterating the live list
                    // while adding to it would throw ConcurrentModificationException.
                    tempList.addAll(composeMediaViewModel.getMedia().getThumbnailList())
                    composeMediaViewModel.getMedia().getThumbnailList().clear()

                    // Only thumbnails marked default or selected survive. Every other entry is
                    // dropped from the media's list.
                    for (videoThumb: VideoThumbnailModel in tempList) {
                        if (videoThumb.isDefault || videoThumb.isSelected) {
                            val title = "SOCIAL_VIDEO_${Calendar.getInstance().timeInMillis}"
                            val resolution =
                                "${composeMediaViewModel.getMedia().width}x${composeMediaViewModel.getMedia().height}"

                            var thumbnailSrc: String = videoThumb.thumbnailSrc

                            // Size in megabytes is bytes / 1024 / 1024, so a file of 3,145,728
                            // bytes is 3.0 and gets compressed. A missing file reports length 0
                            // and keeps its path unchanged.
                            if (File(thumbnailSrc).length()/1024f/1024 > 2.0f)//Checking Size of the file is grater than 2mb
                                thumbnailSrc = CompressImage(
                                    ctx,
                                    File(thumbnailSrc),
                                    2.0f
                                ).compressImage().absolutePath//Compressing the file
                            composeMediaViewModel.getMedia().getThumbnailList().add(
                                VideoThumbnailModel(
                                    videoThumb.type,
                                    videoThumb.isSelected,
                                    videoThumb.isDefault,
                                    thumbnailSrc,
                                    title,
                                    resolution,
                                    if (videoThumb.type == VideoThumbnailModel.SUGGESTED_IMAGE || videoThumb.type == VideoThumbnailModel.INT_IMAGE_UPLOAD) videoThumb.duration else ""
                                )
                            )
                        }
                    }
                    // More than one kept thumbnail counts as a custom thumbnail choice.
                    if (composeMediaViewModel.getMedia().getThumbnailList().size > 1) {
                        MLog.e(
                            "CUSTOM THUMBNAIL",
                            "User has opted a custom thumbnail"
                        )
                        ZAnalyticsUtil.addEventNew(
                            ZAEvents.Compose.CustomThumbnail,
                            hashMapOf(
                                ZAnalyticsConstants.COMPOSE.Events.CUSTOM_THUMBNAIL to ZAnalyticsConstants.COMPOSE.group
                            )
                        )
                    }
                } else if (composeMediaViewModel.getMedia().thumbnail.isNotEmpty()) {
                    // Media with no thumbnail list but a thumbnail path get a single
                    // SUGGESTED_IMAGE entry that is both selected and default, with duration "0".
                    val src: String = composeMediaViewModel.getMedia().thumbnail
                    val title = "SOCIAL_VIDEO_${Calendar.getInstance().timeInMillis}"
                    val resolution =
                        "${composeMediaViewModel.getMedia().width}x${composeMediaViewModel.getMedia().height}"
                    var thumbnailSrc: String = src

                    if (File(thumbnailSrc).length()/1024f/1024 > 2.0f)//Checking Size of the file is grater than 2mb
                        thumbnailSrc = CompressImage(
                            ctx,
                            File(thumbnailSrc),
                            2.0f
                        ).compressImage().absolutePath//Compressing the file

                    composeMediaViewModel.getMedia().getThumbnailList().add(
                        VideoThumbnailModel(
                            VideoThumbnailModel.SUGGESTED_IMAGE,
                            true,
                            true,
                            thumbnailSrc,
                            title,
                            resolution,
                            "0"
                        )
                    )

                } else {
                    // Alt text from the view model goes only to media with no thumbnail, and is
                    // empty when the presenter has alt text disabled.
                    composeMediaViewModel.getMedia().altText =
                        if (getPresenter().isAltTextEnabled)
                            composeViewModel.altText
                        else ""
                }
                composeContent.getAttachments().add(composeMediaViewModel)
            }
            composeContent.setSelectedChannelMap(getPresenter().getSelectedChannelMap())
            if (!composeContent.getSelectedChannelMap().isEmpty())
                ZAnalyticsUtil.addEvent(
                    ZAEvents.ComposeWindowActions.AddChannels,
                    hashMapOf(
                        "SelectedChannelCount" to composeContent.getSelectedChannelMap().size.toString()
                    )
                )
            //GMB added details
            val gmbCTA = composeViewModel.getGmbCTAData()
            if (gmbCTA.isGMBSelected) {
                composeContent.setGmbCtaType(gmbCTA.ctaType)
                composeContent.setGmbLink(gmbCTA.gmbLink)
                ZAnalyticsUtil.addEvent(ZAEvents.ComposeWindowActions.GMBbutton)
            }
            //Manual IG Post
            composeContent.set_ig_manual_publish(isInstaManualPost)
            //Manual TT Post
            composeContent.set_tt_manual_publish(isTikTokManualPost)
            if (composeContent.is_ig_manual_publish)
                ZAnalyticsUtil.addEvent(ZAEvents.ManualPublishPost.IGManual)
            if (composeContent.is_tt_manual_publish)
                ZAnalyticsUtil.addEvent(ZAEvents.ManualPublishPost.TiktokManual)

            //added postype
            if (composeContent.getSelectedChannelMap()
                    .containsKey(NetworkObject.INSTAGRAM_USER) || composeContent.getSelectedChannelMap()
                    .containsKey(NetworkObject.FACEBOOK_PAGE)
            ) {
                // The network post type is set only when an Instagram user or Facebook page is
                // selected: 3 for a reel, 0 otherwise.
                if (isReelPost) {
                    composeContent.setNetworkPostType(3)
                    ZAnalyticsUtil.addEvent(ZAEvents.ComposeWindowActions.IGreel)
                } else
                    composeContent.setNetworkPostType(0)

                // Share-to-feed is recorded only when an Instagram user is selected.
                if (composeContent.getSelectedChannelMap().containsKey(NetworkObject.INSTAGRAM_USER)) {
                    if (isShareToFeed)
                        ZAnalyticsUtil.addEvent(ZAEvents.ComposeWindowActions.IGfeed)
                    composeContent.setShareToFeed(isShareToFeed)
                }
            }
            //added first comment data
            if (composeContent.getSelectedChannelMap().keys.any {
                    return@any AppConstants.FirstComment.SUPPORTED_NETWORK.contains(it)
                })
                composeContent.setFirstComments(composeViewModel.getFirstCommentData())

            if (composeContent.getSelectedChannelMap().isNotEmpty())
                // The mention object is built once, for the first supported network found. The
                // labelled return leaves run and so ends the forEach.
                run mentionIteration@{
                    composeContent.getSelectedChannelMap().entries.forEach {
                        if (AppConstants.Mention.SUPPORTED_NETWORK.contains(it.key)) {
                            composeContent.setMentionObject(
                                getPresenter().prepareMentionFinalObject(
                                    mComposeBinding.content
                                )
                            )
                            composeContent.setMsgIndex(getPresenter().getFinalMsgIndex())
                            return@mentionIteration
                        }

                    }
                }

            if (composeContent.getSelectedChannelMap().containsKey(
                    NetworkObject.PINTEREST_USER
                )
            ) {
                composeContent.setPinTitle(composeViewModel.getPinOptions().title)
                composeContent.setPinSrc(composeViewModel.getPinOptions().src)
                composeContent.setPinAltText(composeViewModel.getPinOptions().altText)
                // Uses currentBoard, which is an empty Board until one is chosen.
                composeContent.setBoardName(currentBoard.boardName)
                composeContent.setBoardId(currentBoard.boardId)
            }

            // Geo data depends on the presenter's list of location-tagging networks, not on the
            // selected channels.
            if (getPresenter().getLocationTaggingSupportedNetworks().isNotEmpty()) {
                composeContent.setGeoLocations(composeViewModel.getGeoData())
            }
            
            // A null approval flag is sent as false.
            composeContent.setApprovals(composeViewModel.getIsApprovalPost() ?: false)
            composeContent.setUpdateType(composeViewModel.postUpdateType)
            // This replaces any type set in the draft branch above, including "3".
            composeContent.setType(acquiredPost.type)
            composeContent.setCalendarId(acquiredPost.calendarId)

            composeContent.setCollaborator(composeViewModel.collaborators)


            // The receiving screen reads the content back under the key "COMPOSE_CONTENT".
            newIntent.putExtra("COMPOSE_CONTENT", composeContent as Parcelable)

            MLog.e("COMPOSE_CONTENT",composeContent.getAttachments().toString())
            MLog.e("compose",composeContent.toString())
        } catch (e: Exception) {
            MLog.e("INTENT EXCEPTION",e.toString())
            e.printStackTrace()
        }
        return newIntent
    }

    /**
     * True only when no Facebook page, Twitter user or Instagram user is selected and at least one
     * LinkedIn user or LinkedIn page is.
     */
    private fun checkIfOnlyGpAndLnAreSelected(): Boolean {
        return !getPresenter().getSelectedChannelMap()
            .containsKey(NetworkObject.FACEBOOK_PAGE) && !getPresenter().getSelectedChannelMap()
            .containsKey(NetworkObject.TWITTER_USER) && !getPresenter().getSelectedChannelMap()
            .containsKey(NetworkObject.INSTAGRAM_USER) && (getPresenter().getSelectedChannelMap()
            .containsKey(NetworkObject.LINKEDIN_USER) || getPresenter().getSelectedChannelMap()
            .containsKey(NetworkObject.LINKEDIN_PAGE))
    }


}
