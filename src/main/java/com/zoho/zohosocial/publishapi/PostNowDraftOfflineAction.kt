/*
 * Wraps interactor.draftOffline as a no-argument function value.
 */
package com.zoho.zohosocial.publishapi

internal class PostNowDraftOfflineAction(private val interactor: PostPublishInteractorImpl) : () -> Unit {
    override fun invoke() {
        interactor.draftOffline()
    }
}
