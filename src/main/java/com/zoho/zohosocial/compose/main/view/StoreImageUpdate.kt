/*
 * Runs after an image is stored: refreshes that item in the media list and reruns validation and
 * constraint text. When there are more than two media, it also pushes the item to the
 * CUSTOMIZEIMAGE fragment.
 */
package com.zoho.zohosocial.compose.main.view

import com.zoho.zohosocial.compose.main.view.viewmodel.ComposeMediaViewModel

internal class StoreImageUpdate(val activity: ComposeActivity, val imagePosition : Int) : (() -> Unit) {
    override fun invoke() {
        activity.mComposeBinding.imagesRecyclerView.adapter?.notifyItemChanged(imagePosition)
        activity.doValidations()
        activity.validateConstraintStrings()
        if (activity.composeMediaList.size > 2) {
            (activity.supportFragmentManager.findFragmentByTag("CUSTOMIZEIMAGE") as CustomizeImageFragment).updateItem(
                activity.composeMediaList[imagePosition],
                imagePosition
            )
        }
    }
}
