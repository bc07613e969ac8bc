/*
 * Pushes the current publish progress to the main screen's status bar, with a message naming a
 * story or a post.
 */
package com.zoho.zohosocial.publishapi

import com.zoho.zohosocial.R
import com.zoho.zohosocial.common.utils.post.PostStatus
import com.zoho.zohosocial.compose.data.NetworkPostType
import com.zoho.zohosocial.main.home.presenter.MainActivityPresenter

/**
 * The presenter is cast without a check, so this must only run when it is a MainActivityPresenter;
 * any other type throws ClassCastException.
 */
internal class PostNowUpdateProgressAction(private val interactor: PostPublishInteractorImpl) : () -> Unit {
    override fun invoke() {
        val progressPercentage: Float = interactor.getPostProgress(interactor.totalPosts.size)
        val progressMessage = interactor.context.resources.getString(R.string.post_inprogress_status, if (interactor.compose.networkPostType == NetworkPostType.STORY) "story" else "post")
        (interactor.presenter as MainActivityPresenter).updatePostStatusProgressBar(progressPercentage, progressMessage, "", PostStatus.postInProgress)
    }
}
