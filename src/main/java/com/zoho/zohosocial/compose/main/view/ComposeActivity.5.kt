package com.zoho.zohosocial.compose.main.view

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.zoho.zohosocial.R
import com.zoho.zohosocial.boards.view.BoardContract
import com.zoho.zohosocial.common.data.brandsyncmanager.data.MediaTypes
import com.zoho.zohosocial.common.data.brandsyncmanager.data.RChannel
import com.zoho.zohosocial.common.utils.data.MLog
import com.zoho.zohosocial.common.utils.data.RunOnUiThread
import com.zoho.zohosocial.common.utils.data.date.DateUtil
import com.zoho.zohosocial.common.utils.data.linkpreview.LinkPreviewMedia
import com.zoho.zohosocial.common.utils.data.zanalytics.RemoteConfig
import com.zoho.zohosocial.common.utils.getCompatParcelable
import com.zoho.zohosocial.compose.data.GMBButtonTypes
import com.zoho.zohosocial.compose.data.LinkDescription
import com.zoho.zohosocial.compose.data.NetworkObject
import com.zoho.zohosocial.compose.data.PinterestPostOptions
import com.zoho.zohosocial.compose.data.postoptions.GmbCTA
import com.zoho.zohosocial.compose.dialogs.hastagmanager.view.HashtagManagerContract
import com.zoho.zohosocial.compose.main.view.viewmodel.ComposeMediaViewModel
import com.zoho.zohosocial.compose.main.viewmodel.ComposeViewModel
import com.zoho.zohosocial.compose.mention.MentionUtil
import com.zoho.zohosocial.databinding.ActivityComposeBinding
import com.zoho.zohosocial.databinding.ActivityComposeMainBinding
import com.zoho.zohosocial.login.interactors.LoginApiManager
import com.zoho.zohosocial.main.posts.model.SocialPostModel
import com.zoho.zohosocial.main.posts.model.approvalposts.ApprovalPostStatusType
import com.zoho.zohosocial.main.posts.view.approvalposts.ApprovalPostsContract
import com.zoho.zohosocial.main.posts.view.publishedposts.viewmodel.ViewModel
import java.io.File

/**
 * Compose screen. manageIntents fills it from a post passed in the launching intent's extras.
 */
