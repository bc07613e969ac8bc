/*
 * Called with an access token, user agent and app version. It builds a form POST carrying the
 * reply text and an optional file id, and sends it on the interactor's OkHttp client to the
 * comments endpoint for postId. The URL uses the interactor's base domain and its zuid, portal and
 * brand ids. The reply is parsed with getFacebookComment in "reply" mode. A result with at least
 * one comment goes to onSuccess; anything else, including transport errors and exceptions, calls
 * the argument-less onFailure.
 */
package com.zoho.zohosocial.posts.facebookreply.interactor

import com.zoho.zohosocial.common.data.APIHeaders
import com.zoho.zohosocial.common.data.AppConstants
import com.zoho.zohosocial.common.data.socialnetworksdata.model.facebookdetail.FacebookComment
import com.zoho.zohosocial.common.utils.data.MLog
import com.zoho.zohosocial.compose.data.NetworkObject

import java.io.IOException

import okhttp3.Call
import okhttp3.Callback
import okhttp3.FormBody
import okhttp3.Request
import okhttp3.Response

/**
 * Posts a reply to a Facebook post or group post, with an optional uploaded image id. The reply
 * comes back as a one-comment page.
 */
internal class UploadCommentRequest(
    private val message: String,
    private val fileId: String,
    private val interactor: FacebookPostRepliesInteractorImpl,
    private val postId: String,
    private val onFailure: () -> Unit,
    private val onSuccess: (FacebookComment) -> Unit
) : (String, String, String) -> Unit {
    /**
     * The three strings arrive in this order and fill the Authorization, User-Agent and
     * app-version headers.
     */
    override fun invoke(accessToken: String, userAgent: String, appVersion: String) {
        val body = FormBody.Builder()
        body.add("message", message)
        // An empty fileId leaves out the file_ids field entirely rather than sending an empty
        // value.
        if (fileId.isNotEmpty()) body.add("file_ids", fileId)
        // The network comes from the shared AppConstants.Temp.publishedDraftFilter at send time,
        // not from the post: "facebookgroup" only when that filter equals FACEBOOK_GROUP,
        // otherwise "facebook".
        val network = if (AppConstants.Temp.publishedDraftFilter == NetworkObject.FACEBOOK_GROUP) "facebookgroup" else "facebook"
        // Example: network "facebook" and postId 12 give base_domain followed by
        // "/directapi/facebook/12/comments?prcode=ZR&..."; the Authorization value is OAUTHTOKEN,
        // a space, then the token.
        val request = Request.Builder()
            .url("${interactor.base_domain}/directapi/$network/$postId/comments?prcode=ZR&zuid=${interactor.zuid}&portal_id=${interactor.portal_id}&brand_id=${interactor.brand_id}")
            .addHeader(APIHeaders.AUTHORIZATION, APIHeaders.OAUTHTOKEN + " " + accessToken)
            .addHeader(APIHeaders.USER_AGENT, userAgent)
            .addHeader(APIHeaders.APP_VERSION, appVersion)
            .post(body.build())
            .build()
        MLog.e("LINK INFO URL", "${request.url}")
        interactor.client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                onFailure()
            }

            override fun onResponse(call: Call, response: Response) {
                try {
                    val result = response.body?.string()
                    MLog.e("COMMENT ACTION", result)
                    val comment = interactor.getFacebookComment(result, "reply")
                    // The HTTP status is not checked; the outcome depends only on whether the
                    // parse produced any comments.
                    if (comment.comments.isNotEmpty()) onSuccess(comment) else onFailure()
                } catch (e: Exception) {
                    onFailure()
                }
            }
        })
    }
}
