package com.zoho.zohosocial.compose.main.view

import com.zoho.zohosocial.common.IntentScreenActions

/**
 * Reusable callback that performs UI actions to open camera via intent.
 *
 */
class OpenCameraVideoAction(private val activity: ComposeActivity) : () -> Unit {

    /**
     * Invoked when select video from camera option get triggered.
     *
     * @see [IntentScreenActions.openCameraVideo]
     */
    override fun invoke() {
        // Stores the path returned by openCameraVideo on the activity, replacing any earlier
        // value.
        activity.mediaPath = IntentScreenActions(activity).openCameraVideo()
    }
}
