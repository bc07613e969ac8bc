/*
 * Callback that puts images from an incoming intent into the media list, clears the presenter's
 * loading flag, then refreshes the proceed button.
 */
package com.zoho.zohosocial.compose.main.view

import com.zoho.zohosocial.compose.main.view.viewmodel.ComposeMediaViewModel

internal class ManageIntentsStoryImageAddAction(
    private val activity: ComposeStoryActivity,
    private val list: ArrayList<ComposeMediaViewModel>
) : () -> Unit {

    override fun invoke() {
        activity.addToImageRecyclerView(list)
        activity.presenter.isImagesLoading = false
        activity.updateProceedButton()
    }
}
