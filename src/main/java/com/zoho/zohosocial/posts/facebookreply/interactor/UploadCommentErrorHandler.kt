package com.zoho.zohosocial.posts.facebookreply.interactor

/**
 * A rejected token ends the reply with the plain failure callback.
 */
internal class UploadCommentErrorHandler(private val onFailure: () -> Unit) : () -> Unit {
    override fun invoke() {
        onFailure()
    }
}
