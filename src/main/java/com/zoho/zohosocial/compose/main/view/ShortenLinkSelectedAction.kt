package com.zoho.zohosocial.compose.main.view

import com.zoho.zohosocial.R

/**
 * Reusable callback that performs shorten link selection or deselection UI change.
 * Changes can either enable or disable based on the state.
 *
 */
class ShortenLinkSelectedAction(private val state: Boolean, private val activity: ComposeActivity) :
    () -> Unit {

    /**
     * Invoked when the shorten link get selected or deselected
     */
    override fun invoke() {
        // Only the icon changes; true shows the selected drawable, false restores the default one.
        if (state) {
            activity.mBinding.shortenlinkiv.setImageResource(R.drawable.ic_shorten_link_selected)
        } else {
            activity.mBinding.shortenlinkiv.setImageResource(R.drawable.ic_shorten_link)
        }
    }
}
