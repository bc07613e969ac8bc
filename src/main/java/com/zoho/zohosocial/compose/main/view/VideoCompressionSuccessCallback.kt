package com.zoho.zohosocial.compose.main.view

import com.zoho.zohosocial.compose.data.GalleryData

/**
 * Forwards compression success to the activity: the gallery list and the media position.
 */
internal class VideoCompressionSuccessCallback(private val activity: ComposeActivity) : ((ArrayList<GalleryData>, Int) -> Unit) {
    override fun invoke(galleryList: ArrayList<GalleryData>, selectedPosition: Int) {
        activity.onVideoCompressionSuccess(galleryList,selectedPosition)
    }
}
