/*
 * Declares the calls a story compose screen answers: building its views, showing the channel list
 * and channel state, holding its media items and captions, and showing or hiding loaders and the
 * CustomQ slot, link, portal and brand dialogs. It also covers reporting drafts, post results and
 * errors. Several methods hand screen state back to the caller, such as the media list, the
 * selected count, the manual-post flag and the acquired content, so callers can read that state
 * without touching the views.
 */
package com.zoho.zohosocial.compose.main.view

import android.content.Context
import com.zoho.zohosocial.common.data.brandsyncmanager.data.RChannel
import com.zoho.zohosocial.compose.data.PostResponse
import com.zoho.zohosocial.compose.main.view.viewmodel.ComposeMediaViewModel
import com.zoho.zohosocial.main.posts.model.SocialPostModel

interface ComposeStoryContract {

    fun setFonts()

    fun initViews()

    fun initHeaderView()

    fun initFooterView()

    fun initImagesRecyclerView()

    fun updateChannelsRecyclerView(list: ArrayList<RChannel>)

    fun updateChannelStatus(isActive: Boolean)

    fun isIGBusiness(isBusiness: Boolean)

    fun updateImageList(composeMedia: ArrayList<ComposeMediaViewModel>)

    /**
     * Only this declaration can carry the default, because Kotlin does not let overriding
     * implementations restate it, so any call that omits showLastItem passes false.
     */
    fun addToImageRecyclerView(list: ArrayList<ComposeMediaViewModel>, showLastItem: Boolean = false)

    fun getImagesList(): ArrayList<ComposeMediaViewModel>

    fun getSelectedImagesCount(): Int

    fun isImagePresent(): Boolean

    fun updateCaption(position: Int, text: String)

    fun showAddCaptionDialog(position: Int, text: String)

    fun showCustomQLoading()

    fun hideCustomQLoading()

    fun showCustomQSlotDialog(slot: String)

    fun showLinkProgress()

    fun hideLinkProgress()

    fun addChannelsVisibility(status: Boolean)

    fun isContentAcquiredStatus(): Boolean

    fun getAcquiredContent(): SocialPostModel

    fun getContentAcquiredNetworksMap(): LinkedHashMap<Int, RChannel>

    fun getMyContext(): Context

    fun isManualPost(): Boolean

    fun setManualPost(isManual: Boolean)

    fun showPortalChangeDialog()

    fun hidePortalChangeDialog()

    fun setPortalName(s: String)

    fun showNoAllowedBrandsDialog()

    fun addDraftToLiveData(postModel: SocialPostModel)

    fun openComposeLoader()

    fun closeComposeLoader()

    fun openPostStatusDialog(message: String)

    fun openPostResponseDialog(postResponseList: ArrayList<PostResponse>)

    fun updateError(error: String)
}
