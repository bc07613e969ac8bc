/*
 * Token-failure handler for the move-to-drafts call, which reports a fixed "Invalid Token" message
 * through onFailure.
 */
package com.zoho.zohosocial.main.posts.model.interactors.failedposts

internal class MoveToDraftsInvalidToken(
    private val onFailure: (String) -> Unit
) : () -> Unit {

    override operator fun invoke() {
        onFailure.invoke("Invalid Token")
    }
}
