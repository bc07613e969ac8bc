/*
 * A no-argument action that reports a fixed "Invalid Token" message through the supplied failure
 * lambda.
 */
package com.zoho.zohosocial.main.posts.model.interactors.approvalposts

internal class DeleteApprovalPostFailureAction(private val onFailure : (String) -> Unit) : () -> Unit {

    override fun invoke() {
        onFailure.invoke("Invalid Token")
    }
}
