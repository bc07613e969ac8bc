/*
 * Object standing for a zero-argument function that does nothing when invoked.
 */
package com.zoho.zohosocial.posts.facebookreply.interactor

internal object EmptyAction : () -> Unit {
    override fun invoke() {
        // No implementation
    }
}
