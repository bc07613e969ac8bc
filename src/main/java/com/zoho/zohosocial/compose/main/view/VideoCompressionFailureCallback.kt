package com.zoho.zohosocial.compose.main.view

/**
 * Forwards compression failure to the activity: the error message and the media position.
 */
internal class VideoCompressionFailureCallback(private val activity: ComposeActivity) : ((String, Int) -> Unit) {
    override fun invoke(message: String, selectedPosition: Int) {
        activity.onVideoCompressionFailure(message,selectedPosition)
    }
}
