/*
 * Ends a media-loading pass: it clears the presenter's loading flag, adds any new media and
 * refreshes the proceed button.
 */
package com.zoho.zohosocial.compose.main.view

import com.zoho.zohosocial.compose.main.view.viewmodel.ComposeMediaViewModel
import kotlin.jvm.internal.Ref

/**
 * This method is used to update the Compose Image List
 */
fun ComposeActivity.updateMediaFiles(mediaViewModels: ArrayList<ComposeMediaViewModel>, isImageUnsupported: Ref.BooleanRef) {
    presenter.isImagesLoading = false
    if (mediaViewModels.isNotEmpty()) {
        addToImageRecyclerView(mediaViewModels)
        updateProceedButton("handleMediaFiles")
    }
    // This check runs even when mediaViewModels is empty.
    if (isImageUnsupported.element) {
        UnsupportedFormatDialog(this@updateMediaFiles).show()
    }
}
