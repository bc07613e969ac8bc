/*
 * Packages a share intent as a no-argument callback that forwards it to handleSendMultipleMedia.
 */
package com.zoho.zohosocial.compose.main.view

import android.content.Intent

internal class HandleSendMultipleMediaAction(private val activity: ComposeActivity, private val intent: Intent) : Function0<Unit> {

    override fun invoke() {
        activity.handleSendMultipleMedia(intent)
    }
}
