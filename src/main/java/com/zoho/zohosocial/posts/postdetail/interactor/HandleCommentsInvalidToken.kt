/*
 * When invoked, reports a fixed Invalid Token message through the comments failure callback.
 */
package com.zoho.zohosocial.posts.postdetail.interactor

class HandleCommentsInvalidToken(private val onFailureCallback: (String) -> Unit) : () -> Unit {
    override fun invoke() {
        onFailureCallback("Invalid Token")
    }
}
