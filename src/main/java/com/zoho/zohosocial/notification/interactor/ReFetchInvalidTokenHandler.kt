/*
 * When invoked with no arguments, reports a fixed "Invalid Token" failure with the general network
 * error code to the supplied failure callback.
 */
package com.zoho.zohosocial.notification.interactor

import com.zoho.zohosocial.common.utils.network.NetworkConstants

/**
 * Token-failure fall-through for re-fetching notifications.
 */
internal class ReFetchInvalidTokenHandler(
    private val onFailure: (message: String, errorCode: Int) -> Unit
) : () -> Unit {
    override fun invoke() {
        onFailure("Invalid Token", NetworkConstants.GENERAL_ERROR)
    }
}
