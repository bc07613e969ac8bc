/*
 * Builds and sends the authenticated GET request that fetches comments for one post. It is invoked
 * with a token, user agent and app version. It picks one of four URL shapes by network code, adds
 * three headers and enqueues the call with a HandleCommentsCallback that carries the same
 * callbacks, network and post id. Every URL shape carries the prcode, zuid, portal_id and brand_id
 * query parameters taken from the interactor.
 */
package com.zoho.zohosocial.posts.postdetail.interactor

import com.zoho.zohosocial.common.utils.data.MLog
import com.zoho.zohosocial.compose.data.NetworkObject
import java.net.URLEncoder
import okhttp3.Request

class HandleCommentsRequest(
    private val network: Int,
    private val interactor: PostDetailInteractorImpl,
    private val networkString: String,
    private val postId: String,
    private val updateKey: String,
    private val onFailureCallback: (String) -> Unit,
    private val updateCommentFooterVisibility: (Boolean) -> Unit,
    private val onSuccessCallback: (Any) -> Unit
) : (String, String, String) -> Unit {
    override fun invoke(token: String, userAgent: String, version: String) {
        val request: Request

        // LinkedIn uses the brand-scoped comments path. A non-empty updateKey is URL-encoded, so a
        // key of a:b is sent as update_key=a%3Ab.
        val base = if (network == NetworkObject.LINKEDIN_PAGE || network == NetworkObject.LINKEDIN_USER) {
            interactor.base_domain + "/brands/" + interactor.brand_id + "/" + networkString + "/posts/" + postId + "/comments?" +
                    "prcode=ZR&" +
                    "zuid=" + interactor.zuid + "&" +
                    "portal_id=" + interactor.portal_id + "&" +
                    "brand_id=" + interactor.brand_id +
                    if (updateKey.isNotEmpty()) "&update_key=" + URLEncoder.encode(updateKey, "UTF-8") else ""
        } else if (network == NetworkObject.TWITTER_USER || network == NetworkObject.BLUESKY) {
            // Twitter and Bluesky fetch the whole post and name the network as a query parameter
            // instead of a path segment, with no update_key.
            interactor.base_domain + "/brands/" + interactor.brand_id + "/posts/" + postId + "?" +
                    "prcode=ZR&" +
                    "zuid=" + interactor.zuid + "&" +
                    "portal_id=" + interactor.portal_id + "&" +
                    "brand_id=" + interactor.brand_id + "&network=" + networkString
        } else if (network == NetworkObject.FACEBOOK_GROUP) {
            interactor.base_domain + "/brands/" + interactor.brand_id + "/" + networkString + "/posts/" + postId + "/comments?" +
                    "prcode=ZR&" +
                    "zuid=" + interactor.zuid + "&" +
                    "portal_id=" + interactor.portal_id + "&" +
                    "brand_id=" + interactor.brand_id
        } else {
            // All other networks go through the directapi path, again adding update_key only when
            // it is non-empty.
            interactor.base_domain + "/directapi/" + networkString + "/" + postId + "/comments?" +
                    "prcode=ZR&" +
                    "zuid=" + interactor.zuid + "&" +
                    "portal_id=" + interactor.portal_id + "&" +
                    "brand_id=" + interactor.brand_id +
                    if (updateKey.isNotEmpty()) "&update_key=" + URLEncoder.encode(updateKey, "UTF-8") else ""
        }

        // The token is sent in the authorization header, after the OAUTHTOKEN prefix and a space.
        request = Request.Builder().url(base)
            .addHeader(
                com.zoho.zohosocial.common.data.APIHeaders.AUTHORIZATION,
                com.zoho.zohosocial.common.data.APIHeaders.OAUTHTOKEN + " " + token
            )
            .addHeader(com.zoho.zohosocial.common.data.APIHeaders.USER_AGENT, userAgent)
            .addHeader(com.zoho.zohosocial.common.data.APIHeaders.APP_VERSION, version).build()

        MLog.e("LINK INFO URL", request.url.toString())
        interactor.client.newCall(request).enqueue(
            HandleCommentsCallback(
                onFailureCallback,
                network,
                updateCommentFooterVisibility,
                onSuccessCallback,
                interactor,
                postId
            )
        )
    }
}
