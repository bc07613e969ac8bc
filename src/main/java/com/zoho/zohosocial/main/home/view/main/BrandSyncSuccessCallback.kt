/*
 * Callback with no arguments that forwards a completed brand sync to the activity's main-page
 * handler.
 */
package com.zoho.zohosocial.main.home.view.main

internal class BrandSyncSuccessCallback(private val activity: MainActivity) : () -> Unit {
    override fun invoke() {
        activity.brandSyncSuccessOnMainPage()
    }
}
