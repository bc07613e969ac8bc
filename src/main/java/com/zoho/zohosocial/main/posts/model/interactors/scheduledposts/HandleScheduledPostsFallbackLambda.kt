/*
 * Reports the interactor's cached posts through onSuccess when any are stored. It reports "Invalid
 * Token" with GENERAL_ERROR only when loadCachedData returns an empty list. Being a Function0, it
 * can be passed wherever a no-argument callback is expected.
 */
package com.zoho.zohosocial.main.posts.model.interactors.scheduledposts

import com.zoho.zohosocial.common.utils.network.NetworkConstants
import com.zoho.zohosocial.main.posts.model.SocialPostModel

internal class HandleScheduledPostsFallbackLambda(
    private val interactor: ScheduledPostsInteractorImpl,
    private val onFailure: (message: String, errorType: Int) -> Unit,
    private val onSuccess: (scheduledPosts: ArrayList<SocialPostModel>) -> Unit
) : Function0<Unit> {

    override fun invoke() {
        val cachedPosts = interactor.loadCachedData()
        if (cachedPosts.isEmpty()) {
            onFailure.invoke("Invalid Token", NetworkConstants.GENERAL_ERROR)
        } else {
            onSuccess.invoke(cachedPosts)
        }
    }
}
