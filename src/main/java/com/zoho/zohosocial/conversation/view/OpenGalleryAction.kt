/*
 * Zero-argument callback that opens the activity's gallery picker.
 */
package com.zoho.zohosocial.conversation.view

internal class OpenGalleryAction(
    private val activity: ConversationActivity
) : () -> Unit {
    override fun invoke() {
        activity.openGallery()
    }
}
