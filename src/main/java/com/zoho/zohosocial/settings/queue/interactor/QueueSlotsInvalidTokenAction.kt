/*
 * When invoked, reports an invalid token as a failure with the message "Invalid Token" and
 * GENERAL_ERROR.
 */
package com.zoho.zohosocial.settings.queue.interactor

import com.zoho.zohosocial.common.utils.network.NetworkConstants

internal class QueueSlotsInvalidTokenAction(
    private val failureCallback: (errorMessage : String, errorCode : Int) -> Unit
) {
    operator fun invoke() {
        failureCallback("Invalid Token",
            NetworkConstants.GENERAL_ERROR
        )
    }
}
