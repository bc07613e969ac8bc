/*
 * Serves as a plain function run when the token is rejected, passing the fixed text "Invalid
 * Token" first and the general error code second.
 */
package com.zoho.zohosocial.conversation.interactor

import com.zoho.zohosocial.common.utils.network.NetworkConstants

class FetchMessagesFromNotificationInvalidTokenHandler(private val onFailureHandler: (error: String, errorType: Int) -> Unit):
    () -> Unit {
    override fun invoke() {
        onFailureHandler("Invalid Token", NetworkConstants.GENERAL_ERROR)
    }
}
