/*
 * Shows the hashtag group frame on the activity's binding and makes a tap on it open the hashtag
 * manager fragment.
 */
package com.zoho.zohosocial.settings.publishing.view

import android.view.View

class InitHashtagFrameAction(private val activity: PublishingSettingsActivity) : () -> Unit {
    override fun invoke() = with (activity.mBinding) {
        hashtagGroupFrame.visibility = View.VISIBLE
        hashtagGroupFrame.setOnClickListener {
            activity.showHashtagManagerFragment()
        }
    }
}
