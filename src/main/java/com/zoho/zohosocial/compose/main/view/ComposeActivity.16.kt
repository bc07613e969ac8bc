package com.zoho.zohosocial.compose.main.view

import android.content.Context
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import com.zoho.zohosocial.boards.model.Board
import com.zoho.zohosocial.boards.view.BoardContract
import com.zoho.zohosocial.common.data.AppConstants
import com.zoho.zohosocial.common.utils.data.RunOnUiThread
import com.zoho.zohosocial.common.utils.data.linkpreview.LinkPreviewMedia
import com.zoho.zohosocial.common.utils.data.zanalytics.RemoteConfig
import com.zoho.zohosocial.compose.data.ComposeContent
import com.zoho.zohosocial.compose.data.GalleryData
import com.zoho.zohosocial.compose.data.LinkDescription
import com.zoho.zohosocial.compose.data.NetworkObject
import com.zoho.zohosocial.compose.dialogs.hastagmanager.view.HashtagManagerContract
import com.zoho.zohosocial.compose.main.view.viewmodel.ComposeMediaViewModel
import com.zoho.zohosocial.compose.main.viewmodel.ComposeViewModel
import com.zoho.zohosocial.login.interactors.LoginApiManager
import com.zoho.zohosocial.main.posts.model.SocialPostModel
import com.zoho.zohosocial.main.posts.view.approvalposts.ApprovalPostsContract
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ComposeActivity : AppCompatActivity(), ComposeContract, LoginApiManager.CallBack, RemoteConfig.ConfigStatus, BoardContract, HashtagManagerContract, ApprovalPostsContract {

    lateinit var ctx: Context
    lateinit var composeViewModel: ComposeViewModel
    private var linkDescription: LinkDescription? = null
    private var IS_REEL_POST = false
    private var isShareToFeed = false
    private var isTwitterThumbnailChecked = false
    private lateinit var composeMediaList: ArrayList<ComposeMediaViewModel>
    private var currentBoard = Board()

    fun storeVideoFromEditor(videoInfo: ArrayList<GalleryData>, isCompressed: Boolean, position: Int) {
        /*Storing Gif/Video from Editor in the background*/
        CoroutineScope(Dispatchers.IO).launch {
            storeVideoFromEditorJob(videoInfo, ctx, position, isCompressed)
        }.invokeOnCompletion {
            RunOnUiThread(ctx).safely {
                storeVideoFromEditorUpdate(this, position)
            }
        }
    }

    private fun storeImageFromEditor(data: Intent) {

        /*Storing Image from Editor in the background*/
        val imagePos = data.extras?.getInt("IMGPOS")
        val imagePath = data.extras?.getString("PATH")
        // Throws if the intent carries no "PATH". The match is on a substring and ignores case:
        // "IMG.PNG" gives "png", and any path without ".png" or ".jpeg" falls back to "jpg".
        val extention = if (imagePath!!.contains(".png", ignoreCase = true)) {
            "png"
        } else if (imagePath.contains(".jpeg", ignoreCase = true)) {
            "jpeg"
        } else {
            "jpg"
        }
        // Bundle.getInt returns 0 for a missing key, so imagePos is null only when the intent has
        // no extras at all.
        if (imagePos != null) {
            CoroutineScope(Dispatchers.IO).launch {
                storeImageFromEditorJob(imagePath, ctx, extention, imagePos)
            }.invokeOnCompletion {
                RunOnUiThread(this).safely {
                    storeImageFromEditorUpdate(this, imagePos)
                }
            }
        }

    }

    /**
     * Builds composeContent from the acquired post and its downloaded media.
     */
    private fun setOriginalContent(acquiredPost: SocialPostModel, downloadedMediaList: ArrayList<ComposeMediaViewModel>) {

        val content = ComposeContent()
        content.message = acquiredPost.message
        content.selectedNetworks = contentAcquiredNetworksMap.keys.toList()
        content.is_ig_manual_publish = acquiredPost.isIGManualPublish
        content.is_tt_manual_publish = acquiredPost.isTTManualPublish
        content.networkPostType = acquiredPost.network_post_type
        content.shareToFeed = acquiredPost.shareToFeed
        content.gmbCtaType = acquiredPost.gmbcta
        content.gmbLink = acquiredPost.gmbctalink
        content.geoLocations = acquiredPost.geoLocations
        content.firstComments = acquiredPost.firstComments

        // Link fields are copied only when both the URL and the title are non-empty. Otherwise
        // they keep the ComposeContent defaults.
        if (acquiredPost.linkURL.length > 0 && acquiredPost.linktitle.length > 0) {
            content.linkTitle = acquiredPost.linktitle
            content.linkContent = acquiredPost.linkdesc
            content.linkUrl = acquiredPost.linkURL
            val linkPreviewMedia = LinkPreviewMedia(acquiredPost.linkMedia.src.replace("http://", "https://"))
            content.linkMedia = linkPreviewMedia
            content.twThumbnail = acquiredPost.postasthumbnail
            if (content.twThumbnail) {
                content.linkMedia.altText = composeViewModel.altText
            }
        }
        // The first media source becomes the priority file, or an empty string when there is no
        // media.
        content.priorityFile = if (downloadedMediaList.isNotEmpty()) downloadedMediaList[0].media.src else ""
        downloadedMediaList.forEach {
            content.media.add(it.media.copy())
        }
        content.pinTitle = acquiredPost.pinterestTitle
        content.pinSrc = acquiredPost.pinterestSrc
        content.pinAltText = acquiredPost.pinterestAltText
        content.boardName = acquiredPost.pinterestBoardName
        content.boardId = acquiredPost.pinterestBoardId
        composeViewModel.composeContent = content
    }

    fun setModifiedContent() {

        val content = ComposeContent()
        content.message = this.content.toString()
        linkDescription?.let {
            content.linkUrl = it.link ?: ""
            content.linkTitle = it.title ?: ""
            content.linkContent = it.content ?: ""
            content.linkMedia = it.selectedImage ?: LinkPreviewMedia()
        }
        content.twThumbnail = isTwitterThumbnailChecked
        // Alt text on the link media is cleared unless the thumbnail option is checked. This
        // applies whether or not linkDescription replaced linkMedia above.
        content.linkMedia.altText = if (isTwitterThumbnailChecked) composeViewModel.altText else ""
        content.priorityFile = if (composeMediaList.isNotEmpty()) composeMediaList[0].media.src else ""
        composeMediaList.forEach { content.media.add(it.media.copy()) }
        content.media.forEach {
            // Every media item gets the same alt text, or an empty string when alt text is
            // disabled.
            it.altText = if (presenter.isAltTextEnabled) composeViewModel.altText else ""
        }
        content.selectedNetworks = presenter.selectedChannelMap.keys.toList()

        val gmbCTAData = composeViewModel.gmbCTAData
        // CTA fields are filled only when GMB is selected.
        if (gmbCTAData.isGMBSelected) {
            content.gmbCtaType = gmbCTAData.ctaType
            content.gmbLink = gmbCTAData.gmbLink
        }

        content.is_ig_manual_publish = isInstaManualPost
        content.is_tt_manual_publish = isTikTokManualPost

        // The post type is set only when an Instagram user or Facebook page is selected.
        // shareToFeed applies to Instagram alone.
        if (content.selectedChannelMap.containsKey(NetworkObject.INSTAGRAM_USER) || content.selectedChannelMap.containsKey(NetworkObject.FACEBOOK_PAGE)) {
            // 3 marks a reel post, 0 a regular one
            if (IS_REEL_POST) {
                content.networkPostType = 3
            } else {
                content.networkPostType = 0
            }
            if (content.selectedChannelMap.containsKey(NetworkObject.INSTAGRAM_USER)) {
                content.shareToFeed = isShareToFeed
            }
        }

        if (content.selectedChannelMap.keys.any { it in AppConstants.FirstComment.SUPPORTED_NETWORK }) {
            content.firstComments = composeViewModel.firstCommentData
        }

        if (content.selectedChannelMap.containsKey(NetworkObject.PINTEREST_USER)) {
            val pinterestOptions = composeViewModel.pinOptions
            content.pinTitle = pinterestOptions.title
            content.pinSrc = pinterestOptions.src
            content.pinAltText = pinterestOptions.altText
            content.boardName = currentBoard.boardName
            content.boardId = currentBoard.boardId
        }

        // Location data is attached whenever any location-tagging network is available.
        if (presenter.locationTaggingSupportedNetworks.isNotEmpty()) {
            content.geoLocations = composeViewModel.geoData
        }
        composeViewModel.modifiedComposeContent = content
    }
}
