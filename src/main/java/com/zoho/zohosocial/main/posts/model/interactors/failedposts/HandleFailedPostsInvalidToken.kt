/*
 * Token-failure handler for the failed-posts fetch, which falls back to the interactor's cached
 * list. A non-empty cache is delivered through onSuccess. Only an empty cache reports "Invalid
 * Token" with GENERAL_ERROR.
 */
package com.zoho.zohosocial.main.posts.model.interactors.failedposts

import com.zoho.zohosocial.common.utils.network.NetworkConstants
import com.zoho.zohosocial.main.posts.model.SocialPostModel

internal class HandleFailedPostsInvalidToken(
    private val interactor: FailedPostsInteractorImpl,
    private val onFailure: (String, Int) -> Unit,
    private val onSuccess: (ArrayList<SocialPostModel>) -> Unit
) : () -> Unit {

    override operator fun invoke() {
        val cachedList = interactor.loadCachedData()
        if (cachedList.isEmpty()) {
            onFailure.invoke("Invalid Token", NetworkConstants.GENERAL_ERROR)
        } else {
            onSuccess.invoke(cachedList)
        }
    }
}
