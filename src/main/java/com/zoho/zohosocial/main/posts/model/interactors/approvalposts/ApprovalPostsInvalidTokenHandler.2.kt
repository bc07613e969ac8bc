package com.zoho.zohosocial.main.posts.model.interactors.approvalposts

/**
 * Reports an expired or invalid token as an ordinary failure message.
 */
class ApprovalPostsInvalidTokenHandler(
        private val failureHandler : (message : String) -> Unit
) {

    operator fun invoke()  {
        failureHandler("Invalid Token")
    }

}
