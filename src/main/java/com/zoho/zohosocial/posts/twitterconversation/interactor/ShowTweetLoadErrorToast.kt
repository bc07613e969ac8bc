/*
 * Shows a long toast saying the tweet could not be loaded, using the interactor's ctx as its
 * context.
 */
package com.zoho.zohosocial.posts.twitterconversation.interactor

import android.widget.Toast

internal class ShowTweetLoadErrorToast(private val interactor: TwitterPostDetailInteractorImpl) : () -> Unit {
    override fun invoke() {
        Toast.makeText(interactor.ctx, "Oops, this tweet could not be loaded.", Toast.LENGTH_LONG).show()
    }
}
