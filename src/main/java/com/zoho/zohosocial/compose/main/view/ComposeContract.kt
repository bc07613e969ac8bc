/*
 * Declares what a compose screen must offer to the code that drives it: setting up its views and
 * buttons, reading the typed content, media, URLs and selected channels, taking updates after
 * link, media, channel or post work, and showing or hiding loaders and dialogs. Every member is
 * abstract, so any class taking this interface must implement all of them. The interface itself
 * sets no order of calls; callers rely only on these signatures.
 */
package com.zoho.zohosocial.compose.main.view

import android.content.Context
import com.zoho.zohosocial.boards.model.Board
import com.zoho.zohosocial.common.data.brandsyncmanager.data.RChannel
import com.zoho.zohosocial.compose.data.LinkDescription
import com.zoho.zohosocial.compose.data.MentionTagInfo
import com.zoho.zohosocial.compose.data.PostResponse
import com.zoho.zohosocial.compose.main.view.viewmodel.ComposeMediaViewModel
import com.zoho.zohosocial.main.posts.model.FirstComment
import com.zoho.zohosocial.main.posts.model.SocialPostModel

interface ComposeContract {

    fun setFonts()

    fun initViews()

    fun initHeaderView()

    fun initPostOptionsButton()

    fun initHashTagButton()

    fun initShortenLinkButton()

    fun initLinkTwitterThumbnailCheck()

    fun initTextAreaView()

    /**
     * The length comes from the caller; nothing here ties it to the value of content.
     */
    fun setContentSize(contentLength: Int)

    fun updateCharLimit()

    fun initImagesRecyclerView()

    fun updateChannelsRecyclerView(selectedChannels: ArrayList<RChannel>)

    val content: CharSequence

    /**
     * LinkedHashMap keeps channels in the order they were put, keyed by an Int.
     */
    fun getContentAcquiredNetworksMap(): LinkedHashMap<Int, RChannel>

    fun isTwitterVideoThumbnailEnabled(): Boolean

    fun isTwitterThumbChecked(): Boolean

    fun isLinkContainerEmpty(): Boolean

    fun updateMoreCount(linkCount: String)

    fun updateLinkModel(linksList: LinkDescription)

    /**
     * When the caller passes no message, this default text is used; the failure methods for link
     * text and expansion below share the same default.
     */
    fun updateLinkModelFailure(errorMessage: String = "Something went wrong!!!")

    fun  updateLinksInTextArea()

    fun updateLinksInTextAreaFailure(errorMessage: String = "Something went wrong!!!")

    /**
     * The empty default list lets callers invoke this with no argument.
     */
    fun updateImagesRecyclerView(selectedImages: ArrayList<ComposeMediaViewModel> = ArrayList())

    fun expandLinks()

    fun expandFailure(errorMessage: String = "Something went wrong!!!")

    fun addChannelsVisibility(visible: Boolean)

    fun onBoardSelected(selectedBoard: Board)

    fun updateError(errorMessage: String)

    fun getTwitterUserDetails(profileId: String)

    fun getMastodonConfiguration(serverInstance: String)

    fun showNoAllowedBrandsDialog()

    fun getPinterestBoards()

    fun openComposeLoader()

    fun closeComposeLoader()

    fun isContentAcquiredStatus() : Boolean

    fun showLinkProgress()

    fun hideLinkProgress()

    fun isTikTokManualPost() : Boolean

    fun isPinAltTextFound() : Boolean

    /**
     * LinkedHashMap keeps URL pairs in the order they were put.
     */
    fun getURLMap() : LinkedHashMap<String, String>

    fun getImagesList() : ArrayList<ComposeMediaViewModel>

    fun isImagePresent() : Boolean

    fun updateImageList(composeMedia: ArrayList<ComposeMediaViewModel>)

    fun isInstaManualPost() : Boolean

    fun setShortenLinkEnabledState(enabledState: Boolean)

    fun setShortenLinkSelectedState(selectedState: Boolean)

    fun isReelsPost(): Boolean

    fun setReelsSelectedState(selectedState: Boolean)

    fun checkIfManualPublishingApplicable()

    fun setPostOptionsEnabledState(selectedState: Boolean)

    fun openPostResponseDialog(postResponseList: ArrayList<PostResponse>)

    fun openPostStatusDialog(message: String)

    fun moreFrameVisibility(visibility: Boolean)

    /**
     * As an abstract val, each implementer decides whether this is stored or recomputed on every
     * read.
     */
    val selectedImagesCount: Int

    val composeMainContentHashtagCount: Int

    fun addToImageRecyclerView(imagesList: ArrayList<ComposeMediaViewModel> = ArrayList())

    fun setPortalName(portalName: String)

    fun showPortalChangeDialog()

    fun hidePortalChangeDialog()

    fun showMentionInfoPopup(mentionDetails: ArrayList<MentionTagInfo>)

    fun getMyContext() : Context

    fun addDraftToLiveData(sampleContent:SocialPostModel)

    fun getAcquiredContent() : SocialPostModel

    val firstComments: List<FirstComment>

    /**
     * Loading show and hide are declared as a pair around the slot dialog; the interface does not
     * make callers call both.
     */
    fun showCustomQLoading()
    fun showCustomQSlotDialog(customQPublishString: String)
    fun hideCustomQLoading()
}
