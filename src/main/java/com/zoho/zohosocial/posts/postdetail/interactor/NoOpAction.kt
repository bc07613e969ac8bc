/*
 * A shared zero-argument callback that does nothing, for any () -> Unit parameter.
 */
package com.zoho.zohosocial.posts.postdetail.interactor

internal object NoOpAction : () -> Unit {
    override fun invoke() = Unit
}
