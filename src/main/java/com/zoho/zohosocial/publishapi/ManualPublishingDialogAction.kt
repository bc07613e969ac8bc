/*
 * A function object that acts only when invoked. For a publish action it removes Instagram and
 * TikTok from the content's channel map when impl lists them as manual networks, then shows a
 * dialog. The dialog's preview button turns the attachments into media, logs analytics and opens a
 * post or story preview screen. Both buttons dismiss the dialog and close bottom sheets. Any other
 * action only sets the content's manual Instagram flag.
 */
package com.zoho.zohosocial.publishapi

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import com.zoho.apptics.analytics.ZAEvents
import com.zoho.zohosocial.common.IntentScreenActions
import com.zoho.zohosocial.common.data.brandsyncmanager.data.MediaTypes
import com.zoho.zohosocial.common.utils.data.MLog
import com.zoho.zohosocial.common.utils.data.zanalytics.ZAnalyticsConstants
import com.zoho.zohosocial.common.utils.data.zanalytics.ZAnalyticsUtil
import com.zoho.zohosocial.common.utils.views.font.FontsConstants
import com.zoho.zohosocial.common.utils.views.font.FontsHelper
import com.zoho.zohosocial.compose.data.ComposeContent
import com.zoho.zohosocial.compose.data.NetworkObject
import com.zoho.zohosocial.compose.data.NetworkPostType
import com.zoho.zohosocial.databinding.DialogInstagramPublishingBinding
import com.zoho.zohosocial.main.home.presenter.MainActivityPresenter
import com.zoho.zohosocial.main.posts.model.SocialMedia
import com.zoho.zohosocial.notification.data.InstagramData
import com.zoho.zohosocial.posts.manualpostpreview.data.ManualPostData

/**
 * Holds the content and interactor so that all reading and mutation of content happens in invoke,
 * not at construction.
 */
