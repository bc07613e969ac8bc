/*
 * No-argument callback that passes the stored intent to the activity's handleSendMultipleMedia
 * when invoked.
 */
package com.zoho.zohosocial.compose.main.view

import android.content.Intent

internal class StoryFallbackBrandShareMultipleMediaAction(
    private val activity: ComposeStoryActivity,
    private val intent: Intent
) : () -> Unit {

    override fun invoke() {
        activity.handleSendMultipleMedia(intent)
    }
}
