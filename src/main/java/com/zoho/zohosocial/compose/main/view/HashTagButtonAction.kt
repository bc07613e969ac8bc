package com.zoho.zohosocial.compose.main.view

import android.view.View

/**
 * This invoke method shows the HashTag frame and sets its click action
 */
class HashTagButtonAction(private val composeActivity: ComposeActivity):()->Unit
{
    override fun invoke() {
        composeActivity.mBinding.hasgtagFrame.visibility = View.VISIBLE
        // Each invoke replaces the listener, and a tap opens the manager only when canAddHashtags
        // allows it.
        composeActivity.mBinding.hasgtagFrame.setOnClickListener {
            if (composeActivity.canAddHashtags()) {
                composeActivity.showHashtagManagerFragment()
            }
        }
    }
}
