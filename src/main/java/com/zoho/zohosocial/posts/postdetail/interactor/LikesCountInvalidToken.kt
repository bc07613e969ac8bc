/*
 * Supplies the fixed "Invalid Token" failure as a no-argument function.
 */
package com.zoho.zohosocial.posts.postdetail.interactor

internal class LikesCountInvalidToken(val failureCallback: (String) -> Unit) : () -> Unit {

    override fun invoke() {

        failureCallback("Invalid Token")
    }
}
