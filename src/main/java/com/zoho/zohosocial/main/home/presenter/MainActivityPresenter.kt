/*
 * Declares the operations the main screen presenter offers. These cover the post status progress
 * bar and the success and failure bottom sheets, updates for removed drafts and for scheduled,
 * failed or approval posts, and the compose button. Three tasks are started by an intent or report
 * through callbacks: posting, resuming posts and refreshing a portal's data.
 */
package com.zoho.zohosocial.main.home.presenter

import android.content.Intent
import com.zoho.zohosocial.compose.data.ComposeContent
import com.zoho.zohosocial.compose.data.PostResponse
import com.zoho.zohosocial.compose.main.view.viewmodel.ComposeMediaViewModel
import com.zoho.zohosocial.main.posts.model.SocialPostModel

interface MainActivityPresenter {

    fun openPostStatusBottomBehavior()
    fun changePostStatusProgressBar()
    /**
     * Only progress is required. A call with just 0.5f passes an empty message and media path,
     * status code "MIP", an empty media list, position 0 and no compose content.
     */
    fun updatePostStatusProgressBar(
        progress: Float,
        statusMessage: String = "",
        mediaPath: String = "",
        statusCode: String = "MIP",
        media: List<ComposeMediaViewModel> = listOf(),
        position: Int = 0,
        compose: ComposeContent? = null,
    )

    fun restorePostStatusProgressBar()
    fun closeAllBottomSheets()
    fun openPostSuccessBottomBehavior(statusMessage: String)
    fun showPostResponse(
        postResponseList: ArrayList<PostResponse>,
        compose: ComposeContent? = null,
    )

    fun refreshScheduledPosts()
    fun addDraftToLiveData(socialPost: SocialPostModel)
    fun updateRemovedDraft(postId: String)
    fun openSimplePostFailedBottomBehavior(message: String)
    fun updateRemovedScheduledPost(postId: String)
    fun updateRemovedFailedPost(postId: String)
    fun updateRemovedApprovalPost(postId: String)
    fun doPost(intent: Intent)

    fun resumePosts(onSuccess: () -> Unit, onFailure: (String) -> Unit)
    fun refreshData(selectedPortalId: String, onSuccess: () -> Unit, onFailure: (String) -> Unit)
    fun hideComposeFab()
    fun showComposeFab()
}
