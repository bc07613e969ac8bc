package com.zoho.zohosocial.compose.main.view

/**
 * This Class is the failure callback of the IAM API call and does nothing.
 * Shared callback that does nothing when invoked.
 */
object NoOpAction: () -> Unit
{
    // After an IAM failure nothing loads, so the current brand image stays.
    override fun invoke() {
        //No Operation Required
        // No-op
    }

}
