/*
 * Declares what the main screen view offers: setup, portal refresh, navigation, the post-status
 * bottom sheets and progress bar, filters and removal updates for the post lists, resuming paused
 * posts, and showing or hiding the monitor and notification controls. Many methods take default
 * arguments, so callers can pass only the values they have.
 */
package com.zoho.zohosocial.main.home.view.main

import android.content.Context

import com.zoho.zohosocial.compose.data.ComposeContent
import com.zoho.zohosocial.compose.data.PostResponse
import com.zoho.zohosocial.compose.main.view.viewmodel.ComposeMediaViewModel
import com.zoho.zohosocial.main.posts.model.SocialPostModel
import com.zoho.zohosocial.monitor.monitorcards.model.MonitorCardsModel

/**
 * Main screen contract
 */
interface MainContract {

    fun initViews()

    fun initFonts()

    fun onRefreshSuccess()

    /**
     * Reloads data for the given portal id. The portal switch list calls a method of this name on
     * MainActivity with the tapped portal's id.
     */
    fun refreshData(selectedPortalId: String)

    fun onRefreshFailure(error: String? = "Something went wrong!!!")

    fun setDrawerEnabled(enabled: Boolean = true)

    fun gotoHome()

    fun gotoComposeScreen()

    fun updateNavigationSheet(button_clicked: Int)

    fun openPostStatusBottomBehavior()

    /**
     * Only progress is required. The other arguments default to empty or null values, a status of
     * MIP and position zero, so a plain progress update can be reported with one argument.
     */
    fun updatePostStatusProgressBar(
            progress: Float,
            statusMessage: String? = "",
            mediaPath: String? = "",
            status: String = "MIP",
            media: List<ComposeMediaViewModel>? = emptyList(),
            position: Int = 0,
            compose: ComposeContent? = null
    )

    fun restorePostStatusProgressBar()

    fun brandSyncSuccessOnMainPage()

    fun brandSyncFailure(error: Any?)

    fun startApprovalPostsFilter()

    fun startDraftFilter()

    fun startFailedPostsFilter()

    fun startPublishedPostsFilter()

    fun startScheduledPostsFilter()

    fun openPostSuccessBottomBehavior(statusMessage: String = "")

    fun openPostFailedBottomBehavior()

    fun openSimplePostFailedBottomBehavior(message: String = "")

    fun changePostStatusProgressBar()

    fun updateRemovedApprovalPost(postId: String)

    fun closeHomePausedMessageBottomBehavior()

    fun closeAllBottomSheets()

    fun resumePostsSuccess()

    fun resumePostsFailure(error: String? = "Something went wrong!!!")

    fun showResumeFrame()

    fun hideResumeFrame()

    fun hideComposeFab()

    fun showComposeFab()

    fun updateRemovedFailedPost(postId: String)

    fun updateRemovedScheduledPost(postId: String)
    fun updateRemovedDraft(postId: String)

    fun addDraftToLiveData(socialPost: SocialPostModel)

    fun showPostResponse(postResponseList: ArrayList<PostResponse>, compose: ComposeContent? = null)

    fun showApprovalPostsReminderDialog()

    fun getMyContext(): Context
    fun openHomePausedMessageBottomBehavior()

    fun refreshHome()

    fun refreshScheduledPosts()

    fun showMonitorAdd()
    fun hideMonitorAdd()
    fun showMonitorOptions()
    fun hideMonitorOptions()
    fun openMonitorPagerBottomBehavior()
    /**
     * Called without an argument, selectThisColumn is null and no column is passed for selection.
     */
    fun refreshMonitorData(selectThisColumn: MonitorCardsModel? = null)


    fun showNotificationsMore()
    fun hideNotificationsMore()
    fun showCardSwitch()
    fun hideCardSwitch()

    fun showAllNotifications()
    fun hideAllNotification()
}
