/*
 * No-argument callback that passes the stored intent to the activity's handleSendSingleMedia when
 * invoked.
 */
package com.zoho.zohosocial.compose.main.view

import android.content.Intent

internal class StoryCurrentBrandShareImageAction(
    private val activity: ComposeStoryActivity,
    private val intent: Intent
) : () -> Unit {

    override fun invoke() {
        activity.handleSendSingleMedia(intent)
    }
}
