/*
 * Wraps a failure callback and its comment so that calling it reports that same comment.
 */
package com.zoho.zohosocial.posts.postdetail.interactor

class DislikeCommentFailure(
    private val onFailureCallback: (Any) -> Unit,
    private val comment: Any
) : () -> Unit {
    override fun invoke() {
        onFailureCallback(comment)
    }
}
