/*
 * Packages a share intent as a no-argument callback that passes it to the activity's
 * handleSendSingleMedia when invoked.
 */
package com.zoho.zohosocial.compose.main.view

import android.content.Intent

internal class AlternateHandleSendSingleMediaAction(private val activity: ComposeActivity, private val intent: Intent) : Function0<Unit> {
    override fun invoke() {
        activity.handleSendSingleMedia(intent)
    }
}
