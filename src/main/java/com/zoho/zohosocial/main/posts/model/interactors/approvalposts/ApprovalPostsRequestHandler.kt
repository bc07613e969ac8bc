/*
 * Invoked with an auth token, user agent and app version, this builds the GET request for the
 * approval-posts list from the interactor's brand, user and portal fields plus its own filter
 * values. It then enqueues the request on the interactor's approvals client, and
 * ApprovalPostsCallback handles the response.
 */
package com.zoho.zohosocial.main.posts.model.interactors.approvalposts

import com.zoho.zohosocial.common.data.APIHeaders
import com.zoho.zohosocial.common.data.brandsyncmanager.data.Build
import com.zoho.zohosocial.common.utils.data.MLog
import com.zoho.zohosocial.main.posts.model.SocialPostModel

import java.util.Calendar

import okhttp3.Request

internal class ApprovalPostsRequestHandler(
    private val interactor: ApprovalPostsInteractorImpl, private val networkPostType: String,
    private val networks: String, private val userId: String, private val postStatusType: String,
    private val posttype: String, private val onFailure: (String, Int) -> Unit, private val onSuccess: (ArrayList<SocialPostModel>) -> Unit,
) : (String, String, String) -> Unit {

    override fun invoke(token: String, userAgent: String, version: String) {
        // networkPostType and postStatusType are appended verbatim, so they must already carry
        // their own "&key=value" form. start_time is the current epoch millis at call time.
        // user_ids is added only when userId is non-empty. No value is URL-encoded here.
        val base_url =
            Build(interactor.ctx).baseDomain + "/brands/" + interactor.brand_id + "/posts" +
                    "?action_type=schedule&prcode=ZR&zuid=" + interactor.zuid + "&portal_id=" + interactor.portal_id +
                    networkPostType + "&start_time=" + Calendar.getInstance().timeInMillis +
                    "&networks=" + networks + (if (userId.isNotEmpty()) "&user_ids=$userId" else "") +
                    postStatusType + "&isapproval=true&post_type=" + posttype
        // The Authorization header is the OAuth prefix, a space, then the token.
        val request: Request = Request.Builder().url(base_url)
            .addHeader(APIHeaders.AUTHORIZATION, APIHeaders.OAUTHTOKEN + " " + token).addHeader(
                APIHeaders.USER_AGENT, userAgent
            ).addHeader(APIHeaders.APP_VERSION, version).build()
        MLog.e("LINK INFO URL", request.url.toString())
        // The call is asynchronous. Results arrive on an OkHttp worker thread through
        // ApprovalPostsCallback, which gets the same failure and success lambdas.
        interactor.approvalsclient.newCall(request)
            .enqueue(ApprovalPostsCallback(interactor, onFailure, onSuccess))
    }
}
