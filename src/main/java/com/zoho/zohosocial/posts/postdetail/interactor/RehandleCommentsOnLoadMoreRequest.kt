/*
 * Builds and sends the request for the next page of a post's comments. An instance holds the
 * network, post, update key and paging cursor. It is then invoked with the token, user agent and
 * app version. It picks one of four URL shapes by network, adds auth and client headers, and
 * enqueues the call on the interactor's shared OkHttp client. CommentsOnLoadMoreCallback parses
 * the reply and receives the same callbacks.
 */
package com.zoho.zohosocial.posts.postdetail.interactor

import com.zoho.zohosocial.common.data.APIHeaders
import com.zoho.zohosocial.common.utils.data.MLog
import com.zoho.zohosocial.compose.data.NetworkObject
import java.net.URLEncoder
import okhttp3.Request

/**
 * Invoked with token, user agent and app version to build and send the next-page comments request.
 */
internal class RehandleCommentsOnLoadMoreRequest(private val network : Int,
                                                private val interactor: PostDetailInteractorImpl,
                                                private val networkString: String,
                                                private val postId : String,
                                                private val updateKey: String,
                                                private val cursor : String?,
                                                private val onFailure : (String) -> Unit,
                                                private val onSuccess : (Any) -> Unit) : (String, String, String) -> Unit{
    /**
     * Token, agent and version come in as arguments rather than fields, so one instance can be
     * invoked again with a fresh token. The other URL parts come from the constructor or from the
     * interactor's base_domain, zuid, portal_id and brand_id.
     */
    override fun invoke(token: String, agent: String, version: String) {
        // Brand endpoints page with "cursor", direct API endpoints with "after"
        var url = ""
        if(network == NetworkObject.LINKEDIN_PAGE || network == NetworkObject.LINKEDIN_USER)
            // LinkedIn pages and users add update_key only when it is non-empty. Query values go
            // through URLEncoder, so a cursor such as "a b&c" is sent as "a+b%26c".
            url = interactor.base_domain + "/brands/" + interactor.brand_id + "/" + networkString + "/posts/" + postId + "/comments?prcode=ZR&zuid=" + interactor.zuid + "&portal_id=" + interactor.portal_id + "&brand_id=" + interactor.brand_id+ (if (updateKey.isNotEmpty()) "&update_key=" + URLEncoder.encode(updateKey, "UTF-8") else "") + "&cursor=" + URLEncoder.encode(cursor.toString(),"UTF-8")
        else if(network == NetworkObject.TWITTER_USER)
            // Twitter users here, and Facebook groups below, build the same brand URL as LinkedIn
            // but never send update_key.
            url = interactor.base_domain + "/brands/" + interactor.brand_id + "/" + networkString + "/posts/" + postId + "/comments?prcode=ZR&zuid=" + interactor.zuid + "&portal_id=" + interactor.portal_id + "&brand_id=" + interactor.brand_id + "&cursor=" + URLEncoder.encode(cursor.toString(),"UTF-8")
        else if(network == NetworkObject.FACEBOOK_GROUP)
            url = interactor.base_domain + "/brands/" + interactor.brand_id + "/" + networkString + "/posts/" + postId + "/comments?prcode=ZR&zuid=" + interactor.zuid + "&portal_id=" + interactor.portal_id + "&brand_id=" + interactor.brand_id+ "&cursor=" + URLEncoder.encode(cursor.toString(),"UTF-8")
        else
            url = interactor.base_domain + "/directapi/" + networkString + "/" + postId + "/comments?prcode=ZR&zuid=" + interactor.zuid+"&portal_id="+interactor.portal_id+"&brand_id="+interactor.brand_id+ (if (updateKey.isNotEmpty()) "&update_key=" + URLEncoder.encode(updateKey, "UTF-8") else "")+"&after=" + URLEncoder.encode(cursor.toString(),"UTF-8")
        // The token is sent after the OAUTHTOKEN scheme word, separated by one space, together
        // with the user-agent and app-version headers.
        val request = Request.Builder()
                .url(url)
                .addHeader(APIHeaders.AUTHORIZATION, APIHeaders.OAUTHTOKEN + " " + token)
                .addHeader(APIHeaders.USER_AGENT, agent)
                .addHeader(APIHeaders.APP_VERSION, version)
                .build()
        MLog.e("LINK INFO URL", request.url.toString())
        // enqueue returns at once; OkHttp later calls CommentsOnLoadMoreCallback on its own
        // thread, so onFailure and onSuccess must not assume the main thread.
        interactor.client.newCall(request)
                .enqueue(CommentsOnLoadMoreCallback(onFailure,network,onSuccess,interactor,postId))
    }
}
