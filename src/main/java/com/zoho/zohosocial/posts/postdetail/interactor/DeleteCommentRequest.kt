/*
 * Builds and sends the authenticated DELETE request for one comment, given an API token, user
 * agent and app version. The reply goes to a DeleteCommentCallback built from the same network,
 * callbacks and comment. Domain, zuid, portal and brand ids are read from the shared interactor
 * when invoked.
 */
package com.zoho.zohosocial.posts.postdetail.interactor

import com.zoho.zohosocial.common.data.APIHeaders
import com.zoho.zohosocial.common.utils.data.MLog
import com.zoho.zohosocial.compose.data.NetworkObject
import java.net.URLEncoder
import okhttp3.FormBody
import okhttp3.Request

internal class DeleteCommentRequest(
    private val network: Int,
    private val interactor: PostDetailInteractorImpl,
    private val networkString: String,
    private val commentId: String,
    private val failureCallback: (String) -> Unit,
    private val successCallback: (Any) -> Unit,
    private val comment: Any
) : (String, String, String) -> Unit {

    /**
     * The three arguments become the Authorization, User-Agent and App-Version headers.
     */
    override fun invoke(apiToken: String, userAgent: String, appVersion: String) {
        val formData = FormBody.Builder()
        // Both branches build the same URL; Google My Business pages add "&type=questions". Only
        // commentId is URL-encoded, so networkString is inserted as given.
        val deleteUrl: String = if (network != NetworkObject.GOOGLE_MY_BUSINESS_PAGE) {
            "${interactor.base_domain}/directapi/$networkString/comments/${
                URLEncoder.encode(commentId, "UTF-8")
            }?prcode=ZR&zuid=${interactor.zuid}&portal_id=${interactor.portal_id}&brand_id=${interactor.brand_id}"
        } else {
            "${interactor.base_domain}/directapi/$networkString/comments/${
                URLEncoder.encode(commentId, "UTF-8")
            }?prcode=ZR&zuid=${interactor.zuid}&portal_id=${interactor.portal_id}&brand_id=${interactor.brand_id}&type=questions"
        }

        val request = Request.Builder().url(deleteUrl)
            .addHeader(APIHeaders.AUTHORIZATION, "${APIHeaders.OAUTHTOKEN} $apiToken")
            .addHeader(APIHeaders.USER_AGENT, userAgent)
            .addHeader(APIHeaders.APP_VERSION, appVersion).delete(formData.build()).build()

        MLog.e("LINK INFO URL", request.url.toString())

        // enqueue returns at once; the callback runs later on OkHttp's worker thread, not on the
        // caller's thread.
        interactor.client.newCall(request = request).enqueue(
            DeleteCommentCallback(
                failureCallback,
                network,
                successCallback,
                comment
            )
        )
    }
}
