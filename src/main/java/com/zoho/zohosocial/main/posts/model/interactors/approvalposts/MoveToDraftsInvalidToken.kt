/*
 * Callback that reports a fixed "Invalid Token" message through onFailure.
 */
package com.zoho.zohosocial.main.posts.model.interactors.approvalposts

internal class MoveToDraftsInvalidToken(
    private val onFailure: (message: String) -> Unit
) : () -> Unit {
    override fun invoke() {
        onFailure("Invalid Token")
    }
}
