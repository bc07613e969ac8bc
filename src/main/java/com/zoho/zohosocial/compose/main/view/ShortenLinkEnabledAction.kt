package com.zoho.zohosocial.compose.main.view

import android.view.View

/**
 * Reusable callback that performs shorten link visibility changes
 *
 */
class ShortenLinkEnabledAction(private val state: Boolean, private val activity: ComposeActivity) :
    () -> Unit {

    /**
     * Shows the shorten link option only when the state is set and the shortener is enabled.
     */
    override fun invoke() {
        // Both the state and the activity's shortener flag must be true; otherwise the view is
        // removed from layout.
        if (state && activity.isShortnerEnabled)
            activity.mBinding.shortenlink.visibility = View.VISIBLE
        else
            activity.mBinding.shortenlink.visibility = View.GONE
    }
}