class ComposeActivity : AppCompatActivity(), ComposeContract, LoginApiManager.CallBack,
    RemoteConfig.ConfigStatus, BoardContract, HashtagManagerContract, ApprovalPostsContract {

    lateinit var ctx: android.content.Context
    /**
     * True while an existing post is edited in place, and false when it is reused as a new post
     * through EDITNEW.
     */
    private var IS_CONTENT_ACQUIRED = false
    /**
     * Networks taken from the opened post, in the order they were checked. A value can be null
     * when presenter.channelMap has no channel for that key.
     */
    private var composeAcquiredNetworks: LinkedHashMap<Int, RChannel?> = LinkedHashMap()
    lateinit var composeViewModel: ComposeViewModel
    /**
     * Set only for Instagram or Facebook posts with network_post_type 3.
     */
    private var isReelPost = false
    /**
     * Meaningful only while isReelPost is true. Outside reel mode it is reset together with
     * isReelPost.
     */
    private var isShareToFeed = false
    /**
     * Restored from the post's post-as-thumbnail setting whenever a link card is rebuilt.
     */
    private var isTwitterThumbnailChecked = false
    private var isInstaManual = false
    private var isTikTokManual = false
    lateinit var mBinding: ActivityComposeMainBinding
    lateinit var mComposeBinding: ActivityComposeBinding
    /**
     * Decides whether setOriginalContent runs for scheduled and failed posts.
     */
    private var isApprovalPost = false


    // Reads the launching intent and fills the compose screen from the published, scheduled,
    // approval, draft or failed post it carries.
    private fun manageIntents() {
        // With no extras the method does nothing and the screen stays blank.
        val bundle = intent.extras
        if (bundle != null) {
            // Only the first matching key is handled, checked in the order PUBLISHEDPOST,
            // SCHEDULEDPOST, APPROVALPOST, DRAFTPOST, FAILEDPOST. A bundle carrying several of
            // these keys is read as the earliest one.
            if (bundle.containsKey("PUBLISHEDPOST")) {
                val publishedPost =
                    intent.extras?.getCompatParcelable(
                        "PUBLISHEDPOST",
                        ViewModel::class.java
                    )
                // Stays empty unless MEDIALIST is supplied.
                var composeMediaListInPublishedPost = ArrayList<ComposeMediaViewModel>()
                // The hint is cleared so that an empty restored text shows nothing.
                mComposeBinding.content.hint = ""

                // Only the first network post that is present supplies the text, in the order
                // Facebook, Twitter, LinkedIn, Instagram, GMB, Pinterest, Mastodon, Threads,
                // Bluesky. When none is present the content stays empty because the hint was
                // cleared above.
                if (publishedPost?.data?.facebookPost != null) {
                    mComposeBinding.content.setText(publishedPost.data?.facebookPost?.message)
                } else if (publishedPost?.data?.twitterPost != null) {
                    val tweetPost = publishedPost.data?.twitterPost
                    // Tweet text is used only when non-empty. Otherwise the content field is left
                    // as it was.
                    if (tweetPost != null && tweetPost.full_text?.isNotEmpty() == true) {
                        if (tweetPost.urls.isNotEmpty()) {
                            for (mp in tweetPost.urls) {
                                tweetPost.full_text = tweetPost.full_text.replace(mp.display_url, mp.expanded_url).trimEnd()
                            }
                        }
                        mComposeBinding.content.setText(tweetPost.full_text)
                    }
                } else if (publishedPost?.data?.linkedinPost != null) {
                    mComposeBinding.content.setText(publishedPost.data?.linkedinPost?.comment)
                } else if (publishedPost?.data?.instagramPost != null) {
                    mComposeBinding.content.setText(publishedPost.data?.instagramPost?.caption_text)
                } else if (publishedPost?.data?.gmbPost != null) {
                    mComposeBinding.content.setText(publishedPost.data?.gmbPost?.summary)

                } else if (publishedPost?.data?.pinterestPost != null) {
                    mComposeBinding.content.setText(publishedPost.data?.pinterestPost?.description)


                } else if (publishedPost?.data?.mastodonPost != null) {
                    mComposeBinding.content.setText(publishedPost.data?.mastodonPost?.content)


                } else if (publishedPost?.data?.threadsPost != null) {
                    mComposeBinding.content.setText(publishedPost.data?.threadsPost?.post_content)

                } else if (publishedPost?.data?.blueskyPost != null) {
                    mComposeBinding.content.setText(publishedPost.data?.blueskyPost?.post_content)

                }
                mComposeBinding.content.setSelection(getContent().length)
                presenter.observeContent(mComposeBinding.content.text)
                // Opening a published post always starts outside reel mode.
                isReelPost = false
                isShareToFeed = false
                if (bundle.containsKey("MEDIALIST")) {
                    // If MEDIALIST is present but holds no list, the !! throws a
                    // NullPointerException.
                    composeMediaListInPublishedPost = intent.getParcelableArrayListExtra<ComposeMediaViewModel>("MEDIALIST")!!
                    if (composeMediaListInPublishedPost.isNotEmpty()) {
                        for (mediaModel in composeMediaListInPublishedPost) {
                            // Published posts regenerate video thumbnails from the local file, but
                            // unlike the repost branches they keep the existing thumbnailList.
                            if (mediaModel.type == MediaTypes.VIDEO_FILE_URI) {
                                mediaModel.media.setThumbnail(getDefaultThumbnail(File(mediaModel.media.src)))
                            }
                        }
                        // The recycler update and the proceed-button refresh run on the UI thread.
                        // The string passed to updateProceedButton names the path that triggered
                        // it.
                        RunOnUiThread(this@ComposeActivity).safely {
                            addToImageRecyclerView(composeMediaListInPublishedPost)
                            updateProceedButton("manageIntents-PublishedPost")
                        }
                    }
                }
            } else if (bundle.containsKey("SCHEDULEDPOST")) {
                val isDraftContent =
                    intent.extras?.getBoolean("EDITNEW", false) ?: false
                // EDITNEW decides the mode for every branch below. With EDITNEW false the post is
                // edited in place: its networks, options and flags are restored. With EDITNEW true
                // it is reused as a new post: networks and flags are reset, but the text, link
                // card and media are still loaded.
                IS_CONTENT_ACQUIRED = !isDraftContent;
                acquiredPost =
                    intent.extras?.getParcelable("SCHEDULEDPOST") as? SocialPostModel
                        ?: SocialPostModel()
                var mediaList = ArrayList<ComposeMediaViewModel>()
                // The schedule banner appears only when editing in place with a non-empty
                // scheduledtime. toLong() throws NumberFormatException if scheduledtime is not
                // numeric.
                if(this.acquiredPost.scheduledtime.isNotEmpty() && isDraftContent.not()){
                    mBinding.scheduleFrame.visibility = View.VISIBLE
                    mBinding.scheduleInfo.text = resources.getString(R.string.label_scheduled_networks) + " " + DateUtil().getScheduledPostTimeString(acquiredPost.scheduledtime.toLong(), ctx)
                }
                if (IS_CONTENT_ACQUIRED) {
                    if (acquiredPost.isfacebook) {
                        // Each network flag adds its key mapped to the channel from
                        // presenter.channelMap. If that channel is absent from the map the value
                        // is null, but the key is still added. The LinkedHashMap keeps the order
                        // in which the flags are checked.
                        composeAcquiredNetworks.put(
                            NetworkObject.FACEBOOK_PAGE,
                            presenter.channelMap[NetworkObject.FACEBOOK_PAGE]
                        )
                    }
                    if (acquiredPost.istwitter) {
                        composeAcquiredNetworks.put(
                            NetworkObject.TWITTER_USER,
                            presenter.channelMap[NetworkObject.TWITTER_USER]
                        )
                    }
                    if (acquiredPost.islinkedin) {
                        composeAcquiredNetworks.put(
                            NetworkObject.LINKEDIN_PAGE,
                            presenter.channelMap[NetworkObject.LINKEDIN_PAGE]
                        )
                    }
                    if (acquiredPost.islinkedinprofile) {
                        composeAcquiredNetworks.put(
                            NetworkObject.LINKEDIN_USER,
                            presenter.channelMap[NetworkObject.LINKEDIN_USER]
                        )
                    }
                    if (acquiredPost.isgooglemybusiness) {
                        composeAcquiredNetworks.put(
                            NetworkObject.GOOGLE_MY_BUSINESS_PAGE,
                            presenter.channelMap[NetworkObject.GOOGLE_MY_BUSINESS_PAGE]
                        )
                    }
                    if(acquiredPost.isfbgroup){
                        composeAcquiredNetworks.put(
                            NetworkObject.FACEBOOK_GROUP,
                            presenter.channelMap[NetworkObject.FACEBOOK_GROUP]
                        )
                    }
                    if (acquiredPost.isinstagram) {
                        composeAcquiredNetworks.put(
                            NetworkObject.INSTAGRAM_USER,
                            presenter.channelMap[NetworkObject.INSTAGRAM_USER]
                        )
                    }
                    if (acquiredPost.istiktok) {
                        composeAcquiredNetworks.put(
                            NetworkObject.TIKTOK,
                            presenter.channelMap[NetworkObject.TIKTOK]
                        )
                    }
                    if (acquiredPost.ispinterest) {
                        composeAcquiredNetworks.put(
                            NetworkObject.PINTEREST_USER,
                            presenter.channelMap[NetworkObject.PINTEREST_USER]
                        )
                        // Pinterest title, source and alt text are restored only when the post
                        // targets Pinterest.
                        val altValue = acquiredPost.pinterestAltText
                        val internalURL = acquiredPost.pinterestSrc
                        val title = acquiredPost.pinterestTitle
                        composeViewModel.setPinOptions(PinterestPostOptions(title, internalURL, altValue))
                    }

                    if (acquiredPost.ismastodon) {
                        composeAcquiredNetworks.put(
                            NetworkObject.MASTODON,
                            presenter.channelMap[NetworkObject.MASTODON]
                        )
                    }
                    if (acquiredPost.isthreadsbyig) {
                        composeAcquiredNetworks.put(
                            NetworkObject.THREADS,
                            presenter.channelMap[NetworkObject.THREADS]
                        )
                    }
                    if (acquiredPost.isbluesky) {
                        composeAcquiredNetworks.put(
                            NetworkObject.BLUESKY,
                            presenter.channelMap[NetworkObject.BLUESKY]
                        )
                    }
                    isInstaManual = acquiredPost.isIGManualPublish
                    isTikTokManual = acquiredPost.isTTManualPublish
                    // network_post_type 3 puts the post in reel mode, and only then is shareToFeed
                    // restored. If the post targets neither Instagram nor Facebook, both flags
                    // keep their earlier values.
                    if(acquiredPost.isinstagram || acquiredPost.isfacebook){
                        // In reel mode the post options are enabled before reels are marked
                        // selected on the presenter.
                        if (acquiredPost.network_post_type == 3) {
                            isShareToFeed=acquiredPost.shareToFeed
                            isReelPost = true
                            presenter.setPostOptionsEnabled(true)
                            presenter.setReelsSelected(true)
                        } else {
                            isReelPost = false
                            isShareToFeed = false
                        }
                    }
                    if (acquiredPost.isinstagram) {
                        // Collaborators are restored only for Instagram posts.
                        composeViewModel.setCollaborators(acquiredPost.collaborator)
                    }
                    // Geo data is set only when the post has locations. An empty list leaves any
                    // existing geo data in place, whereas the repost path clears it explicitly.
                    if(acquiredPost.geoLocations.isNotEmpty()) {
                        composeViewModel.setGeoData(acquiredPost.geoLocations)
                    }
                    // For a scheduled post, setOriginalContent at the end of this branch runs only
                    // when the approval status is APPROVED.
                    isApprovalPost = acquiredPost.approvalPostType == ApprovalPostStatusType.APPROVED
                    // The callback is empty, so nothing here waits for the channel update to
                    // finish.
                    presenter.updateChannelsForSchedulePost(acquiredPost) {
                    }

                    val gmbctatype = acquiredPost.gmbcta
                    val gmbctalink = acquiredPost.gmbctalink
                    // The CTA is marked active for any button type other than NONE. The link is
                    // passed on even when the type is NONE.
                    val isCTAActive = gmbctatype != GMBButtonTypes.NONE
                    composeViewModel.setGmbCTAData(GmbCTA(gmbctatype, gmbctalink, isCTAActive))
                    var firstCommentMap = acquiredPost.firstComments
                    // First comments are restored only when at least one entry has a non-empty
                    // value, so an all-empty set leaves the view model untouched.
                    if( firstCommentMap.find { it.value.isNotEmpty() } != null ){
                        composeViewModel.setFirstCommentData(firstCommentMap)
                    }

                } else {
                    // In repost mode the networks, reel, share-to-feed and manual-publish flags,
                    // and geo data are all reset. The Pinterest options, CTA, collaborators and
                    // first comments are not touched.
                    composeAcquiredNetworks.clear()
                    isShareToFeed = false
                    isReelPost = false
                    isInstaManual = false
                    isTikTokManual = false
                    composeViewModel.clearGeoData()
                    isApprovalPost = false
                }
                //set Captions
                presenter.setMentionCommonMap(acquiredPost.mentionData);
                // The shown text is the stored message with the mention data applied, not the raw
                // message.
                mComposeBinding.content.setText(MentionUtil.applyTagInfoToInput(this, acquiredPost.message, acquiredPost.mentionData, true))
                // Places the caret at the end of the restored text.
                mComposeBinding.content.setSelection(getContent().length)

                // The movement method and the content observer are attached after setText.
                // observeContent therefore receives the restored text rather than an empty field.
                presenter.setArrowLinkMovement(mComposeBinding.content)
                presenter.observeContent(mComposeBinding.content.text)

                //set Link Model
                if (acquiredPost.getLinkURL().isNotEmpty() && acquiredPost.getLinktitle().isNotEmpty()) {

                    var linkDescription = LinkDescription();
                    linkDescription.setTitle(acquiredPost.getLinktitle())
                    linkDescription.setContent(acquiredPost.getLinkdesc())
                    linkDescription.setLink(acquiredPost.getLinkURL())
                    linkDescription.getImages().add(
                        LinkPreviewMedia(
                            src = acquiredPost.linkMedia.src.replace(
                                "http://",
                                "https://"
                            )
                        )
                    )
                    linkDescription.setSelectedImage(
                        LinkPreviewMedia(
                            src = acquiredPost.linkMedia.src.replace(
                                "http://",
                                "https://"
                            )
                        )
                    )
                    // The thumbnail flag is assigned before updateLinkModel and
                    // setlinkCardPostAsThumbState run.
                    isTwitterThumbnailChecked = acquiredPost.getPostasthumbnail()
                    updateLinkModel(linkDescription)
                    setlinkCardPostAsThumbState()
                }

                if (bundle.containsKey("MEDIALIST")) {
                    mediaList = intent.getParcelableArrayListExtra<ComposeMediaViewModel>("MEDIALIST")!!
                }

                if (mediaList.isNotEmpty()) {
                    if (IS_CONTENT_ACQUIRED) {
                        // Only the first media item's alt text is restored, and it becomes the
                        // single alt text in the view model.
                        val firstMediaAltText = mediaList.first().media.altText
                        composeViewModel.setAltText(firstMediaAltText)
                        // Media is only added to the recycler when hasMedia is not the string "3".
                        // The comparison is on text, so a value such as " 3" would not match.
                        if(acquiredPost.hasMedia != "3") {
                            RunOnUiThread(this).safely {
                                addToImageRecyclerView(mediaList)
                                updateProceedButton("manageIntents-ScheduleEdit")
                            }
                        }
                    } else {
                        // When reposting as new, every local video gets a fresh thumbnail built
                        // from its file, and its thumbnail list is cleared. Edited posts keep
                        // their media exactly as it arrived.
                        for (mediaModel in mediaList) {
                            if (mediaModel.type == MediaTypes.VIDEO_FILE_URI) {
                                mediaModel.media.setThumbnail(getDefaultThumbnail(File(mediaModel.media.src)))
                                mediaModel.media.thumbnailList.clear()
                            }
                        }
                        // Same hasMedia "3" rule as the edit path: the prepared media is not shown
                        // when it matches.
                        if(acquiredPost.hasMedia != "3") {
                            RunOnUiThread(this).safely {
                                addToImageRecyclerView(mediaList)
                                updateProceedButton("manageIntents-ScheduleRePost")
                            }
                        }
                    }
                }
                // Scheduled posts restore their original content only when edited in place and
                // approved.
                if (IS_CONTENT_ACQUIRED && isApprovalPost) {
                    setOriginalContent(acquiredPost, mediaList)
                }
            } else if (bundle.containsKey("APPROVALPOST")) {
                val isDraftContent =
                    intent.extras?.getBoolean("EDITNEW", false) ?: false
                IS_CONTENT_ACQUIRED = !isDraftContent;
                acquiredPost = intent.extras?.getParcelable("APPROVALPOST") as? SocialPostModel
                    ?: SocialPostModel()
                var mediaList = ArrayList<ComposeMediaViewModel>()
                if(this.acquiredPost.scheduledtime.isNotEmpty() && isDraftContent.not()){
                    mBinding.scheduleFrame.visibility = View.VISIBLE
                    mBinding.scheduleInfo.text = resources.getString(R.string.label_scheduled_networks) + " " + DateUtil().getScheduledPostTimeString(acquiredPost.scheduledtime.toLong(), ctx)
                }
                if (IS_CONTENT_ACQUIRED) {
                    if (acquiredPost.isfacebook) {
                        composeAcquiredNetworks.put(
                            NetworkObject.FACEBOOK_PAGE,
                            presenter.channelMap[NetworkObject.FACEBOOK_PAGE]
                        )
                    }
                    if (acquiredPost.istwitter) {
                        composeAcquiredNetworks.put(
                            NetworkObject.TWITTER_USER,
                            presenter.channelMap[NetworkObject.TWITTER_USER]
                        )
                    }
                    if (acquiredPost.islinkedin) {
                        composeAcquiredNetworks.put(
                            NetworkObject.LINKEDIN_PAGE,
                            presenter.channelMap[NetworkObject.LINKEDIN_PAGE]
                        )
                    }
                    if (acquiredPost.islinkedinprofile) {
                        composeAcquiredNetworks.put(
                            NetworkObject.LINKEDIN_USER,
                            presenter.channelMap[NetworkObject.LINKEDIN_USER]
                        )
                    }
                    if (acquiredPost.isgooglemybusiness) {
                        composeAcquiredNetworks.put(
                            NetworkObject.GOOGLE_MY_BUSINESS_PAGE,
                            presenter.channelMap[NetworkObject.GOOGLE_MY_BUSINESS_PAGE]
                        )
                    }
                    if(acquiredPost.isfbgroup){
                        composeAcquiredNetworks.put(
                            NetworkObject.FACEBOOK_GROUP,
                            presenter.channelMap[NetworkObject.FACEBOOK_GROUP]
                        )
                    }
                    if (acquiredPost.isinstagram) {
                        composeAcquiredNetworks.put(
                            NetworkObject.INSTAGRAM_USER,
                            presenter.channelMap[NetworkObject.INSTAGRAM_USER]
                        )
                    }
                    if (acquiredPost.istiktok) {
                        composeAcquiredNetworks.put(
                            NetworkObject.TIKTOK,
                            presenter.channelMap[NetworkObject.TIKTOK]
                        )
                    }
                    if (acquiredPost.ispinterest) {
                        composeAcquiredNetworks.put(
                            NetworkObject.PINTEREST_USER,
                            presenter.channelMap[NetworkObject.PINTEREST_USER]
                        )
                        val altValue = acquiredPost.pinterestAltText
                        val internalURL = acquiredPost.pinterestSrc
                        val title = acquiredPost.pinterestTitle
                        composeViewModel.setPinOptions(PinterestPostOptions(title, internalURL, altValue))
                    }

                    if (acquiredPost.ismastodon) {
                        composeAcquiredNetworks.put(
                            NetworkObject.MASTODON,
                            presenter.channelMap[NetworkObject.MASTODON]
                        )
                    }
                    if (acquiredPost.isthreadsbyig) {
                        composeAcquiredNetworks.put(
                            NetworkObject.THREADS,
                            presenter.channelMap[NetworkObject.THREADS]
                        )
                    }
                    if (acquiredPost.isbluesky) {
                        composeAcquiredNetworks.put(
                            NetworkObject.BLUESKY,
                            presenter.channelMap[NetworkObject.BLUESKY]
                        )
                    }
                    isInstaManual = acquiredPost.isIGManualPublish
                    isTikTokManual = acquiredPost.isTTManualPublish
                    if(acquiredPost.isinstagram || acquiredPost.isfacebook){
                        if (acquiredPost.network_post_type == 3) {
                            isShareToFeed=acquiredPost.shareToFeed
                            isReelPost = true
                            presenter.setPostOptionsEnabled(true)
                            presenter.setReelsSelected(true)
                        } else {
                            isReelPost = false
                            isShareToFeed = false
                        }
                    }
                    if (acquiredPost.isinstagram) {
                        composeViewModel.setCollaborators(acquiredPost.collaborator)
                    }
                    if(acquiredPost.geoLocations.isNotEmpty()) {
                        composeViewModel.setGeoData(acquiredPost.geoLocations)
                    }
                    // Every approval post opened for editing is marked as an approval post, so
                    // setOriginalContent below always runs in that case.
                    isApprovalPost = true
                    // Approval posts update their channels through the approval-specific presenter
                    // call, with an empty callback.
                    presenter.updateChannelsForApprovalPost(acquiredPost){
                    }

                    val gmbctatype = acquiredPost.gmbcta
                    val gmbctalink = acquiredPost.gmbctalink
                    val isCTAActive = gmbctatype != GMBButtonTypes.NONE
                    composeViewModel.setGmbCTAData(GmbCTA(gmbctatype, gmbctalink, isCTAActive))
                    var firstCommentMap = acquiredPost.firstComments
                    if( firstCommentMap.find { it.value.isNotEmpty() } != null ){
                        composeViewModel.setFirstCommentData(firstCommentMap)
                    }

                } else {
                    composeAcquiredNetworks.clear()
                    isShareToFeed = false
                    isReelPost = false
                    isInstaManual = false
                    isTikTokManual = false
                    composeViewModel.clearGeoData()
                    isApprovalPost = false
                }
                //set Captions
                presenter.setMentionCommonMap(acquiredPost.mentionData);
                mComposeBinding.content.setText(MentionUtil.applyTagInfoToInput(this, acquiredPost.message, acquiredPost.mentionData, true))

                mComposeBinding.content.setSelection(getContent().length)

                presenter.setArrowLinkMovement(mComposeBinding.content)
                presenter.observeContent(mComposeBinding.content.text)

                //set Link Model
                if (acquiredPost.getLinkURL().isNotEmpty() && acquiredPost.getLinktitle().isNotEmpty()) {
                    var linkDescription = LinkDescription();
                    linkDescription.setTitle(acquiredPost.getLinktitle())
                    linkDescription.setContent(acquiredPost.getLinkdesc())
                    linkDescription.setLink(acquiredPost.getLinkURL())
                    linkDescription.getImages().add(
                        LinkPreviewMedia(
                            src = acquiredPost.linkMedia.src.replace(
                                "http://",
                                "https://"
                            )
                        )
                    )
                    linkDescription.setSelectedImage(
                        LinkPreviewMedia(
                            src = acquiredPost.linkMedia.src.replace(
                                "http://",
                                "https://"
                            )
                        )
                    )
                    isTwitterThumbnailChecked = acquiredPost.getPostasthumbnail()
                    updateLinkModel(linkDescription)
                    setlinkCardPostAsThumbState()
                }

                if (bundle.containsKey("MEDIALIST")) {
                    mediaList = intent.getParcelableArrayListExtra<ComposeMediaViewModel>("MEDIALIST")!!
                }

                if (mediaList.isNotEmpty()) {
                    if (IS_CONTENT_ACQUIRED) {
                        val firstMediaAltText = mediaList.first().media.altText
                        composeViewModel.setAltText(firstMediaAltText)
                        if(acquiredPost.hasMedia != "3") {
                            RunOnUiThread(this).safely {
                                addToImageRecyclerView(mediaList)
                                updateProceedButton("manageIntents-ApprovalEdit")
                            }
                        }
                    } else {
                        for (mediaModel in mediaList) {
                            if (mediaModel.type == MediaTypes.VIDEO_FILE_URI) {
                                mediaModel.media.setThumbnail(getDefaultThumbnail(File(mediaModel.media.src)))
                                mediaModel.media.thumbnailList.clear()
                            }
                        }
                        if(acquiredPost.hasMedia != "3") {
                            RunOnUiThread(this).safely {
                                addToImageRecyclerView(mediaList)
                                updateProceedButton("manageIntents-ApprovalRePost")
                            }
                        }
                    }
                }
                // Unlike the scheduled and failed branches, this call does not also check
                // isApprovalPost. That check would be redundant here, because every edited
                // approval post sets it to true.
                if (IS_CONTENT_ACQUIRED) {
                    setOriginalContent(acquiredPost, mediaList)
                }
            } else if (bundle.containsKey("DRAFTPOST")) {
                val isDraftContent =
                    intent.extras?.getBoolean("EDITNEW", false) ?: false
                IS_CONTENT_ACQUIRED = !isDraftContent;
                acquiredPost =
                    intent.extras?.getParcelable("DRAFTPOST") as? SocialPostModel
                        ?: SocialPostModel()
                var mediaList = ArrayList<ComposeMediaViewModel>()
                // The draft branch shows no schedule banner, never assigns isApprovalPost and
                // never calls setOriginalContent. isApprovalPost therefore keeps whatever value it
                // already held.
                if (IS_CONTENT_ACQUIRED) {
                    if (acquiredPost.isfacebook) {
                        composeAcquiredNetworks.put(
                            NetworkObject.FACEBOOK_PAGE,
                            presenter.channelMap[NetworkObject.FACEBOOK_PAGE]
                        )
                    }
                    if (acquiredPost.istwitter) {
                        composeAcquiredNetworks.put(
                            NetworkObject.TWITTER_USER,
                            presenter.channelMap[NetworkObject.TWITTER_USER]
                        )
                    }
                    if (acquiredPost.islinkedin) {
                        composeAcquiredNetworks.put(
                            NetworkObject.LINKEDIN_PAGE,
                            presenter.channelMap[NetworkObject.LINKEDIN_PAGE]
                        )
                    }
                    if (acquiredPost.islinkedinprofile) {
                        composeAcquiredNetworks.put(
                            NetworkObject.LINKEDIN_USER,
                            presenter.channelMap[NetworkObject.LINKEDIN_USER]
                        )
                    }
                    if (acquiredPost.isgooglemybusiness) {
                        composeAcquiredNetworks.put(
                            NetworkObject.GOOGLE_MY_BUSINESS_PAGE,
                            presenter.channelMap[NetworkObject.GOOGLE_MY_BUSINESS_PAGE]
                        )
                    }
                    if(acquiredPost.isfbgroup){
                        composeAcquiredNetworks.put(
                            NetworkObject.FACEBOOK_GROUP,
                            presenter.channelMap[NetworkObject.FACEBOOK_GROUP]
                        )
                    }
                    if (acquiredPost.isinstagram) {
                        composeAcquiredNetworks.put(
                            NetworkObject.INSTAGRAM_USER,
                            presenter.channelMap[NetworkObject.INSTAGRAM_USER]
                        )
                    }
                    if (acquiredPost.istiktok) {
                        composeAcquiredNetworks.put(
                            NetworkObject.TIKTOK,
                            presenter.channelMap[NetworkObject.TIKTOK]
                        )
                    }
                    if (acquiredPost.ispinterest) {
                        composeAcquiredNetworks.put(
                            NetworkObject.PINTEREST_USER,
                            presenter.channelMap[NetworkObject.PINTEREST_USER]
                        )
                        val altValue = acquiredPost.pinterestAltText
                        val internalURL = acquiredPost.pinterestSrc
                        val title = acquiredPost.pinterestTitle
                        composeViewModel.setPinOptions(PinterestPostOptions(title, internalURL, altValue))
                    }

                    if (acquiredPost.ismastodon) {
                        composeAcquiredNetworks.put(
                            NetworkObject.MASTODON,
                            presenter.channelMap[NetworkObject.MASTODON]
                        )
                    }
                    if (acquiredPost.isthreadsbyig) {
                        composeAcquiredNetworks.put(
                            NetworkObject.THREADS,
                            presenter.channelMap[NetworkObject.THREADS]
                        )
                    }
                    if (acquiredPost.isbluesky) {
                        composeAcquiredNetworks.put(
                            NetworkObject.BLUESKY,
                            presenter.channelMap[NetworkObject.BLUESKY]
                        )
                    }
                    // Logs the entire draft model at error level.
                    MLog.e("DRAFT ENTER", acquiredPost.toString())
                    isInstaManual = acquiredPost.isIGManualPublish
                    isTikTokManual = acquiredPost.isTTManualPublish
                    if(acquiredPost.isinstagram || acquiredPost.isfacebook){
                        if (acquiredPost.network_post_type == 3) {
                            isShareToFeed=acquiredPost.shareToFeed
                            isReelPost = true
                            presenter.setPostOptionsEnabled(true)
                            presenter.setReelsSelected(true)
                        } else {
                            isReelPost = false
                            isShareToFeed = false
                        }
                    }
                    if (acquiredPost.isinstagram) {
                        composeViewModel.setCollaborators(acquiredPost.collaborator)
                    }
                    if(acquiredPost.geoLocations.isNotEmpty()) {
                        composeViewModel.setGeoData(acquiredPost.geoLocations)
                    }
                    // Drafts update their channels through the draft-specific presenter call, with
                    // an empty callback.
                    presenter.updateChannelsForDraft(acquiredPost){
                    }

                    val gmbctatype = acquiredPost.gmbcta
                    val gmbctalink = acquiredPost.gmbctalink
                    val isCTAActive = gmbctatype != GMBButtonTypes.NONE
                    composeViewModel.setGmbCTAData(GmbCTA(gmbctatype, gmbctalink, isCTAActive))
                    var firstCommentMap = acquiredPost.firstComments
                    if( firstCommentMap.find { it.value.isNotEmpty() } != null ){
                        composeViewModel.setFirstCommentData(firstCommentMap)
                    }

                } else {
                    composeAcquiredNetworks.clear()
                    isShareToFeed = false
                    isReelPost = false
                    isInstaManual = false
                    isTikTokManual = false
                    composeViewModel.clearGeoData()
                }
                //set Captions
                presenter.setMentionCommonMap(acquiredPost.mentionData);
                mComposeBinding.content.setText(MentionUtil.applyTagInfoToInput(this, acquiredPost.message, acquiredPost.mentionData, true))

                mComposeBinding.content.setSelection(getContent().length)

                presenter.setArrowLinkMovement(mComposeBinding.content)
                presenter.observeContent(mComposeBinding.content.text)

                //set Link Model
                if (acquiredPost.getLinkURL().isNotEmpty() && acquiredPost.getLinktitle().isNotEmpty()) {
                    var linkDescription = LinkDescription();
                    linkDescription.setTitle(acquiredPost.getLinktitle())
                    linkDescription.setContent(acquiredPost.getLinkdesc())
                    linkDescription.setLink(acquiredPost.getLinkURL())
                    linkDescription.getImages().add(
                        LinkPreviewMedia(
                            src = acquiredPost.linkMedia.src.replace(
                                "http://",
                                "https://"
                            )
                        )
                    )
                    linkDescription.setSelectedImage(
                        LinkPreviewMedia(
                            src = acquiredPost.linkMedia.src.replace(
                                "http://",
                                "https://"
                            )
                        )
                    )
                    isTwitterThumbnailChecked = acquiredPost.getPostasthumbnail()
                    updateLinkModel(linkDescription)
                    setlinkCardPostAsThumbState()
                }

                if (bundle.containsKey("MEDIALIST")) {
                    mediaList = intent.getParcelableArrayListExtra<ComposeMediaViewModel>("MEDIALIST")!!
                }

                if (mediaList.isNotEmpty()) {
                    if (IS_CONTENT_ACQUIRED) {
                        val firstMediaAltText = mediaList.first().media.altText
                        composeViewModel.setAltText(firstMediaAltText)
                        if(acquiredPost.hasMedia != "3") {
                            RunOnUiThread(this).safely {
                                addToImageRecyclerView(mediaList)
                                updateProceedButton("manageIntents-DraftEdit")
                            }
                        }
                    } else {
                        for (mediaModel in mediaList) {
                            if (mediaModel.type == MediaTypes.VIDEO_FILE_URI) {
                                mediaModel.media.setThumbnail(getDefaultThumbnail(File(mediaModel.media.src)))
                                mediaModel.media.thumbnailList.clear()
                            }
                        }
                        if(acquiredPost.hasMedia != "3") {
                            RunOnUiThread(this).safely {
                                addToImageRecyclerView(mediaList)
                                updateProceedButton("manageIntents-DraftRePost")
                            }
                        }
                    }
                }

            } else if (bundle.containsKey("FAILEDPOST")) {
                val isDraftContent =
                    intent.extras?.getBoolean("EDITNEW", false) ?: false
                IS_CONTENT_ACQUIRED = !isDraftContent;
                acquiredPost =
                    intent.extras?.getParcelable("FAILEDPOST") as? SocialPostModel
                        ?: SocialPostModel()
                var mediaList = ArrayList<ComposeMediaViewModel>()
                // The failed branch shows no schedule banner and makes no presenter.updateChannels
                // call, unlike the scheduled, approval and draft branches.
                if (IS_CONTENT_ACQUIRED) {
                    if (acquiredPost.isfacebook) {
                        composeAcquiredNetworks.put(
                            NetworkObject.FACEBOOK_PAGE,
                            presenter.channelMap[NetworkObject.FACEBOOK_PAGE]
                        )
                    }
                    if (acquiredPost.istwitter) {
                        composeAcquiredNetworks.put(
                            NetworkObject.TWITTER_USER,
                            presenter.channelMap[NetworkObject.TWITTER_USER]
                        )
                    }
                    if (acquiredPost.islinkedin) {
                        composeAcquiredNetworks.put(
                            NetworkObject.LINKEDIN_PAGE,
                            presenter.channelMap[NetworkObject.LINKEDIN_PAGE]
                        )
                    }
                    if (acquiredPost.islinkedinprofile) {
                        composeAcquiredNetworks.put(
                            NetworkObject.LINKEDIN_USER,
                            presenter.channelMap[NetworkObject.LINKEDIN_USER]
                        )
                    }
                    if (acquiredPost.isgooglemybusiness) {
                        composeAcquiredNetworks.put(
                            NetworkObject.GOOGLE_MY_BUSINESS_PAGE,
                            presenter.channelMap[NetworkObject.GOOGLE_MY_BUSINESS_PAGE]
                        )
                    }
                    if(acquiredPost.isfbgroup){
                        composeAcquiredNetworks.put(
                            NetworkObject.FACEBOOK_GROUP,
                            presenter.channelMap[NetworkObject.FACEBOOK_GROUP]
                        )
                    }
                    if (acquiredPost.isinstagram) {
                        composeAcquiredNetworks.put(
                            NetworkObject.INSTAGRAM_USER,
                            presenter.channelMap[NetworkObject.INSTAGRAM_USER]
                        )
                    }
                    if (acquiredPost.istiktok) {
                        composeAcquiredNetworks.put(
                            NetworkObject.TIKTOK,
                            presenter.channelMap[NetworkObject.TIKTOK]
                        )
                    }
                    if (acquiredPost.ispinterest) {
                        composeAcquiredNetworks.put(
                            NetworkObject.PINTEREST_USER,
                            presenter.channelMap[NetworkObject.PINTEREST_USER]
                        )
                        val altValue = acquiredPost.pinterestAltText
                        val internalURL = acquiredPost.pinterestSrc
                        val title = acquiredPost.pinterestTitle
                        composeViewModel.setPinOptions(PinterestPostOptions(title, internalURL, altValue))
                    }

                    if (acquiredPost.ismastodon) {
                        composeAcquiredNetworks.put(
                            NetworkObject.MASTODON,
                            presenter.channelMap[NetworkObject.MASTODON]
                        )
                    }
                    if (acquiredPost.isthreadsbyig) {
                        composeAcquiredNetworks.put(
                            NetworkObject.THREADS,
                            presenter.channelMap[NetworkObject.THREADS]
                        )
                    }
                    if (acquiredPost.isbluesky) {
                        composeAcquiredNetworks.put(
                            NetworkObject.BLUESKY,
                            presenter.channelMap[NetworkObject.BLUESKY]
                        )
                    }
                    isInstaManual = acquiredPost.isIGManualPublish
                    isTikTokManual = acquiredPost.isTTManualPublish
                    if(acquiredPost.isinstagram || acquiredPost.isfacebook){
                        if (acquiredPost.network_post_type == 3) {
                            isShareToFeed=acquiredPost.shareToFeed
                            isReelPost = true
                            presenter.setPostOptionsEnabled(true)
                            presenter.setReelsSelected(true)
                        } else {
                            isReelPost = false
                            isShareToFeed = false
                        }
                    }
                    if (acquiredPost.isinstagram) {
                        composeViewModel.setCollaborators(acquiredPost.collaborator)
                    }
                    if(acquiredPost.geoLocations.isNotEmpty()) {
                        composeViewModel.setGeoData(acquiredPost.geoLocations)
                    }

                    val gmbctatype = acquiredPost.gmbcta
                    val gmbctalink = acquiredPost.gmbctalink
                    val isCTAActive = gmbctatype != GMBButtonTypes.NONE
                    composeViewModel.setGmbCTAData(GmbCTA(gmbctatype, gmbctalink, isCTAActive))
                    val firstCommentMap = acquiredPost.firstComments
                    if( firstCommentMap.find { it.value.isNotEmpty() } != null ){
                        composeViewModel.setFirstCommentData(firstCommentMap)
                    }

                    // A failed post counts as an approval post when its status is APPROVED or
                    // PUBLISHED. This is wider than the scheduled branch, which accepts only
                    // APPROVED.
                    isApprovalPost = acquiredPost.approvalPostType == ApprovalPostStatusType.APPROVED || acquiredPost.approvalPostType == ApprovalPostStatusType.PUBLISHED

                } else {
                    composeAcquiredNetworks.clear()
                    isShareToFeed = false
                    isReelPost = false
                    isInstaManual = false
                    isTikTokManual = false
                    composeViewModel.clearGeoData()
                    isApprovalPost = false
                }
                //set Captions
                presenter.setMentionCommonMap(acquiredPost.mentionData);
                mComposeBinding.content.setText(MentionUtil.applyTagInfoToInput(this, acquiredPost.message, acquiredPost.mentionData, true))

                mComposeBinding.content.setSelection(getContent().length)

                presenter.setArrowLinkMovement(mComposeBinding.content)
                presenter.observeContent(mComposeBinding.content.text)

                //set Link Model
                if (acquiredPost.getLinkURL().isNotEmpty() && acquiredPost.getLinktitle().isNotEmpty()) {
                    var linkDescription = LinkDescription();
                    linkDescription.setTitle(acquiredPost.getLinktitle())
                    linkDescription.setContent(acquiredPost.getLinkdesc())
                    linkDescription.setLink(acquiredPost.getLinkURL())
                    linkDescription.getImages().add(
                        LinkPreviewMedia(
                            src = acquiredPost.linkMedia.src.replace(
                                "http://",
                                "https://"
                            )
                        )
                    )
                    linkDescription.setSelectedImage(
                        LinkPreviewMedia(
                            src = acquiredPost.linkMedia.src.replace(
                                "http://",
                                "https://"
                            )
                        )
                    )
                    isTwitterThumbnailChecked = acquiredPost.getPostasthumbnail()
                    updateLinkModel(linkDescription)
                    setlinkCardPostAsThumbState()
                }

                if (bundle.containsKey("MEDIALIST")) {
                    mediaList = intent.getParcelableArrayListExtra<ComposeMediaViewModel>("MEDIALIST")!!
                }

                if (mediaList.isNotEmpty()) {
                    if (IS_CONTENT_ACQUIRED) {
                        val firstMediaAltText = mediaList.first().media.altText
                        composeViewModel.setAltText(firstMediaAltText)
                        if(acquiredPost.hasMedia != "3") {
                            RunOnUiThread(this).safely {
                                addToImageRecyclerView(mediaList)
                                updateProceedButton("manageIntents-FailedPostEdit")
                            }
                        }
                    } else {
                        for (mediaModel in mediaList) {
                            if (mediaModel.type == MediaTypes.VIDEO_FILE_URI) {
                                mediaModel.media.setThumbnail(getDefaultThumbnail(File(mediaModel.media.src)))
                                mediaModel.media.thumbnailList.clear()
                            }
                        }
                        if(acquiredPost.hasMedia != "3") {
                            RunOnUiThread(this).safely {
                                addToImageRecyclerView(mediaList)
                                updateProceedButton("manageIntents-FailedPostRePost")
                            }
                        }
                    }
                }
                // Failed posts restore their original content only when edited in place and their
                // status is APPROVED or PUBLISHED.
                if (IS_CONTENT_ACQUIRED && isApprovalPost) {
                    setOriginalContent(acquiredPost, mediaList)
                }
            }
        }
    }

}
