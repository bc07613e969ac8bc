/*
 * Callback that adds the given video media list to the image recycler view, marks image loading as
 * finished, then refreshes the proceed button.
 */
package com.zoho.zohosocial.compose.main.view

import com.zoho.zohosocial.compose.main.view.viewmodel.ComposeMediaViewModel

internal class ComposeActivityVideoResultAction(val activity : ComposeActivity, val list : ArrayList<ComposeMediaViewModel>) : () -> Unit {
    override fun invoke() {
        activity.addToImageRecyclerView(list)
        activity.presenter.isImagesLoading = false
        activity.updateProceedButton("onActivityResult-IntentConstants.CaptureMediaResult-Video")
    }
}
