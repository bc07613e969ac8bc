package com.zoho.zohosocial.main.home.view.dashboard

/**
 * Brand health was fetched and stored, so the home pages are built from it.
 */
internal class RefreshBrandHealthSuccessAction(private val fragment: HomeFragment) : () -> Unit {
    override fun invoke() {
        fragment.onRefreshSuccess()
    }
}
