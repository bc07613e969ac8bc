/*
 * Reports an invalid token to the caller's failure callback, taking no arguments.
 */
package com.zoho.zohosocial.main.posts.model.interactors.scheduledposts

class MoveToDraftsInvalidToken(private val onFailureCallback: (String) -> Unit) : () -> Unit {
    override fun invoke() {
        onFailureCallback.invoke("Invalid Token")
    }
}
