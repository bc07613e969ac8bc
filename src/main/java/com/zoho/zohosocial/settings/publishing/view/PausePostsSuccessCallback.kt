/*
 * When invoked, calls the activity's pausePostsSuccess handler with no arguments.
 */
package com.zoho.zohosocial.settings.publishing.view

class PausePostsSuccessCallback(private val receiver: PublishingSettingsActivity) : () -> Unit {
    override fun invoke() {
        receiver.pausePostsSuccess()
    }
}
