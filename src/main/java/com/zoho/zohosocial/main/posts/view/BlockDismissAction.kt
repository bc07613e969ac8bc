/*
 * A no-argument function object that dismisses the given options fragment when invoked.
 */
package com.zoho.zohosocial.main.posts.view

class BlockDismissAction(private val fragment: OtherPostsOptionsFragment): () -> Unit {
    override fun invoke() { fragment.dismiss() }
}
