/*
 * Starts a post delete once two checks pass, in order. First the device must be connected, then
 * ParamCheck must accept the post id, network and the interactor's brand, portal and user ids.
 * Only then does IAMUtil.makeApiCall receive a DeletePostRequest and a DeletePostInvalidToken.
 * Every failure passes postId along with its message.
 */
package com.zoho.zohosocial.posts.postdetail.interactor

import com.zoho.zohosocial.common.utils.data.IAMUtil
import com.zoho.zohosocial.common.utils.data.ParamCheck
import com.zoho.zohosocial.common.utils.network.NetworkUtil

internal suspend fun deletePost(
    postId: String, network: String, interactor: PostDetailInteractorImpl,
    failureCallback: (String, String) -> Unit,
    successCallback: (String) -> Unit
) {
    if (NetworkUtil.isConnected()) {
        if (ParamCheck.canMakeCall(
                postId,
                network,
                interactor.brand_id,
                interactor.portal_id,
                interactor.zuid
            )
        ) {
            IAMUtil.makeApiCall(
                interactor.ctx,
                interactor.TAG,
                "deletePost",
                DeletePostRequest(interactor, postId, network, failureCallback, successCallback),
                DeletePostInvalidToken(failureCallback, postId)
            )
        } else {
            failureCallback("Missing Params", postId)
        }
    } else {
        // Connectivity is tested before the parameters, so with no connection a missing id still
        // reports "No Internet Available".
        failureCallback("No Internet Available", postId)
    }
}
