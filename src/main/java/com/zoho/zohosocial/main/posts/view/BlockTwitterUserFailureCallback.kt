/*
 * Forwards the error message from a block request to the fragment's blockTwitterUserFailure.
 */
package com.zoho.zohosocial.main.posts.view

class BlockTwitterUserFailureCallback(private val fragment: OtherPostsOptionsFragment) : (String) -> Unit {
    override fun invoke(error: String) { fragment.blockTwitterUserFailure(error) }
}
