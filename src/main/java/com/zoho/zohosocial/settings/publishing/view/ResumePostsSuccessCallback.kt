/*
 * When invoked, calls the activity's resumePostsSuccess handler with no arguments.
 */
package com.zoho.zohosocial.settings.publishing.view

class ResumePostsSuccessCallback(private val receiver: PublishingSettingsActivity) : () -> Unit {
    override fun invoke() {
        receiver.resumePostsSuccess()
    }
}
