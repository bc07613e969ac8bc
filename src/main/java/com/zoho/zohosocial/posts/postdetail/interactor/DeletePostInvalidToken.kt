/*
 * Reports an "Invalid Token" failure for one post, keeping its id.
 */
package com.zoho.zohosocial.posts.postdetail.interactor

internal class DeletePostInvalidToken(
    private val failureCallback: (String, String) -> Unit,
    val postId: String
) : () -> Unit {
    override fun invoke() {
        failureCallback("Invalid Token", postId)
    }
}
