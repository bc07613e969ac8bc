/*
 * Starts a like on a Facebook post for the interactor. It checks connectivity, then the post id
 * together with the interactor's brand, portal and user ids. Only after both checks does it pass a
 * LikeFacebookPostRequest and a FacebookLikeFailureAction to IAMUtil.makeApiCall. Each failed
 * check reports the same post to onFailure.
 */
package com.zoho.zohosocial.main.posts.model.interactors.postactions

import com.zoho.zohosocial.common.utils.data.IAMUtil
import com.zoho.zohosocial.common.utils.data.ParamCheck
import com.zoho.zohosocial.common.utils.network.NetworkUtil
import com.zoho.zohosocial.main.posts.view.publishedposts.viewmodel.ViewModel

internal suspend fun PostActionsInteractorImpl.facebookLikeCoroutine(
    post: ViewModel,
    onFailure: (ViewModel) -> Unit,
    onSuccess: (ViewModel) -> Unit
) {

    if (NetworkUtil.isConnected()) {
        // A missing post or id reaches the check as the text "null", because toString on a null
        // receiver returns that text.
        if (ParamCheck.canMakeCall(
                post.data?.facebookPost?.id.toString(),
                brand_id, portal_id, zuid
            )
        ) {
            IAMUtil.makeApiCall(
                ctx,
                className = tag,
                methodName = "likeFacebookPost",
                doThis = LikeFacebookPostRequest(
                    this,
                    post,
                    onFailure,
                    onSuccess
                ),
                onFail = FacebookLikeFailureAction(onFailure, post)
            )
        } else {
            onFailure(post)
        }
    } else {
        onFailure(post)
    }
}
