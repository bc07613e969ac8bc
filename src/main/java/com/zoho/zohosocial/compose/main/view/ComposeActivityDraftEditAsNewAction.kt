/*
 * Callback that strips image tags from every media item, shows the list in the activity's image
 * recycler view, then refreshes the proceed button.
 */
package com.zoho.zohosocial.compose.main.view

import com.zoho.zohosocial.compose.main.view.viewmodel.ComposeMediaViewModel
import kotlin.jvm.internal.Ref

internal class ComposeActivityDraftEditAsNewAction(val downloadedMediaList : Ref.ObjectRef<ArrayList<ComposeMediaViewModel>>, val activity : ComposeActivity) : () -> Unit {
    override fun invoke() {
        // The reference is read at invoke time, so it uses whatever list it holds then.
        downloadedMediaList.element.forEach { mediaItem ->
            mediaItem.media.imageTag.clear()
        }
        activity.addToImageRecyclerView(downloadedMediaList.element)
        activity.updateProceedButton("manageIntents-DraftEditAsNew")
    }
}
