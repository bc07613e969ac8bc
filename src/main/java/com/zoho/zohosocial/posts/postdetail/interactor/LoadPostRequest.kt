/*
 * Builds the authenticated GET for one post from the interactor's domain and account ids. It
 * enqueues that request with a LoadPostCallback that carries the same network and lambdas.
 */
package com.zoho.zohosocial.posts.postdetail.interactor

import com.zoho.zohosocial.common.data.APIHeaders
import com.zoho.zohosocial.common.utils.data.MLog
import com.zoho.zohosocial.compose.data.NetworkObject
import com.zoho.zohosocial.main.posts.view.publishedposts.viewmodel.ViewModel
import okhttp3.Request

/**
 * Runs with token, user agent and app version, then builds and enqueues the post fetch.
 */
class LoadPostRequest(
    private val network: Int,
    private val interactor: PostDetailInteractorImpl,
    private val networkString: String,
    private val channelId: String,
    private val postId: String,
    private val onFailure: (String, Int) -> Unit,
    private val onSuccess: (ArrayList<ViewModel>) -> Unit
) : (String, String, String) -> Unit {
    override fun invoke(
        token: String,
        userAgent: String,
        version: String,
    ) {
        // Bluesky posts are fetched through the brand-level path with the network as a query
        // parameter, so channelId is not used. Every other network goes through the directapi
        // path, keyed by network string and channel.
        val url  = if(network != NetworkObject.BLUESKY){
            "${interactor.base_domain}/directapi/${networkString}/$channelId/posts/$postId?prcode=ZR&zuid=${interactor.zuid}&portal_id=${interactor.portal_id}&brand_id=${interactor.brand_id}"

        }else{
            "${interactor.base_domain}/brands/${interactor.brand_id}/posts/$postId?prcode=ZR&zuid=${interactor.zuid}&portal_id=${interactor.portal_id}&brand_id=${interactor.brand_id}&network=${networkString}"

        }
        val request = Request.Builder()
            .url(url)
            .addHeader(APIHeaders.AUTHORIZATION, APIHeaders.OAUTHTOKEN + " " + token)
            .addHeader(APIHeaders.USER_AGENT, userAgent)
            .addHeader(APIHeaders.APP_VERSION, version)
            .build()
        MLog.e("LINK INFO URL", request.url.toString())
        // enqueue returns at once, and the result arrives later on an OkHttp worker thread through
        // LoadPostCallback.
        interactor.client.newCall(request).enqueue(LoadPostCallback(onFailure, network, onSuccess, interactor))
    }
}
