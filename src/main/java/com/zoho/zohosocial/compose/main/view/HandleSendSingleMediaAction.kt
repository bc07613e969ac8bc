/*
 * Packages a share intent as a no-argument callback that forwards it to handleSendSingleMedia.
 */
package com.zoho.zohosocial.compose.main.view

import android.content.Intent

internal class HandleSendSingleMediaAction(private val activity: ComposeActivity, private val intent: Intent) : Function0<Unit> {
    override fun invoke() {
        activity.handleSendSingleMedia(intent)
    }
}
