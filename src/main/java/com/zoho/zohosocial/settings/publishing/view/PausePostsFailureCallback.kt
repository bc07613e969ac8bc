/*
 * Passes a pause-posts failure message unchanged to the activity's pausePostsFailure handler.
 */
package com.zoho.zohosocial.settings.publishing.view

class PausePostsFailureCallback(private val receiver: PublishingSettingsActivity) :
    (String) -> Unit {
    override fun invoke(message: String) {
        receiver.pausePostsFailure(message)
    }
}
