/*
 * Reports a token failure to the caller as the fixed message "Invalid Token".
 */
package com.zoho.zohosocial.main.posts.model.interactors.failedposts

class RehandleFailedPostsTokenFailure(
        private val onFailureCallback: (message: String) -> Unit
) : () -> Unit {
    override fun invoke() {
        onFailureCallback("Invalid Token")
    }
}
