/*
 * Runs after a video is stored: refreshes the first media list item and recomputes the proceed
 * button and constraint text. When there are more than two media, it also updates the
 * CUSTOMIZEIMAGE fragment's item at position.
 */
package com.zoho.zohosocial.compose.main.view

import com.zoho.zohosocial.compose.main.view.viewmodel.ComposeMediaViewModel

internal class StoreVideoUpdate(val activity: ComposeActivity, val position : Int) : (() -> Unit) {
    override fun invoke() {
        activity.mComposeBinding.imagesRecyclerView.adapter?.notifyItemChanged(0)
        activity.updateProceedButton("storeVideoFromEditor")
        activity.validateConstraintStrings()
        if(activity.composeMediaList.size > 2){
            (activity.supportFragmentManager.findFragmentByTag("CUSTOMIZEIMAGE") as CustomizeImageFragment).updateItem(activity.composeMediaList[position], position)
        }
    }
}
