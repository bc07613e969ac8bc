/*
 * Shows the in-progress indicator that fits the interactor's presenter: a status bottom sheet on
 * the main screen, or a loader on either compose screen.
 */
package com.zoho.zohosocial.publishapi

import com.zoho.zohosocial.common.utils.data.MLog
import com.zoho.zohosocial.compose.main.presenter.ComposePresenter
import com.zoho.zohosocial.compose.main.presenter.ComposeStoryPresenter
import com.zoho.zohosocial.main.home.presenter.MainActivityPresenter

internal class PostNowOpenProgressAction(private val interactor: PostPublishInteractorImpl) : () -> Unit {
    override fun invoke() {
        if (interactor.presenter is MainActivityPresenter) {
            (interactor.presenter as MainActivityPresenter).openPostStatusBottomBehavior()
        } else if (interactor.presenter is ComposePresenter) {
            (interactor.presenter as ComposePresenter).openComposeLoader()
        } else if (interactor.presenter is ComposeStoryPresenter) {
            (interactor.presenter as ComposeStoryPresenter).openComposeLoader()
        } else {
            // Any other presenter, InstagramRepostPresenter included, gets no indicator; only a
            // verbose log line is written.
            MLog.v("PostPublishInteractorImpl", "PROGRESS MISSING")
        }
    }
}
