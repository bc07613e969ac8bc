package com.zoho.zohosocial.compose.main.view

import com.zoho.zohosocial.compose.data.GalleryData

/**
 * Forwards compression success to the activity; p1 is the gallery list, p2 the media position.
 */
internal class VideoCompressionSuccessCallback(private val activity: ComposeActivity) : ((ArrayList<GalleryData>, Int) -> Unit) {
    override fun invoke(p1: ArrayList<GalleryData>, p2: Int) {
        activity.onVideoCompressionSuccess(p1,p2)
    }
}
