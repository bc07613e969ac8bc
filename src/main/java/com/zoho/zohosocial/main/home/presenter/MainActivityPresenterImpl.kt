/*
 * Implements the main screen presenter as a thin relay with no logic of its own. Most methods call
 * the matching method on the current contract with the same arguments, so view behaviour lives in
 * the contract. Posting from an intent, resuming posts and refreshing portal data go instead to an
 * interactor that is built holding this presenter. Their success and failure callbacks are passed
 * through unchanged.
 */
package com.zoho.zohosocial.main.home.presenter

import android.content.Intent
import com.zoho.zohosocial.compose.data.ComposeContent
import com.zoho.zohosocial.compose.data.PostResponse
import com.zoho.zohosocial.compose.main.view.viewmodel.ComposeMediaViewModel
import com.zoho.zohosocial.main.home.model.MainActivityInteractorImpl
import com.zoho.zohosocial.main.home.view.main.MainContract
import com.zoho.zohosocial.main.posts.model.SocialPostModel

/**
 * The contract is mutable, and every forwarding method reads it at call time. Replacing it sends
 * later calls to the new contract without recreating the presenter.
 */
class MainActivityPresenterImpl(var contract: MainContract) : MainActivityPresenter {

    /**
     * This is created after contract is assigned, so the interactor is handed a presenter that
     * already has its view.
     */
    val mainActivityInteractor = MainActivityInteractorImpl(this)

    override fun openPostStatusBottomBehavior() {
        contract.openPostStatusBottomBehavior()
    }

    override fun changePostStatusProgressBar() {
        contract.changePostStatusProgressBar()
    }

    /**
     * Defaults come from the interface declaration, because Kotlin overrides cannot declare their
     * own. Callers using named arguments write statusCode through the interface type and status
     * through this class.
     */
    override fun updatePostStatusProgressBar(
        progress: Float,
        statusMessage: String,
        mediaPath: String,
        status: String,
        media: List<ComposeMediaViewModel>,
        position: Int,
        compose: ComposeContent?,
    ) {
        contract.updatePostStatusProgressBar(
            progress,
            statusMessage,
            mediaPath,
            status,
            media,
            position,
            compose,
        )
    }

    override fun restorePostStatusProgressBar() {
        contract.restorePostStatusProgressBar()
    }

    override fun closeAllBottomSheets() {
        contract.closeAllBottomSheets()
    }

    override fun openPostSuccessBottomBehavior(statusMessage: String) {
        contract.openPostSuccessBottomBehavior(statusMessage)
    }

    override fun showPostResponse(postResponseList: ArrayList<PostResponse>, compose: ComposeContent?) {
        contract.showPostResponse(postResponseList,compose)
    }

    override fun refreshScheduledPosts() {
        contract.refreshScheduledPosts()
    }

    override fun openSimplePostFailedBottomBehavior(message: String) {
        contract.openSimplePostFailedBottomBehavior(message)
    }

    override fun addDraftToLiveData(socialPost: SocialPostModel) {
        contract.addDraftToLiveData(socialPost)
    }

    override fun updateRemovedDraft(postId: String) {
        contract.updateRemovedDraft(postId)
    }

    override fun updateRemovedScheduledPost(postId: String) {
        contract.updateRemovedScheduledPost(postId)
    }

    override fun updateRemovedApprovalPost(postId: String) {
        contract.updateRemovedApprovalPost(postId)
    }

    override fun updateRemovedFailedPost(postId: String) {
        contract.updateRemovedFailedPost(postId)
    }

    /**
     * The intent is forwarded untouched, and this presenter reads nothing from it.
     */
    override fun doPost(intent: Intent) {
        mainActivityInteractor.doPost(intent)
    }

    override fun resumePosts(onSuccess: () -> Unit, onFailure: (String) -> Unit) {
        mainActivityInteractor.resumePosts(onSuccess, onFailure)
    }

    /**
     * The portal id and both callbacks are passed through exactly as given.
     */
    override fun refreshData(selectedPortalId: String, onSuccess: () -> Unit, onFailure: (String) -> Unit) {
        mainActivityInteractor.refreshData(selectedPortalId, onSuccess, onFailure)
    }

    override fun hideComposeFab() {
        contract.hideComposeFab()
    }

    override fun showComposeFab() {
        contract.showComposeFab()
    }

}
