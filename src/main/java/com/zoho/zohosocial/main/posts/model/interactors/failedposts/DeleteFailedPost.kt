/*
 * Deletes a failed post on the server. It first works out which networks to target, then checks
 * the connection and the required parameters, and finally builds the delete URL. The URL goes to
 * IAMUtil.makeApiRequest along with a DeleteFailedPostRequest, which issues the HTTP DELETE, and a
 * DeleteFailedPostInvalidToken, which reports token failures. Each early exit reports a fixed
 * message through onFailure.
 */
package com.zoho.zohosocial.main.posts.model.interactors.failedposts

import com.zoho.zohosocial.common.data.brandsyncmanager.data.Build
import com.zoho.zohosocial.common.utils.CommonUtil
import com.zoho.zohosocial.common.utils.SocialNetworkUtil
import com.zoho.zohosocial.common.utils.data.IAMUtil
import com.zoho.zohosocial.common.utils.data.ParamCheck
import com.zoho.zohosocial.common.utils.network.NetworkUtil
import com.zoho.zohosocial.main.home.view.main.MainActivity
import com.zoho.zohosocial.main.posts.model.SocialPostModel
import com.zoho.zohosocial.main.posts.view.SocialPostDetailActivity

internal suspend fun FailedPostsInteractorImpl.deleteFailedPost(
    post: SocialPostModel,
    onFailure: (String) -> Unit,
    onSuccess: (String) -> Unit
) {
    val postNetworks = CommonUtil.getNetworkStringFromSocialPost(post)
    // The selected networks come from the detail screen when ctx is a SocialPostDetailActivity.
    // Otherwise ctx is cast to MainActivity, and its failed-post filter supplies them.
    val selectedNets = if (ctx is SocialPostDetailActivity) {
        ctx.selectedNetwork
    } else {
        (ctx as MainActivity).failedPostFilterModel.networks
    }
    val networks = SocialNetworkUtil.getNetworkName(selectedNets, postNetworks)
    if (NetworkUtil.isConnected()) {
        if (ParamCheck.canMakeCall(brand_id, portal_id, zuid, networks)) {
            // The query carries the post, message and calendar identifiers, the post's flags and
            // the computed networks string.
            val url = Build(ctx).baseDomain + "/brands/$brand_id/posts/${post.postid}?action_type=schedule&prcode=ZR&zuid=$zuid&portal_id=$portal_id&post_id=${post.postid}&message_id=${post.msgid}&calendar_id=${post.calendarId}&is_timewarp=${post.istimewarpenabled}&is_failed=${post.isFailed}&post_type=${post.type}&networks=${networks}&filter=true&post_from=2"
            IAMUtil.makeApiRequest(ctx, TAG, "deleteFailedPost", url, DeleteFailedPostRequest(this, onFailure, onSuccess, post), DeleteFailedPostInvalidToken(onFailure))
        } else {
            onFailure("Missing Params")
        }
    } else {
        onFailure("No Internet Available")
    }
}