class ManualPublishingDialogAction(private val content: ComposeContent, private val impl: PostPublishInteractorImpl) : () -> Unit {
    override fun invoke() {
        // This is an exact string match, so any other action type, including another letter case
        // of "publish", skips the dialog.
        if (content.ACTION_TYPE == "publish") {

                    // These removals happen before the dialog appears and cancel never restores
                    // them, so the shared content loses these channels whichever button is
                    // pressed.
                    if(impl.manualPublishingNetworks.contains(NetworkObject.INSTAGRAM_USER)){
                        content.selectedChannelMap.remove(NetworkObject.INSTAGRAM_USER)
                    }

                    if(impl.manualPublishingNetworks.contains(NetworkObject.TIKTOK)){
                        content.selectedChannelMap.remove(NetworkObject.TIKTOK)
                    }
                    // The dialog is built on impl.context, so that context must be able to show a
                    // window when invoke runs.
                    val manualPublishingAlertDialog: Dialog = Dialog(impl.context)
                    val manualPublishingAlertBinding: DialogInstagramPublishingBinding =
                        DialogInstagramPublishingBinding.inflate(
                            manualPublishingAlertDialog.layoutInflater
                        )

                    manualPublishingAlertDialog.setContentView(manualPublishingAlertBinding.root)
                    // A transparent window background lets the inflated layout's own shape show
                    // instead of the default dialog frame.
                    manualPublishingAlertDialog.window?.setBackgroundDrawable(
                        ColorDrawable(
                            Color.TRANSPARENT
                        )
                    )

                    // The title, preview and cancel views use the semibold face; only the message
                    // uses the regular one.
                    manualPublishingAlertBinding.instagramDialogTitle.typeface =
                        FontsHelper.get(
                            impl.context,
                            FontsConstants.SEMIBOLD
                        )
                    manualPublishingAlertBinding.instagramDialogMessage.typeface =
                        FontsHelper.get(
                            impl.context,
                            FontsConstants.REGULAR
                        )
                    manualPublishingAlertBinding.instagramDialogPreview.typeface =
                        FontsHelper.get(
                            impl.context,
                            FontsConstants.SEMIBOLD
                        )
                    manualPublishingAlertBinding.instagramDialogCancel.typeface =
                        FontsHelper.get(
                            impl.context,
                            FontsConstants.SEMIBOLD
                        )

                    // Cancel opens no preview and logs no analytics. Bottom sheets close only when
                    // the presenter is a MainActivityPresenter; otherwise the case is just logged.
                    manualPublishingAlertBinding.instagramDialogCancel.setOnClickListener {
                        manualPublishingAlertDialog.dismiss()
                        if (impl.presenter is MainActivityPresenter) {
                            (impl.presenter as MainActivityPresenter).closeAllBottomSheets()
                        } else {
                            MLog.v("PostPublishInteractorImpl", "PROGRESS MISSING")
                        }
                    }
                    // Media are gathered in two passes, so images always come before videos in
                    // allMedia whatever the attachment order. For example, [VIDEO a, FILE_ID b,
                    // IMAGE_FILE_URI c] yields [b, c, a] with types IMAGE_FILE_URI,
                    // IMAGE_FILE_URI, VIDEO_FILE_URI.
                    manualPublishingAlertBinding.instagramDialogPreview.setOnClickListener {

                        val instagramData = InstagramData()
                        instagramData.message = content.message
                        val allMedia = ArrayList<SocialMedia>()
                        // The outer loop only checks whether any image-like attachment exists. On
                        // the first hit, the inner loop copies every image-like attachment.
                        for (requestModel in content.attachments) {
                            if (requestModel.type == MediaTypes.IMAGE_FILE_URI || requestModel.type == MediaTypes.FILE_ID || requestModel.type == MediaTypes.EXTERNAL_URL) {
                                for (model in content.attachments) {

                                    if (model.type == MediaTypes.IMAGE_FILE_URI || model.type == MediaTypes.FILE_ID || model.type == MediaTypes.EXTERNAL_URL) {
                                        val media = SocialMedia()
                                        // FILE_ID and EXTERNAL_URL attachments are relabelled as
                                        // IMAGE_FILE_URI, and keep their src.
                                        media.TYPE = MediaTypes.IMAGE_FILE_URI
                                        media.src = model.media.src
                                        media.caption = model.media.caption
                                        allMedia.add(media)
                                    }

                                }
                                // This break ends the outer loop after one full copy; without it,
                                // each further image-like attachment would repeat the copy and
                                // duplicate media.
                                break
                            }
                        }

                        // The four video types follow the same pattern and are all normalised to
                        // VIDEO_FILE_URI; attachments of any other type never reach allMedia.
                        for (requestModel in content.attachments) {
                            if (requestModel.type == MediaTypes.VIDEO || requestModel.type == MediaTypes.VIDEO_INTERNAL || requestModel.type == MediaTypes.VIDEO_FILE_URI || requestModel.type == MediaTypes.VIDEO_GIF) {
                                for (model in content.attachments) {

                                    if (model.type == MediaTypes.VIDEO || model.type == MediaTypes.VIDEO_INTERNAL || model.type == MediaTypes.VIDEO_FILE_URI || model.type == MediaTypes.VIDEO_GIF) {
                                        val media = SocialMedia()

                                        media.TYPE = MediaTypes.VIDEO_FILE_URI
                                        media.src = model.media.src
                                        // Only video entries carry a duration, stored in its
                                        // string form; image entries never set it.
                                        media.duration = model.media.duration.toString()
                                        media.caption = model.media.caption
                                        allMedia.add(media)
                                    }

                                }
                                break
                            }
                        }

                        instagramData.medias = allMedia


                        // Only POST opens the feed preview; every other post type is treated as a
                        // story and opens the story preview with the InstagramData.
                        if (content.networkPostType == NetworkPostType.POST) {
                            // The two flags are independent, so when both networks are manual,
                            // both analytics events are logged.
                            var fireIG = false
                            if (impl.manualPublishingNetworks.contains(NetworkObject.INSTAGRAM_USER)) {
                                fireIG = true
                            }
                            var fireTT = false
                            if (impl.manualPublishingNetworks.contains(NetworkObject.TIKTOK)) {
                                fireTT = true
                            }
                            if (fireIG) {
                                ZAnalyticsUtil.addEventNew(
                                    ZAEvents.InstagramManualPublishing.IGPublishingFromCompose,
                                    hashMapOf(ZAnalyticsConstants.INSTAGRAM_MANUAL_PUBLISHING.Events.IG_PUBLISHING_FROM_COMPOSE to ZAnalyticsConstants.INSTAGRAM_MANUAL_PUBLISHING.group)
                                )
                            }
                            if (fireTT) {
                                ZAnalyticsUtil.addEventNew(
                                    ZAEvents.TiktokManualPublishing.TikTokPublishingFromCompose,
                                    hashMapOf(
                                        ZAnalyticsConstants.TIKTOK_MANUAL_PUBLISHING.Events.TIKTOK_PUBLISHING_FROM_COMPOSE to ZAnalyticsConstants.TIKTOK_MANUAL_PUBLISHING.group
                                    )
                                )
                            }

                            // The feed preview receives the same media list and message wrapped as
                            // ManualPostData, together with the full manual network list.
                            val manualPostData = ManualPostData()
                            manualPostData.medias = instagramData.medias
                            manualPostData.caption = instagramData.message

                            IntentScreenActions(impl.context)
                                .openManualPostPreviewPageLocalPost(
                                    impl.manualPublishingNetworks,
                                    manualPostData
                                )
                        } else {
                            // The story event only tells share-extension content apart from
                            // compose, and it is an Instagram story event whichever manual
                            // networks are set.
                            if (content.isSharedExtension) {
                                ZAnalyticsUtil.addEventNew(
                                    ZAEvents.InstagramStoryPublishing.IGStoryPublishingFromShareExtension,
                                    hashMapOf(ZAnalyticsConstants.INSTAGRAM_STORY_MANUAL_PUBLISHING.Events.IG_STORY_PUBLISHING_FROM_SHARE_EXTENSION to ZAnalyticsConstants.INSTAGRAM_STORY_MANUAL_PUBLISHING.group)
                                )
                            } else {
                                ZAnalyticsUtil.addEventNew(
                                    ZAEvents.InstagramStoryPublishing.IGStoryPublishingFromCompose,
                                    hashMapOf(ZAnalyticsConstants.INSTAGRAM_STORY_MANUAL_PUBLISHING.Events.IG_STORY_PUBLISHING_FROM_COMPOSE to ZAnalyticsConstants.INSTAGRAM_STORY_MANUAL_PUBLISHING.group)
                                )
                            }
                            IntentScreenActions(impl.context).openManualStoryPreviewPageLocalPost(
                                instagramData
                            )
                        }

                        // The dialog is dismissed after the preview screen is requested, and
                        // bottom sheets close under the same presenter check as cancel.
                        manualPublishingAlertDialog.dismiss()
                        if (impl.presenter is MainActivityPresenter) {
                            (impl.presenter as MainActivityPresenter).closeAllBottomSheets()
                        } else {
                            MLog.v("PostPublishInteractorImpl", "PROGRESS MISSING")
                        }

                    }
                    // Both listeners are attached before show, so the buttons respond as soon as
                    // the dialog appears.
                    manualPublishingAlertDialog.show()



        } else {
            // Non-publish actions get no dialog and no channel removal; only is_ig_manual_publish
            // is set on content.
            content.is_ig_manual_publish = true
        }
    }
}
