package com.zoho.zohosocial.main.home.view.dashboard

import com.zoho.zohosocial.main.posts.model.Illustrations

/**
 * Runs once the brand's channels are loaded: with no supported channel the no-channels page is
 * shown, otherwise the brand health is fetched.
 */
internal class InitErrorAction(private val fragment: HomeFragment) : () -> Unit {
    override fun invoke() {
        if (fragment.mChannels.isEmpty()) {
            fragment.showIllustration(Illustrations(fragment.ctx).DASHBOARD_NO_CHANNELS)
        } else {
            fragment.homePresenter.refreshBrandHealth(
                RefreshBrandHealthSuccessAction(fragment),
                RefreshBrandHealthFailureAction(fragment)
            )
        }
    }
}
