package com.zoho.zohosocial.compose.main.view

/**
 * Forwards compression failure to the activity; p1 is the video path, p2 the position.
 */
internal class VideoCompressionFailureCallback(private val activity: ComposeActivity) : ((String, Int) -> Unit) {
    override fun invoke(p1: String, p2: Int) {
        activity.onVideoCompressionFailure(p1,p2)
    }
}
