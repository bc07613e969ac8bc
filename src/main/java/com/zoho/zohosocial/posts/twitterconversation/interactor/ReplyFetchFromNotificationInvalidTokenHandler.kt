/*
 * Called as a no-argument function, it reports the fixed message "Invalid Token" to its failure
 * callback.
 */
package com.zoho.zohosocial.posts.twitterconversation.interactor

internal class ReplyFetchFromNotificationInvalidTokenHandler(private val failure: (String) -> Unit) : () -> Unit {

    override fun invoke() {
        failure("Invalid Token")
    }

}
