/*
 * Function object forwarding each call to the wrapped no-argument failure callback.
 */
package com.zoho.zohosocial.posts.postdetail.interactor

internal class UploadCommentFailureAction(private val onFailure : () -> Unit) : () -> Unit{
    override fun invoke() {
        onFailure()
    }
}
