/*
 * Adapts a no-argument callback into a failure report carrying the fixed text "Invalid Token".
 */
package com.zoho.zohosocial.conversation.interactor

internal class PostMessageInvalidTokenCallback(private val failureHandler: (String) -> Unit) :
    () -> Unit {
    override fun invoke() {
        sendInvalidToken()
    }

    private fun sendInvalidToken() {
        failureHandler.invoke("Invalid Token")
    }
}
