/*
 * Shows the prepared media list in the image recycler view, clears the presenter's loading flag,
 * then refreshes the proceed button with a tag naming this source.
 */
package com.zoho.zohosocial.compose.main.view

import com.zoho.zohosocial.compose.main.view.viewmodel.ComposeMediaViewModel

internal class ImagesFromPickerAddAction(private val activity: ComposeActivity, private val list: ArrayList<ComposeMediaViewModel>) : Function0<Unit> {
    override fun invoke() {
        activity.addToImageRecyclerView(list)
        activity.presenter.isImagesLoading = false
        activity.updateProceedButton("getImagesFromPicker")
    }
}
