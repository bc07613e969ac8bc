package com.zoho.zohosocial.posts.facebookreply.interactor

/**
 * Reports a rejected token as "Invalid Token" when loading or deleting comments.
 */
internal class CommentsInvalidTokenHandler(private val onFailure: (String) -> Unit) : () -> Unit {
    override fun invoke() {
        onFailure("Invalid Token")
    }
}
