/*
 * Forwards the success message from a block request to the fragment's blockTwitterUserSuccess.
 */
package com.zoho.zohosocial.main.posts.view

class BlockTwitterUserSuccessCallback(private val fragment: OtherPostsOptionsFragment): (String) -> Unit {
    override fun invoke(message: String) { fragment.blockTwitterUserSuccess(message) }
}
