/*
 * A no-argument function object that reports "Invalid Token" through the supplied failure
 * callback.
 */
package com.zoho.zohosocial.main.posts.model.interactors.scheduledposts

internal class RehandleScheduledPostsOnLoadMoreInvalidToken(
    private val onFailure: (String) -> Unit
) : () -> Unit {

    override fun invoke() {
        invokeInvalidToken()
    }

    fun invokeInvalidToken() {
        onFailure("Invalid Token")
    }
}
