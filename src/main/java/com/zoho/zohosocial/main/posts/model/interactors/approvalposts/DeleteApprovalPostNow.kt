/*
 * Extension on ApprovalPostsInteractorImpl that deletes an approval post. It checks connectivity,
 * collects the post id, message id, post type and network name, validates them, and hands the call
 * to IAMUtil.makeApiCall. Each early exit reports a fixed message through onFailure.
 */
package com.zoho.zohosocial.main.posts.model.interactors.approvalposts

import com.zoho.zohosocial.common.utils.CommonUtil
import com.zoho.zohosocial.common.utils.SocialNetworkUtil
import com.zoho.zohosocial.common.utils.data.IAMUtil
import com.zoho.zohosocial.common.utils.data.ParamCheck
import com.zoho.zohosocial.common.utils.network.NetworkUtil
import com.zoho.zohosocial.main.home.view.main.MainActivity
import com.zoho.zohosocial.main.posts.model.SocialPostModel
import com.zoho.zohosocial.main.posts.view.SocialPostDetailActivity

internal fun ApprovalPostsInteractorImpl.deleteApprovalPostNow(
    approvalPost: SocialPostModel,
    onFailure: (String) -> Unit,
    onSuccess: (String) -> Unit,
) {
    if (NetworkUtil.isConnected()) {
        val postId = approvalPost.postid
        val msgId = approvalPost.msgid
        val postType = approvalPost.POST_TYPE
        val networkType = CommonUtil.getNetworkStringFromSocialPost(approvalPost)
        // The network selection comes from the hosting screen: a detail activity uses its
        // selectedNetwork, and anything else is cast to MainActivity for its approval filter. Any
        // other context type throws ClassCastException.
        val networks =
            if (ctx is SocialPostDetailActivity) ctx.selectedNetwork
            else (ctx as MainActivity).approvalPostFilterModel.networks
        val network = SocialNetworkUtil.getNetworkName(networks, networkType)

        // If any of the brand, portal, user or post values fail ParamCheck, no call is made and
        // "Missing Params" is reported.
        if (ParamCheck.canMakeCall(brand_id, portal_id, zuid, postId, msgId, postType, network)) {
            // The request action receives this interactor and every post parameter plus both
            // callbacks. The failure action receives only onFailure.
            IAMUtil.makeApiCall(
                ctx,
                TAG,
                "deleteApprovalPost",
                DeleteApprovalPostRequestAction(this, postId, postType, msgId, network, onFailure, onSuccess),
                DeleteApprovalPostFailureAction(onFailure)

            )
        } else onFailure.invoke("Missing Params")
    } else onFailure.invoke("No Internet Available")
}
