/*
 * Handles an invalid auth token for the approval-posts list in two ways. The first handler, called
 * as a no-argument function, falls back to cached posts and reports "Invalid Token" with
 * GENERAL_ERROR only when the cache is empty. The load-more handler skips the cache and reports
 * "Invalid Token" directly to its failure handler.
 */
package com.zoho.zohosocial.main.posts.model.interactors.approvalposts

import com.zoho.zohosocial.common.utils.network.NetworkConstants
import com.zoho.zohosocial.main.posts.model.SocialPostModel

internal class ApprovalPostsInvalidTokenHandler(
    private val interactor: ApprovalPostsInteractorImpl,
    private val onFailure: (String, Int) -> Unit,
    private val onSuccess: (ArrayList<SocialPostModel>) -> Unit,
) : () -> Unit {

    override fun invoke() {
        val cacheResult = interactor.loadCachedData()

        if (cacheResult.isEmpty()) onFailure.invoke("Invalid Token", NetworkConstants.GENERAL_ERROR)
        else onSuccess.invoke(cacheResult)
    }
}

/**
 * Load-more has no cache fallback here; callers always get the failure message.
 */
class ApprovalPostsLoadMoreInvalidTokenHandler(
        private val failureHandler : (message : String) -> Unit
) {

    operator fun invoke()  {
        failureHandler("Invalid Token")
    }

}
