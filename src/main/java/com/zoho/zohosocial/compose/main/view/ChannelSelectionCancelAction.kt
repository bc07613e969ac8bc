package com.zoho.zohosocial.compose.main.view

/**
 * Reusable callback that performs necessary actions if channel selection has been cancelled.
 *
 */
class ChannelSelectionCancelAction(private val activity: ComposeActivity) : () -> Unit {

    /**
     * Invoked when the channel selection is cancelled.
     */
    override fun invoke() {
        // Cancelling reruns the activity's validations.
        activity.doValidations()
    }
}
