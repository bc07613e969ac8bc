package com.zoho.zohosocial.compose.main.view

/**
 * Forwards compression progress to the activity: the percentage and the media position.
 */
internal class VideoCompressionProgressCallback(private val activity: ComposeActivity) : ( (Float, Int) -> Unit) {
    override fun invoke(progress: Float, selectedPosition: Int) {
        activity.onVideoCompressionProgress(progress,selectedPosition)
    }
}
