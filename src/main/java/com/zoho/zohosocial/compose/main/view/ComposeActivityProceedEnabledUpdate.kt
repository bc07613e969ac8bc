/*
 * Applies a new proceed-enabled value: shows or hides the proceed error, sets the publish label's
 * enabled state, then either re-validates media actions or clears them when no channel is
 * selected.
 */
package com.zoho.zohosocial.compose.main.view

import android.view.View
import com.zoho.zohosocial.compose.main.view.adapters.ComposeMultiMediaAdapter

internal class ComposeActivityProceedEnabledUpdate(val newValue : Boolean, val activity : ComposeActivity) : () -> Unit {
    override fun invoke() {

        // The error is hidden when proceeding is allowed or when both content and media are empty,
        // so an untouched compose shows no error.
        if(newValue || (activity.content.isEmpty() && activity.composeMediaList.isEmpty())) {
            activity.mContentBinding.proceedError.visibility = View.GONE
        } else {
            activity.mContentBinding.proceedError.visibility = View.VISIBLE
        }
        activity.mContentBinding.publishLabel.isEnabled = newValue
        if(activity.presenter.selectedChannelMap.isNotEmpty()) {
            activity.mediaActionValidation()
        } else {
            val mMediaAdapter = activity.mComposeBinding.imagesRecyclerView.adapter as ComposeMultiMediaAdapter

            mMediaAdapter.clearAllAction()
        }
    }
}
