/*
 * Serves as a function object run on a rejected token, passing the general error code first and
 * the fixed text "Invalid Token" second to the failure lambda.
 */
package com.zoho.zohosocial.conversation.interactor

import com.zoho.zohosocial.common.utils.network.NetworkConstants

class FetchMessagesInvalidTokenHandler(private val onFailureHandler: (errorType: Int, error: String) -> Unit) :
    () -> Unit {
    override fun invoke() {
        onFailureHandler(NetworkConstants.GENERAL_ERROR, "Invalid Token")
    }
}
