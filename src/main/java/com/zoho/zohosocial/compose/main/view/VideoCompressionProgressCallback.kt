package com.zoho.zohosocial.compose.main.view

/**
 * Forwards compression progress to the activity; p1 is the percentage, p2 the position.
 */
internal class VideoCompressionProgressCallback(private val activity: ComposeActivity) : ( (Float, Int) -> Unit) {
    override fun invoke(p1: Float, p2: Int) {
        activity.onVideoCompressionProgress(p1,p2)
    }
}
