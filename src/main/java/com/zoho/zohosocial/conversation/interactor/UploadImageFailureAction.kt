/*
 * Failure callback that, when invoked, always passes one fixed message to onFailure.
 */
package com.zoho.zohosocial.conversation.interactor

internal class UploadImageFailureAction(
    private val onFailure: (String) -> Unit
) : () -> Unit {
    override fun invoke() {
        onFailure("Something went wrong")
    }
}
