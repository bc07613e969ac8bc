/*
 * A three-argument action that, given token, user agent and app version, builds an authenticated
 * HTTP DELETE for one brand post and enqueues it on the interactor's approvals client. The URL
 * carries the post id, its type, message id and networks as query parameters. The response goes to
 * DeleteApprovalPostCallback, which receives the same success and failure lambdas.
 */
package com.zoho.zohosocial.main.posts.model.interactors.approvalposts

import com.zoho.zohosocial.common.data.APIHeaders
import com.zoho.zohosocial.common.data.brandsyncmanager.data.Build
import com.zoho.zohosocial.common.utils.data.MLog
import okhttp3.Request

internal class DeleteApprovalPostRequestAction(private val interactor : ApprovalPostsInteractorImpl,
                               private val postId : String,
                               private val postType : Int,
                               private val msgId : String,
                               private val networks : String, private val onFailure: (String) -> Unit, private val onSuccess : (postId : String) -> Unit) : (String, String, String) -> Unit {

    override fun invoke(token: String, userAgent: String, version: String) {
        // Values are joined as given with no encoding; for example a postType of 2 yields
        // post_type=2.
        val url = Build(interactor.ctx).baseDomain + "/brands/" + interactor.brand_id + "/posts/" + postId + "?action_type=schedule&prcode=ZR&zuid=" + interactor.zuid + "&portal_id=" + interactor.portal_id+ "&brand_id=" + interactor.brand_id + "&post_type=" + postType+ "&message_id=" + msgId + "&networks=" + networks +"&filter=true"
        val request: Request = Request.Builder()
                .url(url)
                .addHeader(APIHeaders.AUTHORIZATION, (APIHeaders.OAUTHTOKEN + " " + token))
                .addHeader(APIHeaders.USER_AGENT, userAgent)
                .addHeader(APIHeaders.APP_VERSION, version)
                .delete()
                .build()
        MLog.e("LINK INFO URL", url)
        // enqueue returns at once, and the result arrives later on OkHttp's callback thread.
        interactor.approvalsclient.newCall(request).enqueue(DeleteApprovalPostCallback(onFailure, onSuccess, postId))
    }
}
