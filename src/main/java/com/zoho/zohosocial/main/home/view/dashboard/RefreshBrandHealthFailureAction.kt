package com.zoho.zohosocial.main.home.view.dashboard

/**
 * Passes the failure message unchanged to the fragment's onRefreshFailure.
 */
internal class RefreshBrandHealthFailureAction(private val fragment: HomeFragment) : (String) -> Unit {
    override fun invoke(error: String) {
        fragment.onRefreshFailure(error)
    }
}
