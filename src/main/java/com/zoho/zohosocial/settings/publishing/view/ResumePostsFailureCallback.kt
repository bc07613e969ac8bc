/*
 * Passes a resume-posts failure message unchanged to the activity's resumePostsFailure handler.
 */
package com.zoho.zohosocial.settings.publishing.view

class ResumePostsFailureCallback(private val receiver: PublishingSettingsActivity) :
    (String) -> Unit {
    override fun invoke(message: String) {
        receiver.resumePostsFailure(message)
    }
}
