/*
 * Shows or hides the proceed error and sets whether the publish label is enabled from newValue.
 */
package com.zoho.zohosocial.compose.main.view

import android.view.View

internal class ProceedEnabledAction(
    private val newValue: Boolean,
    private val activity: ComposeStoryActivity
) : () -> Unit {

    override fun invoke() {
        // The error shows only when proceeding is off and media exists, so an empty list never
        // shows it.
        if (!newValue && !activity.composeMediaList.isEmpty()) {
            activity.mBinding.proceedError.visibility = View.VISIBLE
        } else {
            activity.mBinding.proceedError.visibility = View.GONE
        }
        activity.mBinding.publishLabel.isEnabled = newValue
    }
}
