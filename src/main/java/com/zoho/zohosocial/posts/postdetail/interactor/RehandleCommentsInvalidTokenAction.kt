/*
 * Reports an invalid token by passing the fixed message "Invalid Token" to onFailure.
 */
package com.zoho.zohosocial.posts.postdetail.interactor

internal class RehandleCommentsInvalidTokenAction(private val onFailure: (String) -> Unit) : () -> Unit{
    override fun invoke() {
        onFailure("Invalid Token")
    }
}
