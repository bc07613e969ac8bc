/*
 * Sets the activity's link-type label from a shortener type code. The code "1" shows the zurl
 * string and "2" shows the bitly string; any other code leaves the label unchanged.
 */
package com.zoho.zohosocial.settings.publishing.view

import com.zoho.zohosocial.R

class UpdateShortenTypeAction(
    private val type: String,
    private val activity: PublishingSettingsActivity
) : () -> Unit {
    override fun invoke() = when {
        type == "1" -> {
            activity.mBinding.linkType.text = activity.resources.getString(R.string.zurl)
        }
        type == "2" -> {
            activity.mBinding.linkType.text = activity.resources.getString(R.string.bitly)
        }
        else -> Unit
    }
}
