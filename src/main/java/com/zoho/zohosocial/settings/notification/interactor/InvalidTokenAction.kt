/*
 * Reports the fixed failure message "Invalid Token" to its stored failure callback when invoked.
 */
package com.zoho.zohosocial.settings.notification.interactor

class InvalidTokenAction(private val onFailureAction: (String) -> Unit) : () -> Unit {
    override fun invoke() {
        val exception = "Invalid Token"
        onFailureAction(exception)
    }
}
