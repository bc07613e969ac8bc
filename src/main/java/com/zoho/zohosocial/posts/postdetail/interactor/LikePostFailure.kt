/*
 * Forwards an invocation straight to the wrapped post like failure callback.
 */
package com.zoho.zohosocial.posts.postdetail.interactor

class LikePostFailure(private val onFailureCallback: () -> Unit) : () -> Unit {
    override fun invoke() {
        onFailureCallback()
    }
}
