/*
 * Token-failure handler for the delete call, which reports a fixed "Invalid Token" message through
 * onFailure.
 */
package com.zoho.zohosocial.main.posts.model.interactors.failedposts

internal class DeleteFailedPostInvalidToken(
    private val onFailure: (String) -> Unit
) : () -> Unit {

    override operator fun invoke() {
        onFailure.invoke("Invalid Token")
    }
}
