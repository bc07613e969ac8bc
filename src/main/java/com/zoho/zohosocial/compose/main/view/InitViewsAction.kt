package com.zoho.zohosocial.compose.main.view

/**
 * Reusable callback that performs UI initialisation.
 *
 */
class InitViewsAction(private val activity: ComposeActivity) : () -> Unit {

    /**
     * Initialises the views of the compose screen.
     */
    override fun invoke() {
        // Delegates to the activity so it can be passed as a plain callback.
        activity.initViews()
    }
}
