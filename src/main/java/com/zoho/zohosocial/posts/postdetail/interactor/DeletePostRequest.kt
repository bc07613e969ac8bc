/*
 * Builds the authenticated DELETE request for one post and hands its reply to DeletePostCallback.
 * Unlike the comment delete, the base domain comes from a new Build over the interactor's context,
 * not from the interactor. The brand id appears in both the path and the query.
 */
package com.zoho.zohosocial.posts.postdetail.interactor

import com.zoho.zohosocial.common.data.APIHeaders
import com.zoho.zohosocial.common.data.brandsyncmanager.data.Build
import com.zoho.zohosocial.common.utils.data.MLog
import okhttp3.FormBody
import okhttp3.Request

internal class DeletePostRequest(
    private val interactor: PostDetailInteractorImpl,
    private val postId: String,
    private val network: String,
    private val failureCallback: (String, String) -> Unit,
    private val successCallback: (String) -> Unit
) : (String, String, String) -> Unit {
    override fun invoke(apiToken: String, userAgent: String, appVersion: String) {
        val formData = FormBody.Builder()

        // Example: postId "p1" and network "fb" give
        // ".../brands/<brand>/posts/p1?...&action_type=publish&networks=fb". Neither value is
        // URL-encoded.
        val deleteUrl = "${
            Build(interactor.ctx).baseDomain
        }/brands/${interactor.brand_id}/posts/$postId?prcode=ZR&zuid=${interactor.zuid}&portal_id=${interactor.portal_id}&brand_id=${interactor.brand_id}&action_type=publish&networks=${network}"

        val request = Request.Builder().url(deleteUrl).addHeader(APIHeaders.AUTHORIZATION, "${APIHeaders.OAUTHTOKEN} $apiToken")
            .addHeader(APIHeaders.USER_AGENT, userAgent).addHeader(APIHeaders.APP_VERSION, appVersion)
            .delete(formData.build()).build()

        MLog.e("LINK INFO URL", request.url.toString())

        interactor.client.newCall(request = request).enqueue(DeletePostCallback(failureCallback, postId, successCallback))
    }
}
