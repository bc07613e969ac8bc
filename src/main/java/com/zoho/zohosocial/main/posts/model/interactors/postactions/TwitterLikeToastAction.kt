/*
 * Shows the given message as a long toast using the interactor's context; TwitterLikeCallback runs
 * it on the UI thread.
 */
package com.zoho.zohosocial.main.posts.model.interactors.postactions

import android.widget.Toast

internal class TwitterLikeToastAction(
    private val interactor: PostActionsInteractorImpl,
    private val message: String
) : () -> Unit {
    override fun invoke() {
        Toast.makeText(interactor.ctx, message, Toast.LENGTH_LONG).show()
    }
}
