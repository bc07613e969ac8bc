/*
 * Asks the server to move one failed post to drafts and reports the outcome only through onFailure
 * and onSuccess. It checks connectivity, reads the network filter from whichever screen owns the
 * interactor, and builds a JSON body and a postsaction URL. It then hands both to
 * IAMUtil.makeApiRequest, with MoveToDraftsRequest as the action and MoveToDraftsInvalidToken as
 * the token-failure handler.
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
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

internal suspend fun moveToDrafts(
        post: SocialPostModel,
        interactor: FailedPostsInteractorImpl,
        onFailure: (message: String) -> Unit,
        onSuccess: (post: String) -> Unit
) {
    if (NetworkUtil.isConnected()) {
        val network = CommonUtil.getNetworkStringFromSocialPost(post)
        // The filter comes from selectedNetwork on the detail screen; any other ctx is cast to
        // MainActivity, so a ctx of a third type throws ClassCastException here.
        val networks: Int = if (interactor.ctx is SocialPostDetailActivity) {
            interactor.ctx.selectedNetwork
        } else {
            (interactor.ctx as MainActivity).failedPostFilterModel.networks
        }
        // The screen's network selection and the post's own network string are combined by
        // SocialNetworkUtil.getNetworkName into the value sent as "networks".
        val networkName = SocialNetworkUtil.getNetworkName(networks, network)

        val jsonObject = JSONObject()
        jsonObject.put("networks", networkName)
        jsonObject.put("post_from", 2)
        jsonObject.put("post_type", 6)
        jsonObject.put("post_id", post.postid)
        jsonObject.put("calendar_id", post.calendarId)
        jsonObject.put("is_failed",post.isFailed)

        val JSON = "application/json; charset=utf-8".toMediaTypeOrNull()
        val body = jsonObject.toString().toRequestBody(JSON)

        // All four values must pass ParamCheck.canMakeCall before anything is sent; otherwise the
        // caller gets "Missing Params" and no request is made.
        if (ParamCheck.canMakeCall(interactor.brand_id, interactor.portal_id, interactor.zuid, network)) {
            var url = Build(interactor.ctx).baseDomain + "/brands/" + interactor.brand_id + "/postsaction?&prcode=ZR&zuid=" + interactor.zuid + "&portal_id=" + interactor.portal_id + "&action_type=schedule&action=move"
            // MoveToDraftsRequest receives the body, the URL, the raw JSON, both callbacks and the
            // post, so the outcome of the call is reported from there.
            IAMUtil.makeApiRequest(interactor.ctx, interactor.TAG, methodName = "moveToDrafts",
                    url = url,
                    doThis = MoveToDraftsRequest(body,url,jsonObject,interactor, onFailure, onSuccess, post),
                    onFail = MoveToDraftsInvalidToken(onFailure))

        } else {
            onFailure("Missing Params")
        }
    } else {
        // Offline is reported at once, before the interactor's screen or any IDs are read.
        onFailure("No Internet Found")
    }
}
