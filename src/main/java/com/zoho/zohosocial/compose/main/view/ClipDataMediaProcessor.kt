/*
 * Reads up to ten picked items from the intent's clip data, maps each Uri to its MIME type from
 * the content resolver, and hands the map to the activity only if some type is an image or video.
 */
package com.zoho.zohosocial.compose.main.view

import android.content.Intent
import android.net.Uri

class ClipDataMediaProcessor(private val data: Intent, private val activity: ComposeActivity) {
    
    fun process() {
        val postItemList = ArrayList<com.zoho.zohosocial.compose.main.view.viewmodel.ComposeMediaViewModel>()
        val clipMediaMap = mutableMapOf<Uri, String?>()
        val clipItemCount = data.clipData?.itemCount ?: 0
        
        // Only the first 10 picked items are taken into account
        for (i in 0 until 10) if (i < clipItemCount) {
            val mediaUri = data.clipData?.getItemAt(i)?.uri ?: Uri.parse("")
            // Keyed by Uri, so an item picked twice is kept once.
            clipMediaMap[mediaUri] = activity.contentResolver.getType(mediaUri)
        }

        val isHavingImages = clipMediaMap.values.any {
            it?.contains("image") == true
        }
        val isHavingVideo = clipMediaMap.values.any {
            it?.contains("video") == true
        }

        if (isHavingImages || isHavingVideo) {
            // The full picked count is passed, even when more than ten items were picked.
            activity.handleMediaFiles(
                clipMediaMap, postItemList,
                clipItemCount
            )
        }
    }
}
