/*
 * A three-argument action that takes token, user agent and app version and sends the prepared body
 * as an authenticated POST to the brand's postsaction endpoint with action=postnow. The finished
 * request is enqueued on the interactor's approvals client, and PostNowResponseCallback handles
 * the outcome with the same lambdas and post id.
 */
package com.zoho.zohosocial.main.posts.model.interactors.approvalposts

import com.zoho.zohosocial.common.data.APIHeaders
import com.zoho.zohosocial.common.data.brandsyncmanager.data.Build
import com.zoho.zohosocial.common.utils.data.MLog
import okhttp3.Request
import okhttp3.RequestBody
import org.json.JSONObject

internal class PostNowRequestAction(private val interactor : ApprovalPostsInteractorImpl,
                                    private val body : RequestBody,
                                    private val finalJSON : JSONObject,
                                    private val onFailure : (String) -> Unit,
                                    private val postId : String,
                                    private val onSuccess : (String) -> Unit) : (String, String, String) -> Unit {

    /**
     * finalJSON is only logged; the content actually sent is the separately supplied RequestBody.
     */
    override fun invoke(token: String, userAgent: String, version: String) {
        var url = Build(interactor.ctx).baseDomain + "/brands/" + interactor.brand_id + "/postsaction?&prcode=ZR&zuid=" + interactor.zuid + "&portal_id=" + interactor.portal_id + "&action_type=schedule&action=postnow"
        url += "&source=4"
        val request: Request = Request.Builder()
                .url(url)
                .addHeader(APIHeaders.AUTHORIZATION, (APIHeaders.OAUTHTOKEN + " " + token))
                .addHeader(APIHeaders.USER_AGENT, userAgent)
                .addHeader(APIHeaders.APP_VERSION, version)
                .post(body)
                .build()
        MLog.e("LINK INFO URL", url)
        MLog.e("FINAL JSON", finalJSON.toString())
        // Returns without waiting, so success or failure reaches the lambdas later through the
        // callback.
        interactor.approvalsclient.newCall(request).enqueue(PostNowResponseCallback(onFailure, postId, interactor, onSuccess))
    }
}
