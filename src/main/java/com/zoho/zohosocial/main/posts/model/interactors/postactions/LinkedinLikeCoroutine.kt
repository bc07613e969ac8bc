/*
 * Starts a like on a LinkedIn post, using the same guard order as the Facebook version. It checks
 * connectivity, then post_id with the brand, portal and user ids, then calls IAMUtil.makeApiCall
 * with LinkedinLikeRequestBuilder as the request step and LinkedinLikeFailureAction as the
 * fallback.
 */
package com.zoho.zohosocial.main.posts.model.interactors.postactions

import com.zoho.zohosocial.common.utils.data.IAMUtil
import com.zoho.zohosocial.common.utils.data.ParamCheck
import com.zoho.zohosocial.common.utils.network.NetworkUtil
import com.zoho.zohosocial.main.posts.view.publishedposts.viewmodel.ViewModel

internal suspend fun PostActionsInteractorImpl.linkedinLikeCoroutine(
    post: ViewModel,
    onFailure: (ViewModel) -> Unit,
    onSuccess: (ViewModel) -> Unit
) {
    if (NetworkUtil.isConnected()) {
        // A null post_id is checked as the text "null", and every failed check calls onFailure
        // directly.
        if (ParamCheck.canMakeCall(
                post.data?.linkedinPost?.post_id.toString(),
                brand_id, portal_id, zuid
            )
        ) {
            IAMUtil.makeApiCall(
                ctx,
                tag,
                methodName = "likeLinkedinPost",
                doThis = LinkedinLikeRequestBuilder(
                    this,
                    post,
                    onFailure,
                    onSuccess
                ),
                onFail = LinkedinLikeFailureAction(onFailure, post)
            )
        } else {
            onFailure(post)
        }
    } else {
        onFailure(post)
    }
}
