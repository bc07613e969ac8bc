/*
 * Pushes the current publish progress to the main-screen progress bar, with an in-progress label
 * that names a story or a post depending on the compose type.
 */
package com.zoho.zohosocial.publishapi

import com.zoho.zohosocial.R
import com.zoho.zohosocial.common.utils.post.PostStatus
import com.zoho.zohosocial.compose.data.NetworkPostType
import com.zoho.zohosocial.main.home.presenter.MainActivityPresenter

/**
 * Used as a no-argument callback; the cast in invoke throws ClassCastException unless the
 * interactor's presenter is a MainActivityPresenter.
 */
internal class OnResponseProgress(private val interactor: PostPublishInteractorImpl) : () -> Unit {
    /**
     * getPostProgress receives the size of totalPosts, and the subtitle argument is left empty.
     */
    operator override fun invoke() {
        (interactor.presenter as MainActivityPresenter).updatePostStatusProgressBar(
                interactor.getPostProgress(interactor.totalPosts.size),
                interactor.context.resources.getString(
                        R.string.post_inprogress_status,
                        if (interactor.compose.networkPostType == NetworkPostType.STORY) "story" else "post"),
                "",
                PostStatus.postInProgress)
    }
}
